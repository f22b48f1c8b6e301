/*
 * Packs several small UI setup actions into one (Any?) -> Unit value, and flag steers whichever
 * action runs. Kinds 0, 2, 3, 5 and the fallback write extras, an action or flags onto an Intent,
 * kind 1 styles a TextView, and kind 4 fills in a ConfirmationDialog's text.
 */
package app.premium

import com.galraro.R
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.notification2.ViewUtils
import app.service.ConfirmationDialog

/**
 * kind picks the action and the type p1 must have; a mismatched argument throws
 * ClassCastException.
 */
class IntentActionHandler(val flag: Boolean, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> ViewUtils.putExtras(p1 as Intent, "use_campaign_offering" to flag)
            1 -> (p1 as TextView).let { tv ->
                tv.setMovementMethod(LinkMovementMethod.getInstance())
                // flag true selects the alert style, and false selects the light purple one.
                tv.setTextAppearance(if (flag) R.style.TextAppearance_Alert
                else  R.style.TextAppearance_LightPurple)
            }
            2 -> (p1 as Intent).apply {
                ViewUtils.putExtras(this, "refresh_profile_and_setting" to flag,
                        "show_home_tab" to true)
                // Together these bring an existing instance of the target activity forward and
                // clear the activities above it, instead of starting a new one.
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            3 -> (p1 as Intent).apply {
                action = "action_pause"
                // The value is inverted: flag true writes false into the ignore-save extra.
                putExtra("action_extra_ignore_save", !flag)
            }
            4 -> (p1 as ConfirmationDialog).apply {
                title = this.context.getString(if (flag) R.string.message_passcode_updated
                else R.string.message_profile_deleted)
                // When flag is true, the description is left as it was.
                if (!flag) description = this.context.getString(R.string.message_delete_profile_description)
            }
            5 -> ViewUtils.putExtras(p1 as Intent,
                    "is_create_profile" to true,
                    "show_passcode_success" to flag)
            else -> (p1 as Intent).apply {
                // Any kind outside 0 to 5, including negatives, lands here and sets this toggle
                // action.
                action = "action_toggle_dranera"
                putExtra("action_toggle_dranera", flag)
            }
        }
    }
}
