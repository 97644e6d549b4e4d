package rewards

/** Shows rewarded ads and remembers whether the user earned the reward. */
class RewardedAdHelper {
    @JvmField
    var rewarded = false

    fun onAdReward() {
        rewarded = true
    }
}
