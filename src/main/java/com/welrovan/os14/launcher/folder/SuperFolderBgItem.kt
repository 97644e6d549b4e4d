package com.welrovan.os14.launcher.folder

/** A super folder background the store offers. */
class SuperFolderBgItem {
    var download_url: String? = null
}
