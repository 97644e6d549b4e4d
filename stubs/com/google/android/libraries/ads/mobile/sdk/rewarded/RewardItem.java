// Stand-in for the next-gen Google Mobile Ads SDK's RewardItem: the reward a user earned.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public class RewardItem {
}
