/*
 * Serves as one object that implements many unrelated callback and stream interfaces. The integer
 * kind, fixed at construction, chooses the branch in methods with several behaviours. Every method
 * casts target to the type it expects. A constructor therefore has to be paired with the callbacks
 * that match its target, or the cast throws ClassCastException when the callback runs. The
 * stream-backed form wraps an InputStream in a pooled buffered stream that can later be rewound,
 * read as bytes or 16-bit values, and skipped. A lazily created shared instance holds a
 * SparseArray as its target.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log
import android.util.SparseArray
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ads.RewardRequest
import apply.ApplyCallback
import cache.SizedCache
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.customization.model.color.ColorBundleOption
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorManager
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorPresetOption
import com.android.customization.model.color.ColorSectionController
import com.android.customization.model.decorator.IconDecOption
import com.android.wallpaper.widget.SeparatedTabLayout
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import com.welrovan.os14.launcher.R
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.welrovan.os14.slidingmenu.lib.SlidingMenu
import com.welrovan.theme.store.LiveWallpaperActivity
import com.example.search.view.RippleView
import com.welrovan.theme.store.ThemeTabActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.WallpaperTabActivity
import com.liblauncher.freestyle.FreeStyleSettingActivity
import com.liblauncher.freestyle.bean.FreeStyleItemBean
import decor.IconDecSection
import encode.EncodeOptions
import encode.FileEncoder
import fragments.ExitFragment
import iconpack.FlagRunnable
import iconpack.IconPackHeaderOption
import iconpack.IconPackOption
import iconpack.IconPackSectionController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Objects
import launcher.ItemUpdateCallback
import app.theme.ui.RippleCompleteListener
import load.LoadCallback
import net.Route
import picker.ItemListCallback
import pool.BufferPool
import rewards.RewardedAdHelper
import rewind.StreamRewinder
import schedule.ScheduleEntry
import settings.SettingsManager
import sidebar.SidebarCallback
import strategy.DefaultStrategy
import stream.ByteReader
import stream.EndOfStreamException
import stream.PooledBufferedInputStream
import app.compat2.RunnableAdapter as DispatchRunnable
import tips.TipPresenter
import util.Utils

class ActionDispatcher : ApplyCallback, StreamRewinder, OnUserEarnedRewardListener, LoadCallback, ActivityResultCallback<Any?>, AdViewParentApi, FileEncoder, ItemUpdateCallback, RippleCompleteListener, SidebarCallback, ByteReader {
    /**
     * The branch selector for bindItems, onActivityResult, onComplete, onError and onSuccess. It
     * never changes after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, so a caller may swap it. Each method casts it afresh on every call.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The mark's read limit is 5242880 bytes. resetAndGet can rewind to the start as long as no
     * more than that has been read since.
     */
    constructor(inputStream: InputStream, pool: BufferPool) {
        kind = 4
        val stream = PooledBufferedInputStream(inputStream, pool)
        target = stream
        stream.mark(5242880)
    }

    /**
     * Only kinds 1, 14 and 18 get a target here. Any other kind leaves target null until it is
     * assigned, as getInstance does.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                target = LinkedHashSet<Any?>()
            }
            14 -> {
                val list = LinkedList<Any?>()
                target = list
                val strategy = DefaultStrategy()
                // The entry goes in at the head of the list with a 600000 ms (ten-minute) interval
                // and a DefaultStrategy.
                val entry = ScheduleEntry()
                entry.intervalMs = 600000L
                entry.strategy = strategy
                list.add(0, entry)
            }
            18 -> {
                target = SizedCache(500L)
            }
            else -> {
            }
        }
    }

    /**
     * The callback is stored as an activity, so it must also be an AppCompatActivity or this cast
     * throws. onActivityResult later casts it back to ItemListCallback.
     */
    constructor(callback: ItemListCallback) {
        kind = 17
        target = callback as AppCompatActivity
    }

    /**
     * Only the helper is kept, and onUserEarnedReward forwards to it.
     */
    constructor(request: RewardRequest, helper: RewardedAdHelper) {
        kind = 6
        target = helper
    }

    private fun ignoreError(e: Throwable) {
    }

    private fun ignoreFailure(e: Throwable) {
    }

    override fun onDone() {
        (target as WallpaperSetActivity).applied = true
    }

    override fun releaseResource() {
        (target as PooledBufferedInputStream).release()
    }

    /**
     * Posts a DispatchRunnable with code 23 on the sidebar view, delayed by 500 ms.
     */
    override fun back(str: String) {
        (target as SidebarLayoutCustom).postDelayed(DispatchRunnable(this, 23), 500L)
    }

    @Throws(IOException::class)
    override fun readInt(): Int {
        // Combines two bytes, high byte first. For example, bytes 1 then 2 give 1 × 256 + 2 = 258.
        // If either read hits the end, EndOfStreamException is thrown instead of returning a
        // partial value.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    /**
     * Rewinds to the mark set in the stream constructor and returns the same stream, not a copy.
     */
    override fun resetAndGet(): Any? {
        val stream = target as PooledBufferedInputStream
        stream.reset()
        return stream
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        val read: Int = (this.target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    override fun onItemUpdated(position: Int, bean: FreeStyleItemBean) {
        (target as FreeStyleSettingActivity).runOnUiThread(androidx.browser.trusted.TargetTask(this, position, bean))
    }

    /**
     * Copies the input stream into the file through a 65536-byte buffer borrowed from the pool
     * held as target. It returns true only when every write and the close succeed, and an
     * IOException gives false. The finally block closes the stream again, swallowing any error,
     * and returns the buffer to the pool on every path.
     */
    override fun writeToFile(obj: Any?, file: File?, encodeOptions: EncodeOptions): Boolean {
        val inputStream = obj as InputStream
        val pool = target as BufferPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            outputStream.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e2: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    /**
     * Synchronised on this instance. The target must be the LinkedHashSet that the kind-1
     * constructor creates.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (target as LinkedHashSet<Route>).remove(route)
    }

    /**
     * Kind 2 fills an icon decoration section and kind 9 a colour section. Every other kind is
     * treated as an icon pack section controller.
     */
    fun bindItems(list: List<*>) {
        when (kind) {
            2 -> {
                val section = target as IconDecSection
                // The old options are replaced wholesale. The first new option becomes selected,
                // and an empty list leaves the previous selection in place.
                section.options.clear()
                section.options.addAll(list)
                if (section.options.size > 0) {
                    section.selectedOption = section.options[0] as IconDecOption
                }
                val adapter: RecyclerView.Adapter<*>? = section.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
                // The header text shows the option count against the configured total, and is set
                // only when that total is above 1.
                if (Utils.getIconDecCount(section.context) > 1) {
                    section.headerView.setText(
                        section.context.resources.getString(R.string.icon_dec_section_description, section.options.size, Utils.getIconDecCount(section.context))
                    )
                }
            }
            9 -> {
                Objects.toString(list)
                val presetList = ArrayList<ColorOption>()
                val bundleList = ArrayList<ColorOption>()
                val customList = ArrayList<ColorOption>()
                val controller = target as ColorSectionController
                // The default option heads the preset list unless the resources place it among
                // custom options or grouping by tag is on. In those cases it goes into the custom
                // list.
                if (!controller.context.resources.getBoolean(R.bool.color_default_in_custom) && !controller.groupByTag) {
                    presetList.add(controller.defaultOption)
                } else {
                    customList.add(controller.defaultOption)
                }
                val optionsByTag = HashMap<String, ArrayList<ColorOption>>()
                val tags = ArrayList<String>()
                // Options are sorted by class into presets, bundles and customs. With grouping on,
                // custom options are also bucketed by tag, and tags records the order in which
                // tags first appear.
                for (option in list as List<ColorOption>) {
                    if (option is ColorPresetOption) {
                        presetList.add(option)
                        continue
                    }
                    if (option is ColorBundleOption) {
                        bundleList.add(option)
                        continue
                    }
                    if (option is ColorCustomOption) {
                        customList.add(option)
                        if (controller.groupByTag) {
                            val tag: String = option.tag
                            if (tags.contains(tag)) {
                                optionsByTag[tag]!!.add(option)
                                continue
                            }
                            val tagGroup = ArrayList<ColorOption>()
                            optionsByTag.put(tag, tagGroup)
                            tagGroup.add(option)
                            tags.add(tag)
                        }
                    }
                }
                // Each tag gets a sequential index, and the default option is inserted at the head
                // of the first tag's group.
                if (controller.groupByTag) {
                    for (i in 0 until tags.size) {
                        controller.tags.add(tags[i])
                        controller.tagIndexes.add(i)
                    }
                    val tagOptions = controller.tagOptions
                    tagOptions.putAll(optionsByTag)
                    (tagOptions.get(tags[0]) as ArrayList<ColorOption>).add(0, controller.defaultOption)
                }
                controller.presetOptions = presetList
                controller.bundleOptions = bundleList
                controller.customOptions = customList
                customList.size
                controller.selectedOptions.clear()
                val selected = controller.selectedOptions
                val presetOptions: ArrayList<ColorOption> = controller.presetOptions
                val bundleOptions: ArrayList<ColorOption> = controller.bundleOptions
                val customOptions: ArrayList<ColorOption> = controller.customOptions
                val active = ArrayList<ColorOption>()
                val context: Context = controller.context
                val limit = Utils.getLimitColorCount(context)
                // Because commit writes synchronously and the flag is cleared immediately, the
                // preselection below can only happen on the first bind for this preferences file.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE)
                val firstSet = sharedPreferences.getBoolean("first_set_color_section", true)
                if (firstSet) {
                    sharedPreferences.edit().putBoolean("first_set_color_section", false).commit()
                }
                // Like the default's placement above: only when the default heads the preset list.
                if (firstSet && !context.resources.getBoolean(R.bool.color_default_in_custom) && !context.resources.getBoolean(R.bool.color_skip_first_preselect) && !controller.groupByTag) {
                    // Presets then bundles are copied, the default at index 0 is dropped, and up
                    // to limit of the rest are taken. For example, with limit 3, presets [default,
                    // A, B] and bundles [C, D], the active options are A, B and C.
                    val candidates = ArrayList<ColorOption>(presetOptions)
                    candidates.addAll(bundleOptions)
                    candidates.removeAt(0)
                    var i = 0
                    while (i < limit && i < candidates.size) {
                        active.add(candidates[i])
                        i++
                    }
                }
                val colorManager: ColorManager = controller.colorManager
                // Options that report themselves active under the colour manager are appended
                // after any preselected ones, in preset, bundle and custom order.
                for (option in presetOptions) {
                    if (option.isActive(colorManager)) {
                        active.add(option)
                    }
                }
                for (option in bundleOptions) {
                    if (option.isActive(colorManager)) {
                        active.add(option)
                    }
                }
                for (option in customOptions) {
                    if (option.isActive(colorManager)) {
                        active.add(option)
                    }
                }
                // When nothing is active, the fallback follows the same condition as the default's
                // placement. It picks the first preset, or the first bundle when there are no
                // presets, or else the first custom option.
                if (Utils.isEmpty(active)) {
                    if (!context.resources.getBoolean(R.bool.color_default_in_custom) && !controller.groupByTag) {
                        active.add(if (presetOptions.isEmpty()) bundleOptions[0] else presetOptions[0])
                    } else {
                        active.add(customOptions[0])
                    }
                }
                selected.addAll(active)
                // The follow-up work, code 9, is posted to the section view so that it runs after
                // the selection lists are filled.
                controller.sectionView.post(DispatchRunnable(this, 9))
            }
            else -> {
                list.size
                // Header options are held back and emitted just before the next non-header option,
                // inside that option's tag group. Tabs follow the order in which tags first
                // appear. For example, [H, a(tag X), b(tag Y)] gives X: [H, a] and Y: [b]. A
                // header with no later option is dropped.
                val controller = target as IconPackSectionController
                val tabTitles = controller.tabTitles
                tabTitles.clear()
                val optionsByTag = controller.optionsByTag
                optionsByTag.clear()
                var pendingHeader: IconPackOption? = null
                for (i in 0 until list.size) {
                    val option = list[i] as IconPackOption
                    if (option is IconPackHeaderOption) {
                        pendingHeader = option
                    } else {
                        val tag = option.tag
                        var tagOptions = optionsByTag.get(tag) as ArrayList<IconPackOption>?
                        if (tagOptions == null) {
                            tagOptions = ArrayList()
                            tabTitles.add(tag)
                            optionsByTag.put(tag, tagOptions)
                        }
                        if (pendingHeader != null) {
                            tagOptions.add(pendingHeader)
                            pendingHeader = null
                        }
                        tagOptions.add(option)
                    }
                }
                optionsByTag.size
                // The first option active for the controller's package wins. If none is active,
                // activeOption keeps its previous value.
                for (option in list as List<IconPackOption>) {
                    if (option.isActive(controller.activePackage)) {
                        controller.activeOption = option
                        break
                    }
                }
                controller.adapter.notifyDataSetChanged()
                // Tabs are added only while the layout has none, so rebinding does not duplicate
                // them. Later changes to the titles are therefore not reflected.
                if (controller.tabLayout.tabCount == 0) {
                    var i = 0
                    while (true) {
                        val titles = controller.tabTitles
                        if (i >= titles.size) {
                            break
                        }
                        val tabLayout: SeparatedTabLayout = controller.tabLayout
                        tabLayout.addTab(tabLayout.newTab().setText(titles[i] as CharSequence), i)
                        i++
                    }
                }
                // Jumps to the first page without animation.
                controller.viewPager.setCurrentItem(0, false)
            }
        }
    }

    /**
     * Debounces the toggle: any pending run is removed before reposting. Rapid calls therefore
     * produce one run 200 ms after the last call. The no-argument Handler binds to the looper of
     * the first calling thread.
     */
    fun scheduleMenuUpdate() {
        val menu = target as SlidingMenu
        if (menu.handler == null) {
            menu.handler = Handler()
        }
        menu.handler.removeCallbacks(menu.toggleRunnable)
        menu.handler.postDelayed(menu.toggleRunnable, 200L)
    }

    /**
     * Kind 8 handles a billing activity result. Every other kind hands the loaded list to the
     * ItemListCallback held as target.
     */
    override fun onActivityResult(any: Any?) {
        when (kind) {
            8 -> {
                val result = any as ActivityResult
                val activity = target as ProxyBillingActivityV2
                val data: Intent? = result.data
                val responseCode: Int = zzb.zze(data, "ProxyBillingActivityV2").a
                val receiver: ResultReceiver? = activity.d
                // The receiver is optional. When present, it gets the response code and the intent
                // extras, or null extras if the result has no data.
                if (receiver != null) {
                    receiver.send(responseCode, data?.extras)
                }
                // Fires when the result code is not RESULT_OK (−1) or the response code is
                // non-zero, passing a message with both codes. The activity finishes in every
                // case.
                if (result.resultCode != -1 || responseCode != 0) {
                    zzb.zzk(
                        "ProxyBillingActivityV2",
                        "Alternative billing only dialog finished with resultCode " + result.resultCode
                            + " and billing's responseCode: " + responseCode
                    )
                }
                activity.finish()
            }
            else -> {
                val list = any as List<*>
                (target as ItemListCallback).onItemsLoaded(list)
            }
        }
    }

    /**
     * Kind 20 returns the live wallpaper pager and its tab bar to the first page. Kind 21 selects
     * the first theme tab, and every other kind the first wallpaper tab.
     */
    override fun onComplete(rippleView: RippleView?) {
        when (kind) {
            20 -> {
                val activity = target as LiveWallpaperActivity
                activity.binding.viewPager.setCurrentItem(0)
                activity.binding.tabBar.select(0)
            }
            21 -> (target as ThemeTabActivity).selectTab(0)
            else -> (target as WallpaperTabActivity).selectTab(0)
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    /**
     * Only kinds 9 and 13 log, and kind 9 only when a throwable is present. For every other kind
     * the error is dropped.
     */
    override fun onError(it: Throwable?) {
        if (kind == 9) {
            if (it != null) {
                Log.e("ColorSectionController", "Error loading theme bundles", it)
            }
        }
        if (kind == 13) {
            Log.e("IconPackSectionCtrl", "Error loading options", it)
        }
    }

    override fun onSuccess() {
        when (kind) {
            3 -> {
                try {
                    // Finishes the host activity only while the fragment is attached. Any
                    // exception from this is swallowed.
                    val activity: Activity? = (target as ExitFragment).activity
                    if (activity != null) {
                        activity.finish()
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                val presenter = target as TipPresenter
                // Runs only while the presenter has a callback. It reads the enabled setting for
                // the anchor view's context, then posts it to that view in a FlagRunnable with
                // code 1.
                if (presenter.callback != null) {
                    val enabled = SettingsManager.getInstance().forContext(presenter.anchorView.context).isEnabled()
                    presenter.anchorView.post(FlagRunnable(this, enabled, 1))
                }
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedAdHelper).onAdReward()
    }

    /**
     * Loops because InputStream.skip may skip fewer bytes than asked. When skip makes no progress,
     * a single read checks for the end of the stream: −1 stops the loop, and any other value
     * counts as one skipped byte. For example, asking for 10 when skip returns 4 and then 0,
     * followed by a successful read, leaves 5 remaining. The result is the number of bytes
     * actually skipped, and 0 for a negative request.
     */
    @Throws(IOException::class)
    override fun skip(j: Long): Long {
        if (j < 0) {
            return 0L
        }
        var remaining = j
        while (remaining > 0) {
            val stream = this.target as InputStream
            val size = stream.skip(remaining)
            if (size > 0) {
                remaining -= size
            } else if (stream.read() == -1) {
                break
            } else {
                remaining--
            }
        }
        return j - remaining
    }

    companion object {
        /**
         * Volatile so that a thread seeing a non-null instance also sees its target already set.
         */
        @Volatile
        @JvmField
        var instance: ActionDispatcher? = null

        // lazily created shared instance holding a SparseArray
        @JvmStatic
        fun getInstance(): ActionDispatcher? {
            // The first check avoids locking once the instance exists. The second check, inside
            // the class lock, ensures that racing threads create only one instance, whose target
            // is assigned before it is published.
            if (instance == null) {
                synchronized(ActionDispatcher::class.java) {
                    if (instance == null) {
                        val dispatcher = ActionDispatcher(0)
                        dispatcher.target = SparseArray<Any?>()
                        instance = dispatcher
                    }
                }
            }
            return instance
        }
    }
}
