package colors

import colors.ColorInput

/**
 * Tonal colour scheme of one seed and style: accent1 and neutral1 shades, lightest (tone 99) first. A style's
 * palettes are the same light or dark, so dark changes no shade.
 */
class ColorScheme(seed: Int, dark: Boolean, val style: ColorStyle) {
    private val source = ColorInput.fromArgb(seed)
    val accents: List<Int> = style.coreSpec.accent1.shades(source)
    val neutrals: List<Int> = style.coreSpec.neutral1.shades(source)

    /** The custom colour infos of an icon theme built on this scheme. */
    val customInfos = ArrayList<Any>()

    fun neutral2Tone(): Int = style.coreSpec.neutral2.shades(source)[2]
}
