/*
 * Implements many single-method callback interfaces in one class, and forwards each call to
 * target, cast to whatever type that callback needs. mode chooses between behaviours inside
 * execute, onActivityResult and onComplete; the other callbacks ignore it. An instance only works
 * for the callbacks its target's type fits: calling one whose cast does not match throws
 * ClassCastException. contentPicker registers an instance as the GetContent result callback of an
 * activity, so a picked item reaches onActivityResult with that activity as target.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import app.adjust.SliderListener
import app.common.PanelTask
import app.common.PanelView
import app.shadow.ShadowEditor
import app.task.TaskExecutor
import app.tasks.MultiTaskRunnable
import app.text.StringHelper
import app.theme.ui.RippleCompleteListener

import com.gallery.imageselector.VideoSelectorActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.iconlib.edit.studio.MainActivity
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment
import com.welrovan.os14.launcher.locker.LinearLayoutWithDefaultTouchRecepient
import com.example.search.view.RippleView
import com.welrovan.theme.store.SimpleStoreActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.liveeffectlib.edit.EditActivity
import com.liveeffectlib.picmotion.PicMotionActivity
import com.liveeffectlib.picmotion.TextureCoordinateView
import com.widgetbox.lib.framewidget.NewCropPhotoActivity

import java.io.File
import java.io.FileNotFoundException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

import okhttp3.Call
import okhttp3.EventListener
import collection.ListUtils
import shape.picker.LiveWallpaperFragment
import shape.picker.ThemeListFragment
import themestore.BackCallback

/**
 * target is typed Any? and cast again on each call, so the constructor checks nothing about it. A
 * wrong pairing only shows up when a callback runs.
 */
class ResultCallbackAdapter(
    val target: Any?,
    val mode: Int,
) : SupportSQLiteOpenHelper.Factory, SynchronizationGuard.CriticalSection<Any?>, CanvasCompat.CanvasOperation, OnApplyWindowInsetsListener, ActivityResultCallback<Any?>, RippleCompleteListener, BackCallback, TabLayoutMediator.TabConfigurationStrategy, SliderListener, EventListener.Factory {

    /**
     * result is not used. PanelTask(view, 1) is posted to the view's queue, so it runs after the
     * current work on that view's thread rather than inside this callback.
     */
    override fun back(result: String?) {
        val view = target as PanelView
        view.post(PanelTask(view, 1))
    }

    /**
     * Only the name and callback come from the incoming configuration. The Context comes from
     * target, so target must be a Context when this factory is used.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The work database's open helper: its name and callback, no-backup directory, data loss allowed on recovery.
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(target as Context)
            .name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    }

    /**
     * Runs as the guarded critical section. Mode 4 returns cleanUp's result, mode 5 returns the
     * loaded client metrics, and any other mode calls ensureContextsScheduled.
     */
    override fun execute(): Any? {
        return when (mode) {
            4 -> (target as EventStore).cleanUp()
            5 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> (target as WorkInitializer).ensureContextsScheduled()
        }
    }

    /**
     * Slider values are shifted before they are stored. For angle, 270 becomes 90. For radius, 150
     * becomes 0.5 and 100 becomes 0. Opacity is stored unchanged. Any other type string changes
     * nothing.
     */
    override fun onValueChanged(type: String, value: Float) {
        val editor = target as ShadowEditor
        when (type) {
            "angle" -> editor.getShadowOption().setAngle(value - 180)
            "radius" -> editor.getShadowOption().setRadius((value - 100) / 100.0f)
            "opacity" -> editor.getShadowOption().setOpacity(value)
        }
        editor.getShadowOption().getAngle()
        editor.getShadowOption().getRadius()
        editor.getShadowOption().getOpacity()
    }

    /**
     * mode names the target's type and also what result holds: a Uri? in every mode except 13,
     * which takes a list.
     */
    override fun onActivityResult(result: Any?) {
        when (mode) {
            // One pick is wrapped in a one-item list for onSelected. A null result, meaning
            // nothing was picked, finishes the activity.
            9 -> {
                val uri = result as Uri?
                val activity = target as VideoSelectorActivity
                if (uri != null) {
                    uri.toString()
                    val list = ArrayList<Uri>()
                    list.add(uri)
                    activity.onSelected(list)
                } else {
                    activity.finish()
                }
            }
            10 -> {
                val uri = result as Uri?
                val activity = target as EditInfoActivity
                if (uri != null) {
                    uri.toString()
                    // The fixed locale keeps the timestamp's digits the same whatever the device
                    // language is. The pattern has no separator between the day and the hour.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-ddHH-mm-ss", Locale.SIMPLIFIED_CHINESE)
                    val saveDir = EditInfoActivity.getSaveDir()
                    // The crop output path is saveDir, then "/launcher_", then the timestamp, then
                    // ".png". It is stored on the activity before the crop starts.
                    activity.cropOutputPath = StringHelper.startBuilder(saveDir, "/launcher_").append(format.format(Date())).append(".png")
                        .toString()
                    // The save directory is created here if it does not exist, so the directory of
                    // the stored output path is in place before the crop starts.
                    val file = File(saveDir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // Asks for a square crop: the aspect ratio is 1:1, and both output sides come
                    // from the crop_output_size dimension.
                    val intent = Intent("com.android.camera.action.CROP")
                    intent.setDataAndType(uri, "image/*")
                    intent.putExtra("crop", "true")
                    intent.putExtra("aspectX", 1)
                    intent.putExtra("aspectY", 1)
                    val outputSize = activity.resources.getDimension(R.dimen.crop_output_size).toInt()
                    intent.putExtra("outputX", outputSize)
                    intent.putExtra("outputY", outputSize)
                    intent.putExtra("scale", true)
                    intent.putExtra("outputFormat", "PNG")
                    intent.putExtra("return-data", true)
                    // grants read access to the picked image
                    intent.addFlags(1)
                    activity.sourceUri = uri
                    // The activity keeps sourceUri. If starting the crop throws, for example
                    // because nothing handles the action, the trace is printed and nothing else
                    // happens. A null pick does nothing in this mode.
                    try {
                        activity.startActivityForResult(intent, 16)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            11 -> {
                val uri = result as Uri?
                if (uri != null) {
                    uri.toString()
                    // Passes the picked item to WallpaperSetActivity as its data, with request
                    // code 1. A null pick does nothing.
                    val activity: ComponentActivity = target as SimpleStoreActivity
                    val intent = Intent(activity, WallpaperSetActivity::class.java)
                    intent.setData(uri)
                    activity.startActivityForResult(intent, 1)
                }
            }
            12 -> {
                val uri = result as Uri?
                val activity = target as PicMotionActivity
                if (uri != null) {
                    uri.toString()
                    activity.binding.emptyView.setVisibility(8)
                    activity.binding.emptyHint.setVisibility(8)
                    try {
                        // The picked content is opened read-only and decoded into the activity's
                        // bitmap. Then the descriptor is closed.
                        val descriptor: ParcelFileDescriptor? = activity.contentResolver.openFileDescriptor(uri, "r")
                        val options = BitmapFactory.Options()
                        activity.bitmap = BitmapFactory.decodeFileDescriptor(descriptor!!.fileDescriptor, null,
                            options)
                        descriptor.close()
                    } catch (e: FileNotFoundException) {
                        // the previous bitmap stays in use
                    }
                    // hasImage is set and the view is reset after the try block, so this also
                    // happens when the catch branch ran.
                    activity.hasImage = true
                    val coordinateView: TextureCoordinateView = activity.binding.coordinateView
                    val bitmap: Bitmap? = activity.bitmap
                    // The old control points and the selection are cleared, and the motion
                    // activity is told the points changed, before the new bitmap is set. Points
                    // from the previous image do not carry over.
                    coordinateView.points.clear()
                    coordinateView.selectedPoint = null
                    coordinateView.invalidate()
                    val motionActivity = coordinateView.motionActivity
                    if (motionActivity != null) {
                        motionActivity.onPointsChanged()
                    }
                    coordinateView.bitmap = bitmap
                    // setupBitmap runs after the bitmap is assigned, and the preview refreshes
                    // last so it shows the new image.
                    coordinateView.setupBitmap()
                    activity.binding.previewView.refresh()
                } else {
                    activity.finish()
                }
            }
            13 -> {
                val list = result as List<*>?
                val activity = target as WallpaperWallPreviewActivity
                // hasItems filters the list, so a null or empty list changes nothing. Otherwise
                // the loading view is shown and MultiTaskRunnable(21, activity, list) is handed to
                // TaskExecutor.
                if (ListUtils.hasItems(list)) {
                    Objects.toString(list)
                    activity.binding.loadingView.setVisibility(0)
                    TaskExecutor.execute(MultiTaskRunnable(21, activity, list))
                }
            }
            16 -> {
                val uri = result as Uri?
                if (uri != null) {
                    // The permission is taken before the URI string is saved under "app_prefs" /
                    // "icon_studio_dir_uri". apply() writes it to storage in the background.
                    val context: Context = target as MainActivity
                    // keeps read and write access across restarts
                    context.contentResolver.takePersistableUriPermission(uri, 3)
                    uri.toString()
                    context.getSharedPreferences("app_prefs", 0).edit()
                        .putString("icon_studio_dir_uri", uri.toString()).apply()
                }
            }
            20 -> {
                val uri = result as Uri?
                val activity = target as NewCropPhotoActivity
                // loadPhotos receives the pick as a one-item list. postInvalidate asks the crop
                // view to redraw and may be called from any thread.
                if (uri != null) {
                    val list = ArrayList<Uri>()
                    list.add(uri)
                    activity.loadPhotos(list)
                    activity.cropView.postInvalidate()
                }
            }
            else -> {
                // Any mode not listed above lands here. imagePath is cleared before imageUri is
                // set, then loadImage runs. A null pick does nothing.
                val uri = result as Uri?
                val activity = target as EditActivity
                if (uri != null) {
                    uri.toString()
                    activity.imagePath = ""
                    activity.imageUri = uri
                    activity.loadImage()
                }
            }
        }
    }

    /**
     * The view's own padding is zeroed, and the stable top inset moves to the target layout's top
     * padding. The insets are returned unconsumed, so other listeners still receive them.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        view.setPadding(0, 0, 0, 0)
        val stableInsetTop = compat.stableInsetTop
        (target as LinearLayoutWithDefaultTouchRecepient).setPadding(0, stableInsetTop, 0, 0)
        return compat
    }

    /**
     * Both modes return to the first page once the ripple finishes: mode 14 through the fragment's
     * view pager, and any other mode through selectPage.
     */
    override fun onComplete(view: RippleView) {
        when (mode) {
            14 -> (target as LiveWallpaperFragment).binding.viewPager.setCurrentItem(0)
            else -> (target as ThemeListFragment).selectPage(0)
        }
    }

    /**
     * Each tab's setup is passed to the fragment's static configureTab, with the fragment as its
     * first argument.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        ColorIconEditBottomDialogFragment.configureTab(target as ColorIconEditBottomDialogFragment, tab, position)
    }

    override fun run(canvas: Canvas) {
        // The layout's own children drawn into the clipped canvas.
        val layout = target as MaskableFrameLayout
        // child.draw draws in the child's own coordinates, so the canvas is moved to the child's
        // left and top first. save and restore undo that move, so moves do not add up across
        // children.
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            canvas.save()
            canvas.translate(child.left.toFloat(), child.top.toFloat())
            child.draw(canvas)
            canvas.restore()
        }
    }

    /** The icon backs loaded for the icon-back list (target): null leaves the list as it is. */
    fun onOptionsLoaded(names: List<*>?) {
        val adapter = target as iconback.IconBackAdapter
        if (names == null) return
        // The list is cleared, then refilled with each item cast to String; an item that is not a
        // String throws. notifyDataSetChanged then redraws the whole list.
        adapter.names.clear()
        names.mapTo(adapter.names) { it as String }
        adapter.notifyDataSetChanged()
    }

    /**
     * Every call gets the same listener, target, so any state in it is shared across all calls.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * The unchecked cast matches GetContent's Uri? results. Because of erasure, they reach
     * onActivityResult as Any?. registerForActivityResult must be called before the activity is
     * started.
     */
    companion object {
        /** The activity's content picker (GetContent); its pick goes to ResultCallbackAdapter(activity, mode). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun contentPicker(activity: ComponentActivity, mode: Int): ActivityResultLauncher<String> =
            activity.registerForActivityResult(ActivityResultContracts.GetContent(),
                ResultCallbackAdapter(activity, mode) as ActivityResultCallback<Uri?>)
    }
}
