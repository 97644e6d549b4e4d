// Stand-in for droid-dex (com.blinkit.droiddex, not on Maven Central): its performance levels.
package com.blinkit.droiddex.constants

enum class PerformanceLevel { LOW, AVERAGE, HIGH, EXCELLENT }
