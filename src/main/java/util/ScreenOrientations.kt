package util

import android.app.Activity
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
    object : OrientationEventListener(this) {
        override fun onOrientationChanged(degrees: Int) {
            if (degrees == ORIENTATION_UNKNOWN) return
            val deviceLandscape = degrees in 60..120 || degrees in 240..300
            if (deviceLandscape == isLandscape()) {
                disable()
                onMatched()
            }
        }
    }.enable()
}
