// Stand-in for androidx.core:core-performance-play-services (needs Google Play services, not on Maven Central): the platform's declared media performance class.
package androidx.core.performance.play.services

import android.content.Context
import android.os.Build

class PlayServicesDevicePerformance(context: Context) {
    val mediaPerformanceClass: Int = if (Build.VERSION.SDK_INT >= 31) Build.VERSION.MEDIA_PERFORMANCE_CLASS else 0
}
