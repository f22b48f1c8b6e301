/*
 * Carries out one preferences-onboarding action per instance; the mode given at construction picks
 * the action, and it runs when the suspend function is invoked. Mode 0 opens the selector for a
 * category, and any mode not matched by 0 to 3 opens it for a sub-category, both through the
 * router's activity-result launchers. Modes 1 and 2 start a tag request for the presenter's
 * primary or secondary tag names, and store both the scheduled request and its subscription on the
 * presenter. Mode 3 hands off to onValidateClicked.
 */
package app.factory2

import android.content.Intent
import android.view.View
import app.dispatch6.TaggedDispatcher
import app.dispatch7.CallbackAdapter
import app.login.state.PreferencesOnboardingCallback
import app.notification2.applySchedulers
import app.notification2.putExtras
import app.notification2.showToast
import app.notification2.subscribeBy
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingSelectorActivity
import kotlinx.coroutines.CoroutineScope

internal class PreferencesNavigationCoroutine(
    private val activity: PreferencesOnboardingActivity,
    private val mode: Int,
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (mode) {
            0 -> {
                // The router serves as the Intent's Context and also supplies the launcher and the
                // binding read below.
                val router = activity.presenter.router
                val intent = Intent(router, PreferencesOnboardingSelectorActivity::class.java)
                intent.putExtras(
                    Pair("selector_type", "CATEGORY"),
                    Pair("last_selected_item", router.binding.tvCategory.text),
                )
                router.categoryLauncher.launch(intent, null)
            }
            1 -> {
                val presenter = activity.presenter
                // Disposing the previous primary subscription first means a repeated trigger
                // cancels the earlier request instead of leaving two running; on the first call
                // the field is null and the dispose is skipped.
                presenter.primaryDisposable?.dispose()
                val request = presenter.repository.api.getTags(presenter.primaryTagNames)
                    .doOnSubscribe(TaggedDispatcher(presenter, 8))
                val scheduled = request.applySchedulers()
                // The request is stored before subscribing, and the resulting disposable is kept
                // so the next call can cancel it.
                presenter.primaryRequest = scheduled
                presenter.primaryDisposable = scheduled.subscribeBy(
                    PreferencesOnboardingCallback(presenter, 4),
                    PreferencesOnboardingCallback(presenter, 5),
                )
            }
            2 -> {
                val presenter = activity.presenter
                // This follows the same cancel-then-resubscribe order as mode 1, but uses the
                // secondary fields and callbacks of modes 4 and 5 are replaced by modes 0 and 1.
                presenter.secondaryDisposable?.dispose()
                val request = presenter.repository.api.getTags(presenter.secondaryTagNames)
                    .doOnSubscribe(CallbackAdapter(presenter, 8))
                val scheduled = request.applySchedulers()
                presenter.secondaryRequest = scheduled
                presenter.secondaryDisposable = scheduled.subscribeBy(
                    PreferencesOnboardingCallback(presenter, 0),
                    PreferencesOnboardingCallback(presenter, 1),
                )
            }
            3 -> activity.presenter.onValidateClicked()
            else -> {
                val router = activity.presenter.router
                val category = router.binding.tvCategory.text
                // A sub-category can only be picked once a category is set
                if (!category.isNullOrEmpty()) {
                    val intent = Intent(router, PreferencesOnboardingSelectorActivity::class.java)
                    intent.putExtras(
                        Pair("selector_type", "SUB_CATEGORY"),
                        Pair("last_selected_item", router.binding.tvSubCategory.text),
                        Pair("current_category", router.binding.tvCategory.text),
                    )
                    router.subCategoryLauncher.launch(intent, null)
                } else {
                    showToast(2131951860, router, 0)
                }
            }
        }
    }
}
