// Stand-in for the next-gen Google Mobile Ads SDK's AdLoadCallback: told whether an ad loaded.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T> {
    void onAdLoaded(T ad);
    void onAdFailedToLoad(LoadAdError adError);
}
