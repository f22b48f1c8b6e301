package app.splash

import android.app.Activity
import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI

/**
 * Keeps CleverTap's in-app messages told which activity is in front: the splash updates it when
 * it starts and when it is released.
 */
object ActivityHooks {

    @JvmStatic
    fun update(context: Context, activity: Activity) {
        if (CleverTapAPI.getDefaultInstance(context) != null) {
            CleverTapAPI.onActivityResumed(activity)
        }
    }
}
