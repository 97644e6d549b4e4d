/*
 * Bundles three untyped operands with an integer selector and, when run, casts the operands to the
 * types the selected branch needs and performs that single action. The actions include calling a
 * WebView render-process client, handing a work-spec id to forTag, applying color options through
 * theme settings and a content provider, grouping drawer apps by a bundled launchers.json asset,
 * filling spinner and decoration adapters, forwarding weather results to views, and passing
 * operands on to static helpers. The object keeps no state beyond its four constructor fields.
 * Callers must place each operand in the slot, and with the type, that the chosen branch reads,
 * because nothing is checked until run executes.
 */
package androidx.webkit.internal

import ads_mobile_sdk.z13
import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ArrayAdapter
import androidx.webkit.WebViewRenderProcessClient
import androidx.work.impl.WorkerWrapper
import customize.ApplyCallback
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorDefaultOption
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorOptionManager
import com.android.customization.model.decorator.IconMarkBean
import com.google.common.util.concurrent.ListenableFuture
import com.ironsource.c7_2
import com.ironsource.ck
import com.ironsource.ct
import com.ironsource.d5
import com.ironsource.dh
import com.ironsource.go
import com.ironsource.ib_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.ml
import com.ironsource.p4_2
import com.ironsource.SuggestFoldersUpdate
import com.ironsource.ts
import com.ironsource.vs
import com.ironsource.w6_2
import com.ironsource.wm
import com.ironsource.zj
import com.welrovan.os14.launcher.AppInfo
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.LauncherBean
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.ShortcutInfo
import com.welrovan.os14.launcher.Workspace
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment.DecorationAdapter
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.lib.request.NodeBean
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.PrefsStore
import settings.ThemeSettings
import state.EnabledState
import suggest.SuggestFolderInfos
import tasks.SettingsRunnable
import shape.picker.ThemeListFragment
import weather.WeatherLocation
import weather.WeatherResult

/**
 * Runs one of several deferred actions; [kind] selects the action and the other fields are its operands.
 */
class DeferredAction(@JvmField val b_4: Any?, @JvmField val kind: Int, @JvmField val c_4: Any?, @JvmField val d: Any?) : Runnable {

    /**
     * The value of kind picks the branch, and anything not matched from 0 to 19 falls through to
     * the ToolboxWeatherView branch at the end. The fields must hold the types that branch casts
     * to.
     */
    override fun run() {
        // Each branch casts b_4, c_4 and d only when run is invoked, so a wrong operand type shows
        // up as a ClassCastException at that point, not at construction. Casts without a question
        // mark, as in branches 3, 15 to 19 and the default, also fail on null.
        when (kind) {
            0 -> {
                // Branch 0 reads the client from b_4, the WebView from c_4 and the render-process
                // wrapper from d. The !! operators require the client and the view to be non-null,
                // while the wrapper may be null and is passed through unchanged.
                val m = b_4 as WebViewRenderProcessClient?
                val webViewRenderProcess = c_4 as WebView?
                val webViewRenderProcessImpl = d as WebViewRenderProcessImpl?
                m!!.onRenderProcessResponsive(webViewRenderProcess!!, webViewRenderProcessImpl)
            }
            1 -> {
                val m = b_4 as androidx.work.impl.Processor?
                val  future = c_4 as ListenableFuture<*>?
                val worker = d as WorkerWrapper?
                throw UnsupportedOperationException("Processor keeps its execution step private")
            }
            2 -> {
                // Branch 2 passes the id string from c_4 and the manager from d, both required to
                // be non-null by !!, to forTag.
                val m = b_4 as androidx.work.impl.WorkDatabase?
                val workSpecId = c_4 as String?
                val workManager = d as androidx.work.impl.WorkManagerImpl?
                androidx.work.impl.utils.forTag(workSpecId!!, workManager!!)
            }
            3 -> {
                // Branch 3 applies a list of color options. b_4 is the manager, c_4 the list and d
                // the ApplyCallback that receives the outcome.
                val m = b_4 as ColorOptionManager
                val options = c_4 as ArrayList<*>
                val size = options.size
                val callback = d as ApplyCallback
                val context = m.context
                // A list holding exactly one ColorDefaultOption means a return to defaults.
                // Theming is switched off and no color config is written to the provider.
                if (size == 1 && options[0] is ColorDefaultOption) {
                    var success = true
                    // In preview the switch is made synchronously, and its boolean result chooses
                    // onSuccess or onError. Otherwise a SettingsRunnable is submitted to the
                    // settings executor and success stays true, so onSuccess may fire before the
                    // queued change has run.
                    if (m.isPreview) {
                        success = ThemeSettings.getInstance(context).setEnabled(false)
                    } else {
                        val settings = ThemeSettings.getInstance(context)
                        (settings.executor as ExecutorService).submit(SettingsRunnable(settings, false, 2))
                    }
                    if (success) {
                        callback.onSuccess()
                    } else {
                        callback.onError(null)
                    }
                } else {
                    // Any other list, including an empty one, first turns theming on if it is off.
                    // Preview reads the live flag and otherwise EnabledState is checked, with the
                    // same split between a synchronous call and a queued SettingsRunnable.
                    if (if (m.isPreview) !ThemeSettings.getInstance(context).isEnabled() else !(ThemeSettings.getInstance(context).enabledState as EnabledState).isOn()) {
                        if (m.isPreview) {
                            ThemeSettings.getInstance(context).setEnabled(true)
                        } else {
                            val settings = ThemeSettings.getInstance(context)
                            (settings.executor as ExecutorService).submit(SettingsRunnable(settings, true, 2))
                        }
                    }
                    // Each option becomes one JSON object in the array, in list order. An option
                    // whose JSON building throws JSONException is logged and left out, and the
                    // remaining options are still added.
                    val array = JSONArray()
                    for (index in 0 until options.size) {
                        val option = options[index] as ColorOption
                        try {
                            val jsonObject = JSONObject()
                            val jsonPackages = option.getJsonPackages(true)
                            for (key in ColorOptionManager.overlayKeys as HashSet<String>) {
                                jsonObject.remove(key)
                            }
                            val keys = jsonPackages.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                jsonObject.put(key, jsonPackages.get(key))
                            }
                            // These keys are written after the option's packages, so they replace
                            // any key of the same name copied from getJsonPackages(true). Index
                            // and style are stored as strings, so index 3 becomes "3".
                            jsonObject.put("android.theme.customization.color_source", option.source)
                            jsonObject.put("android.theme.customization.color_index", option.index.toString())
                            jsonObject.put("android.theme.customization.theme_style", option.style.toString())
                            // Any source other than "preset" is marked with color_both set to "1".
                            // A preset entry has the key removed, so it is absent rather than set
                            // to another value.
                            if ("preset" != option.source) {
                                jsonObject.put("android.theme.customization.color_both", "1")
                            } else {
                                jsonObject.remove("android.theme.customization.color_both")
                            }
                            jsonObject.toString(2)
                            array.put(jsonObject)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // Only the first option saves its icon pack name to prefs, and only when
                        // it is a ColorCustomOption. A null name is handed to putString as it is.
                        if (option is ColorCustomOption && index == 0) {
                            val iconpackName: String? = option.iconpack_name
                            PrefsStore.get(context).putString("icon_pack_prefs", "icon_pack_name", iconpackName)
                        }
                    }
                    val providerHelper = ThemeSettings.getInstance(context).providerHelper
                    // With no provider helper, or a helper without provider info, nothing is
                    // written and neither callback method is called.
                    if (providerHelper != null && providerHelper.providerInfo != null) {
                        val values = ContentValues()
                        values.put("string_value", array.toString())
                        // Preview and applied configs go to separate keys. The update counts as
                        // success only if it reports exactly one changed row, and then the
                        // manager's cachedOptions is cleared before onSuccess.
                        val uri = providerHelper.buildUri(if (m.isPreview) "color_cfg_preview" else "color_cfg")
                        if (m.contentResolver.update(uri, values, null, null) == 1) {
                            m.cachedOptions.clear()
                            callback.onSuccess()
                        } else {
                            callback.onError(null)
                        }
                    }
                }
            }
            4 -> {
                // Branches 4 to 14 cast b_4, c_4 and d, in that order, to nullable types and hand
                // them to a static helper, so any null handling happens inside that helper.
                val m = b_4 as c7_2?
                c7_2.b(m, c_4 as zj?, d as dh?)
            }
            5 -> {
                val m = b_4 as InitRequest?
                val  context = c_4 as Context?
                val initListener = d as InitListener?
                ck.d(m, context, initListener)
            }
            6 -> {
                val m = b_4 as Context?
                val istener = c_4 as vs?
                val  callback = d as ts?
                ct.j(m, istener, callback)
            }
            7 -> {
                val m = b_4 as d5?
                val impressionData = d as ImpressionData?
                d5.b(m, c_4 as ImpressionDataListener?, impressionData)
            }
            8 -> {
                val m = b_4 as go?
                val data = d as AdapterNativeAdViewBinder?
                go.Q(m, c_4 as AdapterNativeAdData?, data)
            }
            9 -> {
                val m = b_4 as com.ironsource.mediationsdk.AbstractAdapter?
                val instanceName = c_4 as String?
                val data = d as List<*>?
                com.ironsource.mediationsdk.c_2.c(m, instanceName, data)
            }
            10 -> {
                val m =b_4 as AdapterBaseInterface?
                val instanceId = c_4 as String?
                val events = d as List<*>?
                com.ironsource.mediationsdk.c_2.e(m, instanceId, events)
            }
            11 -> {
                val m =b_4 as LevelPlayAdInfo?
                val adError = c_4 as LevelPlayAdError?
                val clickListener = d as com.ironsource.ml?
                ml.m(m, adError, clickListener)
            }
            12 -> {
                val m =b_4 as p4_2?
                val adInfo = c_4 as String?
                val listener = d as p4_2.d_2?
                p4_2.c.b(m, adInfo, listener)
            }
            13 -> {
                val m =b_4 as w6_2?
                val inflate = c_4 as View?
                val binder = d as View?
                w6_2.a.b(m, inflate, binder)
            }
            14 -> {
                val m =b_4 as LevelPlayInitListener?
                val initResult = c_4 as ib_2?
                val adapterError = d as com.ironsource.ps?
                wm.a.c(m, initResult, adapterError)
            }
            15 -> {
                // Branch 15 casts both b_4 and c_4 to Launcher. c_4 opens the asset and is passed
                // on to SuggestFoldersUpdate, and d is an optional SuggestFolderInfos.
                val m = b_4 as Launcher
                val context = c_4 as Launcher
                val launcherBeans: ArrayList<LauncherBean> = ArrayList()
                try {
                    // The asset is read as one JSON object whose keys name groups and whose values
                    // are arrays of package names. For example, {"g":["a.b","c.d"]} gives one
                    // LauncherBean "g" with pkgs [a.b, c.d]. A key whose value is not an array
                    // gives a bean with no packages.
                    context.getAssets().open("launchers.json").use { `is` ->
                        val charsetName = "utf-8"
                        val jsonStr = BufferedReader(InputStreamReader(`is`, charsetName)).readText()
                        val jsonObject = JSONObject(jsonStr)
                        val keys = jsonObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val pkgArray = jsonObject.optJSONArray(key)
                            val bean = LauncherBean(key, ArrayList())
                            if (pkgArray != null) {
                                val length = pkgArray.length()
                                for (index in 0 until length) {
                                    bean.getPkgs().add(pkgArray.optString(index))
                                }
                            }
                            launcherBeans.add(bean)
                        }
                    }
                } catch (e: Throwable) {
                    // a missing or broken file leaves the list as far as it was read
                }
                // Each package is matched only to the first drawer app with the same package name.
                // A package with no matching app adds nothing, so a bean can end up with fewer
                // apps than pkgs, in pkgs order.
                for (launcherBean in launcherBeans) {
                    for (pkg in launcherBean.getPkgs()) {
                        val appIterator: Iterator<AppInfo> = m.mDrawerShowApps.iterator()
                        while (true) {
                            if (!appIterator.hasNext()) {
                                break
                            }
                            val appInfo = appIterator.next()
                            if (TextUtils.equals(pkg, appInfo.componentName.getPackageName())) {
                                launcherBean.getApps().add(ShortcutInfo(appInfo))
                                break
                            }
                        }
                    }
                }
                // With a null workspace the parsed beans are dropped. Otherwise they go, together
                // with the workspace and both launcher references, to a SuggestFoldersUpdate run
                // through runOnUiThread.
                val workspace: Workspace? = m.mWorkspace
                if (workspace != null) {
                    val launcher = m
                    launcher.runOnUiThread(SuggestFoldersUpdate(launcher, workspace, launcherBeans, context, d as SuggestFolderInfos?, 1))
                }
            }
            16 -> {
                // Branch 16 calls a on b_4 with the map from c_4 and the Context from d, and all
                // three casts are non-null.
                val m = b_4 as z13
                m.a(c_4 as HashMap<*, *>, d as Context)
            }
            17 -> {
                // Branch 17 forwards the location and result, either of which may be null, to the
                // sidebar's weather controller. Any Exception thrown there is swallowed, so run
                // returns normally.
                val location = c_4 as WeatherLocation?
                val  r: WeatherResult? = d as WeatherResult?
                val custom = b_4 as SidebarLayoutCustom
                try {
                    custom.weatherController.onWeatherUpdated(location, r)
                } catch (e: Exception) {
                }
            }
            18 -> {
                // Branch 18 builds an ArrayAdapter over the string array in d, using the Context
                // in c_4 and the simple_spinner_item2 layout. It sets that adapter on the spinner
                // in the fragment's binding, replacing any earlier adapter.
                val m = (b_4 as ThemeListFragment).getBinding()
                val custom2Adapter = ArrayAdapter(c_4 as Context, R.layout.simple_spinner_item2, d as Array<String>)
                m.spinner.setAdapter(custom2Adapter)
            }
            19 -> {
                // Branch 19 hides the progress bar and then keeps only the NodeBeans whose
                // IconMarkBean tag is "dec", in their original order. Every element of d must be a
                // NodeBean whose resources are an IconMarkBean, or the casts throw.
                val m = b_4 as com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment.DecorationViewHolder
                m.progressBar.setVisibility(View.GONE)
                val decList: ArrayList<NodeBean> = ArrayList()
                for (resource in d as ArrayList<*>) {
                    if (((resource as NodeBean).getResources() as IconMarkBean).tag == "dec") {
                        decList.add(resource)
                    }
                }
                // The new adapter is stored on the holder before it is attached, so the holder's
                // decorationAdapter field and the RecyclerView refer to the same instance.
                val clickCallback = androidx.room.BoundCallback(m, 12)
                val colorIconEditBottomDialogFragment = c_4 as ColorIconEditBottomDialogFragment
                m.decorationAdapter = DecorationAdapter(colorIconEditBottomDialogFragment, decList, clickCallback)
                m.recyclerView.setAdapter(m.decorationAdapter)
            }
            else -> {
                // This default branch covers every kind outside 0 to 19.
                val m = b_4 as ToolboxWeatherView
                // d must be a Ref.ObjectRef, and its element is read when run executes, not when
                // the action is built. An element that is not a WeatherResult fails its cast
                // inside the try, and that failure is swallowed.
                val location = c_4 as WeatherLocation?
                val changeBg = d as Ref.ObjectRef<*>
                try {
                    val tmpChangeBg = changeBg.element as WeatherResult?
                    m.showWeather(location, tmpChangeBg)
                } catch (th: Throwable) {
                }
            }
        }
    }
}
