package com.welrovan.os14.launcher.guide

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.tasks.ClickDispatcher
import com.liblauncher.launcherguide.GuideSetDefaultActivity
import com.welrovan.os14.launcher.R
import fragments.ExitFragment
import ui.ActionDispatcher

/**
 * The guide to make the launcher the default home app: its button opens the system's home-app setting, and its
 * exit fragment closes the guide once the launcher is the home app.
 */
class SetDefaultLauncherActivity : AppCompatActivity() {
    private val exitFragment = ExitFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.set_default_launcher)
        supportFragmentManager.beginTransaction().add(exitFragment, "exit").commitNow()
        findViewById<View>(R.id.setting_back).setOnClickListener(ClickDispatcher(this, 24))
        findViewById<View>(R.id.set_default_button).setOnClickListener { startActivity(Intent(Settings.ACTION_HOME_SETTINGS)) }
    }

    override fun onResume() {
        super.onResume()
        if (GuideSetDefaultActivity.isDefaultHome(this)) {
            ActionDispatcher(exitFragment, 3).onSuccess()
        }
    }
}
