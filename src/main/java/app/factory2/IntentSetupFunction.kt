package app.factory2

import android.content.Intent

/**
 * Fills the intent of a screen the splash opens; kind 0: the downloads of a user in offline mode,
 * over any screen of the app that is still open.
 */
class IntentSetupFunction(val kind: Int) : (Intent) -> Any? {

    override fun invoke(intent: Intent): Any? {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return Unit
    }
}
