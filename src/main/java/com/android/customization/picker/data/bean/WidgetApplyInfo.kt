package com.android.customization.picker.data.bean

/** A widget a theme sets (icon_color_adapter.json "widget_cfgs"): its type, name and resource (URL or path in the theme). */
class WidgetApplyInfo {
    var widgetType: String = ""
    var widgetName: String = ""
    var download_url: String = ""
}
