package app.config

import android.os.Build

object DeviceInfo {
    /** The system photo picker is there from Android 13. */
    @JvmField
    val supportsPhotoPicker = Build.VERSION.SDK_INT >= 33
}
