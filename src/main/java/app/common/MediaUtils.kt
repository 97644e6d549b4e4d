package app.common

import android.content.Context
import com.gallery.imageselector.entry.Image
import java.io.File

object MediaUtils {
    @JvmStatic
    fun now() = System.currentTimeMillis()

    /** The picked media whose files still exist; videos also need a duration. */
    @JvmStatic
    fun filterMedia(context: Context, media: ArrayList<Image>, videos: Boolean): ArrayList<Image> {
        val kept = ArrayList<Image>()
        for (item in media) {
            val path = item.path ?: continue
            if (File(path).exists() && (!videos || item.size > 0)) kept.add(item)
        }
        return kept
    }
}
