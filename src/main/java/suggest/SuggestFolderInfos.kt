package suggest

import com.welrovan.os14.launcher.LauncherBean

/** The suggestion folders the launcher offers, as last gathered. */
class SuggestFolderInfos {
    @JvmField
    val folders = ArrayList<LauncherBean>()
}
