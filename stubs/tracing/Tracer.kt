// Stand-in for droid-dex's trace buffer (not on Maven Central): the logger writes at once, so nothing waits to be flushed.
package tracing

object Tracer {
    fun flush() {}
}
