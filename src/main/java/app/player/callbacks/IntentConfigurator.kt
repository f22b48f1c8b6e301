/*
 * Prepares either an Intent or an AlertDialog.Builder, as chosen by the constructor's action code,
 * and serves as a one-argument callback. Most codes set an action string on the Intent. Codes 14,
 * 16, 27 and 28 add extras instead, and 28 also sets flags. Codes 15, 25 and 26 fill in a dialog
 * builder. Each branch casts without checking, so the caller must pass the object type that the
 * code expects.
 */
package app.player.callbacks

import android.content.Intent
import app.audiobook.ui.DialogDismissListener
import app.audiobook.ui.NavigationDialogClickListener
import app.notification2.ViewUtils
import androidx.appcompat.app.AlertDialog.Builder

/**
 * Each instance has one fixed action code, and several codes lead to the same result. For example,
 * 2, 3 and 18 all set "action_next", and 16 and 27 both put selected_tab 1.
 */
internal class IntentConfigurator(private val action: Int) : Function1<Any?, Unit> {

    override operator fun invoke(obj: Any?) {
        val arg = obj
        // Any code outside 0 to 28, including negative codes, falls to the else branch and sets
        // "action_pause". Passing the wrong argument type throws ClassCastException rather than
        // being ignored.
        when (action) {
            0 -> (arg as Intent).setAction("action_track_unfavourite")
            1 -> (arg as Intent).setAction("action_track_favourite")
            2 -> (arg as Intent).setAction("action_next")
            3 -> (arg as Intent).setAction("action_next")
            4 -> (arg as Intent).setAction("action_previous")
            5 -> (arg as Intent).setAction("action_fast_forward")
            6 -> (arg as Intent).setAction("action_rewind")
            7 -> (arg as Intent).setAction("action_toggle_repeat")
            8 -> (arg as Intent).setAction("action_remove_rating")
            9 -> (arg as Intent).setAction("action_dislike")
            10 -> (arg as Intent).setAction("action_like")
            11 -> (arg as Intent).setAction("action_remove_rating")
            12 -> (arg as Intent).setAction("action_like")
            13 -> (arg as Intent).setAction("action_dislike")
            14 -> ViewUtils.putExtras(arg as Intent, Pair("content_key", "upgrade"))
            15 -> {
                val arg1 = arg as Builder
                arg1.setMessage(2131952740)
                // The positive button gets a NavigationDialogClickListener built from this same
                // builder with code 4, and the negative button gets a DialogDismissListener with
                // code 11. Case 25 differs only in these two numbers, which are 5 and 12 there.
                arg1.setPositiveButton(2131952742, NavigationDialogClickListener(arg1, 4))
                arg1.setNegativeButton(2131952741, DialogDismissListener(11))
            }
            16 -> ViewUtils.putExtras(arg as Intent, Pair("selected_tab", 1))
            17 -> (arg as Intent).setAction("action_play")
            18 -> (arg as Intent).setAction("action_next")
            19 -> (arg as Intent).setAction("action_previous")
            20 -> (arg as Intent).setAction("action_toggle_repeat")
            21 -> (arg as Intent).setAction("action_rewind")
            22 -> (arg as Intent).setAction("action_fast_forward")
            23 -> (arg as Intent).setAction("action_adjust_sleep_timer")
            24 -> (arg as Intent).setAction("action_adjust_volume_limit")
            25 -> {
                val arg1 = arg as Builder
                arg1.setMessage(2131952740)
                arg1.setPositiveButton(2131952742, NavigationDialogClickListener(arg1, 5))
                arg1.setNegativeButton(2131952741, DialogDismissListener(12))
            }
            26 -> {
                val arg1 = arg as Builder
                // Unlike 15 and 25, this dialog cannot be cancelled by back or an outside touch,
                // and it has only a positive button.
                arg1.setCancelable(false)
                arg1.setMessage(2131952758)
                arg1.setPositiveButton(2131951980, NavigationDialogClickListener(arg1, 6))
            }
            27 -> ViewUtils.putExtras(arg as Intent, Pair("selected_tab", 1))
            28 -> {
                val arg1 = arg as Intent
                ViewUtils.putExtras(arg1, Pair("skip_to_log_in", true))
                // start in a new task, clearing the existing one
                arg1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            else -> (arg as Intent).setAction("action_pause")
        }
    }
}
