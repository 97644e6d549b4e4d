/*
 * Only builds paths and neither creates directories nor checks that files exist.
 */
package com.lib.request

import android.content.Context
import java.io.File

/** Where downloaded resources live: <external files>/res/<type>/<name>. */
class ResourceFiles {
    companion object {
        @JvmStatic
        fun getDownloadDir(context: Context, type: String): File = File(File(context.getExternalFilesDir(null), "res"), type)

        /**
         * For example, type frame_widget and name a.png give <external
         * files>/res/frame_widget/a.png.
         */
        @JvmStatic
        fun getResourceFile(context: Context, type: String, name: String): File = File(getDownloadDir(context, type), name)
    }
}
