package com.android.customization.picker.data.config

/** A theme's launcher layout (launcher_layout_cfg.json): the widgets it places. */
class LauncherResetConfig {
    var widgets: List<Any> = emptyList()
}
