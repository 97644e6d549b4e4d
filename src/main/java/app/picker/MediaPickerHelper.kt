/*
 * Holds static helpers: rotation and orientation mapping, small argument checks, list and map
 * fillers, and registration and launch of the system photo picker. registerPicker stores a
 * PickerLaunchers entry for each host in PickerHost.launchers, and launchPicker later reads that
 * entry, so registration must come first.
 */
package app.picker

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.config.DeviceInfo
import app.enums.EnumOrdinals
import app.gallery.PickedMediaListCallback
import iconpack.IconPackConfig
import app.media.PickedMediaCallback
import app.ui.ResourceProvider
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment
import com.lib.request.ResourceFiles
import com.liveeffectlib.finger.FingerItem
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

object MediaPickerHelper {
    /**
     * Returns the first index from EnumOrdinals.ordinals(4) whose rotation equals degrees, so 90
     * gives 2 if 2 is listed, and returns 1 when none matches. Any listed index outside 1 to 4
     * makes indexToRotation throw.
     */
    @JvmStatic
    fun rotationToIndex(degrees: Int): Int {
        val orientations = EnumOrdinals.ordinals(4)
        for (i in orientations) {
            if (degrees == indexToRotation(i)) return i
        }
        return 1
    }

    /**
     * Orientations 4 and 5 count as special and 1 to 3 do not; any other value throws.
     */
    @JvmStatic
    fun isSpecialOrientation(orientation: Int): Boolean {
        return when (orientation) {
            1, 2, 3 -> false
            4, 5 -> true
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun indexToRotation(index: Int): Int {
        return when (index) {
            1 -> 0
            2 -> 90
            3 -> 180
            4 -> 270
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun checkThrowable(t: Throwable) { ResourceFiles.Companion.javaClass }
    @JvmStatic
    fun checkJson(json: String) {}
    @JvmStatic
    fun fileExists(path: String): Boolean { return File(path).exists() }

    /**
     * Returns without launching when the device lacks photo picker support, the host was never
     * registered or its launcher is null. The callback is stored only after a launch, and it
     * replaces any earlier one for this host.
     */
    @JvmStatic
    fun launchPicker(owner: PickerHost, callback: PickerCallback) {
        if (!DeviceInfo.supportsPhotoPicker) return
        val entry = PickerHost.launchers[owner] ?: return
        val launcher = entry.launcher
        if (launcher != null) {
            launcher.launch(PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build())
            entry.callback = callback
        }
    }

    @JvmStatic
    fun checkNotZero(v: Int) { if (v == 0) throw NullPointerException() }

    @JvmStatic
    fun addFourInts(a: Int, b: Int, c: Int, d: Int, list: ArrayList<Any>) {
        list.add(a)
        list.add(b)
        list.add(c)
        list.add(d)
    }

    @JvmStatic
    fun checkNotNullInt(v: Int, msg: String) { if (v == 0) throw NullPointerException(msg) }

    /**
     * FingerItem receives the two ints as first then second, ahead of the label and values, which
     * differs from the parameter order here.
     */
    @JvmStatic
    fun addFingerItem(first: Int, label: String, values: IntArray, second: Int, list: ArrayList<Any>) {
        list.add(FingerItem(first, second, label, values))
    }

    /**
     * If k1 and k2 are equal, v2 wins because it is stored last.
     */
    @JvmStatic
    fun putPair(v1: Int, map: HashMap<String, Int>, k1: String, v2: Int, k2: String) {
        map[k1] = v1
        map[k2] = v2
    }

    @JvmStatic
    fun checkNotCast(v: Any?) { if (v != null) throw ClassCastException() }

    @JvmStatic
    fun nextRandomFloat(rng: Random, factor: Float, offset: Float): Float {
        // The result lies in [-offset, factor - offset). For example, factor 2 and offset 1
        // give [-1, 1).
        return rng.nextFloat() * factor + -offset
    }

    @JvmStatic
    fun flushAndGetIconPackConfig(frag: ColorIconEditBottomDialogFragment): IconPackConfig {
        frag.colorCache.flush()
        return frag.colorCache.iconPackConfig
    }

    @JvmStatic
    fun getResourceString(provider: ResourceProvider, resId: Int, expression: String): String {
        return provider.resources.getString(resId)
    }

    /**
     * The entry goes into the map before the launcher is registered. If registration throws, the
     * host keeps an entry with a null launcher and launchPicker then does nothing. The
     * multi-select picker, allowing up to 30 items, is registered only when photo picker support
     * is present.
     */
    @JvmStatic
    fun registerPicker(owner: PickerHost, activity: AppCompatActivity) {
        try {
            val entry = PickerLaunchers()
            PickerHost.launchers[owner] = entry
            entry.launcher = activity.registerForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
                PickedMediaCallback(owner)
            )
            if (DeviceInfo.supportsPhotoPicker) {
                activity.registerForActivityResult(
                    ActivityResultContracts.PickMultipleVisualMedia(30),
                    PickedMediaListCallback(owner)
                )
            }
        } catch (e: Exception) {}
    }
}
