// Stand-in for the next-gen Google Mobile Ads SDK's RewardedAd: a loaded rewarded ad (none loads here).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public class RewardedAd {
    private Object adEventCallback;

    public Object getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(Object adEventCallback) {
        this.adEventCallback = adEventCallback;
    }
}
