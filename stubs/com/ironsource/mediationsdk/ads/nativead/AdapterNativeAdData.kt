package com.ironsource.mediationsdk.ads.nativead

/** Stand-in for the ironSource native ad's data, which can't be had here: it holds nothing. */
open class AdapterNativeAdData
