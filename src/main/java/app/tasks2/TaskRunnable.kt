/*
 * Runs one of many unrelated deferred jobs, chosen by the integer kind and applied to target after
 * casting it to the type that job expects. The jobs update a wallpaper picker screen, start a grid
 * shake, load cached top sites, redraw clock text, stop animations, fetch weather and post it to a
 * handler, drive per-second clock ticks, build a frame widget from files on disk, reshape a list
 * of app icons, refresh blurred wallpaper drawables, and step progress and reveal animations one
 * frame at a time. Kind and target must be paired correctly, or the first cast throws
 * ClassCastException. Kinds 9 and 10 repost this same instance, and kind 15 and the fallback
 * branch schedule the drawable's own runnable, so those jobs loop until stopped.
 */
package app.tasks2

import app.action.ActionClickListener
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import model.AppInfo2
import clock.TickClockLayout
import clock.TickClockView
import com.example.search.SearchActivity
import com.extra.iconshape.activity.IconShapeSettingActivity
import com.welrovan.os14.switchwidget.util.DraggableGridView
import com.welrovan.os14.widget.SamsungWeatherClockView
import com.lib.request.Request
import com.welrovan.os14.launcher.R
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.weather.widget.LiuDigtalClock7
import com.weather.widget.WidgetWeatherActivity
import com.weather.widget.views.SVGImageView
import com.widgetbox.lib.framewidget.AddImageView
import common.ClockWidgetView
import util.ListUtils
import dragdrop.DragGridListener
import framewidget.WidgetHolder
import iconshape.IconMetrics
import iconshape.IconShape
import iconshape.IconShapeHelper
import iconshape.IconShapeManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import parser.ResponseParser
import prefs.LauncherPrefs
import render.IconDrawOptions
import ripple.ProgressDrawable
import ripple.RevealDrawable
import search.TopSitesLoader
import shapeui.IconUpdateRunnable
import app.tasks.MultiTaskRunnable
import timing.DelayedPoster
import wallpaper.WallpaperBlurDrawable
import wallpaper.WallpaperBlurManager
import weather.WeatherRefreshTask

/**
 * Runnable that performs one of several deferred jobs on [target], chosen by [kind].
 */
class TaskRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    /**
     * The when branch casts target before doing any work, so a mismatched pair fails at once. Any
     * kind outside 0 to 15, negative values included, falls to the else branch, which expects a
     * RevealDrawable.
     */
    override fun run() {
        when (kind) {
            // Kind 0 reaches the wallpaper preview activity through the MultiTaskRunnable's own
            // target. It changes views, so it has to run on the main thread.
            0 -> {
                val parent = target as MultiTaskRunnable
                val host = parent.target as WallpaperWallPreviewActivity
                host.binding.loadingView.visibility = View.GONE
                val activity = parent.target as WallpaperWallPreviewActivity
                // The selected count is wallpaperPaths.size formatted into the string resource.
                // For example, three stored paths give that string with 3 filled in.
                activity.binding.selectedCountText.text = activity.resources.getString(
                    R.string.choose_image_activity_current_selected,
                    activity.wallpaperPaths.size
                )
                (parent.target as WallpaperWallPreviewActivity).adapter.notifyDataSetChanged()
                (parent.target as WallpaperWallPreviewActivity).binding.previewList.loadHelper.loaded = true
            }

            1 -> {
                // Kind 1 puts every grid child into a shake animation and then notifies the grid.
                val gridView = (target as DragGridListener).gridView

                // Animations are cleared on every child except the last two item positions. With
                // 10 items, children 0 to 7 are cleared. With fewer than two items the range is
                // empty and nothing is cleared.
                for (i in 0 until gridView.gridItems.size - 2) {
                    gridView.getChildAt(i).clearAnimation()
                }

                // One animation object is created and given to every child below, so all children
                // share the same animation.
                val shakeAnimation = DraggableGridView.createShakeAnimation()
                // This assumes the grid holds at least one child per entry in gridItems, because
                // getChildAt is called for every index up to gridItems.size - 1.
                for (i in 0 until gridView.gridItems.size) {
                    gridView.getChildAt(i).startAnimation(shakeAnimation)
                }
                // The grid is told only after every child has started its animation.
                gridView.onShakeStarted()
            }

            2 -> {
                // Kind 2 fills the activity's top sites panel from a cache file instead of a
                // request.
                val activity = (target as TopSitesLoader).activity
                val topSites = ListUtils.getCacheFile(activity, "TopSites.txt")
                // A missing cache file gives null content rather than a read attempt.
                val content = topSites?.let { ListUtils.readFile(it) }

                // Null or empty content hides the panel and leaves the previous list and adapter
                // untouched. Otherwise the panel is shown and refilled.
                if (!content.isNullOrEmpty()) {
                    activity.topSitesPanel.container.visibility = View.VISIBLE
                    // The parsed list is stored on the activity, and the same list object is
                    // handed to the adapter before it is refreshed.
                    activity.topSites = ResponseParser.parseTopSites(content)
                    activity.topSitesAdapter.items = activity.topSites
                    activity.topSitesAdapter.notifyDataSetChanged()
                } else {
                    activity.topSitesPanel.container.visibility = View.GONE
                }
            }

            3 -> {
                // Kind 3 writes the current time, weekday and date into the clock widget's text
                // fields.
                val cal = Calendar.getInstance()
                val minute = cal[Calendar.MINUTE]
                var normalizedHour: Int
                // In 24-hour mode the hour is HOUR_OF_DAY, from 0 to 23. Otherwise HOUR runs from
                // 0 to 11, and 0 is shown as 12, so both midnight and noon read 12.
                normalizedHour = if (DateFormat.is24HourFormat((target as ClockWidgetView).context)) {
                    val currentTime = Calendar.getInstance()
                    currentTime[Calendar.HOUR_OF_DAY]
                } else {
                    val currentTime = Calendar.getInstance()
                    val twelveHour = currentTime[Calendar.HOUR]
                    if (twelveHour == 0) 12 else twelveHour
                }

                val clock = target as ClockWidgetView
                // The hour is padded to two digits from its tens and ones. For example, 9 gives
                // "0" + "9" = "09", and 14 gives "14". The leading "" makes the + operations
                // string joins instead of integer addition.
                clock.hourText.text = "" + normalizedHour / 10 + normalizedHour % 10
                // The minute is padded the same way, so minute 5 becomes "05".
                clock.minuteText.text = "" + minute / 10 + minute % 10

                val date = Date(System.currentTimeMillis())
                // Locale.ENGLISH keeps the weekday name, such as "Monday", in English whatever the
                // device locale is.
                clock.weekText.text = SimpleDateFormat(
                    "EEEE", Locale.ENGLISH
                ).format(date)
                // The "MMMM dd" pattern gives a full month name and a two-digit day, for example
                // "March 05".
                clock.dateText.text = SimpleDateFormat(
                    "MMMM dd", Locale.ENGLISH
                ).format(date)
            }

            // Kind 4 repeats the steps of kind 3 on the same ClockWidgetView type: a padded hour
            // and minute, then the English weekday and date.
            4 -> {
                val cal = Calendar.getInstance()
                val currentMinute = cal[Calendar.MINUTE]
                val currentHour = if (DateFormat.is24HourFormat((target as ClockWidgetView).context)) {
                    val currentTime = Calendar.getInstance()
                    currentTime[Calendar.HOUR_OF_DAY]
                } else {
                    val currentTime = Calendar.getInstance()
                    val twelveHour = currentTime[Calendar.HOUR]
                    if (twelveHour == 0) 12 else twelveHour
                }

                val dialog = target as ClockWidgetView
                dialog.hourText.text = "" + currentHour / 10 + currentHour % 10
                dialog.minuteText.text = "" + currentMinute / 10 + currentMinute % 10
                val date = Date(System.currentTimeMillis())
                dialog.weekText.text = SimpleDateFormat(
                    "EEEE", Locale.ENGLISH
                ).format(date)
                dialog.dateText.text = SimpleDateFormat(
                    "MMMM dd", Locale.ENGLISH
                ).format(date)
            }

            5 -> {
                (target as SamsungWeatherClockView).animator.end()
            }

            6 -> {
                // Kind 6 stops the weather icon's drawable, but only when it is Animatable. A null
                // drawable, or one that does not animate, is left alone. The cast throws if the
                // icon view is not an SVGImageView.
                val view = target as LiuDigtalClock7
                (view.weatherIconIv as SVGImageView)
                    .drawable
                    ?.let { drawable ->
                        if (drawable is Animatable) {
                            drawable.stop()
                        }
                    }
            }

            7 -> {
                // Kind 7 fetches and parses the weather for the activity's locationKey, then
                // returns the outcome through the activity's handler, so the activity receives it
                // on that handler's thread.
                val activity = target as WidgetWeatherActivity
                try {
                    val code = WidgetWeatherActivity.getWeatherData(activity.locationKey)
                    val realtimeWeather = ResponseParser.parseWeather(code)
                    // The selected city's name and code overwrite the parsed ones only when
                    // parsing succeeded and a city name is set. Otherwise the parsed values stay
                    // as they are.
                    if (realtimeWeather != null && !TextUtils.isEmpty(activity.selectedCity.cityName)) {
                        realtimeWeather.cityName = activity.selectedCity.cityName
                        realtimeWeather.cityCode = activity.selectedCity.cityCode
                    }
                    // Message.obtain takes a message from the shared pool. Code 105 is sent every
                    // time, carrying the result or null. When the result is null, 404 follows it,
                    // so the handler gets both messages, in that order.
                    val msg = Message.obtain()
                    msg.what = 105
                    msg.obj = realtimeWeather
                    activity.handler.sendMessage(msg)
                    // No weather from the service nor kept: the screen shows its error view.
                    if (realtimeWeather == null) activity.handler.sendEmptyMessage(404)
                } catch (t: Exception) {
                    // An exception from fetching or parsing is only logged. In that case no
                    // message is sent at all, so the activity hears nothing back.
                    t.printStackTrace()
                }
            }

            8 -> {
                // Kind 8 performs the same fetch, city override and message sequence as kind 7.
                // Here the activity is reached through a WeatherRefreshTask.
                val activity = (target as WeatherRefreshTask).activity
                try {
                    val weatherApi = WidgetWeatherActivity.getWeatherData(activity.locationKey)
                    val realtimeWeather = ResponseParser.parseWeather(weatherApi)
                    if (realtimeWeather != null && !TextUtils.isEmpty(activity.selectedCity.cityName)) {
                        realtimeWeather.cityName = activity.selectedCity.cityName
                        realtimeWeather.cityCode = activity.selectedCity.cityCode
                    }

                    val msgWrapper = Message.obtain()
                    msgWrapper.what = 105
                    msgWrapper.obj = realtimeWeather
                    activity.handler.sendMessage(msgWrapper)
                    if (realtimeWeather == null) activity.handler.sendEmptyMessage(404)
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }

            9 -> {
                // Kind 9 posts the clock's tick runnable to its tick handler and then reposts this
                // instance on the view. The loop continues until this runnable is removed from the
                // view's queue.
                val view = target as TickClockView
                // If tickRunnable or tickHandler is null, nothing is posted for this tick, but the
                // one-second repost below still happens.
                view.tickRunnable?.let { tick ->
                    view.tickHandler?.post(tick)
                }
                // Re-run this task once per second.
                try {
                    view.postDelayed(this, 1000)
                } catch (ignored: Exception) {
                }
            }

            10 -> {
                // Kind 10 runs the same tick-and-repost loop as kind 9, but for a TickClockLayout.
                val view = target as TickClockLayout
                view.tickRunnable?.let { tick ->
                    view.tickHandler?.post(tick)
                }
                try {
                    view.postDelayed(this, 1000)
                } catch (ignored: Exception) {
                }
            }

            11 -> {
                (target as DelayedPoster).dispatch()
            }

            12 -> {
                // Kind 12 rebuilds a frame widget from files stored on disk: a preview or custom
                // photo as the background, a back image, and one image view per slot.
                val holder = (target as WidgetHolder).frameView
                val dataBean = holder.bean
                // A holder without a bean is left unchanged.
                if (dataBean != null) {
                    val frameUrl = dataBean.download_url
                    // The frame name is the last path segment of download_url without its
                    // extension. For example, ".../frames/wood_01.zip" gives "wood_01". The url
                    // must contain a dot after its last slash for this substring to work.
                    val frameName = frameUrl.substring(
                        frameUrl.lastIndexOf("/") + 1,
                        frameUrl.lastIndexOf(".")
                    )
                    val fileDir = holder.widgetContext.getExternalFilesDir(null)
                    // Frame assets are read from res/frame_widget/<frame name> under the app's
                    // external files directory.
                    val frameFolderPath = File(fileDir, "res").absolutePath + "/frame_widget/" + frameName
                    val frameDir = File(frameFolderPath)
                    val rl = holder.findViewById<RelativeLayout>(R.id.rl)
                    val iconIds = holder.containerIds
                    // Every icon container is emptied before it is filled again, so running this
                    // repeatedly does not stack up old views.
                    for (id in iconIds) {
                        holder.findViewById<ViewGroup>(id).removeAllViews()
                    }
                    try {
                        // The downloaded preview image becomes the background first. If it is
                        // missing or cannot be decoded, the background is not changed.
                        val previewFile = Request.getPreviewFile(
                            holder.widgetContext, holder.bean.frame_name, holder.bean.frame_preview
                        )
                        if (previewFile != null) {
                            val cachedBitmap = try {
                                FileInputStream(previewFile).use { BitmapFactory.decodeStream(it) }
                            } catch (ignored: FileNotFoundException) {
                                null
                            }
                            if (cachedBitmap != null) {
                                rl.background = BitmapDrawable(cachedBitmap)
                                rl.visibility = View.VISIBLE
                            }
                        }

                        // A custom photo is used only when photoPath is set and is not the
                        // "photo_path_def" marker. It is assigned after the preview, so it
                        // replaces the preview as the background.
                        if (!TextUtils.isEmpty(holder.photoPath) && !TextUtils.equals(
                                holder.photoPath, "photo_path_def"
                            )
                        ) {
                            val customBitmap = try {
                                holder.widgetContext.openFileInput(holder.photoPath).use { BitmapFactory.decodeStream(it) }
                            } catch (ignored2: FileNotFoundException) {
                                ignored2.printStackTrace()
                                null
                            } catch (ignored3: Exception) {
                                null
                            }
                            if (customBitmap != null) {
                                rl.background = BitmapDrawable(customBitmap)
                                rl.visibility = View.VISIBLE
                            }
                        }

                        val backFileName = "${holder.bean.frame_back}.png"
                        // The back image is required. A missing file throws FileNotFoundException
                        // to the outer catch, which skips all sizing and slot images below, while
                        // any background already set stays in place.
                        val backBitmap = FileInputStream(File(frameDir, backFileName)).use {
                            BitmapFactory.decodeStream(it)
                        }
                        if (backBitmap != null) {
                            val backView = holder.findViewById<View>(R.id.frame_back)
                            backView.background = BitmapDrawable(backBitmap)
                            backView.visibility = View.VISIBLE
                        }

                        // Sizes are computed in pixels from the system density: 150dp high, and
                        // either square for the "2x2" span or 312dp wide. At density 2.0 this
                        // gives 300 px high, with a width of 300 px or 624 px.
                        val density = Resources.getSystem().displayMetrics.density
                        val baseHeight = (150 * density).toInt()
                        val baseWidth = if (TextUtils.equals(holder.bean.frame_span, "2x2")) {
                            baseHeight
                        } else {
                            (312 * density).toInt()
                        }
                        // The existing layout params object is changed in place rather than
                        // replaced.
                        rl.layoutParams.also {
                            it.width = baseWidth
                            it.height = baseHeight
                        }

                        // When the bean lists no slot sizes, the widget shows a single image
                        // filled from the first crop, opens slot 0 on click, and returns before
                        // the multi-slot code.
                        if (ListUtils.isEmpty(holder.bean.size)) {
                            holder.singleImageView.also { firstImage ->
                                firstImage.visibility = View.VISIBLE
                                // The old bitmap is cleared first, so a missing or unreadable crop
                                // leaves the image empty instead of showing the last one.
                                firstImage.setImageBitmap(null)
                                if (ListUtils.isNotEmpty(holder.bean.frame_item_crop)) {
                                    val crop = holder.bean.frame_item_crop[0]
                                    if (crop != null) {
                                        val frameBitmap = BitmapFactory.decodeFile(crop.path)
                                        if (frameBitmap != null) {
                                            firstImage.setImageBitmap(frameBitmap)
                                        }
                                    }
                                }
                                firstImage.setOnClickListener(ActionClickListener(0, 3, holder))
                            }
                            return
                        }

                        // In multi-slot mode, rl's child views are removed but its background
                        // stays, and the single image is hidden.
                        rl.removeAllViews()
                        holder.singleImageView.visibility = View.GONE
                        for (index in holder.bean.size.indices) {
                            val size = holder.bean.size[index]
                            // Slot sizes and positions are fractions of the base size. With
                            // baseWidth 624, a width of 0.5 gives 312 px and an x of 0.5 gives
                            // translationX 312.
                            val params = RelativeLayout.LayoutParams(
                                (size.width * baseWidth).toInt(),
                                (size.height * baseHeight).toInt()
                            )
                            val addView = AddImageView(holder.widgetContext, null).apply {
                                scaleType = ImageView.ScaleType.FIT_XY
                                // frame_item_crop is indexed in step with size, so it must hold at
                                // least as many entries as there are sizes.
                                val crop = holder.bean.frame_item_crop[index]
                                if (crop != null) {
                                    val previewBitmap = BitmapFactory.decodeFile(crop.path)
                                    if (previewBitmap != null) {
                                        setImageBitmap(previewBitmap)
                                    }
                                }
                            }
                            // Every slot is anchored to the top-left corner and placed only by
                            // translation, not by margins.
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                            addView.translationX = baseWidth * size.x
                            addView.translationY = baseHeight * size.y
                            rl.addView(addView, params)
                            // Each listener receives its slot index, so a click is tied to the
                            // slot that was tapped.
                            addView.setOnClickListener(
                                ActionClickListener(index, 3, holder)
                            )
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            13 -> {
                // Kind 13 recomputes the icon for every app in the static appList using the
                // current shape settings, and hands each result to the UI thread one by one.
                val activity = target as IconShapeSettingActivity
                activity.iconsRefreshed = true
                // The processed-icon record is cleared before any icon is reshaped.
                IconShapeHelper.processedIcons.clear()

                val shapeConfig = IconShapeManager.config
                val iconShape = LauncherPrefs.getIconShape(activity)
                // The shape path is rebuilt only when the stored shape differs from the current
                // one, which avoids rebuilding it when nothing changed.
                if (IconShapeManager.currentShape != iconShape) {
                    IconShapeManager.shapePath = IconShapeManager.createShapePath(iconShape)
                    IconShapeManager.currentShape = iconShape
                }

                if (IconShapeSettingActivity.appList.size > 0) {
                    for (index in IconShapeSettingActivity.appList.indices) {
                        val info = IconShapeSettingActivity.appList[index]
                        // A themed icon at the same index is preferred. Otherwise the original
                        // icon is used, so originalIcons must cover every index in appList.
                        val iconBitmap = if (activity.themedIcons.size > index) {
                            activity.themedIcons[index]
                        } else {
                            activity.originalIcons[index]
                        }

                        // With shaping enabled, the chosen bitmap is drawn through the helper with
                        // the stored shape at scale 1.0.
                        if (LauncherPrefs.isIconShapeEnabled(activity.applicationContext)) {
                            val helper = activity.iconShapeHelper
                            val appContext = activity.applicationContext
                            val drawOptions = IconDrawOptions()
                            info.icon = helper.createShapedIcon(
                                "", "", iconBitmap, LauncherPrefs.getIconShape(appContext), drawOptions,
                                1.0f, 0
                            )
                        } else {
                            var originalBitmap = activity.originalIcons[index]
                            // With shaping disabled, only when the package name equals one fixed
                            // name is the original icon reshaped with the theme shape. For every
                            // other package it is used unchanged.
                            info.icon = if ("com.color.launcher" == activity.packageName) {
                                val helper = activity.iconShapeHelper
                                activity.applicationContext
                                val shape = IconShape.themeShape
                                val drawOptions = IconDrawOptions()
                                val metrics = arrayOfNulls<IconMetrics>(1)
                                // measureIcon is expected to fill metrics[0]. The !! calls below
                                // throw if it leaves that entry null.
                                IconShapeHelper.measureIcon(originalBitmap, metrics)
                                metrics[0]!!.flags = 0
                                val shapeMode = if (!TextUtils.equals("", "com.android.vending") &&
                                    !IconShapeHelper.excludedPackages.contains("")
                                ) 0 else -1
                                if (TextUtils.equals("com.whatsapp", "")) {
                                    val current = metrics[0]!!
                                    metrics[0] = IconMetrics(
                                        current.scale, current.offsetX, current.offsetY,
                                        IconShape.alternateShape, current.outline
                                    )
                                }
                                val metric = metrics[0]!!
                                // The metric is reset to a scale factor of 1 with cleared flags
                                // before the shape is applied.
                                metric.scaleFactor = 1.0f
                                metric.scale *= 1.0f
                                metric.flags = 0
                                val shaped = IconShapeManager.applyShape(
                                    shape, originalBitmap, IconShapeHelper.renderConfig, metric, shapeMode, drawOptions
                                )
                                // If applyShape returns null, the unshaped original bitmap is
                                // kept.
                                if (shaped != null) {
                                    originalBitmap = shaped
                                }
                                // The resulting bitmap is recorded in processedIcons before it is
                                // drawn.
                                IconShapeHelper.processedIcons.put(originalBitmap, true)

                                val drawn = helper.createShapedIcon("", "", originalBitmap, shape, drawOptions, 1.0f, 0)
                                drawn
                            } else {
                                originalBitmap
                            }
                        }

                        // Each app's new icon is delivered separately to the UI thread through an
                        // IconUpdateRunnable that carries its index.
                        activity.runOnUiThread(IconUpdateRunnable(this, info, index))
                    }
                }
            }

            14 -> {
                // Kind 14 refreshes and redraws every blur drawable, but only while the
                // WallpaperManager reports no live wallpaper (wallpaperInfo is null). With a live
                // wallpaper set, none is touched. The cast throws if an entry is not a
                // WallpaperBlurDrawable.
                val bindData = target as WallpaperBlurManager
                for (slot in bindData.drawables) {
                    if (bindData.wallpaperManager.wallpaperInfo == null) {
                        (slot as WallpaperBlurDrawable).also { originSlot ->
                            originSlot.refresh()
                            // Invalidating after the refresh makes the drawable draw its new
                            // content.
                            originSlot.invalidateSelf()
                        }
                    }
                }
            }

            15 -> {
                // Kind 15 advances a progress drawable by one frame. Progress is elapsed time
                // divided by duration, capped at 1. For example, a start of 1000, a current time
                // of 1150 and a duration of 300 give 0.5, and any time from 1300 on gives 1.0.
                val drawable = target as ProgressDrawable
                val progress = Math.min(
                    1.0f,
                    SystemClock.uptimeMillis()
                        .let { (it - drawable.startTime).toFloat() / drawable.duration }
                )
                drawable.progress = progress
                // The cap makes progress reach exactly 1.0, which stops the loop, so no further
                // frame is scheduled.
                if (progress == 1.0f) {
                    drawable.running = false
                }
                // Keep animating at roughly 60 frames per second while running.
                if (drawable.running) {
                    // The drawable's updateRunnable is scheduled, not this instance.
                    drawable.scheduleSelf(
                        drawable.updateRunnable,
                        SystemClock.uptimeMillis() + 16L
                    )
                }
                // The drawable is invalidated on every step, including the last one, so the final
                // progress is drawn.
                drawable.invalidateSelf()
            }

            else -> {
                // The fallback branch advances a RevealDrawable by one frame, based on its state
                // and pendingState. States other than -1, 0 and 1 do nothing and are not
                // rescheduled.
                val drawable = target as RevealDrawable
                val runnableState = drawable.state
                // States -1 and 0 animate background alpha and ripple together; state 1 only the ripple.
                if (runnableState == -1 || runnableState == 0) {
                    val point = drawable.center
                    val expandDuration = drawable.rippleDuration
                    val revealColor = drawable.rippleColor
                    val fadeDuration = drawable.fadeDuration

                    // Any pendingState other than 4 runs the enter phase. Background alpha rises
                    // over fadeDuration and the ripple grows over rippleDuration, both timed from
                    // animationStart.
                    if (drawable.pendingState != 4) {
                        val expandProgress = Math.min(
                            1.0f,
                            (SystemClock.uptimeMillis() - drawable.animationStart).toFloat() / fadeDuration
                        )
                        // Alpha is the interpolated progress scaled by the ripple color's alpha.
                        // For example, a color alpha of 128 at an interpolated 0.5 gives 0.5 × 128
                        // / 255 ≈ 0.25.
                        drawable.backgroundAlpha = drawable.enterInterpolator.getInterpolation(expandProgress) *
                            Color.alpha(revealColor) / 255f
                        val dotProgress = Math.min(
                            1.0f,
                            (SystemClock.uptimeMillis() - drawable.animationStart).toFloat() / expandDuration
                        )
                        drawable.rippleProgress = drawable.enterInterpolator.getInterpolation(dotProgress)
                        drawable.setRipple(
                            point.x,
                            point.y,
                            drawable.maxRadius * drawable.enterInterpolator.getInterpolation(dotProgress)
                        )
                        // Only when both the fade and the ripple are complete is the clock
                        // restarted and the state moved on: to 2 when pendingState is 1, otherwise
                        // to 4.
                        if (expandProgress == 1.0f && dotProgress == 1.0f) {
                            drawable.animationStart = SystemClock.uptimeMillis()
                            drawable.setState(
                                if (drawable.pendingState == 1) 2 else 4
                            )
                        }
                    } else {
                        // pendingState 4 runs the exit phase. The background fades from the
                        // color's alpha to zero and rippleProgress runs down from 1.
                        val contractProgress = Math.min(
                            1.0f,
                            (SystemClock.uptimeMillis() - drawable.animationStart).toFloat() / fadeDuration
                        )
                        drawable.backgroundAlpha = (1.0f -
                            drawable.exitInterpolator.getInterpolation(contractProgress)) *
                            Color.alpha(revealColor) / 255f
                        val dotProgress = Math.min(
                            1.0f,
                            (SystemClock.uptimeMillis() - drawable.animationStart).toFloat() / expandDuration
                        )
                        drawable.rippleProgress = 1.0f - drawable.exitInterpolator.getInterpolation(dotProgress)
                        // In this branch the radius is maxRadius × (interpolation × 0.5 + 1). For
                        // example, an interpolation of 0.5 gives a radius of 1.25 × maxRadius.
                        drawable.setRipple(
                            point.x,
                            point.y,
                            drawable.maxRadius * (drawable.exitInterpolator.getInterpolation(dotProgress) * 0.5f + 1.0f)
                        )
                        // When both the fade and the ripple are complete, the drawable returns to
                        // state 0.
                        if (contractProgress == 1.0f && dotProgress == 1.0f) {
                            drawable.setState(0)
                        }
                    }
                    // Another frame is scheduled only while isRunning reports true, about 16 ms
                    // ahead. Invalidation happens on every pass either way.
                    if (drawable.isRunning()) {
                        drawable.scheduleSelf(
                            drawable.animationRunnable,
                            SystemClock.uptimeMillis() + 16L
                        )
                    }
                    drawable.invalidateSelf()
                } else if (runnableState == 1) {
                    // State 1 animates only the ripple radius, timed over rippleDuration from
                    // animationStart.
                    val progress = Math.min(
                        1.0f,
                        (SystemClock.uptimeMillis() - drawable.animationStart).toFloat() / drawable.rippleDuration
                    )
                    if (drawable.pendingState != 4) {
                        drawable.setRipple(
                            drawable.center.x,
                            drawable.center.y,
                            drawable.maxRadius * drawable.enterInterpolator.getInterpolation(progress)
                        )
                        // When the ripple finishes entering, pendingState 1 moves the state to 2.
                        // Any other value resets the radius to 0 and moves to state 4.
                        if (progress == 1.0f) {
                            drawable.animationStart = SystemClock.uptimeMillis()
                            if (drawable.pendingState == 1) {
                                drawable.setState(2)
                            } else {
                                drawable.setRipple(drawable.center.x, drawable.center.y, 0.0f)
                                drawable.setState(4)
                            }
                        }
                    } else {
                        // On exit, the radius is maxRadius times the exit interpolation of
                        // progress. The drawable returns to state 0 when progress reaches 1.
                        drawable.setRipple(
                            drawable.center.x,
                            drawable.center.y,
                            drawable.maxRadius * drawable.exitInterpolator.getInterpolation(progress)
                        )
                        if (progress == 1.0f) {
                            drawable.setState(0)
                        }
                    }
                    // Rescheduling and redrawing follow the same rule as in the states above: a
                    // new frame only while running, and invalidation every time.
                    if (drawable.isRunning()) {
                        drawable.scheduleSelf(
                            drawable.animationRunnable,
                            SystemClock.uptimeMillis() + 16L
                        )
                    }
                    drawable.invalidateSelf()
                }
            }
        }
    }
}
