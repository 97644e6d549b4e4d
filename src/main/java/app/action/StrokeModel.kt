package app.action

import android.content.Context
import com.welrovan.os14.launcher.LauncherAppState
import iconpack.IconPackConfig

/** The icon stroke being edited: the shape options, the picked colour cell and the stroke. */
class StrokeModel(val context: Context) {
    val shapeOptions = ArrayList<Any>()
    var strokeIndex = 0
    var strokeOption = IconPackConfig.StrokeOption()

    companion object {
        /** The icons are drawn with the edited stroke from now on. */
        @JvmStatic
        fun applyStroke(model: StrokeModel) {
            val cache = LauncherAppState.getInstance(model.context).iconCache
            if (cache.iconPackConfig == null) cache.iconPackConfig = IconPackConfig()
            cache.iconPackConfig.strokeOption = model.strokeOption
        }
    }
}
