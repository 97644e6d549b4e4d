/*
 * A response whose codes 200 through 299 count as successful.
 */
package http

class HttpResponse(@JvmField val code: Int, @JvmField val body: Body) {
    fun isSuccessful() = code in 200..299

    class Body(private val text: String) {
        fun string() = text
    }
}
