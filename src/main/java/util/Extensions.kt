package util

import android.content.Intent
import app.notification2.ViewUtils

/**
 * The helpers that files call as members of Extensions: the same work as the ViewUtils helpers
 * of the same names.
 */
object Extensions {

    @JvmStatic
    fun putExtras(intent: Intent, vararg extras: Pair<String, Any?>): Intent = ViewUtils.putExtras(intent, *extras)
}
