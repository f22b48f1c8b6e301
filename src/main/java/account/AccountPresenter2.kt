/*
 * Presenter for the account and support settings screen, driven by the screen's lifecycle calls.
 * onCreate reveals the social section and one row for each social link the user's settings hold.
 * onResume shows or hides the user id and account section for the current user, then resubscribes
 * any stored user request. loadUser builds that request once and shows loading until it succeeds
 * or fails, and onPause disposes it. initView must run before any lifecycle call, and the view
 * must be a SupportSettingsView, because every binding access casts it.
 */
package account

import android.os.Bundle
import bottomsheet.BottomSheetOption
import android.content.Intent
import app.base.Presenter
import adex.config.AppConfig
import app.mapping.UserTermsState
import app.notification2.applySchedulers
import app.notification2.hide
import app.notification2.show
import app.notification2.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable
import app.settings.SupportSettingsView
import io.reactivex.rxjava3.core.Single
import com.bumptech.glide.c_2
import com.galraro.data.user.model.User

class AccountPresenter2(
    private val supportFacade: UserTermsState,
    private val config: AppConfig,
) : Presenter {

    lateinit var view: SupportView
    lateinit var router: RouterAware
    /**
     * Built once by loadUser and kept, so onResume can subscribe to it again after onPause has
     * disposed the last subscription.
     */
    var userSubscription: Single<*>? = null
    var userDisposable: Disposable? = null
    /**
     * Refreshed from the repository on each onResume; null means no signed-in user.
     */
    var user: User? = null

    /** The user and terms state the screen's rows read (the support e-mail and social links in the user's settings). */
    val facade: UserTermsState get() = supportFacade

    /** The page is both the view and the router. */
    fun initView(view: SupportView, router: RouterAware) {
        this.view = view
        this.router = router
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each of the four checks shows the shared social section as well as its own row, so the
        // section appears if any link is set; it is never hidden here.
        if (supportFacade.userRepository.settings?.facebookUrl != null) {
            (view as SupportSettingsView).binding.llSectionSocial.show(null)
            (view as SupportSettingsView).binding.llRowFacebook.show(null)
        }
        if (supportFacade.userRepository.settings?.twitterUrl != null) {
            (view as SupportSettingsView).binding.llSectionSocial.show(null)
            (view as SupportSettingsView).binding.llRowTwitter.show(null)
        }
        if (supportFacade.userRepository.settings?.instagramUrl != null) {
            (view as SupportSettingsView).binding.llSectionSocial.show(null)
            (view as SupportSettingsView).binding.llRowInstagram.show(null)
        }
        if (supportFacade.userRepository.settings?.youtubeUrl != null) {
            (view as SupportSettingsView).binding.llSectionSocial.show(null)
            (view as SupportSettingsView).binding.llRowYoutube.show(null)
        }
    }

    fun loadUser() {
        if (userSubscription == null) {
            // The null check makes this run only once; later calls do nothing, and resubscribing
            // is left to onResume.
            userSubscription = c_2.k(supportFacade.userRepository, false, 3)
                    .flatMap { supportFacade.fetchPaymentOptions(it) }
                    .map { it }
                    .doOnSubscribe { view.loading() }
                    .applySchedulers()
            // Success and failure both end the loading state, and the result itself is not used.
            userDisposable = userSubscription?.subscribeBy({ view.loaded() }, { view.loaded() })
        }
    }

    /**
     * Nothing to release here, since onPause disposes the user subscription.
     */
    override fun onDestroy() {

    }

    override fun onPause() {
        userDisposable?.dispose()
    }

    override fun onResume() {
        user = supportFacade.userRepository.currentUser
        if (user == null) {
            (view as SupportSettingsView).binding.tvUserIdPrefixLabel.hide(null)
            (view as SupportSettingsView).binding.tvUserIdValue.hide(null)
            (view as SupportSettingsView).binding.llSectionAccount.hide(null)
        } else {
            (view as SupportSettingsView).binding.tvUserIdValue.text = user!!.userId.toString()

            // If the guest flag is missing, the user counts as a guest.
            val guest = user?.isGuestUser ?: true
            // Both options need a guest user; a non-guest account gets neither, whatever the
            // config says.
            val guestSignUpAllowed = config.guestSignUpEnabled && guest
            val changePasswordAllowed = config.changePasswordEnabled && guest
            val isSubUser = user!!.isSubProfile

            // The account section is hidden if any of the three holds. For example, a guest when
            // guest sign-up is enabled loses it, while a regular user without a sub-profile keeps
            // it.
            if (guestSignUpAllowed || changePasswordAllowed || isSubUser) {
                (view as SupportSettingsView).binding.llSectionAccount.hide(null)
            }
        }
        // Stays null until loadUser has run; doOnSubscribe calls view.loading again on each new
        // subscription.
        userDisposable = userSubscription?.subscribeBy({ view.loaded() }, { view.loaded() })
    }

    /** A language picked in the language sheet (its payload is the code) applies to the app, and open screens are told. */
    fun setAppLanguage(option: BottomSheetOption) {
        val context = (view as SupportSettingsView).context
        // Throws if the option has no payload.
        app.notification2.ViewUtils.setLocale(context.applicationContext, option.payload!!)
        app.notification2.ViewUtils.sendBroadcastIntent(context, Intent("com.galraro.android.LANGUAGE_CHANGE"))
    }
}

/** The user's payment options: the subscriptions the loaded user holds. */
private fun UserTermsState.fetchPaymentOptions(user: User): Single<List<User.Subscription>> = Single.just(user.subscriptions)
