package iconpack

import android.content.Context
import java.io.File

/** Where the icon studio keeps imported icon packs: <external files>/icon_studio/iconpack/<name>. */
object IconPackPaths {
    @JvmStatic
    fun getIconPackPath(context: Context, name: String): String =
        File(context.getExternalFilesDir(null), "icon_studio/iconpack/$name").path
}
