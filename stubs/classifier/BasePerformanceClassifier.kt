// Stand-in for droid-dex's classifier base (not on Maven Central): a weighted rule that rates the device.
package classifier

import com.blinkit.droiddex.constants.PerformanceLevel
import logs.LoggerHolder

abstract class BasePerformanceClassifier {
    abstract fun weight(): Float

    abstract fun priority(): Int

    abstract fun computePerformanceLevel(): PerformanceLevel

    fun logger(): LoggerHolder = LoggerHolder.instance

    fun log(message: String) {
        logger().info(message)
    }
}
