/*
 * Shows a terms-acceptance screen using one of two layouts picked by a config flag, then sends the
 * user on to a login or mobile-verification screen. onCreate gets the presenter, translation store
 * and config from a new subcomponent, makes itself the presenter's view and router, inflates the
 * layout and wires the click handlers. The three result launchers each fade out the accept area
 * when their screen returns. The terms launcher then calls navigateAfterAccept, which picks the
 * next screen from config flags.
 */
package com.galraro.presentation.otp.view

import app.ads.RewardViewWrapper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ads.LifecycleActivity
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import com.wang.avi.AVLoadingIndicatorView
import adex.config.AppConfig
import databinding.IncludeTermsNewrequestBinding
import databinding.IncludeTermsOfServicesBinding
import app.di2.AppComponent
import app.notification2.onClick
import app.extensions.ViewExtensions
import app.otp.AcceptTermsCallback
import app.otp.TermsCoroutine
import app.otp.ViewProvider
import app.otp.presenter.AcceptTermsPresenter
import app.notification2.ViewUtils
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class AcceptTermsActivity : LifecycleActivity() {

    lateinit var presenter: AcceptTermsPresenter
    private lateinit var translations: TranslationStore
    lateinit var config: AppConfig
    lateinit var binding: ViewBinding

    /**
     * Read from the "skip_to_otp" extra in onCreate; when true, applyLayoutVisibility runs at
     * once.
     */
    var skipToOtp: Boolean = false

    /**
     * Each view is looked up by id on first access, so none may be read before setContentView in
     * onCreate. The nullable ones are only used through ?.let, so a layout without them is
     * tolerated.
     */
    private val ivLogo: ImageView by lazy { findViewById(R.id.iv_logo) }
    private val ivBack: ImageView by lazy { findViewById(R.id.accepts_back) }
    private val flAccept: FrameLayout by lazy { findViewById(R.id.fl_accept) }
    private val ivBackground: ImageView by lazy { findViewById(R.id.iv_background) }
    private val svTerms: NestedScrollView by lazy { findViewById(R.id.sv_terms) }
    private val rlSkip: RelativeLayout? by lazy { findViewById(R.id.rlSkip) }
    private val tvDescription: TextView by lazy { findViewById(R.id.tvDescription) }
    val tvTerms: TextView by lazy { findViewById(R.id.tvTerms) }
    val llAccept: LinearLayout by lazy { findViewById(R.id.ll_accept) }
    val pbAccept: AVLoadingIndicatorView by lazy { findViewById(R.id.pb_accept) }
    private val tvDescription1: TextView by lazy { findViewById(R.id.tvDescription1) }
    private val flTerms: FrameLayout by lazy { findViewById(R.id.flTermsConditions) }
    private val tvTermsLink: TextView by lazy { findViewById(R.id.tv_terms_link) }
    val rlTerms: RelativeLayout? by lazy { findViewById(R.id.rl_terms) }
    /** The accept button's area, hidden while the code screen runs and shown again when it is cancelled. */
    val rlAcceptTerms: RelativeLayout by lazy { findViewById(R.id.rl_accept_terms) }
    private val tvTerms1: TextView by lazy { findViewById(R.id.tv_terms_title) }
    val tvDataProtection: TextView by lazy { findViewById(R.id.tv_data_protection) }
    val pbTerms: AVLoadingIndicatorView by lazy { findViewById(R.id.pb_terms) }

    /**
     * The result code is not checked: whenever the launched screen returns, the accept area fades
     * out and navigation continues with no mobile number and an empty URL list.
     */
    val termsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ViewUtils.fadeOut(llAccept) {
            navigateAfterAccept(null, emptyList())
        }
    }

    /**
     * Used for both login selection screens; the returned result is ignored apart from fading out
     * the accept area.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ViewUtils.fadeOut(llAccept) {}
    }

    /**
     * Startup selection is checked first and returns early. Otherwise, if neither rich nor
     * alternative login is enabled, mobile verification opens; only when one of them is on does
     * rich login selection open. For example, with usesStartupSelection, richLoginEnabled and
     * alternativeLoginEnabled all false, MobileVerifyActivity starts with the "startup" extra set
     * to mobileNumber, which may be null.
     */
    fun navigateAfterAccept(mobileNumber: String?, termsUrls: List<String>) {
        if (config.usesStartupSelection) {
            ViewUtils.launchForResult(
                activity = this,
                cls = PlernStartupSelectionActivity::class,
                launcher = loginLauncher
            )
            return
        }

        if ((config.richLoginEnabled || config.alternativeLoginEnabled).not()) {
            ViewUtils.launchForResultWith(this, MobileVerifyActivity::class, otpLauncher, false) { it.putExtra("startup", mobileNumber) }
            return
        }

        ViewUtils.launchForResult(
            activity = this,
            cls = RichLoginSelectionActivity::class,
            launcher = loginLauncher
        )
    }

    /**
     * As a property initializer this registers during construction, before the activity is
     * started, which registerForActivityResult requires even though the declaration sits below its
     * first use.
     */
    private val otpLauncher = registerForActivityResult (ActivityResultContracts.StartActivityForResult()) {
        ViewUtils.fadeOut(llAccept) {}
        // The verified number and its code go on to the account's creation.
        AcceptTermsCallback(this, 0).onActivityResult(it)
    }

    /**
     * Shows or hides the terms section according to config and fades out the skip row, each only
     * if the current layout contains it.
     */
    fun applyLayoutVisibility() {
        rlTerms?.let { ViewUtils.setVisible(it, config.showTermsSection) }
        rlSkip?.let { ViewUtils.fadeOut(it, null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each onCreate builds a fresh subcomponent, so the presenter and dependencies are
        // obtained anew when the activity is recreated.
        val mainComponent = (applicationContext as TunedApplication).createSubcomponent()
        presenter = mainComponent.acceptTermsPresenterProvider.get()
        val appComponent = mainComponent.componentContext as AppComponent
        val translationStore = appComponent.getTranslationManager()
        c_2.c(translationStore)
        translations = translationStore
        val appConfig = appComponent.cache
        c_2.c(appConfig)
        config = appConfig
        c_2.c(appComponent.analytics())
        c_2.c(appComponent.preferences())

        // The presenter is attached before any click handler is wired, so callbacks that reach it
        // always find a view and router.
        presenter.view = this
        presenter.router = this

        // The layout variant depends on the configured terms screen style
        binding = if (config.useTermsOfServiceLayout) {
            IncludeTermsOfServicesBinding.inflate(layoutInflater)
        } else {
            IncludeTermsNewrequestBinding.inflate(layoutInflater)
        }

        setContentView(binding.root)
        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars; the insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The back button is shown unless the launch intent carries "from_splash" set to true.
        ViewUtils.setVisible(ivBack, !intent.getBooleanExtra("from_splash", false))

        ivBack.onClick { onBackPressedDispatcher.onBackPressed() }

        ViewExtensions.onClick(flAccept, TermsCoroutine(this, 1))

        if (config.useTermsOfServiceLayout) {
            // Falls back to the bundled string when the store returns null for this key.
            tvDescription.text =
                translations.translate(this, "terms_description")
                    ?: getString(R.string.terms_description)
            tvTerms.text = translations.translate(this, "terms")
        } else {
            // Only the new-request layout makes the terms frame clickable and ties the
            // data-protection line's visibility to the German edition flag.
            ViewExtensions.onClick(flTerms, TermsCoroutine(this, 2))
            ViewUtils.setVisible(tvDataProtection, config.isGermanEdition, ViewProvider(this, 7))
        }

        skipToOtp = intent.getBooleanExtra("skip_to_otp", false)
        if (skipToOtp) applyLayoutVisibility()
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after a launched screen returns, so the accept area
        // reappears and its progress indicator is hidden again.
        ViewUtils.fadeIn(llAccept, null)
        ViewUtils.fadeOut(pbAccept, null)
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
