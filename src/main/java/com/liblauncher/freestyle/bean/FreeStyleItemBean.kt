package com.liblauncher.freestyle.bean

import java.io.Serializable

/** One free-style layout item: the style picked in a theme. */
class FreeStyleItemBean(@JvmField val themeId: Int, @JvmField val style: Int) : Serializable
