/*
 * Routes many unrelated callback interfaces through one object. The integer kind picks the
 * behaviour, and target holds the object each callback acts on. Constructors set both; kinds 13
 * and 22 create their own container, and the Context and ImagePickHost constructors fix kinds 2
 * and 20. Each callback casts target to the type it expects, so a wrapper must only be handed to
 * callers whose callbacks match its target, or the cast throws. Companion functions read the
 * target of each registered tree as a per-thread log tag and log through android.util.Log.
 */
package app.dispatch2

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.UserManager
import android.service.notification.StatusBarNotification
import android.util.Log
import android.view.MotionEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import ads.RewardedAdManager
import billing.BillingManager
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.BillingResult as f_2
import com.android.billingclient.api.m
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorSectionController as ColorOptionsController
import com.android.customization.model.color.ColorPickPanel
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.loaders.FileHandleResolver
import com.badlogic.gdx.files.FileHandle
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.internal.api.AudienceNetworkActivityApi
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService
import com.welrovan.os14.notificationtoolbar.NotificationCenterView
import com.example.search.view.RippleView
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeTabActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.WallpaperTabActivity
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity
import com.liblauncher.freestyle.bean.FreeStyleItemBean
import customize.ApplyCallback
import fragments.CustomizationFragment
import fragments.FragmentHolder
import freestyle.StyleItemListener
import billing.BillingHolder
import runnables.ColorSectionHolder as ColorControllerHolder
import imagepick.ImagePickHost
import imaging.ImageOptions
import inject.InjectorProvider
import logging.TreeRegistry
import extraoptions.OptionSaveTask as SectionController
import app.aldabex.DecorPostTask as FlagRunnable
import app.aldabex.AldaBexTask as TargetRunnable
import themestore.BackCallback
import app.theme.ui.RippleCompleteListener
import wallpaper.WallpaperActionCallback
import java.io.File
import java.io.FileDescriptor
import java.io.PrintWriter

/**
 * Shared callback object: [kind] selects the behaviour and [target] is the object it acts on.
 */
class MultiTargetWrapper : FileHandleResolver, ApplyCallback, AdLoadCallback<RewardedAd>, WallpaperActionCallback, ActivityResultCallback<Any?>, com.bumptech.glide.ImageOptionsBuilder, AudienceNetworkActivityApi, StyleItemListener, BackCallback, RippleCompleteListener, m {

    /**
     * Chooses the branch in callbacks that serve several cases (onComplete, onActivityResult,
     * onSuccess); callbacks with a single meaning ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped and mutable; every callback casts it on each call, so reassigning it changes what
     * later callbacks act on.
     */
    @JvmField
    var target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 13 and 22 get a fresh container here; every other kind starts with a null
        // target, which fails any later cast to a non-null type.
        when (kind) {
            // A ThreadLocal keeps a separate value per thread; the companion functions read each
            // tree's target in exactly this form as a ThreadLocal<String?>.
            13 -> target = ThreadLocal<Any?>()
            22 -> target = HashMap<Any?, Any?>()
            else -> target = null
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) {
        kind = 2
        // The nullable cast lets a missing service through as a null target, but a non-null
        // service of another type still throws.
        target = context.getSystemService("user") as UserManager?
    }

    constructor(imagePickHost: ImagePickHost) {
        kind = 20
        // Stored as an AppCompatActivity, so the host must be an activity; onActivityResult later
        // casts the same object back to ImagePickHost.
        target = imagePickHost as AppCompatActivity
    }

    /**
     * Tries three places in order: s as an absolute path, then s under the target AssetDirectory's
     * path, then s as an internal asset. For example, with path "/data/x" and s "a.png", a missing
     * absolute file leads to a check of "/data/x" + separator + "a.png". The internal handle is
     * returned without an existence check, so a missing file only shows up when it is read.
     */
    override fun resolve(s: String?): FileHandle {
        val handle = Gdx.files.absolute(s)
        if (handle.exists()) {
            return handle
        }
        val handle1 = Gdx.files.absolute((target as AssetDirectory).path + File.separator + s)
        if (handle1.exists()) {
            return handle1
        }
        return Gdx.files.internal(s)
    }

    /**
     * The string argument is ignored; only TargetRunnable with kind 22 is queued on the
     * ThemeApplyActivity UI thread.
     */
    override fun back(s: String?) {
        (target as ThemeApplyActivity).runOnUiThread(TargetRunnable(this, 22))
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        // Like the other AudienceNetworkActivityApi methods below, this passes the call and its
        // arguments to a static helper on AudienceNetworkActivity, with the target activity as the
        // first argument.
        AudienceNetworkActivity.`access$501`(target as AudienceNetworkActivity, bundle)
    }

    override fun c(result: f_2?, list: List<Any?>?) {
        // The billing result and list go unchanged to BillingManager.handlePurchasesUpdated, using
        // the manager held by the target BillingHolder.
        BillingManager.handlePurchasesUpdated((target as BillingHolder).manager as BillingManager, result, list)
    }

    override fun onResume() {
        AudienceNetworkActivity.`access$301`(target as AudienceNetworkActivity)
    }

    override fun onStop() {
        AudienceNetworkActivity.`access$401`(target as AudienceNetworkActivity)
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        // The helper's return value is passed straight back, so it alone decides whether the event
        // counts as handled.
        return AudienceNetworkActivity.`access$1001`(target as AudienceNetworkActivity, motionEvent)
    }

    override fun onAction() {
        (target as WallpaperSetActivity).applyWallpaper()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AudienceNetworkActivity.`access$1101`(target as AudienceNetworkActivity, requestCode, resultCode, data)
    }

    override fun onError(throwable: Throwable?) {
    }

    override fun onComplete(rippleView: RippleView?) {
        // Kind 25 expects a ThemeTabActivity target; every other kind expects a
        // WallpaperTabActivity. Both switch to tab index 1.
        when (kind) {
            25 -> (target as ThemeTabActivity).selectTab(1)
            else -> (target as WallpaperTabActivity).selectTab(1)
        }
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        AudienceNetworkActivity.`access$901`(target as AudienceNetworkActivity, configuration)
    }

    override fun onPause() {
        AudienceNetworkActivity.`access$201`(target as AudienceNetworkActivity)
    }

    override fun dump(prefix: String?, descriptor: FileDescriptor?, writer: PrintWriter?, args: Array<String?>?) {
        AudienceNetworkActivity.`access$1201`(target as AudienceNetworkActivity, prefix, descriptor, writer, args)
    }

    /**
     * The reason code is dropped; only the activity reaches the helper.
     */
    override fun finish(reason: Int) {
        AudienceNetworkActivity.`access$601`(target as AudienceNetworkActivity)
    }

    /**
     * A null target yields a new default ImageOptions; a non-null target must already be an
     * ImageOptions.
     */
    override fun build(): ImageOptions = (target as ImageOptions?) ?: ImageOptions()

    override fun onStart() {
        AudienceNetworkActivity.`access$101`(target as AudienceNetworkActivity)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 7 ends a ProxyBillingActivityV2 flow. The response code comes from the result
            // intent, and the code plus the intent extras go to the receiver in mctarget.d if one
            // is set.
            7 -> {
                val callbackActivityResult = result as ActivityResult
                val mctarget = target as ProxyBillingActivityV2
                val data = callbackActivityResult.data
                val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
                val resultReceiver = mctarget.d
                resultReceiver?.send(responseCode, data?.extras)
                // -1 is Activity.RESULT_OK. A result of -1 with response code 0 logs nothing; a
                // cancelled result (0) or any non-zero response code writes the message.
                if (callbackActivityResult.resultCode != -1 || responseCode != 0) {
                    zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + callbackActivityResult.resultCode + " and billing's responseCode: " + responseCode)
                }
                // Reached after the send and the optional log, whatever the two codes were, so the
                // proxy activity closes once the result is handled.
                mctarget.finish()
            }
            else -> {
                // Any other kind treats the result as a possibly null Uri and hands it, null
                // included, to the image-pick host.
                val uri = result as Uri?
                (target as ImagePickHost).onImagePicked(uri)
            }
        }
    }

    override fun onDestroy() {
        AudienceNetworkActivity.`access$701`(target as AudienceNetworkActivity)
    }

    override fun onBackPressed() {
        AudienceNetworkActivity.`access$801`(target as AudienceNetworkActivity)
    }

    override fun onSuccess() {
        when (kind) {
            3 -> {
                // Kind 3 closes the activity hosting the fragment. A detached fragment has no
                // activity, so nothing happens, and any exception is swallowed.
                try {
                    val activity = (target as CustomizationFragment).activity
                    activity?.finish()
                } catch (ignored: Exception) {}
            }
            4 -> {
                ((target as FragmentHolder).fragment as CustomizationFragment).refresh()
            }
            9 -> {
                val mctarget = target as ColorControllerHolder
                // Kinds 9 and the default case act only while the controller's section view
                // exists. They read isActive from the injector for the container's context and
                // post FlagRunnable (kind 4 here, kind 7 below) so the update runs later on that
                // view's message queue.
                if ((mctarget.controller as ColorOptionsController).sectionView != null) {
                    val injector = InjectorProvider.getInjector()
                    val controller = mctarget.controller as ColorOptionsController
                    val item = injector.forContext(controller.container.context).isActive()
                    controller.previewView.post(FlagRunnable(this, item, 4))
                }
            }
            else -> {
                // Every kind not matched above expects a SectionController target.
                val mctarget = target as SectionController
                if (mctarget.sectionView != null) {
                    val item = InjectorProvider.getInjector().forContext(mctarget.container.context).isActive()
                    mctarget.container.post(FlagRunnable(this, item, 7))
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        AudienceNetworkActivity.`access$001`(target as AudienceNetworkActivity, bundle)
    }

    private fun reportErrorQuietly(throwable: Throwable) {}

    private fun reportWarningQuietly(throwable: Throwable) {}

    private fun reportInfoQuietly(throwable: Throwable) {}

    companion object {
        @JvmStatic
        fun logDebug(vararg args: Any?) {
            // Each tree's target is cast to ThreadLocal<String?>, so the tag is whatever the
            // calling thread last set. The arguments are joined with single spaces: logDebug("a",
            // 1, null) logs "a 1 null". An empty registry logs nothing.
            TreeRegistry.trees.forEach { tree ->
                Log.d((tree.target as ThreadLocal<String?>).get(), args.joinToString(" "))
            }
        }

        @JvmStatic
        fun logError(vararg args: Any?) {
            TreeRegistry.trees.forEach { tree ->
                Log.e((tree.target as ThreadLocal<String?>).get(), args.joinToString(" "))
            }
        }

        @JvmStatic
        fun logWarning(vararg args: Any?) {
            TreeRegistry.trees.forEach { tree ->
                Log.w((tree.target as ThreadLocal<String?>).get(), args.joinToString(" "))
            }
        }

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            TreeRegistry.trees.forEach { tree ->
                Log.i((tree.target as ThreadLocal<String?>).get(), args.joinToString(" "))
            }
        }

        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            TreeRegistry.trees.forEach { tree ->
                Log.v((tree.target as ThreadLocal<String?>).get(), args.joinToString(" "))
            }
        }

        @JvmStatic
        fun flushAll() {
            // Clears only the calling thread's tag on every tree; tags set on other threads
            // remain.
            TreeRegistry.trees.forEach { tree ->
                (tree.target as ThreadLocal<String?>).remove()
            }
        }
    }

    override fun onItemSelected(position: Int, item: FreeStyleItemBean?) {
        // The position and item travel back as RESULT_OK extras to whatever started
        // FreeStyleSelectStyleActivity, and the activity then closes.
        val intent = Intent()
        intent.putExtra("extra_select_position", position)
        intent.putExtra("item_name", item)
        val activity: Activity = target as FreeStyleSelectStyleActivity
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    fun removeNotification(sbn: StatusBarNotification?) {
        // If reading the version flag throws, the method stops before touching the panel.
        val atLeastKitKat = try {
            Utilities.ATLEAST_KITKAT
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        val mctarget = target as NotificationCenterView
        try {
            // The content intent is sent only on KitKat or later, and only when it exists, using
            // basic ActivityOptions. With a null sbn this throws before the collapse, and the
            // catch below prints the error.
            if (atLeastKitKat && sbn!!.notification.contentIntent != null) {
                val options = ActivityOptions.makeBasic()
                sbn.notification.contentIntent.send(mctarget.context, 0, null, null, null, null, options.toBundle())
            }
            // The panel collapses before the notification is cancelled. Cancelling uses the key on
            // Lollipop or later and package, tag and id on KitKat; a missing listener service
            // throws and is only printed.
            mctarget.collapse(false)
            if (Utilities.ATLEAST_LOLLIPOP) {
                ShowBadgeListenerService.myService!!.cancelNotification(sbn!!.key)
            } else if (atLeastKitKat) {
                ShowBadgeListenerService.myService!!.cancelNotification(
                    sbn!!.packageName, sbn!!.tag, sbn!!.id
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun applyPickedColor(color: Int) {
        // The picked colour's saturation goes to the hue view and its full HSV to the saturation
        // view, and both are redrawn.
        val picked = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(color, picked)
        val mctarget = target as ColorPickPanel
        val hueView = mctarget.colorHueView
        hueView.saturation = picked[1]
        mctarget.colorSatView.setHsv(picked)
        hueView.invalidate()
        mctarget.colorSatView.invalidate()
        val listener = mctarget.listener
        if (listener != null) {
            listener.customInfo.colors = intArrayOf(color)
            val option = listener.option
            // With more than one foreground colour, a second colour is derived from the first.
            // Saturation moves by 0.3 (down if above 0.7, up otherwise), hue turns 10 degrees, and
            // saturation is inverted. Pure red (0,1,1) gives saturation 0.7, hue 10, then
            // saturation 0.3. That pale colour has a contrast of about 2.5 against red, above 1.5,
            // so it is kept.
            if ((option as ColorCustomOption).foregroundColors.size > 1) {
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)
                if (hsv[1] > 0.7f) {
                    hsv[1] -= 0.3f
                } else {
                    hsv[1] += 0.3f
                }
                hsv[0] = (hsv[0] + 10f) % 360f
                hsv[1] = 1f - hsv[1]
                var mixedColor = Color.HSVToColor(hsv)
                // Too little contrast sets brightness to 0.7 and turns the hue another 20 degrees.
                if (ColorUtils.calculateContrast(mixedColor, color) < 1.5) {
                    hsv[2] = 0.7f
                    hsv[0] = (hsv[0] + 20f) % 360f
                    mixedColor = Color.HSVToColor(hsv)
                }
                ((option as ColorCustomOption).foregroundColors[1] as ColorCustomOption.ColorCustomInfo).colors = intArrayOf(mixedColor)
            }
            val controller = listener.controller
            // The controller's options become just this one option. Its selection switches to the
            // listener's, and the previous selection is kept for the step run 100 ms later.
            controller.colorOptions.clear()
            controller.colorOptions.add(option as ColorOption)
            val backup = controller.selection
            val current = listener.selection
            controller.selection = current
            // A no-argument Handler uses the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            Handler().postDelayed(androidx.webkit.internal.PostedStep(listener, 6, current, backup), 100L)
        }
    }

    /**
     * Sets the tag only for the calling thread, on every tree.
     */
    fun setTagForAll(tag: String) {
        TreeRegistry.trees.forEach { tree ->
            (tree.target as ThreadLocal<String>).set(tag)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        val mctarget = target as RewardedAdManager
        // Stores the ad, marks the state "suc" and attaches the manager's event callback so later
        // ad events reach it.
        mctarget.rewardedAd = ad
        mctarget.loadState = "suc"
        ad.adEventCallback = mctarget.adEventCallback
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message
        // A failed load clears any earlier ad and marks the state "fail".
        val mctarget = target as RewardedAdManager
        mctarget.rewardedAd = null
        mctarget.loadState = "fail"
    }

}
