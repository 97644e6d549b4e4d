/*
 * onCreate inflates the screen through data binding and links its controls to SettingData. The
 * document picker stores a background path, the radio group starts from the saved swipe-open flag,
 * and the app picker stores the chosen launcher activity. initData turns each entry of a JSON
 * array into a clickable row. CfgDownloadCallback writes the downloaded file's path once that
 * row's background arrives.
 */
package com.welrovan.os14.launcher.folder

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.compat2.RunnableAdapter
import app.tasks.ClickDispatcher
import apps.AppEntry
import com.google.gson.Gson
import com.lib.request.DownloadCallback
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.databinding.FolderSuperConfigMainLayoutBinding
import com.welrovan.os14.launcher.setting.data.SettingData
import com.welrovan.os14.launcher.widget.MultiActionClickListener
import dialog.SelectDialog
import editor.DocumentPicker
import shape.picker.RadioCheckListener
import java.io.File

/**
 * The super folder's settings: its background (downloaded from the backgrounds the store lists in
 * <files>/super_folder_bg.json, or one already on the device) and the app a swipe opens.
 */
class FolderSuperConfigActivity : Activity() {
    class BgItem(val superFolderBgItem: SuperFolderBgItem, val row: TextView)

    /** Applies a downloaded background. */
    class CfgDownloadCallback(val activity: FolderSuperConfigActivity, val item: BgItem, val file: File) : DownloadCallback {
        /**
         * The stored path is the one the download reports, not the file given to the constructor;
         * the row turns selected before the setting is written.
         */
        override fun onSuccess(downloaded: File) {
            item.row.isSelected = true
            SettingData.setSuperFolderBg(activity, downloaded.path)
        }

        override fun onFailure(e: Exception) {
            Toast.makeText(activity, R.string.super_folder_bg_download_failed, Toast.LENGTH_SHORT).show()
        }
    }

    lateinit var binding: FolderSuperConfigMainLayoutBinding
    var swipeOpenGesture = false
    val folderSuperLayout by lazy { FolderSuperLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.folder_super_config_main_layout)
        // Posted to the root rather than run here, so it runs after onCreate has returned and the
        // view is attached.
        binding.root.post(RunnableAdapter(this, 28))
        findViewById<View>(R.id.super_folder_pick_bg)!!.setOnClickListener {
            // The picker opens at <external files dir>/res/super_folder_bg; the path part of the
            // picked document's URI is what gets stored.
            DocumentPicker(this, File(File(getExternalFilesDir(null), "res").absoluteFile.toString() + "/super_folder_bg")) {
                SettingData.setSuperFolderBg(this, it.uri.path)
            }.show()
        }
        findViewById<View>(R.id.super_folder_done)!!.setOnClickListener(ClickDispatcher(this, 17))
        swipeOpenGesture = SettingData.getSuperFolderSwipeOpen(this)
        val swipe = findViewById<RadioGroup>(R.id.super_folder_swipe)!!
        // The saved flag picks the button (true gives radio_swipe_up, false gives
        // radio_swipe_off), and the check happens before the listener is attached, so restoring
        // the state doesn't fire it.
        swipe.check(if (swipeOpenGesture) R.id.radio_swipe_up else R.id.radio_swipe_off)
        swipe.setOnCheckedChangeListener(RadioCheckListener(1, this))
        findViewById<View>(R.id.super_folder_swipe_app)!!.setOnClickListener {
            val launchable = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            // Every activity answering MAIN with the LAUNCHER category becomes one entry, so an
            // app with two launcher activities appears twice; the stored value is package/class,
            // e.g. com.example.app/com.example.app.Main.
            val apps = packageManager.queryIntentActivities(launchable, 0).map {
                AppEntry(it.loadLabel(packageManager).toString(), ComponentName(it.activityInfo.packageName, it.activityInfo.name))
            }
            SelectDialog(this, apps) { SettingData.setSuperFolderSwipeApp(this, it.componentName.flattenToString()) }.show()
        }
    }

    /** The backgrounds the store lists, one row each. */
    fun initData() {
        val list = findViewById<LinearLayout>(R.id.super_folder_bg_list)!!
        val config = File(filesDir, "super_folder_bg.json")
        if (config.exists()) {
            // Expects a JSON array of objects with a download_url field; malformed JSON throws out
            // of this method, and rows are appended to whatever the list already holds.
            for (bg in Gson().fromJson(config.readText(), Array<SuperFolderBgItem>::class.java)) {
                val row = layoutInflater.inflate(R.layout.super_folder_bg_item, list, false) as TextView
                // The label is the URL's last segment: a/b/blue.png shows as blue.png, a URL
                // without a slash shows whole, and a null URL throws.
                row.text = bg.download_url!!.substringAfterLast("/")
                row.setOnClickListener(MultiActionClickListener(5, BgItem(bg, row), this))
                list.addView(row)
            }
        }
    }

    companion object {
        /** The choices are stored as they are made: done returns them as accepted. */
        @JvmStatic
        fun applyConfig(a: FolderSuperConfigActivity) {
            // The result is set before finish so that the caller receives RESULT_OK.
            a.setResult(RESULT_OK)
            a.finish()
        }
    }
}
