package colors

import androidx.core.graphics.ColorUtils
import com.google.android.material.color.utilities.Hct

object ColorMath {
    /** WCAG contrast ratio of foreground on an opaque background, 1 to 21. */
    @JvmStatic
    fun contrast(foreground: Int, background: Int): Double = ColorUtils.calculateContrast(foreground, background)

    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** The ARGB colour of the hue and chroma at the tone, chroma reduced where the tone can't hold it. */
    @JvmStatic
    fun findTone(hue: Float, chroma: Float, tone: Float): Int = Hct.from(hue.toDouble(), chroma.toDouble(), tone.toDouble()).toInt()
}
