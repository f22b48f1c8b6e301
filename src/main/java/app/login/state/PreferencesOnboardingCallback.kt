/*
 * Routes results for the preferences onboarding presenter by kind: 0 and 1 are a loaded or failed
 * subcategory list, 2 and 3 a finished or failed save, 4 loaded tags, and any other kind a failed
 * tag load. Each handler first clears the presenter's matching Single field, so the request counts
 * as finished. It then switches its section between the list, error and progress views, or
 * navigates away.
 */
package app.login.state

import app.base.BaseActivity.Companion.isLandingActivityInStack
import app.util.finishActivity
import app.notification2.hideView
import app.notification2.navigateTo
import app.notification2.showToast
import app.notification2.showView
import com.galraro.presentation.initialisation.view.TagSelectionAdapter as TagAdapter
import com.galraro.R
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.main.view.LandingActivity

class PreferencesOnboardingCallback(private val presenter: PreferencesOnboardingPresenter, private val kind: Int) : Function1<Any, Unit> {
    /**
     * The when is an expression, so invoke returns the Unit of whichever handler runs.
     */
    override fun invoke(value: Any) = when (kind) {
        0 -> {
            value.onSubCategoriesCalback()
        }
        1 -> {
            value.onSubCategoriesError()
        }
        2 -> {
            value.onSaveDone()
        }
        3 -> {
            value.onSaveFail()
        }
        4 -> {
            value.onTagsCallback()
        }
        else -> {
            value.onTagsError()
        }
    }

    private fun Any.onTagsError() {
        // A value of the wrong type for this kind makes the cast throw ClassCastException.
        this as Throwable
        presenter.tagsSingle = null
        presenter.view.binding.rvGenre.hideView()
        presenter.view.binding.llGenreError.showView()
        presenter.view.binding.progressBarGenre.hideView()
    }

    private fun Any.onTagsCallback() {
        this as List<Tag>
        presenter.tagsSingle = null
        presenter.view.binding.rvGenre.showView()
        presenter.view.binding.llGenreError.hideView()
        presenter.view.binding.progressBarGenre.hideView()
        (presenter.view.binding.rvGenre.adapter as TagAdapter).setTags(this)
    }

    private fun Any.onSaveFail() {
        this as Throwable
        presenter.saveSingle = null
        // Called on both save outcomes, so the Done indicator set when the save started is
        // switched back.
        presenter.view.toggleDoneIndicator()
        showToast(R.string.error_verify_failed, presenter.view, 0)
    }

    private fun Any.onSaveDone() {
        // The saved value is not read; only the completion matters here.
        presenter.saveSingle = null
        presenter.view.toggleDoneIndicator()
        presenter.router.navigateTo<LandingActivity>(false)
        // As on the other onboarding screens, this one is finished only when no landing activity
        // is in the back stack.
        if (!isLandingActivityInStack()) {
            presenter.router.finishActivity()
        }
    }

    private fun Any.onSubCategoriesError() {
        this as Throwable
        presenter.subCategoriesSingle = null
        presenter.view.binding.rvAtmosphere.hideView()
        presenter.view.binding.llAtmosphereError.showView()
        presenter.view.binding.progressBarAtmosphere.hideView()
    }

    private fun Any.onSubCategoriesCalback() {
        this as List<Tag>
        // Subcategories fill the atmosphere list, kept apart from the genre list filled by
        // onTagsCallback.
        presenter.subCategoriesSingle = null
        presenter.view.binding.rvAtmosphere.showView()
        presenter.view.binding.llAtmosphereError.hideView()
        presenter.view.binding.progressBarAtmosphere.hideView()
        (presenter.view.binding.rvAtmosphere.adapter as TagAdapter).setTags(this)
    }
}
