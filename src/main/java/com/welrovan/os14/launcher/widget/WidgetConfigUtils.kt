package com.welrovan.os14.launcher.widget

/** The colour choices of the widget settings: each entry is (background colour, text colour). */
object WidgetConfigUtils {
    @JvmField
    val colorArray: List<ArrayList<*>> = listOf(
        arrayListOf(0xFFFFFFFF.toInt(), 0xFF000000.toInt()),
        arrayListOf(0xFF000000.toInt(), 0xFFFFFFFF.toInt()),
        arrayListOf(0xFF1C1C1E.toInt(), 0xFFFFFFFF.toInt()),
    )
}
