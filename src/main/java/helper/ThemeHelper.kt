/*
 * Opens the theme store's detail screen by its class name, passing the theme as the theme_data
 * extra.
 */
package helper

import android.content.Context
import android.content.Intent
import beans.ThemeDataBeans

object ThemeHelper {
    /** Opens the store's detail page of [theme]. */
    @JvmStatic
    fun openTheme(context: Context, theme: ThemeDataBeans) {
        context.startActivity(
            Intent().setClassName(context, "com.welrovan.theme.store.ThemeDetailActivity").putExtra("theme_data", theme)
        )
    }
}
