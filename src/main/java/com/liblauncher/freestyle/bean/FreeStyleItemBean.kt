package com.liblauncher.freestyle.bean

import java.io.Serializable

/** One free-style layout item. */
class FreeStyleItemBean : Serializable
