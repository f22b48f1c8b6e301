/*
 * Configures the object handed to it according to its mode. Modes 0 to 5 cast the argument to an
 * AlertDialog.Builder and set up a non-cancelable dialog whose buttons run
 * SplashDialogClickListener actions. Mode 6 and any other mode cast it to an Intent for the next
 * screen. Passing the wrong type for a mode throws ClassCastException.
 */
package app.factory2

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.notification2.putExtras
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.initialisation.view.SplashActivity

internal class SplashDialogIntentFunction(
    private val activity: SplashActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                arg as AlertDialog.Builder
                // Because every dialog here is non-cancelable, the back key and outside taps
                // cannot dismiss it, so the user must pick a button.
                arg.setCancelable(false)
                arg.setTitle(2131953112)
                arg.setMessage(2131953111)
                // The positive button maps to listener mode 5, which opens config.packagesLink.
                // The negative button maps to mode 6, which disposes the login subscription and
                // subscribes the login flow again.
                arg.setPositiveButton(
                    2131953110,
                    SplashDialogClickListener(activity, 5),
                )
                arg.setNegativeButton(
                    android.R.string.cancel,
                    SplashDialogClickListener(activity, 6),
                )
            }
            1 -> {
                arg as AlertDialog.Builder
                arg.setCancelable(false)
                arg.setMessage(2131952987)
                // Listener mode 3 calls finishAffinity; mode 2 in the next dialog does the same.
                arg.setPositiveButton(
                    2131951980,
                    SplashDialogClickListener(activity, 3),
                )
            }
            2 -> {
                arg as AlertDialog.Builder
                arg.setCancelable(false)
                arg.setMessage(2131952990)
                arg.setPositiveButton(
                    2131951980,
                    SplashDialogClickListener(activity, 2),
                )
            }
            3 -> {
                arg as AlertDialog.Builder
                arg.setCancelable(false)
                arg.setTitle(2131952096)
                arg.setMessage(2131952095)
                // Listener mode 1 calls clearAllAndRestartLogin, as mode 4 in the next dialog
                // does.
                arg.setPositiveButton(
                    2131952094,
                    SplashDialogClickListener(activity, 1),
                )
            }
            4 -> {
                arg as AlertDialog.Builder
                arg.setCancelable(false)
                arg.setTitle(2131952605)
                arg.setMessage(2131952604)
                arg.setPositiveButton(
                    2131952094,
                    SplashDialogClickListener(activity, 4),
                )
            }
            5 -> {
                arg as AlertDialog.Builder
                arg.setCancelable(false)
                arg.setTitle(2131953223)
                arg.setMessage(2131953222)
                arg.setPositiveButton(
                    2131953221,
                    SplashDialogClickListener(activity, 0),
                )
            }
            6 -> {
                arg as Intent
                // The assignment replaces any flags already set. SINGLE_TOP with CLEAR_TOP reuses
                // an existing instance of the target in the task and clears the activities above
                // it, instead of stacking a new one.
                arg.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The data URI of the intent that started the splash is forwarded, so the next
                // screen receives it too.
                arg.data = (activity.intent.data)
                arg.putExtras(
                    Pair(
                        "home_activity",
                        FenriRixLandingActivity::
                            class.simpleName,
                    ),
                )
            }
            else -> {
                arg as Intent
                arg.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                arg.data = (activity.intent.data)
                arg.putExtras(Pair("show_home_tab", true))
            }
        }
    }
}
