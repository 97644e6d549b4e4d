package colors

import com.android.wallpaper.util.WallpaperColorWrap
import com.google.android.material.color.utilities.Score
import colors.ColorInput
import kotlin.math.roundToInt

object SeedColorHelper {
    /** Population share per whole hue 0..359; with filter, colours of chroma under 5 count for nothing. */
    @JvmStatic
    fun huePopulations(cams: Map<Int, ColorInput>, proportions: Map<Int, Double>, filter: Boolean): DoubleArray {
        val populations = DoubleArray(360)
        for ((color, cam) in cams) {
            if (filter && cam.chroma < 5.0f) continue
            populations[cam.hue.roundToInt() % 360] += proportions[color] ?: 0.0
        }
        return populations
    }

    /** Up to 4 ranked seeds from the wallpaper's colour populations (material's Score); never empty. */
    @JvmStatic
    fun extractSeedColors(wrap: WallpaperColorWrap): List<Int> = Score.score(wrap.allColors)
}
