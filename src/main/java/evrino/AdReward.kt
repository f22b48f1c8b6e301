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

    /**
     * How many ads are watched for the reward: three an hour, as the reward screen's 12-ad (4 hour)
     * and 24-ad (8 hour) options count them.
     */
    val adNumber: Int
        get() = when (this) {
            REWARD_1_HOUR -> 3
            REWARD_2_HOUR -> 6
            REWARD_3_HOUR -> 9
            REWARD_4_HOUR -> 12
            REWARD_8_HOUR -> 24
        }

    /** The title of the screen that tells the reward was earned. */
    val titleRes: Int
        get() = when (this) {
            REWARD_1_HOUR -> com.galraro.R.string.ad_reward_title_1_hour
            REWARD_2_HOUR -> com.galraro.R.string.ad_reward_title_2_hours
            REWARD_3_HOUR -> com.galraro.R.string.ad_reward_title_3_hours
            REWARD_4_HOUR -> com.galraro.R.string.ad_reward_title_4_hours
            REWARD_8_HOUR -> com.galraro.R.string.ad_reward_title_8_hours
        }

    /** The line under the tour's last page that tells what watching the ads earns. */
    val footerRes: Int
        get() = when (this) {
            REWARD_1_HOUR -> com.galraro.R.string.ad_reward_footer_1_hour
            REWARD_2_HOUR -> com.galraro.R.string.ad_reward_footer_2_hours
            REWARD_3_HOUR -> com.galraro.R.string.ad_reward_footer_3_hours
            REWARD_4_HOUR -> com.galraro.R.string.ad_reward_footer_4_hours
            REWARD_8_HOUR -> com.galraro.R.string.ad_reward_footer_8_hours
        }
}
