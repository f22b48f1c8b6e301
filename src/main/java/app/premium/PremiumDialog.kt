/*
 * Shows a full-screen premium upsell dialog, or, depending on the current user and config flags,
 * sends the user to a registration, login or billing screen and closes at once. onCreate builds
 * the presenter and four stores from a fresh application subcomponent, then picks a route. When
 * the dialog stays open it forces the host activity into portrait, then builds its views at once
 * or waits until restoreOrientation is called after the rotation. The upgrade button dismisses the
 * dialog and opens a subscription page chosen by config flags; dismiss puts back the orientation
 * read when the dialog was constructed.
 */
package app.premium

import com.galraro.R
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.RewardViewWrapper
import app.dranera.DispatchLambda
import app.binding.ToolbarHeaderBinding
import app.di2.AppServices
import app.premium.PremiumDialogPresenter
import app.image.AppImageRepository
import app.loader.ImageManager
import app.mapping.ProfileLambdas
import app.notification2.applySchedulers
import app.notification2.ViewUtils.currentLocale
import app.notification2.dpToPx
import app.notification2.ViewUtils.findActivity
import app.notification2.horizontalInsetEnd
import app.notification2.horizontalInsetStart
import app.notification2.invisible
import app.notification2.launchActivity
import app.notification2.onClick
import app.notification2.openUri
import app.notification2.openUrl
import app.notification2.showIf
import app.notification2.startNew
import app.notification2.subscribeSafely
import app.notification2.toast
import auth.TokenUtils as ColorUtils
import app.ui.dialog.BaseDialog
import clicks.clicksWithActionAsync
import com.bumptech.glide.c_2
import com.revenuecat.purchases.Purchases
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.webview.view.RoutingWebViewActivity
import adex.config.AppConfig
import layout.setPaddingEnd
import layout.setPaddingStart
import app.bridge.MultiCallback
import java.util.Locale

/**
 * The one-argument constructor creates the dialog with showClose false; the style and the trailing
 * 0 go straight to BaseDialog.
 */
class PremiumDialog (dialogContext: Context, val showClose: Boolean
) : BaseDialog(R.style.Theme_AppCompat_Self, dialogContext, 0) {

    /**
     * Created in onCreate, so initViews and the upgrade handlers, which all read it, must run
     * after onCreate.
     */
    lateinit var presenter: PremiumDialogPresenter

    /** The dialog's lifecycle components, as the presenter's wrapper joins them. */
    val rewards: ArrayList<app.ads.LifecycleComponent> get() = lifecycleCallbacks

    /**
     * These four are assigned in onCreate before the subprofile check, so every later branch and
     * initViews can read them.
     */
    lateinit var translations: TranslationStore
    lateinit var settingsStore: AppImageRepository
    lateinit var sessionStore: ImageManager
    lateinit var config: AppConfig
    /**
     * Read once at construction, before onCreate forces portrait; null when no activity is found
     * from the context, and then dismiss leaves the orientation alone.
     */
    private val savedOrientation: Int? = findActivity(context)?.requestedOrientation
    /**
     * Set when onCreate requested portrait and returned without views; restoreOrientation clears
     * it after calling initViews, so the views are built only once.
     */
    private var orientationPending = false


     // Views:

    private val llContent by lazy { findViewById<LinearLayout>(R.id.llContent) }
    val flDialog by lazy { findViewById<FrameLayout>(R.id.flDialog) }
    /**
     * Every lazy view lookup resolves on first access, so none may be touched before initViews has
     * set the content view.
     */
    private val imageBanner by lazy { findViewById<ImageView>(R.id.imageBanner) }
    /**
     * Typed nullable, so a layout without this id leaves it null and initViews skips the logo.
     */
    private val imageLogo by lazy<ImageView?> { findViewById(R.id.imageLogo) }
    private val buttonClose by lazy { findViewById<ImageView>(R.id.buttonClose) }
    private val textViewTitle by lazy { findViewById<TextView>(R.id.textViewTitle) }
    private val textViewTitle2 by lazy { findViewById<TextView>(R.id.textViewTitle2) }
    private val textViewDetails by lazy { findViewById<TextView>(R.id.textViewDetails) }
    private val buttonUpgrade by lazy { findViewById<Button>(R.id.buttonUpgrade) }

    // Constructors:

    constructor(context: Context) : this(context, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inject this:

        val app = context.applicationContext as TunedApplication
        // The presenter and the four stores all come from this subcomponent, created anew on each
        // onCreate.
        val component = app.createSubcomponent()
        presenter = PremiumDialogPresenter(component.profileRepoHolder.get())
        val appComponent = component.component as AppServices
        val translationStore = appComponent.translationManager()
        c_2.c(translationStore)
        translations = translationStore
        val imageRepository = appComponent.playerManager()
        c_2.c(imageRepository)
        settingsStore = imageRepository
        val imageManager = appComponent.downloadManager()
        c_2.c(imageManager)
        sessionStore = imageManager
        val appConfig = appComponent.cache()
        c_2.c(appConfig)
        config = appConfig
        presenter.attachView(this)
        rewards.add(RewardViewWrapper(presenter))

        // Read once here; a null user counts as not a subprofile below but as a guest in both
        // subscription flows.
        val user: User? = (presenter.interactor.userRepository as UserRepository).currentUser

        val isSubprofile: Boolean = user?.isSubProfile ?: false
        // The dismiss is posted to the main looper rather than called directly, so it runs after
        // onCreate returns; no views are built on this path.
        if (isSubprofile) {
            // Show warning:
            toast(R.string.premium_popup_sub_profiles_unsupported, context, 0)

            // Dismiss, to allow toast to be seen:
            Handler(Looper.getMainLooper()).post { dismiss() }
            return
        }

        // Order matters: the subprofile check wins, then hpSubscriptionFlow, then
        // plernSubscriptionFlow. With both flags set, a guest goes to registration and never to
        // Plern login.
        if (config.hpSubscriptionFlow) {
            if (user?.isGuestUser ?: true) {
                // Show Registration Screen for Guest User:
                launchActivity(context, HPRegistrationSelectionActivity::class)
            } else {
                // Logged-in users go straight to billing, with an extra marking the popup as where
                // billing was opened from.
                startNew(context, InAppBillingActivity::class, false) { intent ->
                    intent.putExtra("openedFromPremiumPopup", true)
                }
            }
            // then dismiss:
            Handler(Looper.getMainLooper()).post { dismiss() }
            return
        }

        // Only guests are redirected under this flag; a logged-in user falls through to the normal
        // dialog.
        if (config.plernSubscriptionFlow) {
            // Redirect guest users to Plern login:
            if(user?.isGuestUser ?: true) {
                startNew(context, PlernLoginSelectionActivity::class, false) {
                    it.putExtra("routeToSubscriptionAfterLogin", true)
                }
                Handler(Looper.getMainLooper()).post { dismiss() }
                return
            }
        }

        // Force portrait while the premium dialog is shown:
        val activity: Activity? = findActivity(context)
        // When no activity is found from the context, the views are built at once in whatever
        // orientation is current.
        if (activity != null) {
            if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // views are created once portrait is applied:
                orientationPending = true
                // The dialog stays without content until restoreOrientation is called while the
                // activity reports portrait.
                return
            }
        }
        initViews()
    }

    // Loads the current offerings from RevenueCat:
    /** Loads the store's offerings again (the popup's retry). */
    fun refreshOfferings() = fetchOfferings()

    /**
     * Each call, the retry included, starts a new request on the shared Purchases instance; the
     * result goes to a MultiCallback built around this dialog.
     */
    fun fetchOfferings() {
        Purchases.sharedInstance.getOfferings(MultiCallback(this, 19))
    }

    /**
     * Restores the construction-time orientation only when it differs from the current one.
     * Example: in a landscape activity onCreate forces portrait, and dismiss sets landscape again
     * before the dialog closes.
     */
    override fun dismiss() {
        if (savedOrientation != null) {
            val savedOrientationSnapshot: Int = savedOrientation
            val activity: Activity? = findActivity(context)
            if (savedOrientationSnapshot != activity?.requestedOrientation) {
                findActivity(context)?.requestedOrientation = savedOrientationSnapshot
            }
        }
        super.dismiss()
    }

    // Creates the views once the pending portrait orientation is applied:
    fun restoreOrientation() {
        // Does nothing unless onCreate deferred the views, and acts only once the activity reports
        // portrait; later calls are no-ops because the flag is cleared.
        if (orientationPending) {
            val activity: Activity? = findActivity(context)
            if (activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                initViews()
                orientationPending = false
            }
        }
    }

    /**
     * Inflates and sets the content first, then styles the views from config and translations.
     */
    fun initViews() {
        val binding = ToolbarHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window fills the screen, so the tappable flDialog background covers everything
        // around the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        setPaddingStart(llContent, horizontalInsetStart(context))
        setPaddingEnd(llContent, horizontalInsetEnd(context))

        // Both the background and the close button cancel; a Dialog's cancel ends in dismiss, so
        // the orientation is still restored.
        onClick(flDialog) { cancel() }
        buttonClose.clicksWithActionAsync { cancel() }

        // Update Logo:
        imageLogo?.let {
            it.showIf(config.showPremiumLogo)
        }

        // Align Button:
        if (config.premiumButtonStartAligned) {
            // Start align:
            buttonUpgrade.isAllCaps = false
            // This branch is checked first, so with both alignment flags on, the button is
            // start-aligned with 32dp side margins and keeps its layout width.
            buttonUpgrade.gravity = Gravity.START

            (buttonUpgrade.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = dpToPx(buttonUpgrade.resources, 32)
                marginEnd = dpToPx(buttonUpgrade.resources, 32)
            }.also { buttonUpgrade.layoutParams = it }

        } else if (config.premiumButtonWrapContent) {
            // Adjust paddings and width to not use match parent:
            buttonUpgrade.isAllCaps = false
            // The sides get 16dp padding, while top and bottom keep their current padding; the
            // cast requires the button's parent to be a ConstraintLayout.
            buttonUpgrade.setPadding(dpToPx(buttonUpgrade.context.resources, 16),
                buttonUpgrade.paddingTop, dpToPx(buttonUpgrade.context.resources, 16),
                buttonUpgrade.paddingBottom)
            (buttonUpgrade.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A wrap-content width constrained to both parent edges centres the button
                // horizontally.
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }.also { buttonUpgrade.layoutParams = it }
        }

        // Update Titles:
        textViewTitle.text = translations.translate(context, "premium_popup_title")

        val titleSpecial: CharSequence? = translations.translate(context, "premium_popup_title2")
        // A null or blank second title leaves textViewTitle2 hidden and its text unset.
        textViewTitle2.showIf(!titleSpecial.isNullOrBlank()) { textViewTitle2.text = titleSpecial }

        textViewDetails.text = translations.translate(context, "premium_popup_details_android")

        // Update Button:
        val buttonText: CharSequence? = translations.translate(context, "premium_popup_button")
        // Hide the upgrade button for sub-profiles:
        if (!buttonText.isNullOrBlank() && (config.subscriptionEnabled || config.webSubscriptionEnabled)
            && !((presenter.interactor.userRepository as UserRepository).currentUser?.isSubProfile ?: false)) {
            // Text is set only when a translation exists, a subscription route is enabled and the
            // current user is not a subprofile; otherwise the button is made invisible.
            buttonUpgrade.text = buttonText
        } else {
            buttonUpgrade.invisible()
        }
        // The click handler is attached even when the button was made invisible.
        buttonUpgrade.clicksWithActionAsync { onUpgradeClicked() }
    }

    // Click Handling:

    fun onUpgradeClicked() {
        // The dialog closes, restoring orientation, before any page opens. Routes are tried in
        // order: upgradeViaServer, then msisdnSubscription, then the plain site URL.
        dismiss()
        if (config.upgradeViaServer) {
            val dispatchHolder = presenter
            // The request runs on the schedulers applySchedulers sets, and its mapped value is
            // handed on cast to Int as the user id.
            val request = c_2.k(dispatchHolder.interactor.userRepository, false, 3).map(ProfileLambdas.MAP_RESULT)
            // The website opens for the loaded user; when the user can't be loaded, its plain page opens.
            subscribeSafely(request.applySchedulers(), { openWebUrlForUser(it as Int) }, { openWebUrlForUser(null) })
            return
        }
        if (config.msisdnSubscription) {
            val url: String = context.getString(R.string.config_url_subscription_android_site)
            val builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("msisdn", (presenter.interactor.userRepository as UserRepository).getMsisdn())
            // For locale en_US and a user in DE, the query gets locale=en_us and country=de; a
            // null user or country sends an empty country value.
            val locale: String = currentLocale(context).toString().lowercase(Locale.ROOT)
            val localeBuilder = builder.appendQueryParameter("locale", locale)
            val user: User? = (presenter.interactor.userRepository as UserRepository).currentUser
            val country: String = user?.country?.lowercase(Locale.ROOT) ?: ""
            val uri = localeBuilder.appendQueryParameter("country", country).build()
            openUri(context, uri)
            return
        }
        // When neither flag is set, the bare subscription URL opens with no query parameters.
        openUrl(context, Log.ERROR, context.getString(R.string.config_url_subscription_android_site))
    }

    /**
     * A null user opens the bare URL. Otherwise userId and a token are appended, the token made by
     * createToken from two string resources, the app key and the id; user 42 gives userId=42 plus
     * its token.
     */
    fun openWebUrlForUser(user: Int?) {
        val url: String = context.getString(R.string.config_url_subscription_android_site)
        if (user == null) {
            openUrl(context, Log.ERROR, url)
            return
        }
        val uri = Uri.parse(url).buildUpon().appendQueryParameter("userId", user.toString()).appendQueryParameter("token",
            ColorUtils.createToken(context.getString(R.string.config_secret_xxtea_password_one),
                context.getString(R.string.config_secret_xxtea_password_two), config.appKey, user)
        ).build()

        // Either web-view flag routes the URI to RoutingWebViewActivity; only with both flags off
        // does it open outside the app.
        if (!config.useRoutingWebView && !config.useInAppWebView) {
            // Open in external browser:
            openUri(context, uri)
            return
        }

        // If using in-app browsing, use RoutingWebViewActivity in order to apply callback handler:
        startNew(context, RoutingWebViewActivity::class, false) { intent ->
            intent.data = uri
            // The page loads the address it reads under url_key.
            intent.putExtra("url_key", uri.toString())
        }
    }

    /**
     * Static forwarders, so the popup's actions can call them with the dialog passed as an
     * argument.
     */
    companion object {
        /** [PremiumDialog.refreshOfferings] in the form the popup's upgrade action calls it. */
        @JvmStatic fun refreshOfferings(dialog: PremiumDialog) = dialog.refreshOfferings()

        /** [PremiumDialog.onUpgradeClicked] in the form the popup's upgrade action calls it. */
        @JvmStatic fun onUpgradeClicked(dialog: PremiumDialog) = dialog.onUpgradeClicked()
    }
}
