package layout

import androidx.lifecycle.MutableLiveData
import com.android.customization.picker.data.config.LauncherResetConfig

/** The launcher layout config a theme asks to reset to; its observers get each posted config. */
object LauncherConfigLiveData {
    @JvmField
    val resetConfig = MutableLiveData<LauncherResetConfig>()

    @JvmStatic
    val data: MutableLiveData<LauncherResetConfig> get() = resetConfig
}

class LayoutConfigRepository {
    fun configState(): LauncherConfigLiveData = LauncherConfigLiveData

    companion object {
        @JvmField
        val instance = LayoutConfigRepository()
    }
}
