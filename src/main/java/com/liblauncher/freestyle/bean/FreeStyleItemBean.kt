package com.liblauncher.freestyle.bean

/** One free-style layout item. */
class FreeStyleItemBean
