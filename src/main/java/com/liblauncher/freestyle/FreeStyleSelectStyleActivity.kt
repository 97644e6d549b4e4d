package com.liblauncher.freestyle

import android.app.Activity

/** Picks a free-style item and returns it to its caller. */
class FreeStyleSelectStyleActivity : Activity()
