package text

object Strings {
    /** The two strings joined, first then second. */
    @JvmStatic
    fun concat(first: String?, second: String?): String = "$first$second"

    @JvmStatic
    fun concat(builder: StringBuilder, first: String?, second: String?): String = builder.append(first).append(second).toString()
}
