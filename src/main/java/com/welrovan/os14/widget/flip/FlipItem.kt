package com.welrovan.os14.widget.flip

/** One thing the flip widget can show, offered in [bottomSheet]. */
class FlipItem(val bottomSheet: FlipWidgetConfigBottomSheet, val title: String)
