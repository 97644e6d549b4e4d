/*
 * Routes many unrelated listener and storage interfaces through one class: a constructor fixes
 * kind and target, and most methods cast target to the type they need, so each method works only
 * on an instance built with a matching target. Some methods also branch on kind, such as 4 against
 * the rest in setLists and 8 against the rest in onSliderChanged. prime writes saved entries to
 * SharedPreferences as pipe-separated strings, loadEntry reads them back, and deleteEntry removes
 * one along with its files. attach and detach share this object's monitor so that only one holder
 * at a time occupies a TaskHolder's current slot.
 */
package app.dispatch3

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import app.editor.ShadowFragment
import app.editor.TransformFragment
import app.picker.ProgressListener
import app.taskholder.ActionBuilder
import channel.ChannelSource
import clock.Clock
import collection.CollectionUtils
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.BackgroundItem
import com.liveeffectlib.JalraRoItem
import com.liveeffectlib.edit.EditActivity
import com.liveeffectlib.gif.GifItem
import com.liveeffectlib.rgbLight.BreathLightItem
import com.liveeffectlib.rgbLight.BreathLightSettingActivity
import com.liveeffectlib.search.SearchActivity
import effect.EffectCallback
import frame.SavedEntry
import imagepick.PickerListener
import math.Clamp
import transition.DrawableListener
import sessions.SessionFactory
import session.SessionHolder
import settings.ValueListener
import shape.picker.LiveWallpaperFragment
import slider.SliderListener
import store.VolatileLong
import store.ValueStore
import text.ActionNames
import util.ListUtils
import worker.TaskHolder
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

class TargetDispatcher : ValueListener, PickerListener, EffectCallback, ChannelSource, SliderListener, ValueStore, SessionFactory, ProgressListener {

    /**
     * Picks which role this instance plays, and some methods branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role-specific object that methods cast to their own type, so a call on the wrong
     * role throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, z: Boolean) {
        this.kind = kind
    }

    constructor(i: Any?, k: Int) {
        kind = k
        target = i
    }

    constructor(context: Context) {
        kind = 11
        // Mode 4 is Context.MODE_MULTI_PROCESS; this role backs the saved-entry methods.
        target = context.getSharedPreferences("rahmen_share_pre", 4)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 17 gets an animator and every other kind gets an empty map.
        target = when (kind) {
            17 -> ValueAnimator()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    constructor(l: Long, e1: Clock) {
        kind = 10
        // The Clock argument is not used, and the stored long is reached through get, set and
        // clear.
        target = VolatileLong(l, this)
    }

    private fun ignoreLists(list: ArrayList<*>?, list1: ArrayList<*>?) {
    }

    private fun info() {

    }

    private fun idle() {
    }

    override fun setLists(list: ArrayList<*>?, list2: ArrayList<*>?) {
        // Kind 4 fills a LiveWallpaperFragment, and every other kind treats target as a
        // LiveWallpaperFeedView.
        when (kind) {
            4 -> {
                with(target as LiveWallpaperFragment) {
                    items.clear()
                    categories.clear()
                    items.addAll(list!!)
                    // Items are added to the shared static search list rather than replacing it.
                    SearchActivity.allItems.addAll(items)
                    categories.addAll(list2!!)
                    val resources = context
                    // When the fragment has no context, the lists are stored but nothing is shown.
                    resources ?: return
                    LiveWallpaperFragment.showItems(this, items, LiveWallpaperActivity.readOption(resources))
                    categoryView!!.setData(items, categories)
                }
                return
            }
        }
        with(target as LiveWallpaperFeedView) {
            // A finishing activity or an empty list leaves the current wallpapers untouched.
            if (context is Activity) {
                val activity = context as Activity
                if (activity.isFinishing) return
            }
            if (!ListUtils.hasItems(list)) return
            wallpapers.clear()
            val listCopy = CollectionUtils.toMutableList(list!!)
            Collections.shuffle(listCopy)
            // Shows at most 20 randomly chosen wallpapers, so 35 items give a random 20 and 7
            // items give all 7 in shuffled order.
            val from = Math.min(20, list.size)
            wallpapers.addAll(listCopy.subList(0, from) as List<beans.WallpaperInfo>)
            // The loading view is hidden only once something has been added.
            if (wallpapers.size > 0) {
                binding.loadingView.visibility = View.GONE
            }
            feedAdapter.notifyDataSetChanged()
        }
    }

    override fun get(): Long {
        return (target as VolatileLong).get()
    }

    override fun refreshLists(list: ArrayList<*>?, list2: ArrayList<*>?) {
        // Only kind 4 reacts, doing the same fragment update as setLists.
        if (kind != 4) return

        with(target as LiveWallpaperFragment) {
            items.clear()
            categories.clear()
            items.addAll(list!!)
            SearchActivity.allItems.addAll(items)
            categories.addAll(list2!!)
            val resources = context
            resources ?: return
            LiveWallpaperFragment.showItems(this, items, LiveWallpaperActivity.readOption(resources))
            categoryView!!.setData(items, categories)
        }
    }

    override fun clear() {
        (target as VolatileLong).set(-1L)
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val descriptor = target as ParcelFileDescriptor
        // ParcelFileDescriptor reports -1 when the descriptor is not a regular file, and it is
        // closed before throwing so it does not stay open.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        // The auto-close stream closes the descriptor when the stream or its channel is closed.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    override fun onAttach() {
    }

    override fun createSession(i: Int, z: Boolean): DrawableListener {
        // Index 5 returns the shared holder and never touches target.
        return if (i == 5) {
            SessionHolder.shared
        } else {
            // Created lazily and reused for every other index
            if ((target as SessionHolder?) == null) {
                target = SessionHolder(1)
            }
            target as SessionHolder
        }
    }

    override fun set(l: Long) {
        (target as VolatileLong).set(l)
    }

    override fun getHeight(): Int {
        return (target as BitmapRegionDecoder).height
    }

    override fun getWidth(): Int {
        return (target as BitmapRegionDecoder).width
    }

    override fun onSliderChanged(s: String, progress: Float) {
        // Kind 8 edits a TransformFragment, and every other kind edits a ShadowFragment.
        when (kind) {
            8 -> {
                val dispatcher = target as TransformFragment

                when (s) {
                    "horizon_dist" -> dispatcher.getTransform().getOffset().setDx(
                            (progress - 50) / 100f
                    )

                    "vertical_dist" -> dispatcher.getTransform().getOffset().setDy(
                            (progress - 50) / 100f
                    )

                    "scale" -> dispatcher.getTransform().setSize(
                            Clamp.clampMin(progress / 100, 0.1f)
                    )

                    "angle" -> dispatcher.getTransform().setRotation(progress - 180f)
                    "threshold_max" -> {
                    }
                    "threshold_min" -> {
                    }
                }

                dispatcher.getTransform().toString()
                return
            }
            else -> {
                val shadowFragment = target as ShadowFragment

                when (s) {
                    "opacity" -> shadowFragment.shadow.setOpacity((progress))
                    "vertical_dist" -> shadowFragment.shadow.setOffsetY(
                            (16 - progress) / 100f
                    )

                    "radius" -> shadowFragment.shadow.setRadius(
                            Clamp.clampMin(progress, 1f)
                    )

                    "horizon_dist" -> shadowFragment.shadow.setOffsetX(
                            (16 - progress) / 100f
                    )
                }
                // Each shadow change sends a config-change notification.
                utils.ThemeUtils.notifyConfigChanged(shadowFragment.requireContext())
                return
            }
        }
    }

    override fun onEffectSelected(item: JalraRoItem) {
        with(target as BreathLightSettingActivity) {
            // Every effect is stored and previewed, but only a BreathLightItem also copies colors,
            // interval and stroke size.
            selectedItem = item
            itemKey = item.getKey()
            previewView.setEffectItem(selectedItem)
            val selected = selectedItem
            if (selected is BreathLightItem) {
                val breathLightItem = selected
                colors = breathLightItem.colors
                interval = breathLightItem.interval
                strokeSize = breathLightItem.strokeSize

                // The renderer may not exist yet, so the colors are still applied through
                // applyColors either way.
                if (previewView.getRenderer() != null) {
                    previewView.getRenderer().setColors(colors)
                }
                applyColors(colors)
            }
        }
    }

    override fun decodeRegion(rect: Rect, options: BitmapFactory.Options): Bitmap {
        return (target as BitmapRegionDecoder).decodeRegion(rect, options)
    }

    fun deleteEntry(context: Context, index: Int) {
        // The entry is read before its key is removed, because afterwards its file names could no
        // longer be loaded.
        val entry = loadEntry(index)
        ((target as SharedPreferences).edit())
                .remove("" + index)
                .commit()
        entry ?: return
        val elements = entry.fileNames as ArrayList<*>? ?: return
        // Each stored name is deleted from the app's private files.
        for (i in elements.indices) {
            context.deleteFile(elements[i] as String)
        }
    }

    fun loadEntry(position: Int): SavedEntry? {
        val key = ActionBuilder.join(position, "")
        // A missing key reads as "" and so returns null.
        val info: String? = (target as SharedPreferences).getString(key, "")
        if (info != "") {
            val extra = SavedEntry()
            extra.id = position
            val lastSeparator = info!!.lastIndexOf("|")
            val value: String
            // With no separator (-1) or only a leading one (0), the entire text after it becomes
            // the value and fileNames is left as SavedEntry sets it.
            if (lastSeparator <= 0) {
                value = info.substring(lastSeparator + 1)
            } else {
                value = info.substring(lastSeparator + 1)
                // For "|a.png|b.png|v" the separator is at 12, the value is "v" and the split
                // gives "", a.png and b.png.
                val array = info.substring(0, lastSeparator).split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                val edit = ArrayList<String>()
                // The first part is the empty text before the leading separator
                for (i in 1 until array.size) {
                    edit.add(array[i])
                }
                extra.fileNames = edit
            }
            extra.value = value
            return extra
        }
        return null
    }

    override fun onImagePicked(uri: Uri?) {
        // A cancelled pick, which arrives as a null uri, changes nothing.
        uri ?: return

        val mGif = GifItem()
        mGif.preset = false
        mGif.fullBg = true
        mGif.uri = uri
        with(target as EditActivity) {
            effectItems.add(mGif)
            var i = 0
            // After the gif is appended, only the first BackgroundItem is removed, so [Background,
            // X] becomes [X, Gif].
            while (i < effectItems.size) {
                val `object` = effectItems[i] as JalraRoItem
                if (`object` is BackgroundItem) {
                    effectItems.remove(`object`)
                    break
                }
                i++
            }
            changed = true
            // applyItems receives a copy, so later edits to effectItems do not reach it.
            applyItems(ArrayList(effectItems))
        }
    }

    fun prime(entry: SavedEntry) {
        val extras = entry.fileNames as ArrayList<*>
        val primaryIntent = entry.value as String
        val tag = entry.id
        // Encoded as "|first|second|...|value"
        var concat = "|"
        for (i in extras.indices) {
            concat = ActionNames.appendAll(ActionBuilder.builderOf(concat), extras[i] as String, "|")
        }
        // Produces the format that loadEntry parses, keyed by the id's decimal string.
        val secondary = ActionNames.concat(concat, primaryIntent)
        ((target as SharedPreferences).edit())
                .putString(tag.toString() + "", secondary)
                .commit()
    }

    /**
     * Marks holder finished even when it is not current, and clears current only when it is holder.
     */
    @Synchronized
    fun detach(holder: TaskHolder) {
        // Runs under this object's monitor, which notifyAll requires.
        holder.finished = true
        with(target as TaskHolder) {
            if (current === holder) {
                current = null
            }
        }
        (this as Object).notifyAll()
    }

    @Synchronized
    fun attach(holder: TaskHolder): Boolean {
        with(target as TaskHolder) {
            val attached = current
            // Re-attaching the current holder succeeds, while a different occupied slot refuses.
            if (attached !== holder && attached != null) {
                return false
            }
            current = holder
        }
        (this as Object).notifyAll()
        return true
    }

    fun clearRef() {
        (target as AtomicReference<*>).set(null)
    }
}
