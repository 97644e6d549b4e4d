package com.liblauncher.freestyle

import androidx.appcompat.app.AppCompatActivity

/** The free-style settings screen. */
class FreeStyleSettingActivity : AppCompatActivity()
