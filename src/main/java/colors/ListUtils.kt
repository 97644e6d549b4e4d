package colors

import android.content.res.ColorStateList
import com.google.android.material.color.utilities.Hct

object ListUtils {
    @JvmStatic
    fun defaultColorOf(colors: ColorStateList): Int = colors.defaultColor

    /** Before API 31: the default colour with its L* (tone) set to 85, as ColorStateList.withLStar(85f). */
    @JvmStatic
    fun withLStarCompat(colors: ColorStateList): ColorStateList {
        val hct = Hct.fromInt(colors.defaultColor)
        hct.setTone(85.0)
        return ColorStateList.valueOf(hct.toInt())
    }

    /** Appends to out every in-order selection of items from start on with min to max entries. */
    @JvmStatic
    fun combine(min: Int, max: Int, out: ArrayList<MutableList<Int>>, items: MutableList<Int>, start: Int, current: ArrayList<Int>) {
        if (current.size >= min) out.add(ArrayList(current))
        if (current.size == max) return
        for (i in start until items.size) {
            current.add(items[i])
            combine(min, max, out, items, i + 1, current)
            current.removeAt(current.size - 1)
        }
    }
}
