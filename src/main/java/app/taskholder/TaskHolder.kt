/*
 * Holds a kind code and two untyped slots, primary and secondary, and acts as one of several
 * unrelated helpers depending on which constructor built it. The roles include: choosing a device
 * performance tier, logging Play Billing events, building content URIs for a provider, and listing
 * catalog titles. It also keeps a grouped LRU ring of cached values, receives image, HTTP and
 * billing callbacks, computes a tonal palette, and builds a Delaunay triangulation. Each method
 * casts primary and secondary to the types its constructor stored, so a method must only be called
 * on a holder built for that role.
 */
package app.taskholder

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log

import androidx.collection.ArrayMap
import androidx.palette.graphics.Palette

import com.android.wallpaperpicker.WallpaperPickerActivity
import com.da.config.activity.AppRecommendActivity
import com.example.search.view.RippleView
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhe
import com.weather.widget.LiuDigtalClock

import app.dispatch2.MultiTargetWrapper
import app.dispatch2.ObjectFactory
import app.jalraro.PurchaseState
import app.receivers.BitmapCallback
import app.receivers.BitmapExecutor
import app.receivers.PurchaseFlow
import app.task.DeviceFlags
import app.task.OnRippleCompleteListener
import app.tasks.ImageTask
import arrays.ArrayUtils
import asset.AssetCallback
import bitmappool.CacheKey
import bitmappool.LruEntry
import bounds.ViewBounds
import catalog.ItemEntry
import catalog.ItemList
import colors.ChromaFunction
import colors.ColorInput
import colors.ColorMath
import colors.HueFunction
import data.DataListener
import delaunay.Point2
import delaunay.Triangle
import delaunay.TriangleDistance
import delaunay.TriangulationException
import engine.LoadJob
import fetch.ImageListener
import files.FileUtils
import geometry.Edge
import http.HttpCallback
import http.HttpRequest
import http.HttpResponse
import iconpack.IconPackLoader
import com.bumptech.glide.load.model.ModelLoader
import palette.PaletteTask
import palette.ViewHolder
import performance.PerformanceLists
import performance.PerformanceTier
import timing.DelayedPoster
import purchase.BillingUpdater
import registry.CacheKeyPair
import sizing.Sizer
import target.ImageTarget
import util.ThemeUtils
import transition.DrawableListener
import ui.ActionDispatcher
import util.ListUtils
import wallpaperdb.WallpaperDbHelper

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Whatever the constructor put in primary and secondary decides which methods work, since every
 * method casts those slots without checking kind. kind is mostly used by toString and back to
 * choose a branch.
 */
class TaskHolder(val kind: Int, var primary: Any?, var secondary: Any?) : AssetCallback,
    com.android.billingclient.api.a0_2, HttpCallback, OnRippleCompleteListener, ImageListener,
    com.android.billingclient.api.k_2, DataListener, DrawableListener {

    companion object {
        @JvmField
        var sInstance: TaskHolder? = null
    }

    /**
     * Kind 14 makes a performance holder, with the context in primary and MEDIUM in secondary as
     * the starting tier. Any other kind makes a provider holder: the context goes in primary, and
     * secondary ends up as the resolved ProviderInfo or null.
     */
    constructor(context: Context, kind: Int) : this(kind, null, null) {
        if (kind == 14) {
            primary = context
            secondary = PerformanceTier.MEDIUM
        } else {
            this.primary = context
            // The home activity is resolved only for its side effect; the result is discarded.
            val intent = Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME")
            context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY or PackageManager.GET_META_DATA)
            // The string built from the package name and the ".grid_control" suffix is passed to
            // resolveContentProvider, so it serves as the provider authority.
            val uri = PackageStrings.withPackageName(context, StringBuilder(), ".grid_control")
            val provider = if (TextUtils.isEmpty(uri)) {
                null
            } else {
                context.packageManager.resolveContentProvider(uri, 0)
            }
            this.secondary = provider
            provider.toString()
            // If the provider demands a read permission this app has not been granted, secondary
            // is cleared to null, so later callers see the provider as absent.
            if (provider != null && !TextUtils.isEmpty(provider.readPermission)) {
                val permission = provider.readPermission
                if (context.checkSelfPermission(permission!!) != PackageManager.PERMISSION_GRANTED) {
                    this.secondary = null
                }
            }
        }
    }

    /**
     * Kind 11: the saved-wallpaper database is moved from the cache dir into the standard database
     * location before the helper opens it. That way the helper finds data written by an older
     * layout instead of creating an empty database.
     */
    constructor(activity: WallpaperPickerActivity) : this(11, null, null) {
        val dbName = "saved_wallpaper_images.db"
        val oldDb = File(activity.cacheDir, dbName)
        val newDb = activity.getDatabasePath(dbName)
        // The result of renameTo is ignored. If the move fails, the helper still opens the
        // database path, which may hold no data.
        if (oldDb.exists()) {
            oldDb.renameTo(newDb)
        }
        // primary holds the database helper at schema version 1, and secondary holds the activity.
        this.primary = WallpaperDbHelper(activity, activity.getDatabasePath(dbName).path, null, 1)
        this.secondary = activity
    }

    /**
     * Kind 9 builds a grouped LRU ring: a head sentinel entry with a null key in primary, and a
     * key-to-entry HashMap in secondary. Kind 20 builds an AtomicReference and a
     * synchronized-on-use ArrayMap cache for putCachedList. Every other value leaves both slots
     * null.
     */
    constructor(k: Int) : this(k, null, null) {
        if (k == 9) {
            val entry = LruEntry(null)
            this.primary = entry
            this.secondary = HashMap<CacheKey, LruEntry>()
        } else if (k == 20) {
            this.primary = AtomicReference<Any>()
            this.secondary = ArrayMap<Any, Any>()
        } else {
            this.primary = null
            this.secondary = null
        }
    }

    /**
     * Kind 5 builds a billing logger. secondary gets the logger and primary gets the common
     * payload that logEvent attaches to every message.
     */
    constructor(context: Context, zzgu: zzgu) : this(5, null, null) {
        val billingLogger = com.android.billingclient.api.c0_2()
        // TransportRuntime must be initialized with a context before getInstance can hand out a
        // factory. The transport encodes messages as "proto" through the CCT destination.
        try {
            TransportRuntime.initialize(context)
            val transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzhe::class.java, Encoding.of("proto"), ObjectFactory(3))
            billingLogger.b = transport
        } catch (t: Throwable) {
            billingLogger.a = true
        }
        this.secondary = billingLogger
        this.primary = zzgu
    }

    /**
     * The boolean only selects this overload; it is not stored, and both slots stay null under
     * kind 0.
     */
    constructor(flag: Boolean) : this(0, null, null)

    /**
     * The argument order differs from the primary constructor: secondary comes first and primary
     * third. The flag is ignored.
     */
    constructor(secondary: Any?, k: Int, primary: Any?, flag: Boolean) : this(k, primary, secondary)

    constructor(k: Int, flag: Boolean) : this(k, null, null)

    /**
     * Kind 19 pairs a view-bounds object with a sizer; no method in this class reads them.
     */
    constructor(bounds: ViewBounds, sizer: Sizer) : this(19, bounds, sizer)

    /**
     * Reads the "pref_performance_mode" preference from primary, which must be a Context. 0 means
     * detect automatically, 1 forces HIGH, 2 forces MEDIUM, 3 forces LOW, and any other value
     * detects without storing.
     */
    fun getPerformanceMode(): PerformanceTier {
        val savedMode = PreferenceManager.getDefaultSharedPreferences(primary as Context).getInt("pref_performance_mode", 0)
        when (savedMode) {
            // Only the automatic branch writes the tier into secondary. isLowTier therefore
            // reflects the detected tier, not a forced preference, until this branch runs.
            0 -> {
                val autoMode = detectPerformanceTier()
                autoMode.toString()
                MultiTargetWrapper.logInfo(*arrayOf())
                secondary = autoMode
                return autoMode
            }
            1 -> return PerformanceTier.HIGH
            2 -> return PerformanceTier.MEDIUM
            3 -> return PerformanceTier.LOW
            else -> return detectPerformanceTier()
        }
    }

    // The low-RAM check runs once; later calls reuse the stored result
    fun detectPerformanceTier(): PerformanceTier {
        // With no context, the check is skipped and the result depends only on the flags already
        // stored in DeviceFlags.
        val context = primary as Context?
        if (context != null && !DeviceFlags.lowRamChecked) {
            try {
                val activityManager = context.getSystemService("activity") as ActivityManager?
                if (activityManager != null) {
                    val memoryInfo = ActivityManager.MemoryInfo()
                    activityManager.getMemoryInfo(memoryInfo)

                    // When the memory check is disabled, the device is treated as low-RAM
                    // outright.
                    if (DeviceFlags.memoryCheckEnabled) {
                        // Dividing by 1.073741824E9 converts bytes to GiB. For example, 4294967296
                        // bytes gives 4.0, which falls under the 4.2 limit below.
                        val totalMemoryGB = memoryInfo.totalMem.toDouble() / 1.073741824E9
                        val isLowMemory = memoryInfo.lowMemory

                        // Both the hardware name and the platform name are lowercased before
                        // substring matching, so case in the build strings does not matter. An
                        // exception while reading the platform name counts as not matching.
                        val hardware = Build.HARDWARE.lowercase(Locale.getDefault())
                        val isSpreadtrum = try {
                            val platform = DeviceFlags.getPlatformName().lowercase(Locale.getDefault())
                            hardware.contains("spreadtrum") ||
                                    hardware.contains("sp9863a") ||
                                    platform.contains("ums9230") ||
                                    platform.contains("sp9863a")
                        } catch (e: Exception) {
                            false
                        }

                        // Thresholds in GiB: matched chips are low-end below 6.2, and any device
                        // is low-end below 4.2. Hardware whose name starts with "mt" is also
                        // low-end below 4.5. For example, a 6.0 GiB matched device is low-end,
                        // while a 4.4 GiB "mt..." device is low-end only through the last rule.
                        val isLowEnd = if (isSpreadtrum && totalMemoryGB < 6.2) {
                            true
                        } else if (totalMemoryGB < 4.2) {
                            true
                        } else {
                            hardware.startsWith("mt") && totalMemoryGB < 4.5
                        }

                        // The platform's own lowMemory flag also marks the device low-RAM, even
                        // when total memory clears every threshold.
                        DeviceFlags.isLowRamDevice = isLowMemory || isLowEnd
                    } else {
                        DeviceFlags.isLowRamDevice = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The checked flag is set in finally, so an exception still prevents the check
                // from being retried. The low-RAM flag then keeps whatever value it had before.
                DeviceFlags.lowRamChecked = true
            }
        }
        // Detection yields only LOW or MEDIUM; HIGH comes only from the forced preference value 1.
        if (DeviceFlags.isLowRamDevice) {
            return PerformanceTier.LOW
        }
        return PerformanceTier.MEDIUM
    }

    /**
     * Tests whether entry appears in the list tied to the current tier's ordinal. Calling it may
     * store a detected tier in secondary through getPerformanceMode.
     */
    fun isInPerformanceList(entry: String): Boolean {
        val tier = getPerformanceMode()
        tier.toString()
        MultiTargetWrapper.logInfo(*arrayOf())
        // Ordinals 0, 1 and 2 pick the first, second and third lists in that order. Any other
        // ordinal throws NoWhenBranchMatchedException.
        return when (tier.ordinal) {
            0 -> entry in PerformanceLists.firstTierItems
            1 -> entry in PerformanceLists.secondTierItems
            2 -> entry in PerformanceLists.thirdTierItems
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Compares only the tier cached in secondary. A holder built by the Context-and-kind
     * constructor with kind 14 starts at MEDIUM, so it reports false until automatic detection
     * stores LOW.
     */
    fun isLowTier(): Boolean {
        return (secondary as PerformanceTier?) == PerformanceTier.LOW
    }

    /**
     * A null event is ignored. Otherwise a message is built from the payload in primary plus this
     * event and handed to the logger in secondary. Any Throwable, including a failed cast, is
     * logged under "BillingLogger" rather than thrown.
     */
    fun logEvent(event: zzga?) {
        if (event == null) {
            return
        }
        try {
            val zzy = zzhe.zzy()
            zzy.zzn(this.primary as zzgu)
            zzy.zzl(event)
            (this.secondary as com.android.billingclient.api.c0_2).b(zzy.zzf() as zzhe)
        } catch (t: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Same flow as the other logEvent overload, except the event goes into the message through a
     * different builder call.
     */
    fun logEvent(event: zzge?) {
        if (event == null) {
            return
        }
        try {
            val zzy = zzhe.zzy()
            zzy.zzn(this.primary as zzgu)
            zzy.zzm(event)
            (this.secondary as com.android.billingclient.api.c0_2).b(zzy.zzf() as zzhe)
        } catch (t: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", t)
        }
    }

    fun buildContentUri(path: String): Uri {
        val uri = Uri.Builder()
            .scheme("content")
            .authority((secondary as ProviderInfo).authority)
            .appendPath(path)
            .build()
        return uri
    }

    /**
     * With no titles, null is returned before any index is used. Otherwise the ItemList in primary
     * takes precedence, and the string array in secondary is used only when primary is null.
     */
    fun getTitleAt(index: Int): String? {
        if (titleCount() == 0) return null
        val itemList = primary as ItemList?
        if (itemList != null) {
            return (itemList[index] as ItemEntry).item.title
        }
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return (secondary as Array<String>)[index]
    }

    /**
     * Counts the ItemList when present and otherwise the string array, so one slot must be
     * non-null.
     */
    fun titleCount(): Int {
        val itemList = primary as ItemList?
        return itemList?.size ?: (secondary as Array<String>).size
    }

    /**
     * Maps a target index j to a range boundary of the entry at j when that entry is unlocked. A
     * locked entry, or a holder without an ItemList, returns j unchanged.
     */
    fun remapIndex(i: Int, j: Int): Int {
        val itemList = primary as ItemList?
        if (itemList != null && titleCount() != 0) {
            val entry = itemList[j] as ItemEntry
            if (!entry.item.locked) {
                // Moving forward (i < j) lands on the entry's end index, and moving backward lands
                // on its start. For example, i = 2 and j = 5 gives entry 5's end index.
                return if (i < j) {
                    entry.endIndex
                } else {
                    entry.startIndex
                }
            }
        }
        return j
    }

    /**
     * Only kind 9 prints the LRU ring; every other kind uses the default Object string.
     */
    override fun toString(): String {
        if (kind == 9) {
            val builder = StringBuilder("GroupedLinkedMap( ")
            val head = primary as LruEntry
            var current = head.next
            var hasItems = false
            // Walks forward from head.next until it returns to the sentinel, printing each key
            // with how many values it holds. Two keys print as "GroupedLinkedMap( {k1:2}, {k2:0}
            // )".
            while (current != head) {
                builder.append('{')
                builder.append(current.key)
                builder.append(':')
                builder.append(current.values?.size ?: 0)
                builder.append("}, ")
                current = current.next
                hasItems = true
            }
            // The trailing ", " is trimmed only when at least one entry was printed. An empty ring
            // prints "GroupedLinkedMap(  )".
            if (hasItems) {
                builder.delete(builder.length - 2, builder.length)
            }
            builder.append(" )")
            return builder.toString()
        } else {
            return super.toString()
        }
    }

    /**
     * Validates the product-details object in primary with zzaa.zzc, which reports the given
     * message when its argument is missing, then wraps this holder. This is the last step after
     * setProductDetails and any offer-token assignment.
     */
    fun getState(): com.android.billingclient.api.c_2 {
        zzaa.zzc(primary as com.android.billingclient.api.j_2?, "ProductDetails is required for constructing ProductDetailsParams.")
        // When that field of the product details is non-null, secondary must also hold the offer
        // token, or the check fails with the subscription message.
        if ((primary as com.android.billingclient.api.j_2).h != null) {
            val offerId = secondary as String?
            zzaa.zzc(offerId, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        return com.android.billingclient.api.c_2(this)
    }

    /**
     * The string argument is not used; kind alone selects what gets posted.
     */
    override fun back(s: String?) {
        when (kind) {
            // Kind 7: resolves the recommend info's file under primary's context and runs an
            // ImageTask on the activity's UI thread.
            7 -> {
                val activity = secondary as AppRecommendActivity
                val fileName = activity.recommendInfo.fileName
                val imageFile = FileUtils.getFile(primary as Context, fileName)
                val task = ImageTask(8, this, imageFile)
                activity.runOnUiThread(task)
            }
            // Kind 17 posts a step carrying the first palette to the clock view, so the work runs
            // on that view's thread. primary must be a non-empty Palette array.
            17 -> {
                val palette = (primary as Array<Palette>)[0]
                val task = androidx.constraintlayout.motion.widget.PostedValueStep(29, this, palette)
                (secondary as LiuDigtalClock).post(task)
            }
            else -> {
                // Any other kind: a PaletteTask is posted through the view holder's view, with the
                // palettes from primary.
                val viewHolder = secondary as ViewHolder
                val paletteTask = PaletteTask(0, this, primary as Array<Palette>)
                viewHolder.view.post(paletteTask)
            }
        }
    }

    /**
     * primary is the load request this holder was created for, and secondary is the job running
     * it.
     */
    override fun onLoadFailed(error: Exception?) {
        val loadJob = secondary as LoadJob
        val request = primary as ModelLoader.LoadData<*>
        val current = loadJob.currentRequest
        // Identity comparison drops callbacks from a request that is no longer the job's current
        // one, so a late failure from an earlier attempt is not reported.
        if (current != null && current === request) {
            val key = loadJob.originalKey
            val fetcher = request.fetcher
            val dataSource = fetcher.dataSource
            loadJob.callback.onFetchFailed(key, error, fetcher, dataSource)
        }
    }

    /**
     * Same staleness guard as onLoadFailed; only the job's current request may deliver data.
     */
    override fun onDataReady(data: Any?) {
        val loadJob = secondary as LoadJob
        val request = primary as ModelLoader.LoadData<*>
        val current = loadJob.currentRequest
        if (current != null && current === request) {
            val cacheStrategy = loadJob.helper.cacheStrategy
            // Cacheable non-null data is parked on the job, and the job reschedules so it can be
            // cached before decoding. Null data, or a source the cache strategy rejects, goes
            // straight to onFetchReady.
            if (data != null && cacheStrategy.isDataCacheable(request.fetcher.dataSource)) {
                loadJob.pendingData = data
                loadJob.callback.reschedule()
            } else {
                // The request's own source key is passed first and the job's original key last, so
                // the callback gets both identities.
                val sourceKey = request.sourceKey
                val fetcher = request.fetcher
                val dataSource = fetcher.dataSource
                val key = loadJob.originalKey
                loadJob.callback.onFetchReady(sourceKey, data, fetcher, dataSource, key)
            }
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val callback = primary as BitmapCallback?
        if (bitmap == null) {
            // A null bitmap is reported as an error with a null cause. The callback in primary
            // must then be non-null.
            callback!!.onError(null)
            return
        }
        // Non-null bitmaps are handed to the shared BitmapExecutor along with the optional Rect
        // from secondary and the callback, so this callback returns at once.
        BitmapExecutor.executor.execute(androidx.webkit.internal.PostedStep(bitmap, 3, secondary as Rect?, callback))
    }

    // New keys are linked in at the tail, just before the head entry
    fun putInList(key: CacheKey, value: Any?) {
        // The map gives constant-time lookup, while the ring linked from the head sentinel keeps
        // recency order. Both must be updated together.
        val map = secondary as HashMap<CacheKey, LruEntry>
        var entry = map[key]
        // A key seen for the first time gets a new entry, spliced between the old tail (head.prev)
        // and head.
        if (entry == null) {
            entry = LruEntry(key)
            val head = primary as LruEntry
            entry.prev = entry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map[key] = entry
        } else {
            // When an entry already exists, the map keeps its original key and offer() is called
            // on the passed-in one.
            key.offer()
        }
        // Value lists are created lazily. An entry can sit in the ring with a null list until its
        // first put.
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        // Values are appended at the end, and both removal methods take from the end, so values
        // under one key come back last-in, first-out.
        val list = entry.values as ArrayList<Any?>
        list.add(value)
    }

    /**
     * Stores a list keyed by the triple of classes. An equal triple replaces the earlier list.
     */
    fun putCachedList(
        slottedId: Class<*>,
        taskId: Class<*>,
        componentName: Class<*>,
        list: List<*>
    ) {
        val cache = secondary as ArrayMap<Any, Any>
        // Locking on the map itself means every reader of this ArrayMap must take the same lock.
        synchronized(cache) {
            cache.put(CacheKeyPair(slottedId, taskId, componentName), list)
        }
    }

    /**
     * A network failure of the fallback request is logged and passed to the loader with the
     * pending dispatcher from primary, the same path onResponse uses for bad replies.
     */
    override fun onFailure(call: HttpRequest?, e: IOException?) {
        Log.e("IconPackManager", "Fallback request failed", e)
        val pending = primary as ActionDispatcher
        (secondary as IconPackLoader).notifyFallbackFailed(pending)
    }

    /**
     * Takes the first returned product, builds launch parameters for it, and starts the purchase
     * flow. An empty product list, or a non-zero launch result, triggers a failure broadcast
     * carrying the state's key.
     */
    override fun onProductDetailsResponse(billingResult: com.android.billingclient.api.BillingResult, productDetailsList: ArrayList<*>) {
        val responseCode = billingResult.a
        val state = this.secondary as PurchaseState
        // With no products there is nothing to buy: the failure is reported to the updater and the
        // broadcast is sent, then the method returns.
        if (productDetailsList.isEmpty()) {
            BillingUpdater.reportFailure(state.updater, billingResult)
            val updater = state.updater
            val activityClass = (updater.activity as Activity).javaClass
            // The action is the activity class name followed by a fixed suffix, and setPackage
            // limits delivery to one package.
            val intent = Intent(activityClass.name + "com.welrovan.os14.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.os14.launcher")
            intent.putExtra("key", state.key)
            (updater.activity as Activity).sendBroadcast(intent)
            return
        }
        // Only the first product is used; any further details in the list are ignored.
        val product = productDetailsList[0] as com.android.billingclient.api.j_2
        val productList = ArrayList<com.android.billingclient.api.c_2>()
        // A fresh kind-3 holder collects the product in primary and any offer token in secondary,
        // ready for getState.
        val holder = TaskHolder(3, false)
        holder.setProductDetails(product)
        // For a "subs" product with offer details, the first offer's token replaces any token
        // setProductDetails stored. An empty token throws IllegalArgumentException before the flow
        // is launched.
        if (TextUtils.equals("subs", product.d)) {
            val offerDetails = product.h
            if (ListUtils.hasItems(offerDetails)) {
                val offerToken = (offerDetails[0] as com.android.billingclient.api.i).a
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                holder.secondary = offerToken
            }
        }
        // getState runs its required-field checks here, so a subscription that reached this point
        // without a token fails at this call.
        val params = holder.getState()
        productList.add(params)
        val purchaseFlow = primary as PurchaseFlow
        purchaseFlow.items = ArrayList(productList)
        val updater = state.updater
        val client = updater.client as com.android.billingclient.api.b_2
        val activity = updater.activity as Activity
        // The flow is launched on the updater's activity with parameters built from the
        // single-item list set just above.
        val result = client.c(activity, purchaseFlow.buildParams())
        val resultCode = result.a
        val updater2 = state.updater
        val activity2 = updater2.activity as Activity
        // The event is logged as soon as the launch call returns, before the result code is
        // examined.
        ThemeUtils.onEvent(activity2, "click_pay_show_gpui_success")
        BillingUpdater.handleResult(updater2, result)
        // Any non-zero code sends the same failure broadcast as the empty-list case, after
        // handleResult has processed it.
        if (result.a != 0) {
            val activityClass = (updater2.activity as Activity).javaClass
            val intent = Intent(activityClass.name + "com.welrovan.os14.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.os14.launcher")
            intent.putExtra("key", state.key)
            (updater2.activity as Activity).sendBroadcast(intent)
        }
    }

    /**
     * A successful reply has its body read as a string and parsed with the dispatcher from
     * primary.
     */
    override fun onResponse(call: HttpRequest?, response: HttpResponse) {
        if (response.isSuccessful()) {
            try {
                val jsonString = response.body.string()
                (secondary as IconPackLoader).parseFallbackJson(jsonString, primary as ActionDispatcher)
            } catch (e: Exception) {
                // A parse or body-read exception, or an unsuccessful status, ends in
                // notifyFallbackFailed, so the dispatcher is told the outcome on every path.
                Log.e("IconPackManager", "Error parsing fallback JSON", e)
                (secondary as IconPackLoader).notifyFallbackFailed(primary as ActionDispatcher)
            }
        } else {
            (secondary as IconPackLoader).notifyFallbackFailed(primary as ActionDispatcher)
        }
    }

    /**
     * Wraps the bitmap in a BitmapDrawable using the target view's resources, so density scaling
     * follows that view. Returns the DrawableListener's answer from primary unchanged.
     */
    override fun onResourceReady(resource: Any?, target: ImageTarget): Boolean {
        val resources = target.view.resources
        val bitmap = resource as Bitmap?
        val scaledDrawable = BitmapDrawable(resources, bitmap)
        return (primary as DrawableListener).onResourceReady(scaledDrawable, target)
    }

    /**
     * The hue function in primary and the chroma function in secondary are evaluated once on the
     * input, then reused for all twelve tones.
     */
    fun computeTones(dynamicScheme: ColorInput): ArrayList<*> {
        val hue = (primary as HueFunction).compute(dynamicScheme).toFloat()
        val chroma = (secondary as ChromaFunction).compute(dynamicScheme).toFloat()
        val tones = IntArray(12)
        // The two lightest tones, 99 and 95, cap chroma at 40. A chroma of 60 is therefore drawn
        // at 40 for them but at the full 60 for the rest.
        tones[0] = ColorMath.findTone(hue, chroma.coerceAtMost(40.0f), 99.0f)
        tones[1] = ColorMath.findTone(hue, chroma.coerceAtMost(40.0f), 95.0f)
        for (i in 2..11) {
            // Indices 2 to 11 give tones 100 - (i - 1) * 10, that is 90, 80, 70, 60, then 49.6 at
            // index 6 instead of 50, then 40, 30, 20, 10 and 0.
            val toneValue = if (i == 6) 49.6f else (100 - ((i - 1) * 10)).toFloat()
            tones[i] = ColorMath.findTone(hue, chroma, toneValue)
        }
        // The list is ordered from lightest to darkest.
        return ArrayUtils.toArrayList(tones)
    }

    /**
     * Once the ripple finishes, haptic feedback is played, then the delayed poster in secondary
     * advances with the context from primary.
     */
    override fun onComplete(rippleView: RippleView) {
        rippleView.performHapticFeedback(1)
        DelayedPoster.postNext(secondary as DelayedPoster, primary as Context)
    }

    // Walks from the tail; keys whose lists are empty are unlinked and dropped
    fun removeOldest(): Any? {
        // Each entry's prev pointer is still valid after it is unlinked, so the walk can move on
        // from an entry it has just removed.
        val head = primary as LruEntry
        var current = head.prev
        // The walk stops at the sentinel. If every entry is empty, the ring and map end up cleared
        // and null is returned.
        while (current != head) {
            var item: Any? = null
            val size = current.values?.size ?: 0
            // The last value appended is removed first, matching the append order of putInList.
            if (size > 0) {
                item = current.values!!.removeAt(size - 1)
            }
            if (item != null) return item
            // Unlinking here keeps the ring and the map consistent. An empty key is dropped from
            // both, and its key gets offer().
            val prev = current.prev
            prev.next = current.next
            current.next.prev = prev
            val map = secondary as HashMap<CacheKey, LruEntry>
            map.remove(current.key)
            current.key.offer()
            current = current.prev
        }
        return null
    }

    // Moves the key's entry right after the head and takes its last value
    fun pollLeastRecent(key: CacheKey): Any? {
        // A missing key gets a new, empty entry, so the call always leaves the key linked in, even
        // when it returns null.
        val map = secondary as HashMap<CacheKey, LruEntry>
        var entry = map[key]
        if (entry == null) {
            entry = LruEntry(key)
            map[key] = entry
        } else {
            key.offer()
        }
        // The entry is unlinked before being relinked after head, so an existing entry never
        // appears twice in the ring.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        // Entries placed after head are the last ones removeOldest reaches, because that walk
        // starts from head.prev.
        val head = primary as LruEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        // Returns null when the key has no values, but the entry stays in the ring and the map.
        var item: Any? = null
        val size = entry.values?.size ?: 0
        if (size > 0) {
            item = entry.values!!.removeAt(size - 1)
        }
        return item
    }

    /**
     * Stores the details in primary. Secondary changes only when both lookups on the details
     * return non-null, so an earlier value there survives otherwise.
     */
    fun setProductDetails(productDetails: com.android.billingclient.api.j_2) {
        this.primary = productDetails
        if (productDetails.a() != null) {
            val offerToken = productDetails.a()!!.b
            if (offerToken != null) {
                this.secondary = offerToken
            }
        }
    }

    // Inserts the points one by one into a large enclosing triangle, then drops its corners
    @Throws(TriangulationException::class)
    fun triangulate() {
        // The triangle set lives in secondary and is reused across calls. A repeat call clears it
        // and rebuilds from the points in primary.
        var triangulation = secondary as TriangleSoup?
        if (triangulation == null) {
            triangulation = TriangleSoup(1)
            this.secondary = triangulation
        } else {
            triangulation.triangles.clear()
        }
        // Fewer than three points, or a null list, throws before any triangle is added.
        val points = primary as ArrayList<Point2>?
        if (points == null || points.size < 3) {
            throw TriangulationException("Less than three points in point set.")
        }
        // The bound uses the largest x or y coordinate. Starting from 0, it never drops below
        // zero.
        var maxVal = 0.0
        for (point in points) {
            maxVal = Math.max(maxVal, Math.max(point.x, point.y))
        }
        // The enclosing triangle is scaled from that bound. With a largest coordinate of 10, delta
        // is 160 and the corners are (0, 480), (480, 0) and (-480, -480).
        val delta = maxVal * 16.0
        val superTri = Triangle(Point2(0.0, delta * 3.0), Point2(3.0 * delta, 0.0), Point2(-3.0 * delta, -3.0 * delta))
        triangulation.addTriangle(superTri)
        // Points are inserted in list order. Each insertion splits triangles, then restores the
        // empty-circle property by flipping edges through splitTriangle.
        for (idx in points.indices) {
            val point = points[idx]
            var containing: Triangle? = null
            var itr = triangulation.triangles.iterator()
            // A point is inside a triangle when the three edge cross products share one sign. The
            // order of the triangle's corners therefore does not matter.
            while (itr.hasNext()) {
                val tri = itr.next() as Triangle
                val e1 = point.minus(tri.first)
                val e2 = tri.second.minus(tri.first)
                val cross1 = e1.y * e2.x - e1.x * e2.y
                val e3 = point.minus(tri.second)
                val e4 = tri.third.minus(tri.second)
                val cross2 = e3.y * e4.x - e3.x * e4.y
                // A zero cross product gives signum 0, so a point lying exactly on an edge matches
                // no triangle and is handled by the nearest-edge branch below.
                if (Math.signum(cross1) != Math.signum(cross2)) continue
                val e5 = point.minus(tri.third)
                val e6 = tri.first.minus(tri.third)
                val cross3 = e5.y * e6.x - e5.x * e6.y
                if (Math.signum(cross1) == Math.signum(cross3)) {
                    containing = tri
                    break
                }
            }
            // No containing triangle was found. The point is treated as lying on the nearest edge,
            // and the two triangles sharing that edge are split into four.
            if (containing == null) {
                val distances = ArrayList<TriangleDistance>()
                itr = triangulation.triangles.iterator()
                while (itr.hasNext()) {
                    val tri = itr.next() as Triangle
                    // check edge A-B
                    val edgeAB = Edge(tri.first, tri.second, false)
                    val toB = tri.second.minus(tri.first)
                    val toPoint = point.minus(tri.first)
                    // The projection parameter is clamped to [0, 1] so the nearest spot stays on
                    // the segment. From (0,0) to (4,0), point (2,1) gives t = 0.5 and distance 1,
                    // while point (6,0) gives t = 1 and distance 2.
                    val tParam = Math.max(0.0, Math.min(1.0, toPoint.dot(toB) / toB.dot(toB)))
                    val closestX = toB.x * tParam
                    val closestY = toB.y * tParam
                    val proj = tri.first.x + closestX - point.x
                    val projY = tri.first.y + closestY - point.y
                    val distAB = Math.sqrt(proj * proj + projY * projY)
                    val tdAB = TriangleDistance(edgeAB, distAB)
                    // check edge B-C
                    val edgeBC = Edge(tri.second, tri.third, false)
                    val toC = tri.third.minus(tri.second)
                    val toPoint2 = point.minus(tri.second)
                    val tParam2 = Math.max(0.0, Math.min(1.0, toPoint2.dot(toC) / toC.dot(toC)))
                    val closestX2 = toC.x * tParam2
                    val closestY2 = toC.y * tParam2
                    val proj2 = tri.second.x + closestX2 - point.x
                    val projY2 = tri.second.y + closestY2 - point.y
                    val distBC = Math.sqrt(proj2 * proj2 + projY2 * projY2)
                    val tdBC = TriangleDistance(edgeBC, distBC)
                    // check edge C-A
                    val edgeCA = Edge(tri.third, tri.first, false)
                    val toA = tri.first.minus(tri.third)
                    val toPoint3 = point.minus(tri.third)
                    val tParam3 = Math.max(0.0, Math.min(1.0, toPoint3.dot(toA) / toA.dot(toA)))
                    val closestX3 = toA.x * tParam3
                    val closestY3 = toA.y * tParam3
                    val proj3 = tri.third.x + closestX3 - point.x
                    val projY3 = tri.third.y + closestY3 - point.y
                    val distCA = Math.sqrt(proj3 * proj3 + projY3 * projY3)
                    val tdCA = TriangleDistance(edgeCA, distCA)
                    val arr = arrayOf(tdAB, tdBC, tdCA)
                    Arrays.sort(arr)
                    // Sorting keeps each triangle's closest edge, and the second sort below picks
                    // the closest edge over all triangles. This relies on TriangleDistance
                    // ordering by distance.
                    distances.add(arr[0])
                }
                val distArray = distances.toTypedArray()
                Arrays.sort(distArray)
                val closestEdge = distArray[0].edge
                var closest: Triangle? = null
                itr = triangulation.triangles.iterator()
                while (itr.hasNext()) {
                    val tri = itr.next() as Triangle
                    if (tri.containsEdge(closestEdge)) {
                        closest = tri
                        break
                    }
                }
                // The neighbour is the other triangle across that edge. The four new triangles
                // join the point to both edge ends and to both opposite corners.
                val neighbor = triangulation.findTriangle(closest, closestEdge)
                val opp1 = closest!!.opposite(closestEdge)
                val opp2 = neighbor.opposite(closestEdge)
                triangulation.triangles.remove(closest)
                triangulation.triangles.remove(neighbor)
                // The two triangles sharing the edge are replaced by four that fan out from the
                // point.
                val edgeStart = closestEdge.start as Point2
                val edgeEnd = closestEdge.end as Point2
                val newTri1 = Triangle(edgeStart, opp1, point)
                val newTri2 = Triangle(edgeEnd, opp1, point)
                val newTri3 = Triangle(edgeStart, opp2, point)
                val newTri4 = Triangle(edgeEnd, opp2, point)
                triangulation.addTriangle(newTri1)
                triangulation.addTriangle(newTri2)
                triangulation.addTriangle(newTri3)
                triangulation.addTriangle(newTri4)
                // Each new triangle's first-to-second edge is the one not touching the point, so
                // that outer edge is the one checked for flipping.
                splitTriangle(newTri1, Edge(newTri1.first, newTri1.second, false), point)
                splitTriangle(newTri2, Edge(newTri2.first, newTri2.second, false), point)
                splitTriangle(newTri3, Edge(newTri3.first, newTri3.second, false), point)
                splitTriangle(newTri4, Edge(newTri4.first, newTri4.second, false), point)
            } else {
                // The containing triangle is replaced by three triangles joining its edges to the
                // point, and each outer edge is then checked for flipping.
                triangulation.triangles.remove(containing)
                val newTri1 = Triangle(containing.first, containing.second, point)
                val newTri2 = Triangle(containing.second, containing.third, point)
                val newTri3 = Triangle(containing.third, containing.first, point)
                triangulation.addTriangle(newTri1)
                triangulation.addTriangle(newTri2)
                triangulation.addTriangle(newTri3)
                splitTriangle(newTri1, Edge(newTri1.first, newTri1.second, false), point)
                splitTriangle(newTri2, Edge(newTri2.first, newTri2.second, false), point)
                splitTriangle(newTri3, Edge(newTri3.first, newTri3.second, false), point)
            }
        }
        // Each enclosing corner is passed to removeVertex once, after every point has been
        // inserted.
        triangulation.removeVertex(superTri.first)
        triangulation.removeVertex(superTri.second)
        triangulation.removeVertex(superTri.third)
    }

    // Flips the shared edge when the point lies inside the neighbouring triangle's circumcircle
    fun splitTriangle(triangle: Triangle, edge: Edge, point: Point2) {
        // A triangle with no neighbour across the edge is on the outer boundary and needs no
        // check, so the recursion stops there.
        val neighbor = (secondary as TriangleSoup).findTriangle(triangle, edge) ?: return
        val a = neighbor.first
        val b = neighbor.second
        val c = neighbor.third
        // Coordinates are shifted so the point is at the origin. The determinant below is then the
        // in-circle test for the point against the neighbour's three corners.
        val ax = a.x - point.x
        val bx = b.x - point.x
        val cx = c.x - point.x
        val ay = a.y - point.y
        val by = b.y - point.y
        val cy = c.y - point.y
        // Each squared distance from the point lifts its corner onto a paraboloid; these are the
        // third column of the in-circle determinant.
        val ad = ay * ay + ax * ax
        val bd = by * by + bx * bx
        val cd = cy * cy + cx * cx
        // Worked case: neighbour (0,0), (2,0), (0,2) and point (1,1) give det = 8. The point (3,3)
        // gives det = -24.
        val det = ad * bx * cy + (ay * bd * cx + ax * by * cd) - ad * by * cx - ay * bx * cd - ax * bd * cy
        // The sign of the determinant is read against the neighbour's orientation
        val orient = (b.y - c.y) * (a.x - c.x) - (a.y - c.y) * (b.x - c.x)
        // For that counter-clockwise neighbour, orient is 4, so a positive det flips. This means
        // (1,1), inside the circle centred at (1,1), flips, and (3,3), outside it, does not.
        val shouldSplit = if (orient > 0.0) {
            det > 0.0
        } else {
            det < 0.0
        }
        // A flip replaces the pair with two triangles that share the new edge from the opposite
        // corner to the point.
        if (shouldSplit) {
            (secondary as TriangleSoup).triangles.remove(triangle)
            (secondary as TriangleSoup).triangles.remove(neighbor)
            // The neighbour's corner opposite the shared edge becomes a vertex of both replacement
            // triangles.
            val oppTri = neighbor.opposite(edge)
            val edgeStart = edge.start as Point2
            val edgeEnd = edge.end as Point2
            val tri1 = Triangle(oppTri, edgeStart, point)
            val tri2 = Triangle(oppTri, edgeEnd, point)
            (secondary as TriangleSoup).addTriangle(tri1)
            (secondary as TriangleSoup).addTriangle(tri2)
            // The two new outer edges run from the opposite corner to each end of the old edge.
            // They are checked in turn, and the recursion ends at boundary edges or where no flip
            // is needed.
            splitTriangle(tri1, Edge(oppTri, edgeStart, false), point)
            splitTriangle(tri2, Edge(oppTri, edgeEnd, false), point)
        }
    }
}
