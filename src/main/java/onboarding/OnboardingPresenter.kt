package onboarding

import app.base.BaseActivity
import app.base.Presenter
import app.mapping.UserSessionHolder
import app.notification2.ViewUtils
import com.galraro.data.user.model.Gender
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar

/**
 * The onboarding screen: saves the chosen gender, age and tags to the user's profile, or skips
 * them, and then opens the landing screen. A failed request shows the retry button.
 */
class OnboardingPresenter(private val userSession: UserSessionHolder, sessionStore: Any?) : Presenter {

    lateinit var view: OnboardingActivity
    lateinit var router: OnboardingActivity

    // Set while a request runs, so repeated taps send it only once.
    private var disposable: Disposable? = null

    fun bind(view: OnboardingActivity, router: OnboardingActivity) {
        this.view = view
        this.router = router
    }

    /**
     * The profile takes a birth year: an age of 30 chosen in 2026 is sent as "1996". No age sends
     * none.
     */
    fun savePreferences(tags: List<String>, gender: Gender, age: Int?) {
        val repository = userSession.userRepository
        val birthYear = age?.let { (Calendar.getInstance().get(Calendar.YEAR) - it).toString() }
        run(repository.updateUserDetails(gender = gender, birthYear = birthYear)
            .flatMap { repository.updatePreferredTags(ArrayList(tags)) })
    }

    /** Skips the choices: the user's profile, with its tags, is fetched again before landing. */
    fun fetchTagsAndStart() {
        run(userSession.userRepository.refreshUser(true, false))
    }

    /**
     * With no user signed in (the start's onboarding route of a build without device login) there
     * is no profile to save to or fetch: the landing opens at once, as a skip does.
     */
    private fun run(request: Single<*>) {
        if (disposable != null) return
        ViewUtils.setVisible(view.binding.btRetry, false)
        val start = if (userSession.userRepository.currentUser == null) Single.just(Unit) else request
        disposable = ViewUtils.subscribe(ViewUtils.applySchedulers(start), {
            disposable = null
            ViewUtils.navigate(router, LandingActivity::class, false)
            // This screen stays under a landing screen that is already open.
            if (!BaseActivity.isLandingActivityInStack()) {
                ViewUtils.closeActivity(router)
            }
        }, {
            disposable = null
            ViewUtils.setVisible(view.binding.btRetry, true)
        })
    }

    override fun onDestroy() {
        disposable?.dispose()
    }
}
