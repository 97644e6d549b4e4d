package ads

/** A request for a rewarded ad. */
class RewardRequest
