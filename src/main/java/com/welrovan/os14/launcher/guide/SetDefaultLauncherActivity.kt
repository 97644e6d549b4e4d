package com.welrovan.os14.launcher.guide

import androidx.appcompat.app.AppCompatActivity

/** The guide to make the launcher the default home app. */
class SetDefaultLauncherActivity : AppCompatActivity()
