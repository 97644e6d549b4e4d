package com.welrovan.theme.store

import androidx.appcompat.app.AppCompatActivity

/** The theme store's tabs. */
class ThemeTabActivity : AppCompatActivity() {
    @JvmField
    var selectedTab = -1

    fun selectTab(index: Int) {
        selectedTab = index
    }

    companion object {
        @JvmField
        var initialized = false
    }
}
