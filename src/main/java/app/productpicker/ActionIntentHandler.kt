/*
 * Performs one of many small actions on its single argument, picked by the integer kind fixed at
 * construction, so each instance acts as one separate lambda. Most kinds cast the argument to an
 * Intent, set its action, flags or extras, and return Unit. Kinds 7 and 19 fill in an AlertDialog
 * builder. Kinds 2, 8, 9, 10, 22 and 23 return a value and act as a mapper or predicate. The
 * argument must have the type the chosen kind casts to, or the cast throws ClassCastException,
 * null included.
 */
package app.productpicker

import android.content.Intent
import android.view.View
import app.audiobook.ui.DialogDismissListener
import app.audiobook.ui.NavigationDialogClickListener
import bottomsheet.BottomSheetOption
import app.bottomsheet.presenter.BottomSheetProductPresenter
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.notification2.putExtras as putExtraPairs

/** Intent, alert and filter lambdas; [kind] selects which one runs. */
class ActionIntentHandler(val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        // Each branch returns directly. Callers that expect Unit ignore the result, while mapping
        // or filtering callers read it.
        when (kind) {
            0 -> {
                val intent = p1 as Intent
                intent.action = "action_toggle_mute_dranera_radio"
                // Sets the action and an extra under the same key carrying false, through the
                // pair-based helper.
                intent.putExtraPairs("action_toggle_mute_dranera_radio" to false)
                return Unit
            }
            1 -> {
                val intent = p1 as Intent
                intent.action = "action_play"
                return Unit
            }
            2 -> {
                // Returns the string without leading and trailing whitespace, e.g. "  rock "
                // becomes "rock".
                return (p1 as String).trim()
            }
            3 -> {
                val intent = p1 as Intent
                intent.action = "action_toggle_shuffle"
                return Unit
            }
            4 -> {
                val intent = p1 as Intent
                intent.putExtraPairs("content_key" to "upgrade")
                return Unit
            }
            5 -> {
                val intent = p1 as Intent
                intent.action = "action_toggle_repeat"
                return Unit
            }
            6 -> {
                val intent = p1 as Intent
                intent.action = "action_clear_queue"
                return Unit
            }
            7 -> {
                val builder = p1 as AlertBuilder
                // The message and button labels are string resource ids. The positive button's
                // listener also gets the builder and kind 1; the negative button gets a dismiss
                // listener of kind 5.
                builder.setMessage(2131952740)
                builder.setPositiveButton(2131952742, NavigationDialogClickListener(builder, 1))
                builder.setNegativeButton(2131952741, DialogDismissListener(5))
                return Unit
            }
            8 -> {
                // Acts as a filter predicate where true keeps an option, so any option in
                // excludedOptions is dropped.
                return !BottomSheetProductPresenter.excludedOptions.contains(p1 as BottomSheetOption)
            }
            9 -> {
                // Same test as kind 8, made against restrictedOptions.
                return !BottomSheetProductPresenter.restrictedOptions.contains(p1 as BottomSheetOption)
            }
            10 -> {
                // Keeps every option except REMOVE_FROM_HISTORY.
                return (p1 as BottomSheetOption) != BottomSheetOption.REMOVE_FROM_HISTORY
            }
            11 -> {
                val intent = p1 as Intent
                intent.action = "action_clear_queue"
                // Here the extra is put with the plain Intent.putExtra; kinds 11, 12 and 13 set
                // exactly the same action and extra.
                intent.putExtra("action_clear_queue", false)
                return Unit
            }
            12 -> {
                val intent = p1 as Intent
                intent.action = "action_clear_queue"
                intent.putExtra("action_clear_queue", false)
                return Unit
            }
            13 -> {
                val intent = p1 as Intent
                intent.action = "action_clear_queue"
                intent.putExtra("action_clear_queue", false)
                return Unit
            }
            14 -> {
                val intent = p1 as Intent
                intent.putExtraPairs("selected_tab" to 1)
                return Unit
            }
            15 -> {
                val intent = p1 as Intent
                intent.putExtraPairs("content_key" to "upgrade")
                return Unit
            }
            16 -> {
                val intent = p1 as Intent
                intent.putExtraPairs("content_key" to "upgrade")
                return Unit
            }
            17 -> {
                val intent = p1 as Intent
                intent.putExtraPairs("content_key" to "upgrade")
                return Unit
            }
            18 -> {
                val intent = p1 as Intent
                // Assigning flags replaces any flags already on the intent. With CLEAR_TOP and
                // SINGLE_TOP, an existing instance of the target activity has the activities above
                // it finished and receives the intent in onNewIntent rather than being recreated.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtraPairs("return_home" to true, "return_family_profile_home" to true)
                return Unit
            }
            19 -> {
                val builder = p1 as AlertBuilder
                builder.setMessage(2131952740)
                // Same dialog as kind 7, but the listeners are built with kinds 2 and 7.
                builder.setPositiveButton(2131952742, NavigationDialogClickListener(builder, 2))
                builder.setNegativeButton(2131952741, DialogDismissListener(7))
                return Unit
            }
            20 -> {
                val intent = p1 as Intent
                intent.putExtraPairs("selected_tab" to 1)
                return Unit
            }
            21 -> {
                val intent = p1 as Intent
                intent.action = "action_remove_rating"
                return Unit
            }
            22 -> {
                // Returns whether the view can take focus, usable as a view filter.
                return (p1 as View).isFocusable
            }
            23 -> {
                // Formats one byte as two lowercase hex digits: 10 gives "0a", and a negative byte
                // is shown unsigned, so -1 gives "ff".
                return "%02x".format(p1 as Byte)
            }
            24 -> {
                val intent = p1 as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtraPairs("show_home_tab" to true)
                return Unit
            }
            25 -> {
                val intent = p1 as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtraPairs("show_home_tab" to true)
                return Unit
            }
            26 -> {
                val intent = p1 as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Only the flags are set; no extras are added.
                return Unit
            }
            27 -> {
                val intent = p1 as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                return Unit
            }
            28 -> {
                val intent = p1 as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtraPairs("show_home_tab" to true)
                return Unit
            }
            else -> {
                val intent = p1 as Intent
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Same flags and extras as kind 18.
                intent.putExtraPairs("return_home" to true, "return_family_profile_home" to true)
                return Unit
            }
        }
    }
}
