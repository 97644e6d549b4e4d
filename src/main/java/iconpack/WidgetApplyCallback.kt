package iconpack

import android.content.Context

/** Applies a theme's widget once its resource is on disk: the widget type takes the theme's widget of that name. */
class WidgetApplyCallback(val context: Context, val widgetType: String, val widgetName: String, val downloadUrl: String) : () -> Unit {
    override fun invoke() {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
            .putString("theme_widget_$widgetType", widgetName).apply()
    }
}
