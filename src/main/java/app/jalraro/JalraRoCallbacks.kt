/*
 * Adapts one object to many listener interfaces: the int type picks a behaviour, and target is
 * cast to whatever that behaviour expects, so a callback invoked on an instance built for another
 * type fails with a ClassCastException. The secondary constructors fill target themselves: a map,
 * a deque or a thread pool, depending on the type. Most callbacks push a value from a picker,
 * slider or loader into the state of the target's screen or layer and then refresh it. addToChain
 * treats target as the head of a singly linked list, and recycle treats it as a pool queue.
 */
package app.jalraro

import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import model.AppInfo2
import asset.AssetCallback
import asset.AssetCallbackUtil
import asset.ContentAssetLoader
import billing.BillingHolder
import purchase.BillingUpdater
import bitmap.BitmapRequest
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import chain.ListNode
import clipui.ExportFinishedTask
import clipui.ShowProgressTask
import app.dispatch3.ColorSwatchHolder
import app.dispatch3.TargetDispatcher
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.m
import com.welrovan.select.activities.SelectAppsActivity
import com.liveeffectlib.BackgroundItem
import com.liveeffectlib.JalraRoItem
import com.liveeffectlib.JalraRoSettingActivity
import com.liveeffectlib.colorpicker.ColorPickListener
import com.liveeffectlib.edit.EditActivity
import com.liveeffectlib.photo.PhotoItem
import com.liveeffectlib.rgbLight.BreathLightItem
import com.liveeffectlib.rgbLight.RGBLightSettingActivity
import com.videoclip.VideoClipActivity
import executor.ExecutorConfig
import app.editor.EffectLayer
import app.editor.OffsetLayer
import app.editor.OpacityLayer
import app.editor.ShapeLayer
import app.editor.StrokeFragment
import fragments.ContentFragment
import fragments.FragmentListener
import fragments.SettingsFragment
import imagepick.PickerListener
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import mathutil.FloatUtils
import pool.BoundedExecutor
import app.picker.ProgressListener
import recycling.PoolItem
import app.dispatch.LightColorHolder
import sessions.SessionFactory
import slider.SliderListener
import channel.ChannelOpener
import app.taskholder.TaskHolder
import tasks.BitmapLoadTask
import threading.RejectHandler
import transition.DrawableListener
import util.CharPool
import imageload.DrawableTranscoder

/**
 * Shared callback object; [type] selects which behaviour a callback runs and how [target] is interpreted.
 */
class JalraRoCallbacks(@JvmField var target: Any?, @JvmField val type: Int) : PickerListener, ChannelOpener, FragmentListener, DrawableTranscoder, SliderListener, m, AssetCallback, ColorPickListener, SessionFactory, ProgressListener {
    /**
     * Type 12 leaves target null, type 18 gets an empty insertion-ordered LinkedHashMap, and every
     * other type gets an empty ArrayDeque, which is the queue that recycle offers items into.
     */
    constructor(type: Int) : this(null, type) {
        when (type) {
            12 -> {
            }
            18 -> target = LinkedHashMap<Any?, Any?>()
            else -> {
                val chars: CharArray = CharPool.charTable
                target = ArrayDeque<Any?>(0)
            }
        }
    }

    /**
     * Builds a type 23 instance whose target is a BoundedExecutor using the default config with
     * the given idle limit and keep-alive time.
     */
    constructor(maxIdle: Int, keepAlive: Long, timeUnit: TimeUnit) : this(BoundedExecutor(ExecutorConfig.DEFAULT, maxIdle, keepAlive, timeUnit), 23)

    /**
     * Builds a type 29 instance whose pool has no core threads and no real thread limit; the
     * SynchronousQueue hands each task straight to a thread, idle threads end after 60 seconds,
     * and rejections go to rejectHandler.
     */
    constructor(rejectHandler: RejectHandler?) : this(ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), rejectHandler), 29)

    override fun transformResource(resource: Resource<Bitmap>?, options: Options?): Resource<BitmapDrawable>? {
        // A null resource yields null; otherwise target must be a Resources, and the bitmap is
        // wrapped lazily as a BitmapDrawable resource.
        return if (resource == null) null else LazyBitmapDrawableResource.obtain(this.target as Resources, resource)
    }

    override fun c(billingResult: BillingResult?, purchases: List<*>?) {
        // Forwards the billing result and purchase list unchanged to BillingUpdater, taking the
        // updater from the BillingHolder held in target.
        BillingUpdater.onPurchasesUpdated((this.target as BillingHolder).updater as BillingUpdater, billingResult, purchases)
    }

    override fun openChannel(): FileChannel {
        // Target must be a File; a missing or unreadable file makes FileInputStream throw before
        // any channel exists.
        return FileInputStream(this.target as File).getChannel()
    }

    override fun onBitmapDecoded(bitmap: Bitmap?) {
        val request = this.target as BitmapRequest
        // A null bitmap means decoding failed, so the content URI is logged, the callback is told
        // the result is null, and no further work is scheduled.
        if (bitmap == null) {
            Log.e("ContentUriAsset", "There was an error decoding the asset's full bitmap with content URI: " + (request.loader as ContentAssetLoader).contentUri)
            val callback = request.callback as AssetCallback?
            AssetCallbackUtil.notifyResult(callback, null)
            return
        }
        // On success, the rest of the work runs on the shared decode executor, not the caller's
        // thread, and the task gets this object, the callback, the bitmap, the requested bounds
        // and the code 8.
        val executor: Executor = ContentAssetLoader.decodeExecutor
        val callback = request.callback as AssetCallback?
        val bounds = request.bounds as Rect?
        executor.execute(BitmapLoadTask(this, callback, bitmap, bounds, 8))
    }

    override fun createSession(id: Int, flag: Boolean): DrawableListener {
        // The session from the dispatcher may be null, and it is still wrapped in a TaskHolder of
        // type 23.
        val session: DrawableListener? = (this.target as TargetDispatcher).createSession(id, flag)
        return TaskHolder(this, 23, session, false)
    }

    /**
     * The exception is not inspected, and the finish task is posted to the activity's UI thread
     * with code 0.
     */
    fun onLoadFailed(e: Exception?) {
        val videoClipActivity = this.target as VideoClipActivity
        videoClipActivity.runOnUiThread(ExportFinishedTask(videoClipActivity, 0))
    }

    /**
     * Each progress value is posted to the UI thread as its own ShowProgressTask.
     */
    fun onProgressUpdated(progress: Double) {
        val videoClipActivity = this.target as VideoClipActivity
        videoClipActivity.runOnUiThread(ShowProgressTask(videoClipActivity, progress))
    }

    override fun onColorChanged(color: Int) {
        // Type 2 treats target as a ColorSwatchHolder, and every other type treats it as a
        // LightColorHolder.
        when (this.type) {
            2 -> {
                val colorSelectViewHolder = this.target as ColorSwatchHolder
                colorSelectViewHolder.colorView.setImageDrawable(ColorDrawable(color))
                // Stores the colour at the holder's slot in the shared array, then pushes the
                // whole array to the renderer, but only when one exists.
                colorSelectViewHolder.colors[colorSelectViewHolder.index] = color
                if (colorSelectViewHolder.owner.host.getRenderer() != null) {
                    colorSelectViewHolder.owner.host.getRenderer().setColors(colorSelectViewHolder.colors)
                }
            }
            else -> {
                val colorViewHolder = this.target as LightColorHolder
                (colorViewHolder.colorView as ImageView).setImageDrawable(ColorDrawable(color))
                val activity = colorViewHolder.activity as RGBLightSettingActivity
                val colors = activity.colors
                val index = colorViewHolder.index
                colors[index] = color
                // the first color is mirrored into the last slot
                if (index == 0) {
                    colors[colors.size - 1] = color
                }
                // The full array is reapplied to the preview after each change; for example, with
                // five colours, picking slot 0 writes both colors[0] and colors[4].
                activity.preview.getLightItem().applyColors((colorViewHolder.activity as RGBLightSettingActivity).colors)
            }
        }
    }

    override fun onImagePicked(uri: Uri?) {
        // A null URI is ignored.
        if (uri != null) {
            val photoItem = PhotoItem()
            val editActivity = this.target as EditActivity
            // Only the "_data" column is requested, so the path comes from the first row, if there
            // is one.
            val cursor: Cursor? = editActivity.getContentResolver().query(uri, arrayOf("_data"), null, null, null)
            // No cursor or no row reads as no path.
            val string: String? = if (cursor != null && cursor.moveToFirst()) cursor.getString(0) else null
            // Errors while closing the cursor are swallowed so that a path already read is still
            // used.
            try {
                cursor?.close()
            } catch (e: Exception) {
            }
            // A null or empty path leaves the activity untouched.
            if (!TextUtils.isEmpty(string)) {
                photoItem.imagePath = string
                photoItem.isBuiltIn = false
                editActivity.effectItems.add(photoItem)
                // a picked photo replaces the current background item
                for (i: Int in 0 until editActivity.effectItems.size) {
                    val item: JalraRoItem = editActivity.effectItems.get(i) as JalraRoItem
                    if (item is BackgroundItem) {
                        editActivity.effectItems.remove(item)
                        break
                    }
                }
                // applyItems receives a copy, so later changes to effectItems do not alter the
                // list passed here.
                editActivity.modified = true
                editActivity.applyItems(ArrayList(editActivity.effectItems))
            }
        }
    }

    override fun onSliderChanged(type: String, ratio: Float) {
        // The parameter type names the slider while this.type picks the layer kind, and slider
        // names that are not listed change nothing.
        when (this.type) {
            14 -> {
                val effectLayer = this.target as EffectLayer
                when (type) {
                    "angle" -> effectLayer.getStyle().setAngle(ratio - 180)
                    "move_x" -> effectLayer.getStyle().setOffsetX((ratio - 50f) / 100f)
                    "move_y" -> effectLayer.getStyle().setOffsetY((ratio - 50f) / 100f)
                    "radius" -> effectLayer.getStyle().setRadius(ratio)
                    "position_1" -> {
                        // If the start points are not exactly two values, they are replaced by a
                        // zeroed pair before writing, so the other coordinate resets to 0.
                        if (effectLayer.getStyle().getStartPoints().size != 2) {
                            effectLayer.getStyle().setStartPoints(FloatArray(2))
                        }
                        effectLayer.getStyle().getStartPoints()[0] = (ratio - 50f) / 100f
                    }
                    "position_2" -> {
                        if (effectLayer.getStyle().getStartPoints().size != 2) {
                            effectLayer.getStyle().setStartPoints(FloatArray(2))
                        }
                        effectLayer.getStyle().getStartPoints()[1] = (ratio - 50f) / 100f
                    }
                }
                val tag: String? = effectLayer.tag
                effectLayer.getStyle().toString()
            }
            13 -> {
                val offsetLayer = this.target as OffsetLayer
                when (type) {
                    "angle" -> offsetLayer.getConfig().setRotation(ratio - 180)
                    "horizon_dist" -> offsetLayer.getConfig().getOffset().setDx((ratio - 50f) / 100f)
                    "scale" -> offsetLayer.getConfig().setSize(FloatUtils.atLeast(ratio / 100f, 0.1f))
                    "vertical_dist" -> offsetLayer.getConfig().getOffset().setDy((ratio - 50f) / 100f)
                }
                offsetLayer.getConfig().toString()
            }
            16 -> {
                val opacityLayer = this.target as OpacityLayer
                when (type) {
                    "angle" -> opacityLayer.getStyle().setAngle(ratio - 180)
                    "opacity" -> opacityLayer.getStyle().setOpacity(ratio)
                    "radius" -> opacityLayer.getStyle().setRadius(ratio)
                }
            }
            15 -> {
                val shapeLayer = this.target as ShapeLayer
                when (type) {
                    "angle" -> shapeLayer.getStyle().setAngle(ratio - 180)
                    "horizon_dist" -> shapeLayer.getStyle().setOffsetX(ratio - 50)
                    "scale" -> shapeLayer.getStyle().setSize(FloatUtils.atLeast(ratio / 100f, 0.1f))
                    "vertical_dist" -> shapeLayer.getStyle().setOffsetY(ratio - 50)
                }
            }
            else -> {
                val holder = this.target as StrokeFragment
                if ("width".equals(type)) {
                    // Width is stored as ratio / 100, while opacity takes the raw ratio.
                    holder.stroke.setWidth(ratio / 100f)
                } else if ("opacity".equals(type)) {
                    holder.stroke.getFill().setOpacity(ratio)
                }
                // The config change is announced after every call, even for slider names that
                // match neither branch.
                utils.ThemeUtils.notifyConfigChanged(holder.requireContext())
            }
        }
    }

    override fun onItemSelected(jalraRoItem: JalraRoItem?) {
        val jalraRoSettingActivity = this.target as JalraRoSettingActivity
        // selectedItem is assigned before the non-null assertion, so a null item is stored and
        // then throws before the views refresh.
        jalraRoSettingActivity.selectedItem = jalraRoItem
        jalraRoSettingActivity.selectedName = jalraRoItem!!.getName()
        jalraRoSettingActivity.refreshViews()
        val selectedItem = jalraRoSettingActivity.selectedItem
        // Only a BreathLightItem brings its own colours, and they are then shared with the
        // activity, the renderer and the colour views in that order.
        if (selectedItem is BreathLightItem) {
            jalraRoSettingActivity.colors = selectedItem.colors
            jalraRoSettingActivity.preview.getRenderer().setColors(jalraRoSettingActivity.colors)
            jalraRoSettingActivity.updateColorViews(jalraRoSettingActivity.colors)
        }
    }

    override fun toString(): String {
        // Types 9 and 10 append the held fragment to the default text, and other types return the
        // default text.
        when (type) {
            9 -> {
                return super.toString() + "{fragment=" + (target as ContentFragment?) + "}"
            }
            10 -> {
                return super.toString() + "{fragment=" + (target as SettingsFragment?) + "}"
            }
            else -> {
                return super.toString()
            }
        }
    }

    /** Pushes [node] onto the chain unless it is already linked; returns whether the chain was empty. */
    fun addToChain(node: ListNode?): Boolean {
        val wasEmpty: Boolean
        // Walks from the head comparing by identity, so a node already linked anywhere in the
        // chain returns false and leaves it unchanged.
        var listNode: ListNode? = this.target as ListNode?
        while (listNode != null) {
            if (listNode === node) {
                return false
            }
            listNode = listNode.next
        }
        // Emptiness is read before the head is replaced.
        wasEmpty = if (this.target as ListNode? == null) true else false
        // The node becomes the new head in front of the old one: with A→B, adding C gives C→A→B
        // and returns false, and adding A to an empty chain returns true.
        node!!.next = this.target as ListNode?
        this.target = node as Any?
        return wasEmpty
    }

    @Synchronized fun recycle(poolItem: PoolItem?) {
        // Clears both fields so that a pooled item keeps no references, then queues it in the
        // deque set up by the constructor; the method holds this object's monitor.
        poolItem!!.first = null
        poolItem.second = null
        (this.target as ArrayDeque<Any?>).offer(poolItem)
    }

    fun updateSelectionTitle() {
        // Without a cached app list, the title is left as it is.
        if (SelectAppsActivity.cachedApps == null) {
            return
        }
        val selectAppsActivity = this.target as SelectAppsActivity
        // An empty title also leaves the view untouched.
        if (!TextUtils.isEmpty(selectAppsActivity.selectTitle)) {
            var size = 0
            for (i: Int in 0 until SelectAppsActivity.cachedApps.size) {
                if ((SelectAppsActivity.cachedApps.get(i) as AppInfo2).selected) {
                    size++
                }
            }
            // With title "Apps" and 3 of 10 cached apps selected, the text becomes "Apps (3/10)".
            selectAppsActivity.titleView.setText(selectAppsActivity.selectTitle + " (" + size + '/' + SelectAppsActivity.cachedApps.size + ')')
        }
    }
}
