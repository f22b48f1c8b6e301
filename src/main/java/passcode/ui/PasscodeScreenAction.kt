/*
 * Builds the view binding or switches the set-passcode screen between two states, chosen by an
 * integer code fixed at construction. Codes 1 and 2 set up one state (up button hidden, menu item
 * shown) and codes 3 and 4 set up the other (up button shown, menu item hidden). Codes 2 and 4
 * also reset the description, the confirm button and the input. Each of them passes a new instance
 * with code 5 or 6 to fadeIn, and any code above 4 only hides the keyboard.
 */
package passcode.ui

import com.galraro.presentation.passcode.view.SetPasscodeActivity
import app.binding.ActivityPasscodeBinding
import app.notification2.fadeIn
import app.notification2.hideKeyboard

// Screen steps of the set-passcode flow; 0 creates the view binding, the others update the UI.
class PasscodeScreenAction(private val activity: SetPasscodeActivity, private val source: Int) : Function0<Any> {
    /**
     * Returns the inflated binding for code 0 and Unit for every other code, so a caller that
     * needs the binding must cast the result.
     */
    override fun invoke(): Any {
        when (source) {
            0 -> return ActivityPasscodeBinding.inflate(activity.layoutInflater)
            1 -> {
                activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
                activity.getSupportActionBar()?.setTitle(2131952996)
                val menuItem = activity.menuItem
                if (menuItem != null) {
                    menuItem.setVisible(true)
                }
                val appBarLayout = activity.binding.appBar
                appBarLayout.fadeIn(300L, 0.0f, null, 14)
            }
            2 -> {
                activity.binding.tvDescription.setText(2131952995)
                activity.binding.btnPasscodeConfirm.setText(2131952994)
                // Half alpha together with isClickable set to false makes the confirm button look
                // and act disabled.
                activity.binding.btnPasscodeConfirm.alpha = 0.5f
                activity.binding.btnPasscodeConfirm.isClickable = false
                activity.binding.etPasscode.text.clear()
                val constraintLayout = activity.binding.clViewContainer
                constraintLayout.fadeIn(300L, 0.0f, PasscodeScreenAction(activity, 5), 6)
            }
            3 -> {
                activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
                activity.getSupportActionBar()?.setTitle(2131951914)
                val menuItem2 = activity.menuItem
                if (menuItem2 != null) {
                    menuItem2.setVisible(false)
                }
                val appBarLayout2 = activity.binding.appBar
                appBarLayout2.fadeIn(300L, 0.0f, null, 14)
            }
            4 -> {
                activity.binding.tvDescription.setText(2131951913)
                activity.binding.btnPasscodeConfirm.setText(2131951912)
                activity.binding.btnPasscodeConfirm.alpha = 0.5f
                activity.binding.btnPasscodeConfirm.isClickable = false
                activity.binding.etPasscode.text.clear()
                val constraintLayout2 = activity.binding.clViewContainer
                constraintLayout2.fadeIn(300L, 0.0f, PasscodeScreenAction(activity, 6), 6)
            }
            else -> activity.binding.etPasscode.hideKeyboard()
        }
        return Unit
    }
}
