package d1

import androidx.core.graphics.ColorUtils

object ColorUtils2 {
    /** WCAG contrast ratio of foreground on an opaque background, 1 to 21. */
    @JvmStatic
    fun contrast(foreground: Int, background: Int): Double = ColorUtils.calculateContrast(foreground, background)

    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
