/*
 * Many small configurers share one callback type. The integer given at construction picks a
 * branch, and that branch casts its argument to the type it expects and changes it in place. Most
 * branches set an intent action for a player or service command. Others add an extra and task
 * flags, make a TextView's links clickable, log the outcome of a restore, or fill a
 * delete-confirmation dialog. If the argument has the wrong type for the chosen kind, the cast
 * throws ClassCastException, and several kinds have the same effect.
 */
package app.presentation.actions

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.audiobook.ui.DialogDismissListener
import app.audiobook.ui.NavigationDialogClickListener
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.notification2.putExtras as putExtra
import app.work2.ErrorReporter
import com.galraro.R
import com.galraro.data.subscription.PaymentNonFatalException

/**
 * Shared one-argument callback: [kind] selects how the intent, view, dialog builder or error is handled.
 */
class PlayerIntentConfigurer(
    val kind: Int,
) : (Any) -> Unit {
    /**
     * Nothing is returned. Each effect either changes the target or writes to ErrorReporter, so
     * the caller must pass the very object it will use next, such as the intent it is about to
     * send.
     */
    override fun invoke(target: Any) {
        when (kind) {
            0 -> {
                (target as Intent).apply {
                    // Kinds 0, 8, 13 and 25 all set the same pause action.
                    action = "action_pause"
                }
            }

            1 -> {
                (target as Intent).apply {
                    putExtra("skip_to_log_in" to true)
                    // On Android, CLEAR_TASK only takes effect together with NEW_TASK. The started
                    // activity then becomes the root of a new task and the old back stack is
                    // dropped.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }

            2 -> {
                (target as Intent).apply {
                    action = "action_update_explicit"
                }
            }

            3 -> {
                (target as Intent).apply {
                    // Kinds 3, 9, 12 and 23 all set the same play action.
                    action = "action_play"
                }
            }

            // Kinds 4 and 7 are identical: LinkMovementMethod lets the links in the TextView's
            // text respond to taps.
            4 -> {
                (target as TextView).movementMethod = LinkMovementMethod.getInstance()
            }

            5 -> {
                (target as Intent).apply {
                    action = "action_clear_queue"
                }
            }

            6 -> {
                (target as Intent).apply {
                    action = "action_change_closed_caption_lang"
                }
            }

            7 -> {
                (target as TextView).movementMethod = LinkMovementMethod.getInstance()
            }
            8 -> {
                (target as Intent).apply {
                    action = "action_pause"
                }
            }
            9 -> {
                (target as Intent).apply {
                    action = "action_play"
                }
            }
            10 -> {
                (target as Intent).apply {
                    action = "action_clear_queue"
                }
            }
            11 -> {
                (target as Intent).apply {
                    // Kinds 1, 11 and 18 give the same result.
                    putExtra("skip_to_log_in" to true)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            12 -> {
                (target as Intent).apply {
                    action = "action_play"
                }
            }
            13 -> {
                (target as Intent).apply {
                    action = "action_pause"
                }
            }
            14 -> {
                (target as Intent).apply {
                    action = "action_skip_next"
                }
            }
            15 -> {
                (target as Intent).apply {
                    action = "action_skip_prev"
                }
            }
            16 -> {
                (target as Intent).apply {
                    action = "action_enter_offline_mode"
                }
            }
            17 -> {
                (target as Intent).apply {
                    action = "action_toggle_explicit"
                }
            }
            18 -> {
                (target as Intent).apply {
                    putExtra("skip_to_log_in" to true)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            19 -> {
                // Kind 19 does nothing beyond the cast, so a non-Throwable target is its only
                // failure.
                target as Throwable
            }
            20 -> {
                // Kind 20 never reads its argument, so any object is accepted.
                ErrorReporter.getInstance().log("Restore success")
            }
            21 -> {
                (target as Throwable).let {
                    // The failure branch logs the caught exception's class and message, then
                    // reports a new PaymentNonFatalException rather than the caught Throwable.
                    ErrorReporter.getInstance().log("Restore failed: ${it.javaClass.name} ${it.localizedMessage}")
                    ErrorReporter.getInstance().report(PaymentNonFatalException())
                }
            }
            22 -> {
                (target as Intent).apply {
                    action = "action_next"
                }
            }

            23 -> {
                (target as Intent).apply {
                    action = "action_play"
                }
            }

            24 -> {
                (target as Intent).apply {
                    action = "action_replay"
                }
            }

            25 -> {
                (target as Intent).apply {
                    action = "action_pause"
                }
            }
            26 -> {
                (target as Intent).apply {
                    action = "action_toggle_shuffle"
                }
            }
            27 -> {
                (target as Intent).apply {
                    action = "action_init_audiobook_progress"
                }
            }
            28 -> {
                (target as AlertBuilder).apply {
                    // Kind 28 fills an AlertDialog.Builder. The positive listener receives the
                    // builder itself as its first argument, with mode 3, and the negative one is a
                    // DialogDismissListener with mode 10.
                    setMessage(R.string.audiobook_delete_reason)
                    setPositiveButton(
                        R.string.audiobook_delete_options_positive,
                        NavigationDialogClickListener(
                            this,
                            3
                        )
                    )
                    setNegativeButton(
                        R.string.audiobook_delete_options_negative,
                        DialogDismissListener(
                            10
                        )
                    )
                }
            }
            else -> {
                (target as Intent).apply {
                    // Any kind outside 0 to 28, negative values included, ends here and puts
                    // selected_tab = 1 on the intent.
                    putExtra("selected_tab" to 1)
                }
            }
        }
    }
}
