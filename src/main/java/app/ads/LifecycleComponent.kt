package app.ads

import android.os.Bundle

/**
 * A part of a screen that its owner (activity, fragment, layout or dialog) drives through the
 * owner's lifecycle.
 */
interface LifecycleComponent {
    fun onArguments(arguments: Bundle)

    fun onPause()

    fun onResume()

    fun onStop()

    /**
     * True when the component consumed the back press.
     */
    fun onBackPressed(): Boolean
}
