package store

import android.content.Context

/** The store's shortcut to its categories page. */
class CategoryShortcut(context: Context) {
    val appContext: Context = context.applicationContext
}
