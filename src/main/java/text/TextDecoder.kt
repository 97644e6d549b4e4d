package text

object TextDecoder {
    /** The UTF-8 text of a response. */
    @JvmStatic
    fun decode(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
}
