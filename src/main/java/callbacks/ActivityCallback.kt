package callbacks

import android.app.Activity
import android.content.DialogInterface

/**
 * Closes a screen whose content could not be loaded once its error dialog is closed (the artist
 * page's, kind 3); the screen leaves with its exit transition.
 */
class ActivityCallback(private val activity: Activity, private val kind: Int) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        activity.finishAfterTransition()
    }
}
