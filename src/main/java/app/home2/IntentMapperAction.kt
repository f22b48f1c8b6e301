package app.home2

import android.content.Intent
import app.notification2.ViewUtils

/**
 * Sets up the intent of a screen or service that the library, settings and session flows start;
 * [kind] selects how. The error kinds take the Throwable and leave the screen as it is.
 */
class IntentMapperAction(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            // With no followed artists the user has to pick some before going on.
            2 -> ViewUtils.putExtras(o as Intent, "forced_artist_selection" to true)
            // The content screen opened for a premium user shows the upgrade content.
            4 -> ViewUtils.putExtras(o as Intent, "content_key" to "upgrade")
            // Back to the splash screen in a task of its own, as after a logout.
            7 -> (o as Intent).flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The screen already in the task comes to the front, the ones above it closed.
            17 -> (o as Intent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The player service drops its queue before it is stopped.
            18 -> (o as Intent).action = "action_clear_queue"
            // The languages could not be loaded: the list keeps what it shows.
            20, 21 -> o as Throwable
            26 -> ViewUtils.putExtras(o as Intent, "content_key" to "faq")
            else -> throw IllegalArgumentException("No intent step for kind $kind")
        }
        return Unit
    }
}
