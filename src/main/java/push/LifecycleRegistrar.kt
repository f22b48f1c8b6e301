package push

import android.app.Application
import com.clevertap.android.sdk.ActivityLifecycleCallback

/**
 * CleverTap's activity lifecycle registration: its registered flag and the callbacks object that
 * ActivityLifecycleCallback keeps private.
 */
object LifecycleRegistrar {
    var registered: Boolean
        get() = ActivityLifecycleCallback.registered
        set(value) {
            ActivityLifecycleCallback.registered = value
        }

    val callbacks: Application.ActivityLifecycleCallbacks by lazy {
        ActivityLifecycleCallback::class.java.getDeclaredField("lifecycleCallbacks").run {
            isAccessible = true
            get(null) as Application.ActivityLifecycleCallbacks
        }
    }
}
