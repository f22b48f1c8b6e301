/*
 * Applies one small action, chosen by the constructor's kind, to the argument it is given. Each
 * branch first casts the argument to the type it expects, so a mismatched argument throws
 * ClassCastException. Depending on the kind, a branch checks a string, sets an intent's flags,
 * extras or action, sets up a delete-confirmation dialog, reads a JSON field, or makes a text
 * view's links clickable. Only kinds 0, 21 and 22 return a value of their own; every other branch
 * changes its argument in place and returns Unit.
 */
package app.mapping

import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.galraro.R
import java.util.Date
import org.json.JSONObject
import app.notification2.putExtras as addExtras

class ActivityActionHandler(val kind: Int): ((Any) -> Any) {

    /**
     * The return type is Any so one class can serve both value kinds and side-effect kinds;
     * callers must cast the result to Boolean, Int or String for kinds 0, 21 and 22.
     */
    override fun invoke(src: Any) : Any {
        when (this.kind) {
            0 -> {
                src as String
                // True for an empty string or one made only of whitespace: "  " gives true, " a"
                // gives false.
                return src.isBlank()
            }
            1 -> {
                src as Intent
                // Assigning flags replaces any flags already on the intent. With these two flags,
                // an existing instance of the target activity is reused and the activities above
                // it are finished.
                src.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                src.addExtras( "return_home" to true, "return_family_profile_home" to true)
                return Unit
            }
            2 -> {
                src as Intent
                src.addExtras( "content_key" to "upgrade")
                return Unit
            }
            3 -> {
                src as AlertBuilder
                src.setTitle(R.string.dialog_delete_playlist_title)
                // Accept only dismisses the dialog, while Cancel calls cancel, which also fires
                // any cancel listener set on the built dialog.
                src.setPositiveButton(R.string.dialog_accept_delete) { dialog, _ ->
                    dialog.dismiss()
                }
                src.setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                    dialog.cancel()
                }
                return Unit
            }
            4 -> {
                src as Intent
                src.addExtras( "selected_tab" to 1)
                return Unit
            }
            6 -> {
                src as Intent
                src.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                src.addExtras( "return_home" to true, "return_family_profile_home" to true)
                return Unit
            }
            7 -> {
                src as AlertBuilder
                src.setTitle(R.string.dialog_delete_playlist_title)
                src.setPositiveButton(R.string.dialog_accept_delete) { dialog, which ->
                    dialog.dismiss()
                }
                src.setNegativeButton(R.string.dialog_cancel) { dialog, which ->
                    dialog.cancel()
                }
                return Unit
            }
            8 -> {
                src as Intent
                src.addExtras( "selected_tab" to 1)
                return Unit
            }
            9 -> {
                src as Intent
                src.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                src.addExtras( "return_home" to true, "return_family_profile_home" to true)
                return Unit
            }
            10 -> {
                src as Intent
                src.action = ("action_play")
                return Unit
            }
            11 -> {
                src as Intent
                src.action = ("action_previous")
                return Unit
            }
            12 -> {
                src as Intent
                src.action = ("action_play")
                return Unit
            }
            13 -> {
                src as Intent
                src.action = ("action_pause")
                return Unit
            }
            14 -> {
                src as Intent
                src.action = "action_next"
                return Unit
            }
            15 -> {
                src as Intent
                // Starts the target in a new task and clears the task it would join, so Back
                // cannot return to earlier screens.
                src.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                return Unit
            }
            16 -> {
                src as Intent
                src.addExtras("go_offline" to true)
                return Unit
            }
            17 -> {
                src as Intent
                src.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                src.addExtras("selected_tab" to 2)
                return Unit
            }
            18 -> {
                src as Intent
                src.action = "action_next"
                return Unit
            }
            19 -> {
                src as Intent
                src.action = "action_clear_queue"
                return Unit
            }
            20 -> {
                src as String
                return Unit
            }
            21 -> {
                src as JSONObject
                // Gives 1 when the key is missing or its value cannot be read as an int.
                return src.optInt("priority", 1)
            }
            22 -> {
                src as JSONObject
                // The fallback is the current time in whole seconds as text: a clock of 5000123 ms
                // gives "5000". The fallback string is built even when the key exists.
                return src.optString("ti", "${Date().time / 1000}")
            }
            23 -> {
                src as Intent
                src.putExtra("existing_alarm", false)
                return Unit
            }
            24 -> {
                src as TextView
                // Without this movement method, link spans in the text are shown but do not
                // respond to taps.
                src.movementMethod = LinkMovementMethod.getInstance()
                return Unit
            }
            25, 26, 27, 28 -> {
            // Only checks that the argument is a Throwable, throwing ClassCastException otherwise;
            // nothing else is done with it.
            src as Throwable
            return Unit
        }
        else -> {
            src as Throwable
            return Unit
        }
        }
    }

}
