package com.liveeffectlib.finger

/** A finger-trail effect: its two resource ids, its name and its values. */
class FingerItem(val first: Int, val second: Int, val label: String, val values: IntArray)
