// Stand-in for droid-dex's device info (not on Maven Central): memory and heap figures.
package device

import android.app.ActivityManager
import android.content.Context
import logs.LoggerHolder

object DeviceInfo {
    fun memoryInfo(context: Context, logger: LoggerHolder): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info
    }

    fun heapSizeMb(logger: LoggerHolder): Float {
        return Runtime.getRuntime().maxMemory() / 1048576f
    }
}
