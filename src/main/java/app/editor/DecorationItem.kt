package app.editor

/** A decoration or texture offered by name, with its bundled drawable (0 when it is a file). */
data class DecorationItem(val name: String, val res: Int)
