/*
 * Applies window insets to the onboarding screen in one of two ways, chosen by kind.
 */
package app.factory2

import android.view.ViewGroup
import app.notification2.ViewUtils
import androidx.core.view.WindowInsetsCompat as WindowInsetsState
import app.work2.ErrorReporter
import com.galraro.presentation.initialisation.view.OnboardingActivity

class OnboardingInsetsAction(
    val activity: OnboardingActivity,
    val windowInsets: WindowInsetsState?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val initialIndex = OnboardingActivity.initialIndex
                val placeholder = activity.binding.otpPlaceholder
                val layoutParams = placeholder.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is the top inset plus 16dp in pixels. For example, a 24px inset at
                // density 2 gives 24 + 32 = 56px.
                val topInset = ViewUtils.topInset(windowInsets)
                val resources = activity.resources
                layoutParams.topMargin = topInset + ViewUtils.dpToPx(resources, 16)
                // Assigning layoutParams back makes the margin change take effect.
                placeholder.layoutParams = layoutParams
            }
            else -> {
                val initialIndex = OnboardingActivity.initialIndex
                val scrollView = activity.binding.scrollView
                // windowInsets must be non-null here, or the !! throws; the value passed is the
                // top inset.
                ErrorReporter.setBottomInset(
                    scrollView,
                    ViewUtils.topInset(windowInsets!!)
                )
            }
        }
    }
}
