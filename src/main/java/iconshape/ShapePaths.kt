package iconshape

/** The built-in icon shapes: each key's outline as path data in a 100x100 box. */
object ShapePaths {
    private fun polygon(n: Int, inner: Float = 50f, start: Double = -Math.PI / 2): String {
        val pts = (0 until n).map { i ->
            val a = start + 2 * Math.PI * i / n
            val r = if (i % 2 == 1) inner else 50f
            "%.1f,%.1f".format(java.util.Locale.US, 50 + r * Math.cos(a), 50 + r * Math.sin(a))
        }
        return "M" + pts.joinToString("L") + "Z"
    }

    private fun roundRect(r: Int) = "M$r,0H${100 - r}A$r,$r 0 0,1 100,${r}V${100 - r}A$r,$r 0 0,1 ${100 - r},100" +
            "H${r}A$r,$r 0 0,1 0,${100 - r}V${r}A$r,$r 0 0,1 $r,0Z"

    private val shapes: Map<String, String> = linkedMapOf(
        "square" to roundRect(0),
        "circle" to "M50,0A50,50 0 1,1 50,100A50,50 0 1,1 50,0Z",
        "squircle" to "M50,0C10,0 0,10 0,50C0,90 10,100 50,100C90,100 100,90 100,50C100,10 90,0 50,0Z",
        "round_square" to roundRect(20),
        "teardrop" to "M50,0H100V50A50,50 0 1,1 50,0Z",
        "hexagon" to polygon(6),
        "octagon" to polygon(8, start = -Math.PI / 8),
        "star" to polygon(10, 25f),
        "heart" to "M50,95L8,50A25,25 0 0,1 50,15A25,25 0 0,1 92,50Z",
        "round_rectangle" to "M10,15H90A10,10 0 0,1 100,25V75A10,10 0 0,1 90,85H10A10,10 0 0,1 0,75V25A10,10 0 0,1 10,15Z",
        "round_pentagon" to polygon(5),
        "amber" to polygon(12, 44f),
        "stamp" to polygon(24, 46f),
        "hive" to polygon(6, start = 0.0),
        "lemon" to "M0,50C0,10 10,0 50,0H100V50C100,90 90,100 50,100H0Z",
    ).also { m -> (1..15).forEach { m["shape$it"] = roundRect(2 + it * 3) } }

    /** The names of the built-in shapes. */
    val names: List<String> get() = shapes.keys.toList()

    /** The outline of the shape named key. */
    fun parseShape(key: String): String? = shapes[key]

    /** The key of the built-in shape whose outline is path, or "" when it is none of them. */
    fun shapeName(path: String): String = shapes.entries.firstOrNull { it.value == path }?.key ?: ""
}
