package util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.OrientationEventListener
import android.widget.LinearLayout
import display.ScreenOrientation

/**
 * Lays the container's children side by side while [activity] shows in [orientation], and
 * stacks them otherwise.
 */
fun LinearLayout.applyOrientation(activity: Activity, orientation: ScreenOrientation) {
    val current = if (activity.isLandscape()) ScreenOrientation.LANDSCAPE else ScreenOrientation.PORTRAIT
    this.orientation = if (current == orientation) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
}

/**
 * Runs [onMatched] once, when the device is physically turned the way the screen now shows (after
 * a forced rotation), so the caller can hand the rotation back to the sensor.
 */
fun Activity.listenForOrientation(onMatched: () -> Unit) {
    lateinit var callbacks: Application.ActivityLifecycleCallbacks
    val listener = object : OrientationEventListener(this) {
        override fun onOrientationChanged(degrees: Int) {
            if (degrees == ORIENTATION_UNKNOWN) return
            val deviceLandscape = degrees in 60..120 || degrees in 240..300
            if (deviceLandscape == isLandscape()) {
                disable()
                application.unregisterActivityLifecycleCallbacks(callbacks)
                onMatched()
            }
        }
    }
    callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(a: Activity) { if (a === this@listenForOrientation) listener.enable() }
        override fun onActivityPaused(a: Activity) { if (a === this@listenForOrientation) listener.disable() }
        override fun onActivityDestroyed(a: Activity) {
            if (a === this@listenForOrientation) {
                listener.disable()
                application.unregisterActivityLifecycleCallbacks(this)
            }
        }
        override fun onActivityCreated(a: Activity, b: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    }
    application.registerActivityLifecycleCallbacks(callbacks)
    listener.enable()
}
