/*
 * Packs many small, unrelated jobs into one Runnable that can be posted to a view, run on a UI
 * thread or handed to an executor or coroutine dispatcher. Each constructor stores a numeric kind
 * plus an untyped target and payload, and run() switches on kind and casts those two fields to the
 * types that branch expects. The casts are unchecked, so whoever builds an instance must pair the
 * kind with matching target and payload types, or run() throws ClassCastException. Some branches
 * re-post this same instance (the scroll animation and the limited-dispatcher loop), and others
 * create new instances or tasks to move work between background and UI threads. For that reason
 * target and payload stay mutable and can carry state from one run to the next.
 */
package app.tasks

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.z_2
import com.android.wallpaperpicker.WallpaperCropActivity
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.badlogic.gdx.Gdx
import com.bumptech.glide.util.Executors
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.da.config.activity.AppRecommendActivity
import com.gallery.imageselector.ImageSelectorActivity
import com.gallery.imageselector.VideoSelectorActivity
import com.ironsource.xx
import com.welrovan.os14.blurfilter.TeachingView
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.notificationtoolbar.NotificationCenterView
import com.welrovan.os14.widget.SamsungWeatherClockView
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.util.WallpaperUtils
import com.welrovan.theme.store.view.WallpaperDetailScrollBehavior
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.material.widget.DelayedClickHandler
import com.tcg.libgdxwallpaper.MainActivity
import com.weather.widget.WidgetWeatherActivity

import app.bitmapsource.FileBitmapSource
import app.bitmapsource.UriBitmapSource
import app.common.MediaUtils
import wallpaper.WallpaperConfig
import app.crop.CropLoadRequest
import app.dispatch2.MultiTargetWrapper
import app.dispatcher.LimitedDispatcher
import app.firework.FireworkRenderer
import app.firework.ParticleSpawn
import app.gallery.GifLoadCallback
import iconpack.IconPackStore
import app.aldabex.AldaBexTask
import app.launcher.drawer.RecentAppsWidget
import app.lists.ListUtils
import app.loader.CallbackEntry
import app.loader.CallbackFailedException
import app.loader.LoadJob
import app.parser.WeatherParser
import app.picker.BackgroundPickCallback
import app.recommend.LinkOpener
import app.request.LoadRequest
import app.tasks2.TaskRunnable
import app.theme.ThemeUtils
import app.views.ViewTask
import app.weather.WeatherInfo

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.EmptyCoroutineContext

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Objects
import kotlin.math.abs

/**
 * The opt-ins are needed because branches 19 and 23 call resumeUndispatched and
 * handleCoroutineException.
 */
@OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
class MultiTaskRunnable : Runnable {
    /**
     * The object a branch acts on, such as a view, activity, editor, continuation or dispatcher,
     * depending on kind.
     */
    var target: Any? = null
    /**
     * The input for the branch. Branch 23 overwrites it with each next queued task so this
     * instance can be dispatched again with fresh work.
     */
    var payload: Any? = null
    /**
     * Selects the branch in run(). Any value not matched from 0 to 24 falls to the else branch,
     * which expects a WallpaperDetailScrollBehavior target and a View payload, as the constructor
     * that sets 25 provides.
     */
    val kind: Int

    /**
     * General form with the payload first. Only kind, payload and target are kept.
     */
    constructor(payload: Any?, kind: Int, target: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Creates kind 8 with both fields null, so target (a Bundle) and payload (a path) must be
     * assigned before run(), because branch 8 reads both.
     */
    constructor() {
        this.kind = 8
    }

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Builds the fling animation step, which the else branch runs and reposts until the scroller
     * finishes.
     */
    constructor(behavior: WallpaperDetailScrollBehavior?, view: View) {
        this.kind = 25
        this.target = behavior
        this.payload = view
    }

    /**
     * Builds kind 20, which commits the editor when run. The value is kept only as the payload.
     */
    constructor(editor: SharedPreferences.Editor?, value: Any?, key: String?) {
        this.kind = 20
        this.payload = value
        this.target = editor
    }

    override fun run() {
        when (kind) {

            // Runs on the UI thread, posted by branch 1. Its target is that branch-1 runnable,
            // whose own target is the notification center, so the view is reached through two
            // casts.
            0 -> {
                val outer = target as MultiTaskRunnable
                val center = outer.target as NotificationCenterView
                center.recent.clear()
                center.recent.addAll(payload as ArrayList<StatusBarNotification>)
                (outer.target as NotificationCenterView).adapter.notifyDataSetChanged()
            }

            // Inserts a newly posted notification into the center's list, or hands it to a
            // background thread when the center is not shown.
            1 -> {
                val center = target as NotificationCenterView
                val notification = payload as StatusBarNotification? ?: return
                try {
                    // A nonzero result from checkNotification means the notification is ignored.
                    if (NotificationCenterView.checkNotification(center.context, notification) != 0) return
                    if (center.visibility == View.VISIBLE) {
                        // Edits a copy so the list the adapter is showing changes only inside the
                        // task posted to the UI thread.
                        val copy = ArrayList(center.recent)
                        var removed = false
                        var i = 0
                        // Removes every entry with the same tag, id and package. The index
                        // advances only when nothing is removed, so neighbouring matches are not
                        // skipped. Example: for [A, A2, B] where A and A2 both match, index 0
                        // removes A, A2 moves to index 0 and is removed too, leaving [B].
                        while (i < copy.size) {
                            val entry = copy[i]
                            if (TextUtils.equals(entry.tag, notification.tag) && entry.id == notification.id && entry.packageName == notification.packageName) {
                                copy.removeAt(i); removed = true
                            } else i++
                        }
                        // The new notification always goes first, so the list runs newest first.
                        copy.add(0, notification)
                        // If an older copy was replaced, branch 0 swaps in the whole list.
                        // Otherwise only the single new item is passed on to an ImageTask.
                        if (removed) center.post(MultiTaskRunnable(0, this, copy))
                        else center.post(ImageTask(0, this, notification))
                    } else {
                        // While the center is hidden, a NotificationThread is started instead, and
                        // any failure to start it is ignored.
                        try { NotificationThread(center, 0).start() } catch (ignored: Throwable) {}
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                // Failures while initialising with the activity are swallowed, so the caller gets
                // no signal.
                try { (payload as WallpaperConfig).initActivity(target as Activity?) }
                catch (ignored: Exception) {}
            }

            3 -> {
                // Same as branch 2, but initialises from a ContextWrapper.
                try { (payload as WallpaperConfig).initContext(target as ContextWrapper?) }
                catch (ignored: Exception) {}
            }

            // Calls the payload first, then always answers the listener with a null details list.
            4 -> {
                (payload as com.android.billingclient.api.b_2).k(z_2.a(24, 8, b0_2.m))
                (target as SkuDetailsResponseListener).onSkuDetailsResponse(b0_2.m, null)
            }
            5 -> {
                (payload as com.android.billingclient.api.b_2).k(z_2.a(24, 3, b0_2.m))
            }

            6 -> {
                // Clears the pending flag before forwarding the click with the stored view. A null
                // listener makes this only a reset.
                val menu = target as DelayedClickHandler
                menu.pending = false
                menu.listener?.onClick(payload as View?)
            }

            7 -> {
                // Opens the recommended resource link using the context in payload. recommendInfo
                // must be non-null or the !! throws.
                val parent = target as AppRecommendActivity
                val thumb = parent.recommendInfo
                val fileName = thumb!!.name
                val uriString = Uri.parse(thumb.link)
                LinkOpener.openLink(payload as Context?, uriString, fileName, "big_resource")
            }

            8 -> {
                val params = target as Bundle?
                val path = payload as String?
                try {
                    // An IOException from saving is printed and otherwise ignored, and the branch
                    // goes on.
                    ThemeUtils.saveBundle(path, params)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                params!!.toString()
            }

            // Delivers a loaded resource to one waiting request. The request's lock is taken
            // before the job's, and the callback fires only if the job still lists an entry for
            // this request on the direct executor. The pending-callback count is decremented
            // whether or not it matched.
            9 -> {
                val key = payload as LoadRequest
                key.stateVerifier.throwIfRecycled()
                synchronized(key.lock) {
                    val sessions = target as LoadJob
                    synchronized(sessions) {
                        val queue = sessions.callbacks
                        if (queue.entries.contains(CallbackEntry(payload as LoadRequest, Executors.directExecutor()))) {
                            // Acquires the resource before the callback, so the receiver holds its
                            // own reference. If the callback throws, the error is wrapped in
                            // CallbackFailedException, and the removal and decrement below are
                            // skipped.
                            sessions.resource.acquire()
                            val keySnapshot = payload as LoadRequest
                            try {
                                keySnapshot.onResourceReady(sessions.resource, sessions.dataSource)
                            } catch (ex: Throwable) {
                                throw CallbackFailedException(ex)
                            }
                            sessions.removeCallback(payload as LoadRequest)
                        }
                        sessions.decrementPendingCallbacks()
                    }
                }
            }

            10 -> {
                val crop = target as WallpaperCropActivity
                // Identity comparison: the progress view is shown only if this request is still
                // the activity's current one, so a request that was replaced does nothing.
                if (crop.currentLoadRequest === payload as CropLoadRequest?)
                    crop.progressView.visibility = View.VISIBLE
            }

            11 -> {
                val evt = payload as UriBitmapSource
                // The set-wallpaper button is enabled only when the URI source reports state 2.
                // Any other state leaves the button as it is.
                if (evt.state == 2)
                    (target as WallpaperPickerActivity).setWallpaperButtonEnabled(true)
            }

            12 -> {
                val evt = payload as FileBitmapSource
                // Same rule as branch 11, for a file-backed source.
                if (evt.state == 2)
                    (target as WallpaperPickerActivity).setWallpaperButtonEnabled(true)
            }

            13 -> {
                val filePath = payload as String?
                var bmp: Bitmap? = null
                // Running out of memory or any decode error leaves bmp null, and then the branch
                // does nothing.
                try { bmp = BitmapFactory.decodeFile(filePath) } catch (ignored: OutOfMemoryError) {} catch (ignored: Exception) {}
                if (bmp != null) {
                    val act = target as ThemeApplyActivity
                    val wm = act.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // Gets the suggested wallpaper size from the resources and the window manager.
                    // The bitmap is cropped to that size before being set, and the size is then
                    // saved both for this file path and as the general suggestion.
                    val dims = WallpaperUtils.getWallpaperSuggest(act.resources, wm)
                    WallpaperUtils.realSetWallpaper(act, WallpaperUtils.cropWallpaperBitmap(bmp, dims, null), dims)
                    WallpaperUtils.saveSpecialSuggestWallpaperDimension(act, filePath, dims)
                    WallpaperUtils.saveSuggestWallpaperDimension(act)
                }
            }

            14 -> {
                // launches a rocket toward the tapped point and queues its explosion
                val container = target as FireworkRenderer
                // Does nothing while paused or before the explosion texture exists. An empty
                // rocket list also ends the branch.
                if (!container.paused && container.explosionTexture != null) {
                    val particleList = container.rocketTextures
                    if (particleList.isEmpty()) return
                    // Math.random()*5+1 truncates to 1 through 5 and is capped at the last index,
                    // so index 0 is chosen only when the list has one element. Example: size 3 and
                    // a roll of 4 gives min(2, 4) = 2.
                    val idx = Math.min(particleList.size - 1, (Math.random() * 5.0 + 1.0).toInt())
                    val bmp = particleList.get(idx) as Texture
                    // The rocket starts far below the screen, and the explosion starts off-screen
                    // and hidden, until their actions move them.
                    val mover = Image(bmp).apply { setPosition(Gdx.graphics.width.toFloat(), -1000.0f) }
                    val anchor = Image(container.explosionTexture).apply {
                        setPosition(-1000.0f, -1000.0f)
                        addAction(Actions.visible(false))
                    }
                    container.stage.addActor(mover)
                    container.stage.addActor(anchor)
                    // A rocket size of 17 by 90 gives the 8.5 half-width and 90 length used in the
                    // end-point formulas below.
                    mover.setSize(17.0f, 90.0f); mover.toFront()
                    anchor.setSize(800.0f, 800.0f); anchor.toFront()

                    val tapX: Double; val tapY: Double
                    run {
                        val sg = payload as IntArray
                        tapX = sg[0].toDouble(); tapY = sg[1].toDouble()
                    }

                    // Flight distance runs from the bottom centre of the screen to the tap, taking
                    // tap y as the height. Example: width 1080 and tap (840, 400) give dx 300, so
                    // dist 500, and at speed 250 travelTime is 2.
                    val centre = (Gdx.graphics.width / 2).toDouble()
                    val dx = if (tapX >= centre) tapX - centre else centre - tapX
                    val dist = Math.sqrt(dx * dx + tapY * tapY).toFloat()
                    val travelTime = (dist / (container.speed).toDouble()).toFloat()

                    val px = payload as IntArray
                    val tdx = px[0].toDouble()
                    val tdy = px[1].toDouble()
                    // Rotation in degrees from straight up. Taps right of centre give 360 minus
                    // the angle, taps left give the angle itself, and a tap exactly at centre
                    // gives 0. Example: dx 300 right and y 400 gives atan2 of 36.87, so the
                    // rotation is 323.13.
                    val angle = if (tdx > container.stage.width / 2.0)
                        360.0 - Math.atan2(tdx - container.stage.width / 2.0, tdy) * 180.0 / Math.PI
                    else if (tdx < container.stage.width / 2.0)
                        Math.atan2(container.stage.width / 2.0 - tdx, tdy) * 180.0 / Math.PI
                    else 0.0
                    // True for rotations from 0 to 90, meaning taps left of centre or straight
                    // above it. These use the first end-point formula.
                    val flipped = angle <= 90.0
                    mover.setRotation(angle.toFloat())

                    // Works out the end position of the rotated rocket's origin from the tap
                    // point, the rotation and the 17 by 90 size, with a separate formula for each
                    // rotation range.
                    val coords = run {
                        val ex = px[0].toDouble(); val ey = px[1].toDouble()
                        val rad = (if (angle > 90.0) angle - 270.0 else 90.0 - angle) * Math.PI / 180.0
                        val sn = Math.sin(rad); val cs = Math.cos(rad)
                        if (flipped) doubleArrayOf(ex + (cs * 90.0 - 8.5 * sn), ey - (8.5 * cs + sn * 90.0))
                        else doubleArrayOf(ex - (cs * cs * 17.0 / 2.0 / sn + 90.0 * cs + 8.5 / sn), ey - (sn * 90.0 - 8.5 * cs))
                    }
                    val destX = coords[0].toFloat(); val destY = coords[1].toFloat()
                    // Limits the number of actors. Once the stage holds more than 100, the 50
                    // oldest are removed before more actions are added.
                    if (container.stage.actors.size > 100) container.stage.actors.removeRange(0, 50)
                    // Sequence: hidden, jump to bottom centre, shown, fly to the end point over
                    // travelTime, hidden, then removed from the stage.
                    mover.addAction(
                        Actions.sequence(
                            Actions.fadeOut(0.0f),
                            Actions.moveTo(container.stage.width / 2.0f, 0.0f),
                            Actions.fadeIn(0.0f),
                            Actions.moveTo(destX, destY, travelTime),
                            Actions.fadeOut(0.0f),
                            Actions.removeActor(mover)
                        )
                    )
                    // The 800 by 800 explosion is centred on the tap (offset 400). It becomes
                    // visible only after travelTime, then fades out and is removed.
                    anchor.addAction(
                        Actions.sequence(
                            Actions.moveTo(px[0] - 400.0f, px[1] - 400.0f),
                            Actions.delay(travelTime,
                                Actions.sequence(Actions.visible(true), Actions.fadeOut(0.01f), Actions.removeActor(anchor))
                            )
                        )
                    )
                    // Picks particle image variant 1 to 5. A non-empty particleDir replaces the
                    // default name with particleDir/b<variant>.png.
                    val variant = (Math.random() * 5.0 + 1.0).toInt()
                    var imgName: String? = xx.p("particle/b", variant.toString(), ".png")
                    val overrideDir = container.particleDir
                    if (!TextUtils.isEmpty(overrideDir))
                        imgName = overrideDir + "/b" + variant.toString() + ".png"
                    Gdx.graphics.height
                    if (imgName == null || imgName == "") return
                    // The spawn's delay equals the flight time, so the particles are queued to
                    // start when the rocket reaches the tap.
                    val spawn = ParticleSpawn()
                    spawn.imagePath = imgName
                    spawn.duration = 2000
                    spawn.delay = travelTime
                    spawn.position = px
                    container.pendingParticles.add(spawn)
                }
            }

            15 -> {
                val cmd = target as BackgroundPickCallback
                val main = (cmd.activity as MainActivity)
                main.wallpaper.renderer.setBackground(payload as String?, true)
                val di = Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + payload as String?)
                )
                (cmd.activity as MainActivity).sendBroadcast(di)
                val sp = PreferenceManager.getDefaultSharedPreferences(cmd.activity as MainActivity)
                sp.edit().putString("firework_bg_url", payload as String?).commit()
            }

            16 -> { // VideoSelectorActivity preload
                // Reads from the activity in the payload, but delivers the result to the activity
                // inside the target wrapper.
                val act = payload as VideoSelectorActivity
                val results = ArrayList<com.gallery.imageselector.entry.Image>()
                try {
                    val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    uri.toString()
                    val resolver = act.contentResolver
                    var c: Cursor? = null
                    try {
                        // Rows come sorted by date_added ascending. A failed query leaves the
                        // cursor null, and an empty list is still filtered and delivered.
                        c = resolver.query(uri, arrayOf("_data", "title", "date_added", "_id", "duration"), null, null, "date_added")
                    } catch (ignored: Exception) {}
                    if (c != null) {
                        try {
                            while (c!!.moveToNext()) {
                                val path = c.getString(c.getColumnIndex("_data"))
                                if (TextUtils.isEmpty(path)) continue
                                // Takes the text after the last dot. A path with no dot yields the
                                // whole path, so it never matches. The comparison is
                                // case-sensitive, so "MP4" is rejected.
                                val ext = path.substring(path.lastIndexOf(".") + 1)
                                if (ext == "mp4" || ext == "mkv" || ext == "avi" || ext == "dat" ||
                                    ext == "asf" || ext == "mov" || ext == "flv" || ext == "f4v" ||
                                    ext == "rmvb" || ext == "ts" || ext == "vob" || ext == "webm" || ext == "wmv"
                                ) {
                                    val title = c.getString(c.getColumnIndex("title"))
                                    val date = c.getLong(c.getColumnIndex("date_added"))
                                    val dur = c.getLong(c.getColumnIndex("duration"))
                                    val vid = c.getLong(c.getColumnIndex("_id"))
                                    // Each entry keeps its file path, date, title, duration and a
                                    // content URI built from _id.
                                    results.add(com.gallery.imageselector.entry.Image(path, date, title, dur, ContentUris.withAppendedId(uri, vid)))
                                }
                            }
                        } finally {
                            c.close()
                        }
                    }
                    // Reverses the ascending query order to put the newest videos first. Any
                    // exception in this branch drops the update silently.
                    Collections.reverse(results)
                    val decorated = MediaUtils.filterMedia(act, results, true)
                    val outer = target as MultiTargetWrapper
                    val videoActivity = outer.target as VideoSelectorActivity
                    videoActivity.mediaList = decorated
                    videoActivity.runOnUiThread(AldaBexTask(outer, 15))
                } catch (ignored: Exception) {}
            }


            17 -> { // GIF images
                // Queries only image/gif rows, oldest first. A failed query leaves the cursor
                // null, and the callback still receives an empty list.
                val extUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val act = payload as ImageSelectorActivity
                val resolver = act.contentResolver
                var items: ArrayList<com.gallery.imageselector.entry.Image>
                var cursor: Cursor? = null
                try {
                    cursor = resolver.query(
                        extUri,
                        arrayOf("_data", "_display_name", "date_added", "_id"),
                        "mime_type = ?",
                        arrayOf("image/gif"),
                        "date_added"
                    )
                } catch (ignored: Exception) {}
                items = ArrayList()
                if (cursor != null) {
                    while (cursor!!.moveToNext()) {
                        // A row that fails to read is printed and skipped, so the other rows still
                        // load.
                        try {
                            val p = cursor.getString(cursor.getColumnIndex("_data"))
                            val d = cursor.getString(cursor.getColumnIndex("_display_name"))
                            val t = cursor.getLong(cursor.getColumnIndex("date_added"))
                            val eid = cursor.getColumnIndex("_id")
                            val imgId = cursor.getLong(eid)
                            val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgId)
                            // GIFs get a fixed duration of 1L in the slot that holds video
                            // duration in branch 16.
                            items.add(com.gallery.imageselector.entry.Image(p, t, d, 1L, contentUri))
                        } catch (ex: Exception) { ex.printStackTrace() }
                    }
                    cursor.close()
                }
                // Newest first, as in branch 16, but filtered with false instead of true.
                Collections.reverse(items)
                val decorated = MediaUtils.filterMedia(act, items, false)
                (target as GifLoadCallback).onLoaded(decorated)
            }

            18 -> {
                val rl = target as RecentAppsWidget
                val scrollThreshold = rl.titleView
                val hintIcon = rl.hintIcon
                val unfoldBtn = rl.toggleButton
                val shortList = rl.recentList
                val recentAdapter = rl.recentAdapter
                // A null count is treated like one of 8 or fewer.
                val changeCount = payload as Int?
                if (changeCount != null && changeCount > 8) {
                    recentAdapter.items = shortList
                    recentAdapter.notifyDataSetChanged()
                    val fullList = rl.favoriteList
                    val expandedAdapter = rl.expandedAdapter
                    expandedAdapter.items = fullList
                    expandedAdapter.notifyDataSetChanged()
                    if (Utilities.IS_IOS_LAUNCHER) {
                        unfoldBtn.visibility = View.VISIBLE
                        hintIcon.visibility = View.INVISIBLE
                        scrollThreshold.visibility = View.INVISIBLE
                    }
                } else {
                    // With 8 or fewer, only the recent list is refreshed, and the unfold button is
                    // removed from the layout with GONE.
                    recentAdapter.items = shortList
                    recentAdapter.notifyDataSetChanged()
                    unfoldBtn.visibility = View.GONE
                    if (Utilities.IS_IOS_LAUNCHER) {
                        hintIcon.visibility = View.GONE
                        scrollThreshold.visibility = View.GONE
                    }
                }
                // Auto-scroll is turned back on in both cases, after the lists and views are
                // updated.
                rl.autoScrollEnabled = true
            }

            19 -> {
                // Resumes the continuation in target directly on the current thread, without
                // dispatching it again. The payload must be the dispatcher the continuation ran
                // on.
                with(target as CancellableContinuation<Unit>) { (payload as CoroutineDispatcher).resumeUndispatched(Unit) }
            }

            20 -> {
                // The commit is synchronous, so it blocks whatever thread runs this. A failure is
                // printed and not retried.
                Objects.toString(payload)
                try {
                    (target as SharedPreferences.Editor).commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            21 -> {
                val uriList = payload as List<Uri?>?
                if (ListUtils.isNotEmpty(uriList)) {
                    // Copies each picked image into app-specific storage, then notifies the
                    // activity on the UI thread even if nothing was copied.
                    for (i in uriList!!.indices) {
                        val uri = uriList[i]
                        if (uri == null) continue
                        val picturePath = uri.path
                        // already a copy made by this screen
                        if (picturePath != null && picturePath.contains("wallpaper_image_")) continue
                        // A null external files dir leaves the path empty, so that URI is skipped.
                        val dir = (target as WallpaperWallPreviewActivity).getExternalFilesDir(null)
                        var absolutePath = ""
                        if (dir != null) {
                            // The name comes from the time down to milliseconds. A second copy in
                            // the same millisecond makes createNewFile return false, and that URI
                            // is skipped.
                            val formattedTime = SimpleDateFormat("yyyy_MM_dd_HH_mm_ssSSS").format(Date())
                            val displayName = "$formattedTime.png"
                            val folder = File(dir, "wallpaper_wall")
                            // The mkdirs result is not checked. If the folder is still missing,
                            // createNewFile throws an IOException, which is caught below.
                            if (!folder.exists()) folder.mkdirs()
                            val pictureFile = File(folder, "wallpaper_image_$displayName")
                            try {
                                val ok = pictureFile.createNewFile()
                                if (ok) {
                                    val context = target as WallpaperWallPreviewActivity
                                    val inputStream = context.contentResolver.openInputStream(uri)
                                    if (inputStream != null) {
                                        val out = BufferedOutputStream(FileOutputStream(pictureFile))
                                        val input = BufferedInputStream(inputStream)
                                        val buffer = ByteArray(8192)
                                        var bytesRead: Int
                                        try {
                                            // Copies in 8192-byte chunks until read returns -1, or
                                            // 0 bytes.
                                            do {
                                                bytesRead = input.read(buffer, 0, buffer.size)
                                                if (bytesRead > 0) {
                                                    out.write(buffer, 0, bytesRead)
                                                }
                                            } while (bytesRead > 0)
                                            out.flush()
                                        } finally {
                                            input.close()
                                            inputStream.close()
                                            // The finally block closes both input wrappers and the
                                            // output stream whether or not the copy succeeded.
                                            out.close() // Explicit close, also after a failed read or write
                                        }
                                        // The path is recorded only after the copy finishes
                                        // without an IOException.
                                        absolutePath = pictureFile.absolutePath
                                    }
                                }
                            } catch (e: IOException) {
                                absolutePath = ""
                            }
                        }
                        if (!TextUtils.isEmpty(absolutePath)) {
                            (target as WallpaperWallPreviewActivity).wallpaperPaths.add(absolutePath)
                        }
                    }
                }
                (target as WallpaperWallPreviewActivity).runOnUiThread(TaskRunnable(this, 0))
            }



            22 -> {
                val svw = target as TeachingView
                // The line height is the absolute distance between the guide's translationY and
                // 80dp. Example: density 2.75 and translationY 500 give 500 - 220 = 280 px.
                val params = (svw.lineView.layoutParams as RelativeLayout.LayoutParams).also {
                    it.height = abs((svw.guideView.translationY - 80.0f * (payload as DisplayMetrics).density)).toInt()
                }
                svw.lineView.layoutParams = params
            }


            23 -> { // runs queued tasks; after 16 in a row, hands the rest back to the dispatcher if it needs dispatching
                var runCount = 0
                var worker: LimitedDispatcher
                do {
                    // A throwing task does not stop the loop. Its error goes to
                    // handleCoroutineException with an empty context.
                    try {
                        (payload as Runnable?)!!.run()
                    } catch (t: Throwable) {
                        val handler = EmptyCoroutineContext
                        handleCoroutineException(handler, t)
                    }
                    worker = target as LimitedDispatcher
                    val task = worker.nextTask()
                    // An empty queue ends the loop with no re-dispatch.
                    if (task == null) {
                        return
                    }
                    payload = task
                } while (++runCount < 16 || !worker.dispatcher.isDispatchNeeded(worker))
                worker.dispatcher.dispatch(worker, this)
            }

            24 -> { // refresh weather
                refreshWeather()
            }

            else -> {
                // One frame of the fling. While the scroller is still computing, the view's
                // translationY follows currY and this same instance is reposted. It stops once
                // computeScrollOffset returns false.
                val behavior = target as WallpaperDetailScrollBehavior
                if (behavior.scroller.computeScrollOffset()) {
                    val top = behavior.scroller.currY.toFloat()
                    val v_1 = payload as View
                    v_1.translationY = top
                    // Reposts on the next animation frame when useAnimationPost is set, otherwise
                    // with a plain post.
                    if (IconPackStore.useAnimationPost) v_1.postOnAnimation(this) else v_1.post(this)
                }
            }
        }
    }

    /**
     * Parses the weather text in payload against the view's current details, then updates those
     * details and their preferences. A parse failure is printed and leaves everything unchanged.
     */
    private fun refreshWeather() {
        val targetView = target as SamsungWeatherClockView
        var source: WeatherInfo?
        try {
            source = WeatherParser.parse(payload as String?, targetView.weatherDetail)
        } catch (e: Exception) {
            e.printStackTrace()
            source = null
        }
        if (source != null) {
            val details = targetView.weatherDetail
            val now = MediaUtils.now()
            // Without stored details nothing is saved and no view task is posted, even after a
            // successful parse.
            if (details == null) return
            val sb = StringBuilder()
            val unit = targetView.prefs.getString("unit", "")
            var tempC: String? = null
            // Only the unit "C" converts to Celsius. Any other value, including the default "",
            // shows the raw value with °F.
            if (TextUtils.equals(unit, "C")) {
                tempC = source.current.temperature
                // In Celsius mode a null temperature aborts the whole update.
                if (tempC == null) return
                sb.append(WidgetWeatherActivity.toCelsius(tempC)).append("\u00b0C")
            } else {
                sb.append(source.current.temperature).append("\u00b0F")
            }
            val dayIcons = WeatherInfo.dayIcons()
            val nightIcons = WeatherInfo.nightIcons()
            // Clamps the condition code to at most 48 so it indexes the icon arrays. Example: code
            // 32 gives index 32, and code 50 gives 48.
            val idx = Math.min(48, Integer.parseInt(source.current.code))
            // A zero timestamp is read once more before being saved.
            val updateTime = if (now == 0L) MediaUtils.now() else now
            val editor = targetView.prefs.edit()
            WidgetWeatherActivity.saveUpdateTime(updateTime, editor)
            details.temperatureText = sb.toString()
            details.icon = dayIcons[idx]
            details.conditionIndex = idx
            details.nightIcon = nightIcons[idx]
            details.sunrise = source.sunrise
            details.sunset = source.sunset
            // Forecasts replace the stored ones only when non-empty, so an empty parse keeps the
            // previous forecasts.
            var list = source.dailyForecasts
            if (ListUtils.isNotEmpty(list)) details.dailyForecasts = list
            list = source.hourlyForecasts
            if (ListUtils.isNotEmpty(list)) details.hourlyForecasts = list
            // Saves through the same editor as the update time, then posts ViewTask kind 4 on the
            // clock view.
            WidgetWeatherActivity.saveWeather(details, editor)
            targetView.post(ViewTask(targetView, 4))
        }
    }
}
