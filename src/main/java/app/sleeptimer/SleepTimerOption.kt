package app.sleeptimer

import app.options.ResourceOption
import com.galraro.R

/**
 * The sleep timer's choices in the player settings, in the order the sheet lists them; the saved
 * last option is a position in this order. [value] is the time until playback stops, in
 * milliseconds, 0 for the timer off.
 */
enum class SleepTimerOption(val value: Long, override val res: Int) : ResourceOption {
    OFF(0L, R.string.sleep_timer_off),
    MINUTES_15(15 * 60_000L, R.string.sleep_timer_15_minutes),
    MINUTES_30(30 * 60_000L, R.string.sleep_timer_30_minutes),
    MINUTES_45(45 * 60_000L, R.string.sleep_timer_45_minutes),
    MINUTES_60(60 * 60_000L, R.string.sleep_timer_60_minutes),
    MINUTES_90(90 * 60_000L, R.string.sleep_timer_90_minutes)
}
