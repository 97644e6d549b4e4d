package base

import java.io.File

object HardwareStoreView {
    /** The shape a theme's icon shape file stands for: its file name without extension ("circle" for shapes/circle.xml). */
    @JvmStatic
    fun getIconShape(path: String?): String? = path?.let { File(it).nameWithoutExtension }
}
