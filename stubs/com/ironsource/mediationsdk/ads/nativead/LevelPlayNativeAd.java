package com.ironsource.mediationsdk.ads.nativead;

/** Stand-in for the ironSource LevelPlay native ad, which can't be had here: it loads nothing. */
public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd ad) {
    }

    public static void f(LevelPlayNativeAd ad, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
    }
}
