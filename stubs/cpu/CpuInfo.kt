// Stand-in for droid-dex's CPU info (not on Maven Central): the cores listed under /sys/devices/system/cpu.
package cpu

import android.content.Context
import java.io.File
import logs.LoggerHolder

class CpuInfo(context: Context) {
    val logger = LoggerHolder.instance

    val coreCount: Lazy<Int> = lazy {
        val listed = File("/sys/devices/system/cpu/").listFiles { f -> f.name.matches(Regex("cpu[0-9]+")) }?.size ?: 0
        maxOf(listed, Runtime.getRuntime().availableProcessors())
    }

    val cores: List<CpuCore> by lazy { (0 until coreCount.value).map { CpuCore(it) } }
}
