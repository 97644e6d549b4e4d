/** Stand-ins for internals of the ironSource LevelPlay SDK, which can't be had here: they load and show nothing. */
package com.ironsource

import android.content.Context
import android.view.View
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener

class zj
class dh
class vs
class ts
class ib_2
class ps

class c7_2 { companion object { @JvmStatic fun b(a: c7_2?, b: zj?, c: dh?) {} } }
class ck { companion object { @JvmStatic fun d(a: com.unity3d.ironsourceads.InitRequest?, b: Context?, c: com.unity3d.ironsourceads.InitListener?) {} } }
class ct { companion object { @JvmStatic fun j(a: Context?, b: vs?, c: ts?) {} } }
class d5 { companion object { @JvmStatic fun b(a: d5?, b: ImpressionDataListener?, c: ImpressionData?) {} } }
class go { companion object { @JvmStatic fun Q(a: go?, b: AdapterNativeAdData?, c: AdapterNativeAdViewBinder?) {} } }
class ml { companion object { @JvmStatic fun m(a: LevelPlayAdInfo?, b: LevelPlayAdError?, c: ml?) {} } }
class p4_2 {
    class d_2
    object c { @JvmStatic fun b(a: p4_2?, b: String?, c: d_2?) {} }
}
class w6_2 { object a { @JvmStatic fun b(a: w6_2?, b: View?, c: View?) {} } }
class wm { object a { @JvmStatic fun c(a: LevelPlayInitListener?, b: ib_2?, c: ps?) {} } }
