package app.enums

object EnumOrdinals {
    /** The 1-based ordinals of an enum of [count] values: 4 gives [1, 2, 3, 4]. */
    @JvmStatic
    fun ordinals(count: Int): IntArray = IntArray(count) { it + 1 }
}
