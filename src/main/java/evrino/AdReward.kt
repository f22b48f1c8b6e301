package evrino

/**
 * The offline-listening rewards a user can claim on the EvriNo screen (passed on as the "ad_reward"
 * extra). AnalyticsTracker.logAdReward reports the 2, 4 and 8 hour rewards by their ordinals 1, 3
 * and 4, so the constants keep this order.
 */
enum class AdReward {
    REWARD_1_HOUR,
    REWARD_2_HOUR,
    REWARD_3_HOUR,
    REWARD_4_HOUR,
    REWARD_8_HOUR;

    /** How long the reward's offline listening lasts, in milliseconds. */
    val duration: Long
        get() = java.util.concurrent.TimeUnit.HOURS.toMillis(
            when (this) {
                REWARD_1_HOUR -> 1L
                REWARD_2_HOUR -> 2L
                REWARD_3_HOUR -> 3L
                REWARD_4_HOUR -> 4L
                REWARD_8_HOUR -> 8L
            }
        )
}
