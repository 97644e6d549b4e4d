package u0

import d1.ColorInput

/** Tonal colour scheme of one seed and style: accent1 and neutral1 shades, lightest (tone 99) first. */
class ColorScheme(seed: Int, dark: Boolean, val style: ColorStyle) {
    private val scheme = style.schemeOf(ColorInput.fromArgb(seed), dark)
    val accents: List<Int> = ColorStyle.shadesOf(scheme.primaryPalette)
    val neutrals: List<Int> = ColorStyle.shadesOf(scheme.neutralPalette)

    /** The custom colour infos of an icon theme built on this scheme. */
    val customInfos = ArrayList<Any>()

    fun neutral2Tone(): Int = ColorStyle.shadesOf(scheme.neutralVariantPalette)[2]
}
