/*
 * Six theme styles, each mapping a source HCT colour and a dark flag to one of material's dynamic
 * schemes at contrast level 0.0. Every constant gets a CoreSpec of five TonalSpecs, one per scheme
 * palette: three accent palettes and two neutral ones. A TonalSpec hands TaskHolder a hue function
 * and a chroma function. Each function builds the light scheme (dark false) of its input and reads
 * that palette's hue or chroma. shades then returns TaskHolder's computed tones as colours.
 * Because the dark flag is fixed to false there, light and dark give the same shades.
 */
package colors

import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.SchemeContent
import com.google.android.material.color.utilities.SchemeExpressive
import com.google.android.material.color.utilities.SchemeMonochrome
import com.google.android.material.color.utilities.SchemeNeutral
import com.google.android.material.color.utilities.SchemeTonalSpot
import com.google.android.material.color.utilities.SchemeVibrant
import com.google.android.material.color.utilities.TonalPalette
import app.taskholder.TaskHolder
import colors.ChromaFunction
import colors.HueFunction
import colors.ColorInput

/** Theme styles; each builds its five tonal palettes from a source colour (material's dynamic schemes). */
enum class ColorStyle(private val scheme: (Hct, Boolean) -> DynamicScheme) {
    /**
     * The third argument is material's contrast level; 0.0 is the standard contrast, and every
     * constant passes the same value.
     */
    TONAL_SPOT({ hct, dark -> SchemeTonalSpot(hct, dark, 0.0) }),
    SPRITZ({ hct, dark -> SchemeNeutral(hct, dark, 0.0) }),
    VIBRANT({ hct, dark -> SchemeVibrant(hct, dark, 0.0) }),
    EXPRESSIVE({ hct, dark -> SchemeExpressive(hct, dark, 0.0) }),
    CONTENT({ hct, dark -> SchemeContent(hct, dark, 0.0) }),
    MONOCHROMATIC({ hct, dark -> SchemeMonochrome(hct, dark, 0.0) });

    /**
     * Built in each constant's constructor with the constant itself; no scheme is made here, only
     * the palette selectors that later run through schemeOf.
     */
    val coreSpec = CoreSpec(this)

    fun schemeOf(source: ColorInput, dark: Boolean): DynamicScheme = scheme(source.hct, dark)

    class CoreSpec(style: ColorStyle) {
        val accent1 = TonalSpec(style) { it.primaryPalette }
        val accent2 = TonalSpec(style) { it.secondaryPalette }
        val accent3 = TonalSpec(style) { it.tertiaryPalette }
        val neutral1 = TonalSpec(style) { it.neutralPalette }
        val neutral2 = TonalSpec(style) { it.neutralVariantPalette }
    }

    /**
     * Both functions build a fresh light scheme on every call, so a computed hue and chroma depend
     * only on the style, the palette selector and the input colour.
     */
    class TonalSpec(style: ColorStyle, palette: (DynamicScheme) -> TonalPalette) {
        /** Its tones (TaskHolder.computeTones) over the hue and chroma of the palette the source colour gives. */
        private val tones = TaskHolder(2, HueFunction { palette(style.schemeOf(it, false)).hue },
            ChromaFunction { palette(style.schemeOf(it, false)).chroma })

        /** The palette's colours at the 12 shade tones, lightest (tone 99) first. */
        @Suppress("UNCHECKED_CAST")
        fun shades(source: ColorInput): List<Int> = tones.computeTones(source) as List<Int>
    }
}
