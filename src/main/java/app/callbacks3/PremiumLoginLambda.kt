/*
 * Builds a one-argument callback whose behaviour depends on which secondary constructor created
 * it. The PlernLoginSelectionActivity constructor sets mode 0, which configures an Intent. The
 * BaseActivity constructor sets mode 1, which configures an AlertDialog builder. Mode 0 reads the
 * two flags directly, while mode 1 passes them on to the dialog's button listeners.
 */
package app.callbacks3

import android.content.Intent
import android.net.Uri
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import app.notification2.ViewUtils
import app.base.BaseActivity
import app.base.PremiumDialogClickListener

/**
 * Two callbacks sharing one class:
 *   - 0: sets up the intent of the started activity (new, cleared task), optionally
 *     pointing it at the premium page.
 *   - 1: fills the non-cancelable premium dialog with its message and two buttons.
 */
class PremiumLoginLambda private constructor(
    private val mode: Int,
    private val showPremium: Boolean,
    private val forceAction: Boolean,
    private val activity: BaseActivity
) : (Any?) -> Unit {

    constructor(activity: BaseActivity, showPremium: Boolean, forceAction: Boolean) :
        this(1, showPremium, forceAction, activity)

    /**
     * Only this constructor ensures the activity is a PlernLoginSelectionActivity, which the
     * premium URL step casts to.
     */
    constructor(showPremium: Boolean, activity: PlernLoginSelectionActivity, forceAction: Boolean) :
        this(0, showPremium, forceAction, activity)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The argument must be an Intent in mode 0 and an AlertDialog.Builder otherwise;
                // any other type makes these casts throw ClassCastException.
                val intent = value as Intent
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                ViewUtils.putExtras(intent, "skip_background_refresh" to true)
                if (showPremium) {
                    intent.data = Uri.parse("https://"
                        + (activity as PlernLoginSelectionActivity).getString(2131952931)
                        + "/pop/premium")
                }
                // ACTION_VIEW is set when the intent has a data URI, whether just built or already
                // there, or when forceAction is true. For example, showPremium=false, no data and
                // forceAction=false leave the action unchanged.
                val data = intent.data
                if (data != null || forceAction) {
                    intent.action = Intent.ACTION_VIEW
                }
            }
            else -> {
                val builder = value as androidx.appcompat.app.AlertDialog.Builder
                builder.setCancelable(false)
                builder.setTitle(2131952919)
                // Both buttons get a listener with the same activity and flags; only the last
                // argument differs, 0 for negative and 1 for positive.
                builder.setNegativeButton(2131952836, PremiumDialogClickListener(activity, showPremium, forceAction, 0))
                builder.setPositiveButton(2131952920, PremiumDialogClickListener(activity, showPremium, forceAction, 1))
            }
        }
    }
}
