package widgetutil

import android.content.Context

/** The type each widget was configured as, kept per widget id beside its colour. */
object WidgetTypeUtils {
    @JvmStatic
    fun getWidgetType(context: Context, appWidgetId: Int): String? =
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).getString("pref_widget_type$appWidgetId", null)
}
