/*
 * Rates the device as LOW, AVERAGE, HIGH or EXCELLENT. On API 31 and above, a hash of the
 * upper-cased SoC model is checked against a fixed list first, and any match returns LOW at once.
 * Otherwise the code reads and logs the core count, average per-core maximum CPU frequency, total
 * RAM, API level, media performance class and heap size. These values feed an ordered rule table
 * where the first matching rule wins.
 */
package performance

import android.os.Build
import androidx.core.performance.play.services.PlayServicesDevicePerformance
import classifier.BasePerformanceClassifier
import com.blinkit.droiddex.constants.PerformanceLevel
import com.welrovan.os14.launcher.LauncherApplication
import cpu.CpuCore
import cpu.CpuInfo
import device.DeviceInfo
import logs.LoggerHolder
import java.util.Locale
import kotlin.math.ceil
import tracing.Tracer

class PerformanceClassifier(private val context: LauncherApplication) : BasePerformanceClassifier() {

    /**
     * Both helpers are lazy. CPU probing and the Play Services client are only created when
     * computePerformanceLevel first reaches them, and the media client is never built on the early
     * LOW return.
     */
    private val cpuInfo: CpuInfo by lazy {
        CpuInfo(context)
    }

    private val mediaPerformance by lazy {
        PlayServicesDevicePerformance(context)
    }

    /**
     * Matched by equality against String.hashCode() of Build.SOC_MODEL, upper-cased with the
     * default locale.
     */
    private val lowSocModels = intArrayOf(
        -1775228513,
        802464304,
        802464333,
        802464302,
        2067362118,
        2067362060,
        2067362084,
        2067362241,
        2067362117,
        2067361998,
        -1853602818
    )

    override fun weight(): Float {
        return 60f
    }

    override fun priority(): Int {
        return 0
    }

    override fun computePerformanceLevel(): PerformanceLevel {
        if (Build.VERSION.SDK_INT >= 31) {
            val socModel =  android.os.Build.SOC_MODEL.uppercase(Locale.getDefault()).hashCode()
            lowSocModels.forEach { socId ->
                if (socId == socModel) {
                    val message = "SOC MODEL: $socModel IN LIST OF LOW SOC MODELS"
                    val socLogger = logger()
                    LoggerHolder.instance.tag("DROID-DEX")
                    socLogger.warn(message)
                    Tracer.flush()
                    return PerformanceLevel.LOW
                }
            }
        }

        val coreCount = cpuInfo.coreCount.value
        logger().info("CORE COUNT: $coreCount")

        // A stored frequency of zero or less means it has not been read yet
        val frequencies =  cpuInfo.cores.map { cpuCore ->
            cpuCore.maxFrequency.takeIf { it > 0L } ?: CpuCore.readFrequency("/sys/devices/system/cpu/cpu${cpuCore.index}/cpufreq/cpuinfo_max_freq").also {
                cpuCore.maxFrequency = it
            }
        }

        // Mean of the per-core maximum frequencies, rounded up, with -1 for an empty core list.
        // For example, 1800000 and 2400000 average to 2100000.
        val avgFrequency = frequencies.takeIf {
            it.isNotEmpty()
        }?.sumOf { it.toDouble() }?.div(frequencies.size)?.let { ceil(it) } ?: -1.0

        // The sysfs value is in kHz, so integer division by 1000 gives MHz: 2100000 becomes 2100.
        // A non-positive average becomes Int.MAX_VALUE, so no frequency-based LOW rule can match.
        val maxFreqMHz = avgFrequency.takeIf { it > 0 }?.toLong()?.let { (it / 1000).toInt() } ?: Int.MAX_VALUE
        val maxFreqMessage = "MAX CPU FREQUENCY: $maxFreqMHz MHz"
        cpuInfo.logger.info(maxFreqMessage)

        val ramLogger = logger()
        // Bytes to GiB: 8589934592 / 1048576 / 1024 = 8.0.
        val deviceRam = DeviceInfo.memoryInfo(context, ramLogger).totalMem * 1.0f / 1048576 / 1024
        ramLogger.info("TOTAL RAM: $deviceRam GB")

        val androidVersion = Build.VERSION.SDK_INT
        log("ANDROID VERSION: $androidVersion")

        val mediaPerfClass = mediaPerformance.mediaPerformanceClass
        log("MEDIA PERFORMANCE CLASS: $mediaPerfClass")

        val heapSizeMb = DeviceInfo.heapSizeMb(logger())
        // First match wins, so media class 33 or 12 GB of RAM gives EXCELLENT even on a 2-core
        // device. Example: 8 cores, 2400 MHz, 256 MB heap, API 30, 8 GB RAM passes every LOW rule
        // and meets every HIGH condition.
        return when {
            mediaPerfClass >= 33 || deviceRam >= 12f -> PerformanceLevel.EXCELLENT
            coreCount <= 2 || heapSizeMb <= 100f -> PerformanceLevel.LOW
            coreCount <= 4 && maxFreqMHz <= 1250 -> PerformanceLevel.LOW
            coreCount <= 4 && maxFreqMHz <= 1600 && heapSizeMb <= 128f && androidVersion <= 21 -> PerformanceLevel.LOW
            coreCount <= 4 && maxFreqMHz <= 1300 && heapSizeMb <= 128f && androidVersion <= 24 -> PerformanceLevel.LOW
            deviceRam <= 2f -> PerformanceLevel.LOW
            // Exactly 8 cores also requires API above 23; more than 8 cores skips that check.
            coreCount >= 8 && !(heapSizeMb <= 160f) && maxFreqMHz > 2055 && (coreCount != 8 || androidVersion > 23) && !(deviceRam <= 6f) -> PerformanceLevel.HIGH
            else -> PerformanceLevel.AVERAGE
        }
    }
}
