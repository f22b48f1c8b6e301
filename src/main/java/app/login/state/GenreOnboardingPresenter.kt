/*
 * Drives the genre onboarding screen: it loads tags for the given names, shows them or an error,
 * and saves the chosen genres before opening the landing screen. Each request is built as a Single
 * and stored in a field, then subscribed in onResume or right after it is built. onPause disposes
 * the subscriptions but leaves the fields set, so an unfinished request is subscribed again on the
 * next onResume. Each callback clears its own field first. bind should run before onCreate, or the
 * load uses empty names; view and router must be set before any callback runs.
 */
package app.login.state

import analytics.AnalyticsTracker
import android.os.Bundle
import app.base.Presenter
import app.base.BaseActivity.Companion.isLandingActivityInStack
import app.collections.defaultParams
import io.reactivex.rxjava3.disposables.Disposable
import app.notification2.applySchedulers
import app.util.finishActivity
import app.notification2.hideView
import app.notification2.navigateTo
import app.notification2.showToast
import app.notification2.showView
import app.extensions.stopIndicator
import app.notification2.subscribeWithCallbacks
import com.galraro.presentation.initialisation.view.TagSelectionAdapter as TagAdapter
import app.mapping.UserTagHolder
import io.reactivex.rxjava3.core.Single
import com.galraro.R
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.main.view.LandingActivity

class GenreOnboardingPresenter(
        private val facade: UserTagHolder,
        private val analytics: AnalyticsTracker
) : Presenter {
    /**
     * Used for the binding, the adapter and toasts; router is the same activity, used only to
     * navigate and finish.
     */
    lateinit var view: GenreOnboardingActivity
    lateinit var router: GenreOnboardingActivity
    private var tagsDisposable: Disposable? = null
    private var continueDisposable: Disposable? = null

    /**
     * Non-null while a tag load still has to deliver a result; onResume subscribes to it, and null
     * means nothing to show.
     */
    private var tagsRequest: Single<List<Tag>>? = null
    /**
     * Non-null while a save is pending or running, which is how a second tap on Continue is
     * ignored.
     */
    var continueRequest: Single<Any>? = null

    var tagNames = ""

    override fun onDestroy() {
        // no op
    }

    override fun onPause() {
        // Only the subscriptions are dropped, so callbacks never touch the view while paused; the
        // request fields stay set for the next onResume.
        tagsDisposable?.dispose()
        continueDisposable?.dispose()
    }

    override fun onResume() {
        tagsDisposable = tagsRequest?.subscribeWithCallbacks({ tags ->
            tagsRequest = null
            view.binding.rvGenre.showView()
            view.binding.llGenreError.hideView()
            view.binding.progressBarGenre.hideView()
            (view.binding.rvGenre.adapter as TagAdapter).setTags(tags)
        }, { error ->
            tagsRequest = null
            view.binding.rvGenre.hideView()
            view.binding.llGenreError.showView()
            view.binding.progressBarGenre.hideView()
        })

        // Also called from doCompleteGenreOnboarding, so a save starts at once instead of waiting
        // for the next resume.
        subscribeContinue()
    }

    private fun subscribeContinue() {
        continueDisposable = continueRequest?.subscribeWithCallbacks({
            continueRequest = null
            router.navigateTo<LandingActivity>(false)
            // The screen is finished only when no landing activity is already in the back stack.
            if (!isLandingActivityInStack()) {
                router.finishActivity()
            }
        }, { error ->
            continueRequest = null
            view.binding.progressBarContinue.stopIndicator()
            // Lets the activity restore the Continue button to match the current selection after
            // the spinner stops.
            view.updateSelectionState()
            showToast(R.string.error_common_fail, view, 0)
        })
    }

    /**
     * Returns a cold Single; nothing is requested and the spinner does not show until someone
     * subscribes.
     */
    fun loadTags(tagNames: String): Single<List<Tag>> {
        return facade.tagRepository.getTagsByNames(tagNames)
                .applySchedulers()
                .doOnSubscribe { view.binding.progressBarGenre.showView() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only builds the request; onResume, which follows onCreate, subscribes to it.
        tagsRequest = loadTags(tagNames)
        val appsflyerParams = defaultParams()
        // Logs an onboarding_session event with the default parameters each time the screen is
        // created.
        analytics.logAppsFlyerEvent(analytics.context, "onboarding_session", appsflyerParams)
    }

    /**
     * Attaches the screen (view and router) and the tag names it translated; a missing translation
     * leaves no names.
     */
    fun bind(view: GenreOnboardingActivity, router: GenreOnboardingActivity, tagNames: String?) {
        this.view = view
        this.router = router
        this.tagNames = tagNames ?: ""
    }

    /** Loads the tags again (the retry button) and subscribes to them. */
    fun getTagsFromApi() {
        tagsRequest = loadTags(tagNames)
        onResume()
    }

    /**
     * Saves the selected genres as the user's preferred tags; Continue shows its spinner until the
     * result, which opens the landing screen. A save under way is not sent again.
     */
    fun doCompleteGenreOnboarding() {
        if (continueRequest != null) return
        // Only the names of the selected tags are sent, copied into an ArrayList for the
        // repository call.
        val tags = (view.binding.rvGenre.adapter as TagAdapter).selectedTags.map { it.name }
        continueRequest = facade.userRepository.updatePreferredTags(ArrayList(tags))
            .applySchedulers()
            // After applySchedulers, so the spinner shows on the main thread.
            .doOnSubscribe { view.binding.progressBarContinue.showView() }
        subscribeContinue()
    }

    /** Skip leaves onboarding for the landing screen without saving any genre. */
    fun doSkipOnboarding() {
        router.navigateTo<LandingActivity>(false)
        if (!isLandingActivityInStack()) {
            router.finishActivity()
        }
    }
}
