// Stand-in for droid-dex's CPU core (not on Maven Central): a core's index and its max clock in kHz, 0 until read.
package cpu

import java.io.File

class CpuCore(val index: Int) {
    var maxFrequency: Long = 0

    companion object {
        fun readFrequency(path: String): Long = runCatching { File(path).readText().trim().toLong() }.getOrDefault(0L)
    }
}
