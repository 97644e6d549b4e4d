package b

import kb.ValueSource

/** Reads the value a source holds. */
object ValueResolver {
    @JvmStatic
    fun resolve(source: ValueSource): Any? = source.read()
}
