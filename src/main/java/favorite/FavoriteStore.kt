package favorite

import android.content.Context
import beans.WallpaperInfo
import com.google.gson.Gson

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
}
