package colors

import com.google.android.material.color.utilities.Hct

/** A colour in CAM16 terms (hue in degrees, chroma). */
class ColorInput(val hct: Hct) {
    val hue: Float get() = hct.hue.toFloat()
    val chroma: Float get() = hct.chroma.toFloat()

    companion object {
        @JvmStatic
        fun fromArgb(argb: Int) = ColorInput(Hct.fromInt(argb))
    }
}
