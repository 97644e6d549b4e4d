package com.welrovan.os14.launcher.folder

import android.content.Context
import android.widget.FrameLayout
import com.welrovan.os14.launcher.setting.data.SettingData

/** The super folder as its config screen shows it: whether a swipe up opens it (a setting); update() redraws it. */
class FolderSuperLayout(context: Context) : FrameLayout(context) {
    var swipeOpen = false
        private set

    fun setSwiperOpen(open: Boolean) {
        swipeOpen = open
        SettingData.setSuperFolderSwipeOpen(context, open)
    }

    fun update() = invalidate()
}
