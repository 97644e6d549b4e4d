package androidx.activity.result

import app.editor.DecorationFragment
import app.editor.TextureFragment
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView
import slider.SliderListener
import utils.ThemeUtils

/**
 * The editor panels' sliders (kind 19 decoration, 20 texture): a slider's value is written back in the panel's own scale.
 * Kind 21: a wallpaper app added, changed or removed (PackageChangeCallback) lists the live wallpapers again.
 */
class ChangeListener(@JvmField val target: Any?, @JvmField val kind: Int) : SliderListener {
    fun packagesChanged(change: Int) {
        (target as MineWallpaperRecyclerView).loadWallpapers()
    }

    override fun onSliderChanged(type: String, ratio: Float) {
        if (kind == 19) {
            val fragment = target as DecorationFragment
            val d = fragment.decoration
            when (type) {
                "angle" -> d.rotation = ratio - 180
                "scale" -> d.scale = (ratio + 50) / 100
                "opacity" -> d.opacity = ratio
                "horizon_dist" -> d.offset.dx = (ratio - 50) / 100
                "vertical_dist" -> d.offset.dy = (ratio - 50) / 100
            }
            ThemeUtils.notifyConfigChanged(fragment.requireContext())
        } else {
            val fragment = target as TextureFragment
            val t = fragment.texture
            when (type) {
                "angle" -> t.rotation = ratio
                "scale" -> t.scale = ratio / 100 - 0.5f
                "opacity" -> t.fill.opacity = ratio
            }
            ThemeUtils.notifyConfigChanged(fragment.requireContext())
        }
    }
}
