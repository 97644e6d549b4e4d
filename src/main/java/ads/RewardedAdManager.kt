package ads

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

/** Holds the rewarded ad and how its last load went ("suc" or "fail"). */
class RewardedAdManager {
    @JvmField var rewardedAd: RewardedAd? = null
    @JvmField var loadState: String? = null
    @JvmField var adEventCallback: Any? = null
}
