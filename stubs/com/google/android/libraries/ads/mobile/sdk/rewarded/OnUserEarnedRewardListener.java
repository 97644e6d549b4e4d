// Stand-in for the next-gen Google Mobile Ads SDK's rewarded OnUserEarnedRewardListener; no ad
// loads, so it is never called by the SDK.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
