package app.callback2

import android.window.OnBackInvokedCallback
import delegate.PlayerListener

/**
 * kind must match the target's type; a mismatch throws ClassCastException only when back is
 * invoked.
 */
class BackInvokeCallback(
    val target: Any,
    val kind: Int
) : OnBackInvokedCallback {

    // kind tells which type of target is held and how it is invoked
    override fun onBackInvoked() {
        when(kind) {
            0 -> (target as AnimatorCallback).handleBackInvoked()
            1 -> (target as (() -> Unit)).invoke()
            2 -> (target as PlayerListener).handleBackPressed()
            else -> (target as Runnable).run()
        }
    }
}
