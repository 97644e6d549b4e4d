package values

import values.ValueSource

/** Reads the value a source holds. */
object ValueResolver {
    @JvmStatic
    fun resolve(source: ValueSource): Any? = source.read()
}
