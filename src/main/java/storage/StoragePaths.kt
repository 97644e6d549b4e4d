package storage

import android.content.Context

object StoragePaths {
    /** The app's private files folder. */
    @JvmStatic
    fun getDataDir(context: Context): String = context.filesDir.absolutePath
}
