package com.ironsource

import android.content.Context
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.LauncherBean
import com.welrovan.os14.launcher.Workspace
import suggest.SuggestFolderInfos

/** On the UI thread (kind 1): the gathered folders holding at least one app become the launcher's suggestion folders. */
class SuggestFoldersUpdate(val launcher: Launcher, val workspace: Workspace, val beans: ArrayList<LauncherBean>, val context: Context, val infos: SuggestFolderInfos?, val kind: Int) : Runnable {
    override fun run() {
        infos?.folders?.run {
            clear()
            beans.filterTo(this) { it.getApps().isNotEmpty() }
        }
    }
}
