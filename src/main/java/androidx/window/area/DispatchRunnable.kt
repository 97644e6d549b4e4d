/*
 * Runs one deferred action chosen by an integer code on an object passed in as an untyped payload.
 * Codes 0 through 28 each select their own branch, and any other value, negative ones included,
 * falls to the decoration-adapter branch. Each branch casts the payload to the type it expects, so
 * a mismatched payload throws ClassCastException when run() executes. Both values are fixed at
 * construction and run() keeps no state of its own between calls. Most branches make a single
 * call; the longer ones save an icon mask, refresh recommendation data, report download progress,
 * store theme wallpaper paths and build a sidebar menu once.
 */
package androidx.window.area

import ads_mobile_sdk.a22
import ads_mobile_sdk.ej3
import ads_mobile_sdk.g20
import ads_mobile_sdk.jg2
import ads_mobile_sdk.sk1
import ads_mobile_sdk.xs0

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import com.google.android.material.carousel.CarouselLayoutManager

import app.aldabex.DecorStyleFragment
import app.aldabex.DecorValueListener

import app.launcher.drawer.AppLoadTask
import app.launcher.drawer.DrawerHost
import app.launcher.drawer.RecentAppsWidget

import app.player.PlaybackLoop

import callback.ResultCallback

import app.tasks.ClickDispatcher

import task.DateObserver
import app.task.TaskExecutor
import task.WallpaperObserver

import storage.StoragePaths

import com.android.customization.model.mask.IconMaskOption
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.net.cronet.okhttptransport.CronetInterceptor
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.launcher.setting.data.SettingData
import com.welrovan.os14.launcher.util.UIUtil
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet
import com.welrovan.theme.store.ThemePreviewActivity

import iconmask.IconMaskApplyCallback
import iconmask.IconMaskOptionsController

import download.ProgressListener
import download.ProgressListeners
import download.ProgressUpdate

import ads.AdvertisingIds

import recommend.FileUtils

import kotlinx.coroutines.Job

import scroll.FadeScrollListener

import decoration.DecorationAdapter
import text.TextDecoder

import shape.picker.ShapePickerFragment

import recommend.RecommendService

import blur.BlurDrawable

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable that performs one of several posted actions on [payload], selected by [taskCode].
 */
class DispatchRunnable(val payload: Any?, val taskCode: Int): Runnable {

    /**
     * Every branch works only through its payload; results go back through callbacks, preferences
     * or view changes, since run() returns nothing.
     */
    override fun run() {
        when (taskCode) {
            // Ends the presentation session with an IllegalArgumentException as the error passed
            // to onSessionEnded.
            0 -> {
                (payload as WindowAreaPresentationSessionCallback).onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            }
            // The cast to Consumer<Int> is unchecked, so a consumer of another type fails only
            // when it uses the value 0.
            1 -> {
                (payload as Consumer<Int>).accept(0)
            }
            // Delivers a layout with an empty feature list, so the consumer sees no folds or
            // hinges.
            2 -> {
                (payload as Consumer<WindowLayoutInfo>).accept(WindowLayoutInfo(emptyList()))
            }
            // A null payload is skipped by the safe call; otherwise the job is cancelled with no
            // cause.
            3 -> {
                (payload as Job?)?.cancel(null)
            }
            // Saves the fragment's current item paths through its repository, with a
            // DecorValueListener built with code 1 as the callback.
            4 -> {
                val disposable = payload as DecorStyleFragment
                val featurePaths = disposable.itemPaths
                val listener = DecorValueListener(disposable, 1)
                disposable.repository.saveDecorOptions(featurePaths, listener)
            }
            5 -> {
                // The activity is passed to its own static helper rather than having a method
                // called on it.
                TestSuiteActivity.d(payload as TestSuiteActivity)
            }
            6 -> {
                (payload as WorkInitializer).ensureContextsScheduled()
            }
            7 -> {
                (payload as CarouselLayoutManager).let { it.setCarouselAlignment(it.carouselAlignment) }
            }
            8 -> {
                // The interceptor's sweep: the Cronet request of each call cancelled on the OkHttp side is
                // cancelled too. Its call map is private, so it is read reflectively.
                val calls = CronetInterceptor::class.java.getDeclaredField("activeCalls").apply { isAccessible = true }
                // Each entry maps an OkHttp call to its request; the map is read as Map<*, *>, so
                // both sides are cast per entry.
                for ((call, request) in calls.get(payload as CronetInterceptor) as Map<*, *>) {
                    // Only cancelled calls are acted on, and the request's cancel is looked up by
                    // name at run time; a null request value throws at the !! before the lookup.
                    if ((call as okhttp3.Call).isCanceled()) request!!.javaClass.getMethod("cancel").invoke(request)
                }
            }
            9 -> {
                (payload as CountDownLatch).countDown()
            }
            10 -> {
                // The bottom sheet is passed to its own static helper.
                FlipWidgetConfigBottomSheet.runDeferred(payload as FlipWidgetConfigBottomSheet)
            }
            11 -> {
                (payload as a22).c()
            }
            12 -> {
                (payload as ej3).a()
            }
            13 -> {
                (payload as g20).a()
            }
            14 -> {
                (payload as jg2).c()
            }
            15 -> {
                (payload as sk1).c()
            }
            16 -> {
                (payload as xs0).b()
            }
            17 -> {
                (payload as ResultCallback?)?.onSuccess()
            }
            18 -> {
                val taskDetail = payload as IconMaskOptionsController
                // Only the first option is used; an empty options list throws
                // IndexOutOfBoundsException here.
                val maskOption = taskDetail.options[0] as IconMaskOption
                val resolver = IconMaskApplyCallback(taskDetail)
                val provider = taskDetail.manager
                val maskName = maskOption.iconMaskName
                val scale = maskOption.scale
                val offsetX = maskOption.offsetX
                val offsetY = maskOption.offsetY
                val database = provider.source
                val contentValues = ContentValues()
                val maskInfoJsonObj = JSONObject()
                // The four mask properties are packed into one JSON object, and that object's text
                // becomes the single "name" column value.
                try {
                    maskInfoJsonObj.put("mask_name", maskName)
                    maskInfoJsonObj.put("mask_scale", scale)
                    maskInfoJsonObj.put("mask_offsetX", offsetX)
                    maskInfoJsonObj.put("mask_offsetY", offsetY)
                } catch (e: JSONException) {
                    // A value JSONObject rejects, such as a non-finite number, is rethrown
                    // unchecked, so nothing is written and no callback runs.
                    throw RuntimeException(e)
                }
                contentValues.put("name", maskInfoJsonObj.toString())
                // The content URI is built from the "icon_mask_name" path; the null selection and
                // arguments leave the choice of rows to the provider.
                val affectedRows = database.context.contentResolver.update(database.uriBuilder.buildUri("icon_mask_name"), contentValues, null, null)
                // Success is reported only when exactly one row changed; zero or several rows give
                // no callback and no error.
                if (affectedRows == 1) {
                    resolver.onSuccess()
                }
            }
            19 -> {
                val context: Context = payload as Application
                val applicationContext = context.applicationContext
                val sharedPreferences: SharedPreferences
                try {
                    // If the preferences cannot be opened, the stack trace is printed and the
                    // whole action ends.
                    sharedPreferences = context.getSharedPreferences("mix_ad_pref", 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                // A missing timestamp reads as -1, so the time since the last request is larger
                // than any threshold and a fetch is allowed.
                val lastRequestTime = sharedPreferences.getLong("last_req_times", -1L)
                val dataDir = StoragePaths.getDataDir(context)
                // Recommendation data is requested at most once every 12 hours
                if (!TextUtils.isEmpty(dataDir) && (!File(dataDir, "recommend_data.json").exists()
                            || System.currentTimeMillis() - lastRequestTime > 43200000L)
                    && !TextUtils.isEmpty("https://service.example/personal/config.php")) {
                    // The gap is checked again through the application context's preferences, this
                    // time with >=, before any request is made.
                    val appPreferences = applicationContext.getSharedPreferences("mix_ad_pref", 0)
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - appPreferences.getLong("last_req_times", -1L) >= 43200000L) {
                        try {
                            val bundle = Bundle()
                            val gaid = AdvertisingIds.getAdvertisingId(applicationContext)
                            bundle.putString("application", "appName")
                            bundle.putString("app_name", "")
                            bundle.putString("placement_id", "recommend")
                            bundle.putString("gaid", gaid)
                            // The request bundle carries the placement "recommend" and the
                            // device's advertising ID; a null result leaves the response null.
                            val requestBytes = RecommendService.buildRequest(bundle)
                            var response: String? = null
                            if (requestBytes != null) {
                                response = TextDecoder.decode(requestBytes)
                            }
                            // An empty response or the literal "[]" saves nothing and leaves the
                            // timestamp alone, so the next run may try again.
                            if (!TextUtils.isEmpty(response) && !TextUtils.equals("[]", response)) {
                                val data = FileUtils.prepareData(applicationContext, response)
                                // The timestamp is saved and the cached "recents" and
                                // "recommend_data" keys are cleared in one synchronous commit
                                // before the new data is saved.
                                appPreferences.edit().putLong("last_req_times", currentTimeMillis)
                                    .remove("recents").remove("recommend_data").commit()
                                FileUtils.saveData(applicationContext, data)
                            }
                            // The preference refresh is queued after every attempt that gets this
                            // far, whether or not data was saved.
                            TaskExecutor.execute(androidx.profileinstaller.RecommendPrefRefresh(applicationContext, 2))
                        } catch (e: IOException) {
                            // Failures are printed and then dropped; the timestamp is not updated,
                            // so the fetch can run again later.
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            20 -> {
                val progressBody = payload as ProgressUpdate
                val bytesRead = progressBody.bytesRead
                // The total comes from the response body's declared content length.
                val totalBytes = progressBody.body.responseBody.contentLength()
                val fileId = progressBody.body.key
                var listener: ProgressListener? = null
                var percent = 0
                if (!TextUtils.isEmpty(fileId)) {
                    val map = ProgressListeners.listeners
                    // A null or empty listener registry leaves the listener null, and the update
                    // is dropped.
                    if (!(map == null || map.size == 0)) {
                        listener = map[fileId] as ProgressListener?
                    }
                }
                if (listener != null) {
                    // Float arithmetic gives the percentage, e.g. 512 of 2048 bytes gives 0.25 ×
                    // 100 = 25.
                    percent = (bytesRead * 1.0f / totalBytes * 100.0f).toInt()
                    val isComplete = percent >= 100
                    listener.onProgress(percent)
                    // Once a file reaches 100 percent its listener is removed, so later updates
                    // for that key are ignored.
                    if (isComplete && !TextUtils.isEmpty(fileId)) {
                        ProgressListeners.listeners.remove(fileId)
                    }
                }
            }
            21 -> {
                (payload as PlaybackLoop).syncPlayback()
            }
            22 -> {
                val activity = payload as ThemePreviewActivity
                // listFiles() returns null when the theme folder is missing or is not a directory,
                // and then nothing is stored.
                val files = File(storage.AppPaths.THEME_FILE_PATH, activity.themeBean.mThemeName).listFiles()
                if (files != null) {
                    val wallpapers = ArrayList<File>()
                    for (file in files) {
                        // Keeps only PNG files whose names begin with "wallpaper"; their order
                        // follows listFiles(), which is not sorted.
                        if (file.name.startsWith("wallpaper") and file.name.endsWith("png")) {
                            wallpapers.add(file)
                        }
                    }
                    val wallpaperPaths = wallpapers.map { it.absolutePath }
                    // A single wallpaper, or none, writes nothing; two or more are stored as
                    // picPreURL_0, picPreURL_1 and so on, plus their count.
                    if (wallpaperPaths.size > 1) {
                        val sharedPreferences = activity.getSharedPreferences(activity.packageName + "_preferences", 4)
                        val editor = sharedPreferences.edit()
                        wallpaperPaths.forEachIndexed { index, path ->
                            editor.putString("picPreURL_$index", path)
                        }
                        editor.putInt("picPreURL_size", wallpaperPaths.size)
                        editor.commit()
                    }
                }
            }
            23 -> {
                val host = payload as DrawerHost
                val contentView = host.contentView
                // The top padding is half the header's measured height, e.g. a 120 px header gives
                // 60 px; the other three sides keep their values.
                contentView.setPadding(contentView.paddingLeft, host.headerView.measuredHeight / 2,
                    host.contentView.paddingRight, host.contentView.paddingBottom)
            }
            24 -> {
                val widget = payload as RecentAppsWidget
                // The scheduled flag is cleared before loading starts, so another load can be
                // scheduled while this one runs.
                widget.loadScheduled = false
                val task = AppLoadTask(0)
                // The widget is held through a WeakReference, so the task does not keep it
                // reachable.
                task.activityRef = WeakReference(widget)
                task.execute()
            }
            25 -> {
                val custom = payload as SidebarLayoutCustom
                // The inflated flag makes the menu build happen once; later runs for the same
                // sidebar do nothing.
                if (!custom.inflated) {
                    custom.inflated = true
                    val context = custom.context
                    SettingData.getNightModeEnable(context)
                    // The menu is inflated against the sidebar for layout parameters without being
                    // attached, and starts hidden.
                    custom.menuLayout = LayoutInflater.from(context).inflate(R.layout.sidebar_menu_layout, custom, false) as ConstraintLayout
                    val displayMetrics = custom.resources.displayMetrics
                    custom.menuLayout.visibility = View.GONE
                    custom.contentContainer = custom.menuLayout.findViewById(R.id.sidebar_content_container)
                    custom.blurLayout = custom.menuLayout.findViewById(R.id.sidebar_blur_layout)
                    custom.titleView = custom.menuLayout.findViewById(R.id.sidebar_title)
                    custom.scrollView = custom.menuLayout.findViewById(R.id.sidebar_scroll_view)
                    custom.actionButton = custom.menuLayout.findViewById(R.id.sidebar_edit_button)
                    custom.actionButton.setOnClickListener(ClickDispatcher(custom, 10))
                    val background = custom.blurLayout.background
                    // Only a BlurDrawable background gets the sidebar as its blur listener and has
                    // its current blur state applied at once.
                    if (background is BlurDrawable) {
                        background.blurListener = custom
                        custom.applyBlur(background.blurState)
                    }
                    val widthPixels = displayMetrics.widthPixels
                    // The padding is 20 dp in system density, e.g. 60 px at density 3; the
                    // header's top uses the larger of this and the status bar height, and its
                    // bottom uses a quarter, 15 px.
                    val padding = (20 * Resources.getSystem().displayMetrics.density).toInt()
                    val topPadding = Math.max(padding, UIUtil.getStatusBarHeight(context))
                    custom.headerView = custom.menuLayout.findViewById(R.id.sidebar_header)
                    custom.headerView.setPadding(padding, topPadding, padding, (padding * 0.25f).toInt())
                    val view = custom.menuLayout.findViewById<View>(R.id.sidebar_header_divider)
                    // The header divider starts fully transparent, and the scroll listener fades
                    // it over a 20 dp distance.
                    view.alpha = 0.0f
                    val fadeDistance = Utilities.pxFromDp(20.0f, displayMetrics)
                    custom.scrollView.setScrollViewListener(FadeScrollListener(fadeDistance, view))
                    custom.setupContent(context)
                }
            }
            26 -> {
                (payload as DateObserver).onDateChange()
            }
            27 -> {
                (payload as WallpaperObserver).onWallpaperChange()
            }
            28 -> {
                val fragment = payload as ShapePickerFragment
                // Redraws every shape item; a list with no adapter throws at the !!.
                fragment.binding.shapeList.adapter!!.notifyDataSetChanged()
            }
            else -> {
                // Resets the top, left and right decoration icons to their _0 drawables.
                val adapter = payload as DecorationAdapter
                adapter.iconTop.setImageResource(R.drawable.decoration_top_0)
                adapter.iconLeft.setImageResource(R.drawable.decoration_left_0)
                adapter.iconRight.setImageResource(R.drawable.decoration_right_0)
            }
        }
    }
}
