/*
 * Shows a login-method chooser whose visible containers and texts are picked from AppConfig flags.
 * Clicks are passed to the presenter, which calls back into showMobileLoading, showMobileButton,
 * showFacebookButton, hideLoading, openMainActivity or startMobileVerify. Mobile verification runs
 * through loginLauncher, and when it returns the mobile button comes back. Facebook results reach
 * fbLoginManager through onActivityResult, but only while Facebook login is enabled. As in
 * onCreate, injection must happen before the presenter is touched.
 */
package com.galraro.presentation.tplogin.view

import com.galraro.presentation.main.view.LandingActivity
import app.notification2.navigateTo
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.binding.LoginOptionsBinding as RichLoginBinding
import app.notification2.onClick
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import com.galraro.presentation.otp.view.MobileVerifyActivity
import contracts.ContractFactory
import extensions.applySystemUiFlag
import extensions.applyWindowFlag
import extensions.disableView
import app.notification2.dpToPx
import extensions.isVisibleOrGone
import extensions.resolveFloat
import app.notification2.screenHeight
import extensions.setupHeaderImage
import extensions.startForResult
import extensions.visibilityGoneOrVisible
import extensions.visibilityVisibleOrGone
import app.image.AppImageRepository
import javax.inject.Inject
import app.loader.ImageManager
import facades.EmailLoginFacade as EmailLoginManager
import com.facebook.CallbackManager
import app.login.presenters.RichLoginSelectionPresenter
import adex.config.AppConfig

class RichLoginSelectionActivity : LifecycleActivity() {
    @Inject
    lateinit var presenter: RichLoginSelectionPresenter
    @Inject
    lateinit var config: AppConfig
    @Inject
    lateinit var emailLoginManager: EmailLoginManager
    @Inject
    lateinit var fbLoginManager: CallbackManager
    @Inject
    lateinit var imageRepository: AppImageRepository
    @Inject
    lateinit var imageManager: ImageManager
    @Inject
    lateinit var translations: TranslationStore

    /**
     * Written by the show methods; this class never reads it.
     */
    private var isMobileLoading = false

    companion object

    val binding: RichLoginBinding by lazy { RichLoginBinding.inflate(layoutInflater) }
    /**
     * Registered as a field initializer, so it happens during construction, before the activity is
     * started, as registerForActivityResult requires. The callback ignores the result value and
     * restores the mobile button whatever the outcome.
     */
    private val loginLauncher = registerForActivityResult(ContractFactory(3)) {
        showMobileButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the Facebook flag is off, results are only handled by the superclass and the
        // CallbackManager never sees them.
        if (config.isFacebookLoginEnabled) {
            fbLoginManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (applicationContext as TunedApplication).createSubcomponent().inject(this)
        // Relies on the inject call just above; the lateinit presenter is not set before it.
        presenter.run {
            view = this@RichLoginSelectionActivity
            router = this@RichLoginSelectionActivity
        }
        binding.run {
            // Pads the root view by the system bar insets
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
            if (config.isImmersive){
                window.applyWindowFlag(1)
                window.applySystemUiFlag(2)
            }
            // Header takes the screen height divided by a dimension ratio
            val headerImageHeight = (screenHeight() / resolveFloat(2131165467, this@RichLoginSelectionActivity)).toInt()
            ivHeaderImage.layoutParams.height = headerImageHeight
            // The callback sets the same computed height again on the binding's header view.
            ivHeaderImage.setupHeaderImage {
                binding.ivHeaderImage.layoutParams.height = headerImageHeight
            }
            flEmailLogin.isVisibleOrGone(config.isEmailLoginEnabled)
            flFacebookLogin.isVisibleOrGone(config.isFacebookLoginEnabled)
            btnContactSupport.isVisibleOrGone(config.isContactSupportLogin)
            // Shown when at least one of email or Facebook login is enabled. For example, email
            // off and Facebook on still shows it. The isAltTextHidden branch below changes it
            // again.
            tvAltText.isVisibleOrGone(config.isEmailLoginEnabled || config.isFacebookLoginEnabled)
            tvContactSupport.isVisibleOrGone(config.isContactSupportLogin)
            flMobileLogin.onClick { presenter.onMobileLoginClicked() }
            flEmailLogin.onClick { presenter.onEmailLoginClicked() }
            flFacebookLogin.onClick { presenter.onFacebookLoginClicked() }
            btnContactSupport.onClick { presenter.routeToContactSupport() }
            tvContactSupport.onClick { presenter.routeToContactSupport() }
            flTunedMobileLogin.onClick { presenter.onTunedMobileLoginClicked() }
            flFirebaseMobileLogin.onClick { presenter.onFirebaseMobileLoginClicked() }
            ivBack.onClick { finish() }
            when {
                config.isRichAndMobileLogin -> {
                    // This branch calls the opposite visibility helpers on the two containers from
                    // every other branch.
                    llRichLoginButtonContainer.visibilityGoneOrVisible(null)
                    llMobileLoginSelectionButtonContainer.visibilityVisibleOrGone(null)
                    tvTitle.text = getString(2131952930, getString(2131951728))
                    tvDescription.setText(2131952441)
                    tvTunedMobileLogin.setText(2131952442)
                    tvFirebaseMobileLogin.setText(2131952444)
                }
                config.isMobileOnlyLogin -> {
                    llRichLoginButtonContainer.visibilityVisibleOrGone(null)
                    llMobileLoginSelectionButtonContainer.visibilityGoneOrVisible(null)
                    tvTitle.text = getString(2131952930, getString(2131951728))
                    tvDescription.setText(2131952697)
                }
                config.isMobileButtonLogin -> {
                    llRichLoginButtonContainer.visibilityVisibleOrGone(null)
                    llMobileLoginSelectionButtonContainer.visibilityGoneOrVisible(null)
                    tvTitle.text = getString(2131952930, getString(2131951728))
                    tvDescription.setText(2131952927)
                    tvMobileLogin.setText(2131952445)
                }
                config.isAltTextHidden -> {
                    llRichLoginButtonContainer.visibilityVisibleOrGone(null)
                    llMobileLoginSelectionButtonContainer.visibilityGoneOrVisible(null)
                    tvTitle.text = getString(2131952930, getString(2131951728))
                    flMobileLogin.visibilityGoneOrVisible(null)
                    tvAltText.visibilityGoneOrVisible(null)
                    // The margin is converted from 24 dp to pixels. The params are then assigned
                    // back to the view, and that assignment makes the view request a new layout
                    // with the changed margin.
                    flEmailLogin.layoutParams.run {
                        (this as LinearLayout.LayoutParams).topMargin = resources.dpToPx(24)
                        flEmailLogin.layoutParams = this
                    }
                    // When the translation store returns null for the key, the bundled string
                    // resource is used instead.
                    tvDescription.text = translations.translate(this@RichLoginSelectionActivity, "login_description") ?: getString(2131952928)
                }
                else -> {
                    llRichLoginButtonContainer.visibilityVisibleOrGone(null)
                    llMobileLoginSelectionButtonContainer.visibilityGoneOrVisible(null)
                    tvTitle.text = getString(2131952930, getString(2131951728))
                    // Each text uses its translation key when one exists and otherwise falls back
                    // to a string resource.
                    tvDescription.text = translations.translate(this@RichLoginSelectionActivity, "login_description") ?: getString(2131952928)
                    tvMobileLogin.text = translations.translate(this@RichLoginSelectionActivity, "login_mobile_button") ?: getString(2131952451)
                    tvEmailSignin.text = translations.translate(this@RichLoginSelectionActivity, "email_signin_title") ?: getString(2131952035)
                }
            }
            // Needed so that links inside the description text respond to taps.
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
        }
        // The system back gesture closes the screen the same way the back arrow does, with a plain
        // finish.
        onBackPressedDispatcher.addCallback { finish() }
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    fun startMobileVerify(phoneNumber: String?, termsUrls: List<String>) {
        // Starts verification through loginLauncher and passes phoneNumber under
        // MobileVerifyActivity.KEY_CONTACT. When that screen returns, the launcher callback calls
        // showMobileButton.
        startForResult(MobileVerifyActivity::class, loginLauncher, extras = { arrayOf(MobileVerifyActivity.KEY_CONTACT to phoneNumber) })
    }

    fun showMobileLoading() {
        // Only the text view is disabled here; showMobileButton does not re-enable it, it only
        // makes it visible.
        isMobileLoading = true
        binding.pbMobileLogin.visibilityVisibleOrGone(null)
        binding.tvMobileLogin.disableView()
    }

    fun showMobileButton() {
        isMobileLoading = false
        binding.pbMobileLogin.visibilityGoneOrVisible(null)
        binding.tvMobileLogin.visibilityVisibleOrGone(null)
    }

    fun showFacebookButton() {
        isMobileLoading = false
        binding.pbFacebookLogin.visibilityGoneOrVisible(null)
        binding.llFacebookLogin.visibilityVisibleOrGone(null)
    }

    /** Opens the landing screen once the user is signed in. */
    fun openMainActivity() = navigateTo<LandingActivity>(false)

    /** Gives back both login buttons in place of their spinners. */
    fun hideLoading() {
        // Both calls also reset isMobileLoading to false.
        showMobileButton()
        showFacebookButton()
    }
}
