package colors

object ColorFormat {
    /** RGB hex of a colour without alpha, e.g. 0xFF1B6EF3 -> "1B6EF3". */
    @JvmStatic
    fun toHexColor(color: Int): String = String.format("%06X", color and 0xFFFFFF)
}
