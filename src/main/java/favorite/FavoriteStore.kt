package favorite

import android.content.Context
import beans.WallpaperInfo
import com.google.gson.Gson
import com.welrovan.os14.launcher.LauncherApplication
import storage.AppPaths
import java.io.File

/**
 * The one place the favourites are kept, on the device: the liked themes (by name) and wallpapers
 * (by id, with the liked wallpaper itself). The store's like buttons, the search and the mine pages
 * read it. The saved wallpapers are files of the wallpaper folder beside the themes, their
 * thumbnails under its thumb/.
 */
object FavoriteStore {
    private fun prefs(context: Context) = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)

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

    /** Whether the theme (by name) or the wallpaper (by id or picture) is liked. */
    @JvmStatic
    fun isFavorite(context: Context, key: String): Boolean =
        prefs(context).getBoolean("liked_$key", false) || favoriteWallpapers(context).any { it.wallpaperUri == key }

    /** The liked wallpapers, as they were when liked. */
    @JvmStatic
    fun favoriteWallpapers(context: Context): List<WallpaperInfo> = prefs(context).all.filterKeys { it.startsWith("wallpaper_") }
        .values.map { Gson().fromJson(it as String, WallpaperInfo::class.java) }

    @JvmStatic
    fun wallpaperDir() = File(File(AppPaths.THEME_FILE_PATH).parentFile, "wallpaper")

    @JvmStatic
    fun fileExists(path: String?) = AppPaths.fileExists(path)

    @JvmStatic
    fun deleteWallpaper(name: String) = File(wallpaperDir(), name).delete()

    @JvmStatic
    fun deleteThumbnail(name: String) = File(wallpaperDir(), "thumb/$name").delete()

    /** The saved wallpapers' paths, by name. */
    @JvmStatic
    fun loadWallpapers(): ArrayList<String> = ArrayList(wallpaperDir().listFiles { f -> f.isFile }.orEmpty().map { it.path }.sorted())

    @JvmStatic
    val wallpapers: List<WallpaperInfo>
        get() = favoriteWallpapers(LauncherApplication.getContext())

    /** The store's wallpaper list as last fetched (<files>/wallpapers.json), or null before any. */
    @JvmStatic
    fun readCachedJson(): String? =
        File(LauncherApplication.getContext().filesDir, "wallpapers.json").takeIf { it.exists() }?.readText()

    @JvmStatic
    fun parseWallpapers(json: String): List<WallpaperInfo> = Gson().fromJson(json, Array<WallpaperInfo>::class.java).toList()
}
