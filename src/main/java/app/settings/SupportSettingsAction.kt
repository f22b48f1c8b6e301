/*
 * A callable object that, when invoked, either adjusts the settings view's layout or starts a
 * flow, chosen by the position it was built with. Positions 0 and 3 act on the parental-control
 * options only when they are collapsed or expanded respectively. Position 2 and the fallback
 * branch set top margins, 4 opens the passcode screen through the view's launcher, and 5 routes to
 * problem reporting.
 */
package app.settings

import com.galraro.R
import android.view.ViewGroup
import android.widget.LinearLayout
import app.notification2.isVisible
import app.notification2.scrollToBottom
import app.notification2.startActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import support.reportProblem
import util.dimensionPixelSize

class SupportSettingsAction(
    private val view: FenriRixSettingsView,
    private val position: Int
) : (() -> Unit) {

    override fun invoke() {
        when (position) {

            // Scrolling happens only while parental control is collapsed; when it is expanded,
            // this branch does nothing.
            0 -> {
                if (view.parentalControlExpanded.not()) {
                    view.binding.llParentalControlOptions.scrollToBottom(null)
                }
            }

            2 -> {
                with(view.binding.layoutEmail) {
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    with(view.binding) {
                        if (layoutPhoneNumber.isVisible())
                            // The email row keeps an 8dp gap below the phone row only while the
                            // phone row is visible; otherwise it sits flush against it.
                            lp.topMargin = dimensionPixelSize(R.dimen.margin_8dp, view.context)
                        else
                            lp.topMargin = 0
                    }
                    // Reassigning layoutParams is what makes the view apply the changed margin;
                    // editing lp alone would not trigger a new layout.
                    layoutParams = lp
                }
            }

            3 -> {
                if (view.parentalControlExpanded) {
                    // The height is changed in place on the existing params object, so
                    // requestLayout below is needed for the wrap-content height to take effect.
                    view.binding.llParentalControlOptions.layoutParams.height =
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    view.binding.llParentalControlOptions.requestLayout()
                }
            }

            4 -> {
                view.context.startActivity(
                    SetPasscodeActivity::class,
                    view.setPasscodeLauncher,
                    null
                )
            }

            5 -> {
                view.presenter.router.reportProblem()
            }

            else -> {
                // Position 1 and every value above 5 reach this branch, and the phone row's top
                // margin is cleared only when legal info is enabled.
                if (view.config.legalInfoEnabled) {
                    with(view.binding.layoutPhoneNumber) {
                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = 0
                        layoutParams = lp
                    }
                }
            }
        }
    }
}
