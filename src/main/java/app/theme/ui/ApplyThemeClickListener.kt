/*
 * Handles two buttons on the theme preview screen, chosen by action. Action 0 toggles whether the
 * theme is collected and updates its count, and any other value applies the theme. Applying saves
 * the chosen package and name and sends two broadcasts restricted to this app's package. It then
 * sets the widgets listed in the theme folder's icon_color_adapter.json and starts background work
 * and a wallpaper load. Last, it copies display settings from activity.themeUtil into preferences
 * through PrefsEditor. All state is read from and written to the activity's themeBean, binding and
 * themeUtil, so the listener keeps nothing of its own beyond the action code.
 */
package app.theme.ui

import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import iconshape.ShapeResolver
import com.android.customization.picker.data.bean.WidgetApplyInfo
import com.google.gson.Gson
import com.ironsource.xx
import com.welrovan.theme.NetworkUtils
import com.welrovan.theme.R
import com.welrovan.theme.store.MobclickThemeReceiver
import com.welrovan.theme.store.ThemePreviewActivity
import com.lib.request.ResourceFiles
import com.lib.request.Request
import iconpack.WidgetApplyCallback
import iconpack.WidgetCopyTask
import iconpack.WidgetDownloadCallback
import iconpack.WidgetListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LoggerHolder
import app.dispatch2.MultiTargetWrapper
import org.json.JSONObject
import storage.AppPaths
import app.receivers.PrefsEditor
import app.task.TaskLauncher
import text.Strings
import java.io.File

/**
 * One instance is bound per button, and action is fixed at construction, so a listener built with
 * 0 can only toggle collecting.
 */
class ApplyThemeClickListener(val activity: ThemePreviewActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The flag is flipped first, so the branch below reads the new state. Example:
                // count 5 and not collected, one tap gives collected and 6, and a second tap gives
                // not collected and 5.
                activity.themeBean.mIsCollected = !activity.themeBean.mIsCollected

                if (activity.themeBean.mIsCollected) {
                    activity.themeBean.mCollectCount++
                    activity.binding.collectIcon.setImageResource(R.drawable.collect_on)
                    // The remote add and remove calls get the whole bean after its count has
                    // already been changed.
                    NetworkUtils.addCollect(activity, activity.themeBean)
                } else {
                    activity.themeBean.mCollectCount--
                    activity.binding.collectIcon.setImageResource(R.drawable.collect_off)
                    NetworkUtils.removeCollect(activity, activity.themeBean)
                }

                // This holds mThemeName, so the count is saved under the theme name.
                val currentThemeName = activity.themeBean.mThemeName
                NetworkUtils.saveCollectCount(activity, activity.themeBean.mCollectCount, currentThemeName)

                NetworkUtils.saveCollectState(activity, activity.themeBean.mThemeName, activity.themeBean.mIsCollected)

                // The number on screen is set only after both saves, from the same in-memory count
                // that was passed to them.
                activity.binding.collectCountText.text = activity.themeBean.mCollectCount.toString()
            }
            else -> {
                // The applying view doubles as a re-entry guard: the first tap shows it, and while
                // it stays visible later taps fall through and do nothing. This keeps the
                // broadcasts and preference writes to one run per apply.
                if (activity.binding.applyingView.visibility == View.GONE) {
                    activity.binding.applyingView.visibility = View.VISIBLE

                    val currentThemeName = activity.themeBean.mThemeName
                    NetworkUtils.saveApplyPackage(activity, activity.themeBean.mThemePackageName)
                    NetworkUtils.saveApplyName(activity, currentThemeName)


                    val themeDownloadIntent = Intent("action_download_and_apply_theme")
                    themeDownloadIntent.putExtra(
                        "extra_theme_package_name",
                        activity.themeBean.mThemePackageName
                    )
                    // setPackage limits delivery to this app's own receivers; the second broadcast
                    // below does the same.
                    themeDownloadIntent.setPackage(activity.getPackageName())
                    activity.sendBroadcast(themeDownloadIntent)


                    // The action is built from this app's package name and .ACTION_APPLY_THEME,
                    // and the theme name fills both the file-name and the name extras.
                    val intent = Intent(Strings.concat(activity.packageName, ".ACTION_APPLY_THEME"))
                    intent.putExtra("EXTRA_THEME_FILE_NAME", currentThemeName)
                    intent.putExtra("EXTRA_THEME_PKG", activity.themeBean.mThemePackageName)
                    intent.putExtra("EXTRA_THEME_NAME", activity.themeBean.mThemeName)
                    intent.setPackage(activity.getPackageName())
                    activity.sendBroadcast(intent)

                    //设置Widget
                    val themeFolder = File(AppPaths.THEME_FILE_PATH, currentThemeName)
                    // Widgets are optional: with no icon_color_adapter.json in the theme folder
                    // the whole widget step is skipped.
                    val widgetFile = File(themeFolder, "icon_color_adapter.json")
                    val logger = LoggerHolder.logger
                    logger.setTagForAll("IconPackComposeUtils")
                    MultiTargetWrapper.logInfo()
                    if (widgetFile.exists()) {
                        // A file that can't be read or parsed sets no widgets, and the apply goes on.
                        try {
                            val fileContentString =
                                widgetFile.readText(Charsets.UTF_8)
                            val packConfig = JSONObject(fileContentString)
                            logger.setTagForAll("IconPackComposeUtils")
                            MultiTargetWrapper.logInfo()
                            // widget_cfgs is taken as text, so an array value comes back as its
                            // JSON text, and Gson then parses that text a second time into
                            // WidgetApplyInfo entries.
                            val widget_cfgs = packConfig.optString("widget_cfgs")
                            val type = WidgetListType().type
                            val widgetInfoList =
                                Gson().fromJson<List<WidgetApplyInfo>>(widget_cfgs, type)
                            val size = widgetInfoList.size
                            // An entry that fails is skipped, and the widgets after it are still set.
                            for (i in 0 until size) try {
                                val widgetInfo = widgetInfoList[i]
                                logger.setTagForAll("IconPackComposeUtils")
                                MultiTargetWrapper.logInfo()
                                val widgetType = widgetInfo.widgetType
                                val widgetName = widgetInfo.widgetName
                                val download_url = widgetInfo.download_url
                                logger.setTagForAll("IconPackComposeUtils")
                                MultiTargetWrapper.logInfo()
                                // Each widget has one local file chosen by its type and name, and
                                // the branches below differ only in how that file gets filled
                                // before widgetApplyCallback runs.
                                val zipWidgetFile =
                                    ResourceFiles.getResourceFile(activity, widgetType, widgetName)
                                val widgetApplyCallback = WidgetApplyCallback(
                                    activity,
                                    widgetType,
                                    widgetName,
                                    download_url
                                )
                                // There are three cases. If the local file exists, the widget is
                                // applied at once. If the URL starts with http (which also covers
                                // https), it is downloaded into the local file. Otherwise
                                // download_url is a path inside the theme folder and is copied in,
                                // and if that path is missing too the entry does nothing.
                                if (!zipWidgetFile.exists()) {
                                    if (download_url.startsWith("http")) {
                                        logger.setTagForAll("IconPackComposeUtils")
                                        MultiTargetWrapper.logInfo()
                                        val widgetDownloadCallback =
                                            WidgetDownloadCallback(widgetApplyCallback)
                                        // The apply callback is handed to WidgetDownloadCallback
                                        // instead of being called here, so nothing is applied in
                                        // this loop for a downloaded widget.
                                        Request.download(
                                            activity,
                                            download_url,
                                            zipWidgetFile,
                                            widgetDownloadCallback
                                        )
                                    } else {
                                        // Example: download_url widgets/clock.zip resolves to
                                        // widgets/clock.zip under the theme folder.
                                        val inThemeFile = File(themeFolder, download_url)
                                        if (inThemeFile.exists()) {
                                            logger.setTagForAll("IconPackComposeUtils")
                                            MultiTargetWrapper.logInfo()
                                            // The copy is run through TaskLauncher with the apply
                                            // callback passed along, the same hand-off as on the
                                            // download path.
                                            TaskLauncher.launch(
                                                WidgetCopyTask(
                                                    activity,
                                                    widgetType,
                                                    download_url,
                                                    themeFolder,
                                                    zipWidgetFile,
                                                    widgetApplyCallback
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    logger.setTagForAll("IconPackComposeUtils")
                                    MultiTargetWrapper.logInfo()
                                    // A local file that already exists skips download and copy,
                                    // and the callback is invoked directly on this thread.
                                    widgetApplyCallback()
                                }
                            } catch (e: Exception) {
                                LoggerHolder.logger.setTagForAll("IconPackComposeUtils")
                                MultiTargetWrapper.logWarning()
                            }
                        } catch (th: Exception) {
                            LoggerHolder.logger.setTagForAll("IconPackComposeUtils")
                            MultiTargetWrapper.logWarning()
                        }
                    }

                    // Posted on the root view with a 500 ms delay, so it runs on the main thread
                    // after this click handler has returned.
                    activity.binding.root.postDelayed(androidx.window.area.DispatchRunnable(activity, 22), 500)

                    // Started in the activity's lifecycleScope on Dispatchers.IO, so the work is
                    // tied to the activity's lifecycle and does not block the click.
                    activity.lifecycleScope.launch(Dispatchers.IO, block = ApplyThemeCoroutine(activity, null))
                    MobclickThemeReceiver.logEvent(activity.applicationContext, "theme_click_apply")
                    // The predicate drops leading and trailing characters up to and including the
                    // space, e.g. " Ocean\n" becomes "Ocean". The wallpaper lookups below use this
                    // trimmed name, while the widget step above used the untrimmed one.
                    val themeName = activity.themeBean.mThemeName.trim { it <= ' ' }
                    val wallpaperPath = xx.F(AppPaths.THEME_FILE_PATH, themeName, "/wallpaper.jpg")
                    // External storage is tried only when wallpaperPath is missing and no bitmap
                    // is held yet. The else branch loads wallpaperPath whenever that file exists
                    // or a bitmap is already set.
                    if (!AppPaths.fileExists(wallpaperPath) && activity.wallpaperBitmap == null) {
                        // Any failure while building or checking the external path is swallowed,
                        // and no wallpaper load is started.
                        try {
                            val pathBuilder = StringBuilder()
                            pathBuilder.append(Environment.getExternalStorageDirectory())
                                .append("/.ThemePlay/")
                            pathBuilder.append(themeName)
                                .append("/wallpaper.jpg")
                            val externalWallpaperPath = pathBuilder.toString()
                            if (AppPaths.fileExists(externalWallpaperPath)) {
                                val wallpaperLoadCoroutine =
                                    WallpaperLoadCoroutine(activity, externalWallpaperPath, null)
                                activity.launch(
                                    Dispatchers.IO,
                                    block = wallpaperLoadCoroutine
                                )
                            }
                        } catch (e: java.lang.Exception) {

                        }
                    } else {
                        activity.launch(
                            Dispatchers.IO,
                            block = WallpaperLoadCoroutine(activity, wallpaperPath, null)
                        )
                    }

                    // The settings below copy values from themeUtil into the prefs named by
                    // PrefsEditor.getPrefsName, each under a fixed key.
                    val scale: Float = activity.themeUtil.contentSizeScale


                    //设置内容显示大小比例
                    val editor1 = PrefsEditor.getInstance(activity)
                    PrefsEditor.putFloat(
                        editor1.edit(PrefsEditor.getPrefsName(activity)),
                        scale,
                        "theme_content_size_scale"
                    )
                    editor1.flush()

                    val iconThemeMatch = activity.themeUtil.iconThemeMatch
                    val appPrefsEditor = PrefsEditor.getInstance(activity)
                    appPrefsEditor.putInt(
                        iconThemeMatch, PrefsEditor.getPrefsName(activity),
                        "icon_theme_match"
                    )


                    //设置线条自适应颜色
                    val shapeStrokeColorAutoFit = activity.themeUtil.shapeStrokeColorAutoFit
                    PreferenceManager.getDefaultSharedPreferences(
                        activity
                    )
                    val editor2 = PrefsEditor.getInstance(activity)
                    editor2.putBoolean(
                        PrefsEditor.getPrefsName(activity),
                        "shape_stroke_color_auto_fit", shapeStrokeColorAutoFit
                    )
                    editor2.flush()

                    //设置线条显示颜色
                    val shapeStrokeColor = activity.themeUtil.shapeStrokeColor
                    PreferenceManager.getDefaultSharedPreferences(
                        activity
                    )
                    val editor5 = PrefsEditor.getInstance(activity)
                    editor5.putInt(
                        shapeStrokeColor, PrefsEditor.getPrefsName(activity),
                        "shape_stroke_color"
                    )
                    editor5.flush()

                    //设置线条自适应颜色无效
                    PreferenceManager.getDefaultSharedPreferences(
                        activity
                    )
                    val editor3 = PrefsEditor.getInstance(activity)
                    // This writes false to the same prefs name and key as the auto-fit write
                    // above, so the last value written there is false, whatever the theme set.
                    editor3.putBoolean(PrefsEditor.getPrefsName(activity), "shape_stroke_color_auto_fit", false)
                    editor3.flush()

                    //设置图标形状适配
                    val shapeAll = activity.themeUtil.iconShapeAdapterAll[0] ?: false
                    val editor4 = PrefsEditor.getInstance(activity)
                    editor4.putBoolean(PrefsEditor.getPrefsName(activity), "icon_shape_adapter_all_fpp", shapeAll)

                    //设置图标形状
                    val iconShapePath = activity.themeUtil.iconShapePath
                    // The stored value is what ShapeResolver returns for the theme's shape path,
                    // not the path itself.
                    val iconShape = ShapeResolver.getIconShape(iconShapePath)
                    val editor6 = PrefsEditor.getInstance(activity)
                    editor6.setString(PrefsEditor.getPrefsName(activity), "theme_icon_shape", iconShape)

                    // Scheduled 1200 ms out, 700 ms after the runnable posted on the root view,
                    // and likewise run on the main thread.
                    activity.binding.contentLayout.postDelayed(PreviewRunnable(activity, 0), 1200)
                }
            }
        }
    }
}
