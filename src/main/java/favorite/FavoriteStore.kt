package favorite

import android.content.Context
import beans.WallpaperInfo
import com.google.gson.Gson
import com.welrovan.os14.launcher.LauncherApplication
import java.io.File

/** The wallpapers the user liked, kept on the device. */
object FavoriteStore {
    private fun prefs(context: Context) = context.getSharedPreferences("favorite_wallpapers", Context.MODE_PRIVATE)

    @JvmStatic
    fun addFavorite(context: Context, info: WallpaperInfo) {
        prefs(context).edit().putString("wallpaper_" + info.id, Gson().toJson(info)).apply()
    }

    @JvmStatic
    fun removeFavorite(context: Context, info: WallpaperInfo) {
        prefs(context).edit().remove("wallpaper_" + info.id).apply()
    }

    @JvmStatic
    fun setFavorite(context: Context, id: String, favorite: Boolean) {
        prefs(context).edit().putBoolean("liked_$id", favorite).apply()
    }

    /** The liked wallpapers, as they were when liked. */
    @JvmStatic
    val wallpapers: List<WallpaperInfo>
        get() = liked(LauncherApplication.getContext())

    private fun liked(context: Context) = prefs(context).all.filterKeys { it.startsWith("wallpaper_") }.values
        .map { Gson().fromJson(it as String, WallpaperInfo::class.java) }

    /** Whether the wallpaper with this picture is liked. */
    @JvmStatic
    fun isFavorite(context: Context, uri: String): Boolean = liked(context).any { it.wallpaperUri == uri }

    /** The store's wallpaper list as last fetched (<files>/wallpapers.json), or null before any. */
    @JvmStatic
    fun readCachedJson(): String? =
        File(LauncherApplication.getContext().filesDir, "wallpapers.json").takeIf { it.exists() }?.readText()

    @JvmStatic
    fun parseWallpapers(json: String): List<WallpaperInfo> = Gson().fromJson(json, Array<WallpaperInfo>::class.java).toList()
}
