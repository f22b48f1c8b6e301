package delegate

import android.os.Bundle

/**
 * A presenter that keeps part of its screen's state across recreation: the screen hands it the
 * bundle it saves its own state into.
 */
interface ScreenDelegate {
    fun onSaveInstanceState(bundle: Bundle?)
}
