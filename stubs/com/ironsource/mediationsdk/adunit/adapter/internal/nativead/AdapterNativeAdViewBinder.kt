package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

/** Stand-in for the ironSource native ad view binder, which can't be had here: it binds nothing. */
open class AdapterNativeAdViewBinder
