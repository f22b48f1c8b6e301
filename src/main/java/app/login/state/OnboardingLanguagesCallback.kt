/*
 * Handles one onboarding result, picked by kind: 0 is a saved user, 1 a failed save, 2 a loaded
 * list of content languages, and any other value a failed language load. Each branch first clears
 * the matching disposable field on the presenter, then updates the OnboardingActivity held as the
 * presenter's view or router. The language branch lays the languages out as chips that wrap into
 * rows, inflating a new horizontal row whenever the next chip would pass the available width.
 */
package app.login.state

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.isLandingActivityInStack
import app.callbacks.ClickHandlerContinuation
import app.extensions.finishActivity
import app.extensions.getScreenWidth
import app.extensions.inflateView
import app.notification2.navigateTo
import app.notification2.showToast
import app.notification2.showView
import app.extensions.stopIndicator
import app.onboarding.OnboardingPresenter
import app.resources.ResourceUtils
import app.views.bindClickHandler
import com.galraro.R
import com.galraro.data.user.model.ContentLanguage
import com.galraro.data.user.model.User
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import java.util.Locale

class OnboardingLanguagesCallback(private val presenter: OnboardingPresenter, private val kind: Int) : Function1<Any, Unit> { override fun invoke(any: Any) { when (kind) {
    0 -> {
        // The cast only checks the type; a kind that does not match its value throws
        // ClassCastException.
        any as User
        presenter.saveDisposable = null

        (presenter.router as OnboardingActivity).navigateTo<LandingActivity>(false)
        if (!isLandingActivityInStack()) {
            (presenter.router as OnboardingActivity).finishActivity()
        }
    }
    1 -> {
        any as Throwable
        presenter.saveDisposable = null
        // On a failed save the Done text comes back and the spinner stops, so the user can press
        // Done again.
        showToast(R.string.error_common_fail, (presenter.view as OnboardingActivity), 1)
        (presenter.view as OnboardingActivity).binding.btnDone.setText(R.string.done_button, TextView.BufferType.EDITABLE)
        (presenter.view as OnboardingActivity).binding.pbDone.stopIndicator()
    }
    2 -> {
        any as List<ContentLanguage>
        presenter.languageDisposable = null
        // An empty list hides the whole language section rather than showing an empty row.
        if (any.isEmpty()) {
            (presenter.view as OnboardingActivity).hideLanguageViews()
        } else {
            val childMarginRight = ResourceUtils.getDimensionPixels(R.dimen.padding_m, (presenter.view as OnboardingActivity))
            // Leaves room for three margins; with a 1080 px screen and a 32 px margin each row
            // gets 984 px.
            val availableWidth = ((presenter.view as OnboardingActivity).getScreenWidth() - childMarginRight * 3)

            // The first row is created up front; later rows are added only when a chip overflows.
            var languageContainer = (presenter.view as OnboardingActivity).inflateView(R.layout.layout_flexbox, (presenter.view as OnboardingActivity).binding.layoutLanguageContainer) as LinearLayout
            (presenter.view as OnboardingActivity).binding.layoutLanguageContainer.addView(languageContainer)

            var position = 0
            var totalWidth = 0

            for (i in 0..any.size - 1) {

                val languageView = (presenter.view as OnboardingActivity).inflateView(R.layout.layout_language, languageContainer) as TextView
                // position counts chips across all rows, so every chip after the first gets half a
                // margin on its left; a chip that starts a new row has it removed below.
                if (position != 0) {
                    val params = languageView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(childMarginRight / 2, 0, 0, 0)
                    languageView.layoutParams = params
                }


                languageView.setText(any[i].localDisplayName.toUpperCase(Locale.getDefault()), TextView.BufferType.EDITABLE)
                // Languages already pending in the activity start out selected.
                if ((presenter.view as OnboardingActivity).pendingTags.contains(any[i])) {
                    languageView.isSelected = true
                }

                languageView.bindClickHandler(ClickHandlerContinuation(languageView, (presenter.view as OnboardingActivity), any[i], null, 27))
                // Measuring with no limits gives the chip's natural width before it is attached to
                // any row.
                languageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // Start a new row when the language no longer fits in the current one
                if (totalWidth + languageView.measuredWidth > availableWidth) {
                    // Example: with 984 px available, 900 px used and a 120 px chip, 1020 exceeds
                    // 984, so a new row starts and its width count becomes 120.
                    languageContainer = (presenter.view as OnboardingActivity).inflateView(R.layout.layout_flexbox, (presenter.view as OnboardingActivity).binding.layoutLanguageContainer) as LinearLayout
                    (presenter.view as OnboardingActivity).binding.layoutLanguageContainer.addView(languageContainer)
                    val params = languageView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    languageView.layoutParams = params

                    totalWidth = 0
                }
                // measuredWidth leaves out the margins, so the running width counts only the chip
                // widths.
                totalWidth += languageView.measuredWidth


                languageContainer.addView(languageView)
                position++
            }

            (presenter.view as OnboardingActivity).binding.textViewLanguage.showView()
            (presenter.view as OnboardingActivity).binding.layoutLanguageContainer.showView()
        }
    }
    else -> {
        // Any kind other than 0, 1 or 2 is taken as a failed language load and hides the language
        // views.
        any as Throwable
        presenter.languageDisposable = null
        (presenter.view as OnboardingActivity).hideLanguageViews()
    }
} } }
