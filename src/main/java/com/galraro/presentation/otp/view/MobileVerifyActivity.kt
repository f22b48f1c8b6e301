/*
 * Phone-number entry screen. It loads a country list from a raw JSON resource and narrows it by
 * OTP provider and region config. A preselected country supplies the dial prefix, countryCode and
 * the allowed number lengths. The typed number is checked and then passed, with the prefix, to
 * MobileOtpActivity through the result launcher. The fields countries, availableMsisdnLength,
 * countryCode and pendingMsisdn are set in onCreate or submitMsisdn and read by the other methods.
 * isVerifying and the Continue/progress swap are toggled by showVerifying(), showError(),
 * showRequestFailed() and submitMsisdn().
 */
package com.galraro.presentation.otp.view

import android.os.Bundle
import android.text.InputFilter
import analytics.ActionDispatcher
import adex.config.AppConfig
import app.factory2.CountryListToken
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.binding.ActivityMobileVerifyBinding as ArtistPlayTask
import app.di2.AppComponent
import app.notification2.ViewUtils
import app.otp.VerifyCoroutine
import app.otp.VerifyResultHandler
import app.otp.presenter.MobileVerifyPresenter
import app.presentation.viewbinding.ViewBindingSupplier
import app.productpicker.EditorActionHandler
import app.productpicker.ViewActionContinuation
import app.tuned.handlers.InsetsHelper
import com.google.firebase.auth.PhoneAuthProvider
import com.google.gson.Gson
import com.galraro.application.TunedApplication
import com.galraro.data.otp.model.Country
import com.galraro.data.translation.TranslationStore
import contracts.ContractFactory
import coroutines.FocusChangeCoroutine
import kotlinx.coroutines.Dispatchers
import androidx.activity.result.ActivityResultLauncher
import intents.IntentExtrasBuilder
import support.MiscHelpers
import app.extensions.ViewExtensions
import textwatcher.TextWatcherBuilder

class MobileVerifyActivity : LifecycleActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        /** The OTP provider, under the key AcceptTermsActivity and the rich login send it by. */
        const val KEY_CONTACT = "startup"
    }

    lateinit var presenter: MobileVerifyPresenter
    lateinit var translations: TranslationStore
    lateinit var config: AppConfig

    /**
     * Assigned once in onCreate; reading it earlier throws.
     */
    lateinit var countries: ArrayList<Country>
    /**
     * An empty list means no length rule: every length passes validation and no input limit is
     * set.
     */
    lateinit var availableMsisdnLength: List<Int>
    /**
     * Set only at the moment the OTP screen is launched.
     */
    var pendingMsisdn: String? = null
    var countryCode: String? = null
    var verificationId: String? = null
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    var isVerifying = false

    val bindingLazy = lazy(ViewBindingSupplier(this, 22))

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity is started. The OTP screen's result goes to
     * VerifyResultHandler. onDestroy sets this to null, and after that submitMsisdn launches
     * nothing.
     */
    var launcher: ActivityResultLauncher<android.content.Intent>? = registerForActivityResult(ContractFactory(3), VerifyResultHandler(this))

    val binding: ArtistPlayTask
        get() = bindingLazy.value as ArtistPlayTask

    /**
     * Strips a single leading plus, so "+66" becomes "66"; text without a plus is returned
     * unchanged.
     */
    fun getDialNumber() = binding.tvCountryCode.text.toString()
        .let { if (it.startsWith("+")) it.substring(1) else it }

    /**
     * Only one leading zero is removed. For example, with lengths [9], "0812345678" becomes
     * "812345678", which has 9 digits and passes. "81234567" has 8 digits, so it shows the error
     * toast and returns null. Because of that toast, calling this also has a UI side effect.
     */
    fun getValidatedMsisdn(): String? = ViewUtils.text(binding.etMsisdn)
        .let {
            if (it.startsWith("0")) it.substring(1) else it
        }.let {
            if (availableMsisdnLength.isNotEmpty()) {
                if (availableMsisdnLength.contains(it.length))
                    it
                else {
                    showError(getString(2131952447))
                    null
                }
            } else {
                it
            }
        }

    /**
     * The busy UI is cleared before validation, so a rejected number leaves the screen editable.
     * Note that pendingMsisdn stores the msisdn argument, while the launched phone number is built
     * from the dial prefix and the validated digits.
     */
    fun submitMsisdn(msisdn: String?) {
        isVerifying = false
        binding.etMsisdn.isEnabled = true
        ViewUtils.hide(binding.pbContinue, null)
        ViewUtils.show(binding.tvContinue, null)
        getValidatedMsisdn()?.let {
            MiscHelpers.phoneNumber(getDialNumber(), it)
        }?.let { phone ->
            pendingMsisdn = msisdn
            launcher?.let {
                ViewUtils.launchForResult(
                    this,
                    MobileOtpActivity::class,
                    it,
                    IntentExtrasBuilder(phone, msisdn, this, 14)
                )
            }
        }
    }

    // The extra character leaves room for a leading 0, which is stripped later
    fun updateMsisdnLengthFilter() {
        // For example, lengths [9, 10] give a maximum of 10, so the filter allows 11 characters: a
        // leading "0" plus 10 digits.
        val maxLength = availableMsisdnLength.maxOrNull()
        if (maxLength == null) {
            // An empty filter array removes any earlier length limit.
            binding.etMsisdn.filters = arrayOf<InputFilter>()
            return
        }
        binding.etMsisdn.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength + 1))
    }

    fun showVerifying() {
        isVerifying = true
        binding.etMsisdn.isEnabled = false
        ViewUtils.show(binding.pbContinue, null)
        ViewUtils.makeInvisible(binding.tvContinue)
    }

    /**
     * A null message gets the fixed toast. Both paths unlock input and restore Continue.
     */
    fun showError(message: String?) {
        isVerifying = false
        if (message == null) {
            ViewUtils.showToast(2131952205, this, 0)
        } else {
            ViewUtils.showToastMessage(this, message)
        }
        binding.etMsisdn.isEnabled = true
        ViewUtils.hide(binding.pbContinue, null)
        ViewUtils.show(binding.tvContinue, null)
    }

    /**
     * This is the same reset as showError(), but always with a fixed toast.
     */
    fun showRequestFailed() {
        isVerifying = false
        ViewUtils.showToast(2131952459, this, 0)
        binding.etMsisdn.isEnabled = true
        ViewUtils.hide(binding.pbContinue, null)
        ViewUtils.show(binding.tvContinue, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen and its presenter read the provider as "otp_provider".
        if (!intent.hasExtra("otp_provider")) intent.putExtra("otp_provider", intent.getStringExtra(KEY_CONTACT))
        // At this point otp_provider is set whenever either key was sent. The copy above never
        // overwrites an otp_provider that is already present.
        setContentView(binding.root)

        val appServices = (applicationContext as TunedApplication).createSubcomponent()
        presenter = appServices.mobileVerifyPresenterProvider.get() as MobileVerifyPresenter
        val components = appServices.componentContext as AppComponent
        val translationStore = components.getTranslationManager()
        com.bumptech.glide.c_2.c(translationStore)
        translations = translationStore
        val appConfig = components.cache
        com.bumptech.glide.c_2.c(appConfig)
        config = appConfig

        presenter.view = this
        presenter.router = this

        InsetsHelper.setInsetsListener(binding.root, VerifyResultHandler(this))

        ViewExtensions.onClick(binding.ivBack, VerifyCoroutine(this, null, 0))

        binding.tvDescription.text = translations.translate(this, "register_description")

        val otpProvider = intent.getStringExtra("otp_provider")
        // The whole resource is read as UTF-8, and use closes the reader even if reading fails.
        val text = resources.openRawResource(2131886082).bufferedReader(Charsets.UTF_8).use {
            it.readText()
        }
        val parsedCountries: Collection<Country> = Gson().fromJson(text, CountryListToken().type)
        val allCountries = parsedCountries.toMutableList()

        // Country codes offered for this build or OTP provider; empty means all
        val visibleCountries: ArrayList<String> = when {
            // when takes the first branch that matches, so the provider checks win over the region
            // flags. For example, "Twilio_pw" in the Thai region gives only PW. The Ethiopia
            // regions restrict the list to ET only for the "EtLocal" provider.
            otpProvider == "Twilio_pw" -> arrayListOf("PW")
            otpProvider == "Twilio_sb" -> arrayListOf("SB")
            config.isThaiRegion -> arrayListOf("TH")
            config.isEthiopiaRegion && otpProvider == "EtLocal" -> arrayListOf("ET")
            config.isEthiopiaAltRegion && otpProvider == "EtLocal" -> arrayListOf("ET")
            config.isDachRegion -> arrayListOf("DE", "CH", "AT")
            config.isNorthAmericaRegion -> arrayListOf("US", "CA")
            config.isUsRegion -> arrayListOf("US")
            config.isGreenlandRegion -> arrayListOf("GL", "DK")
            config.isNigeriaRegion -> arrayListOf("NG")
            else -> ArrayList()
        }

        // Country codes hidden when no explicit selection applies
        val countryFilter: List<String> = when {
            // For example, an Ethiopia region with a provider other than "EtLocal" leaves
            // visibleCountries empty. This list then removes ET and shows every other country.
            config.isEthiopiaRegion -> arrayListOf("ET")
            config.isEthiopiaAltRegion -> arrayListOf("ET")
            else -> ArrayList()
        }

        val filteredCountries: ArrayList<Country> = ArrayList()

        // Both branches keep the order from the JSON file.
        if (visibleCountries.isNotEmpty()) {
            for (country in allCountries) {
                if (visibleCountries.contains(country.code)) {
                    filteredCountries.add(country)
                }
            }
        } else {
            for (country in allCountries) {
                if (!countryFilter.contains(country.code)) {
                    filteredCountries.add(country)
                }
            }
        }

        countries = filteredCountries
        // The same lookup runs three times. Each use is null-safe, so with no preselected country
        // countryCode and the prefix are null and the length list is empty.
        countryCode = app.utils.AppHelpers.o(config, countries)?.code
        binding.tvCountryCode.setText(app.utils.AppHelpers.o(config, countries)?.prefix)
        // Lengths come from the preselected country. With no such country this is
        // empty, so any length passes and no input limit is set.
        availableMsisdnLength = app.utils.AppHelpers.o(config, countries)?.msisdnLength ?: emptyList()

        // This must run after availableMsisdnLength is assigned, because it reads that list.
        updateMsisdnLengthFilter()

        ViewExtensions.onFocusChanged(binding.etMsisdn, FocusChangeCoroutine(this, null, 4))

        val msisdnWatcher = TextWatcherBuilder(Dispatchers.Main)
        msisdnWatcher.onTextChanged = ViewActionContinuation(this, null, 8)
        binding.etMsisdn.addTextChangedListener(msisdnWatcher)

        binding.etMsisdn.setOnEditorActionListener(EditorActionHandler(this, 6))

        ViewExtensions.onClick(binding.flContinue, VerifyCoroutine(this, null, 1))
        // Continue has its handler attached but starts out unclickable.
        binding.flContinue.isClickable = false

        // The picker opens only when there is a choice to make. With one country, or none, the row
        // is not clickable.
        if (countries.size > 1) {
            ViewExtensions.onClick(binding.llCountryCode, VerifyCoroutine(this, null, 2))
        } else {
            binding.llCountryCode.isClickable = false
        }

        ViewUtils.showKeyboard(binding.etMsisdn)

        app.utils.AppHelpers.a(onBackPressedDispatcher, ActionDispatcher(this, 13))

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super. submitMsisdn checks for null, so no launch is tried through a
        // dropped launcher.
        launcher = null
    }
}
