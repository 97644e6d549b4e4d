package colors

/** A theme's colours ([first]) and the role each one plays ([second]), index by index. */
class ColorPair(val first: List<Int>, val second: List<String>)
