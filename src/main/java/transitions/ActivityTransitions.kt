package transitions

import android.app.Activity
import com.galraro.R

/** Screen transitions in the form Android 14 (API 34) sets them. */
object ActivityTransitions {
    /**
     * The screen left by a bottom-navigation tap: with [keepPrevious] it stays still while the
     * next one fades in over it (as overridePendingTransition(0, delayed_fade_in) does before API
     * 34); otherwise both change at once.
     */
    fun setExitTransition(activity: Activity, keepPrevious: Boolean) {
        if (keepPrevious) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, R.anim.delayed_fade_in)
        } else {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
        }
    }
}
