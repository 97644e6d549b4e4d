package iconshape

import iconshape.ShapePaths
import java.io.File

object ShapeResolver {
    /**
     * The shape a theme's icon shape stands for: the name of the built-in shape whose outline it is
     * ("circle"), else its file name without extension ("circle" for shapes/circle.xml).
     */
    @JvmStatic
    fun getIconShape(path: String?): String? = path?.let { ShapePaths.shapeName(it).ifEmpty { File(it).nameWithoutExtension } }
}
