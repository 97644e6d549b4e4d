package app.editor

import com.lib.request.NodeBean

/**
 * A decoration or texture offered by name, with its bundled drawable (0 when it is a file); a store
 * decoration is read from resourcePath and previewed from its node.
 */
data class DecorationItem(
    val name: String,
    val res: Int,
    val isNone: Boolean = false,
    val resourcePath: String = "",
    val nodeBean: NodeBean? = null
)
