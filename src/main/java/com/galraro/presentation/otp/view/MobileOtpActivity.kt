/*
 * Collects the one-time code typed into etPin and, once it is accepted, returns it to the caller
 * as the "creation_code" extra with RESULT_OK. onCreate gets the presenter, translations and
 * config from the application's subcomponent, then hands this activity to the presenter as both
 * its view and its router. The screen moves between an editable state and a verifying state
 * through showVerifying() and the resetVerifying() overloads, and isVerifying records which one is
 * current. The resend countdown is started as the screen opens, replaced on each restart and
 * cancelled in onDestroy.
 */
package com.galraro.presentation.otp.view

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.RelativeLayout
import analytics.ActionDispatcher
import adex.config.AppConfig
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.lanranex.UiCountDownTimer
import app.binding.ActivityMobileOtpBinding as LyricLine
import app.di2.AppComponent
import app.notification2.ViewUtils
import app.otp.OtpPinCoroutine
import app.otp.presenter.MobileOtpPresenter
import app.presentation.viewbinding.ViewBindingSupplier
import app.productpicker.EditorActionHandler
import app.productpicker.ViewActionContinuation
import app.tuned.handlers.InsetsHelper
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import com.galraro.data.user.SwitchCallback
import coroutines.FocusChangeCoroutine
import kotlinx.coroutines.Dispatchers
import app.extensions.ViewExtensions
import textwatcher.TextWatcherBuilder

class MobileOtpActivity : LifecycleActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var presenter: MobileOtpPresenter
    lateinit var translations: TranslationStore
    lateinit var config: AppConfig

    /**
     * True only between showVerifying() and the next resetVerifying() call; both overloads set it
     * back to false.
     */
    var isVerifying: Boolean = false

    /**
     * Null until the first startResendTimer(). It is kept so a restart can cancel the countdown
     * already running and onDestroy can stop it.
     */
    private var resendTimer: CountDownTimer? = null

    /**
     * Nothing is inflated until binding is first read, which happens in onCreate at
     * setContentView.
     */
    val bindingLazy = lazy(ViewBindingSupplier(this, 21))

    /**
     * pinViews returns this same list rather than a copy, so anything added here shows up there.
     */
    val pendingItems = ArrayList<Any>()

    /** The code's digit boxes, in order: the text views the presenter adds to layoutPin. */
    val pinViews: List<Any> get() = pendingItems

    val binding: LyricLine
        get() = bindingLazy.value as LyricLine

    /**
     * Sends whatever etPin holds at this moment and does not check it again. Finishing hands the
     * intent back to the activity that launched this screen.
     */
    fun submitResult() {
        val result = Intent()
        val pin = ViewUtils.text(binding.etPin)
        ViewUtils.putExtras(result, "creation_code" to pin)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * The previous countdown is cancelled before a new one is stored, so no more than one runs at
     * a time. The link stays visible but cannot be clicked.
     */
    fun startResendTimer() {
        binding.tvResend.isClickable = false
        ViewUtils.hide(binding.progressBarResend, null)
        ViewUtils.show(binding.tvResend, null)
        resendTimer?.cancel()
        resendTimer = UiCountDownTimer(this, 5).start()
    }

    fun showResendFailed() {
        ViewUtils.showToast(2131952205, this, 0)
        ViewUtils.show(binding.tvResend, null)
        ViewUtils.hide(binding.progressBarResend, null)
    }

    /**
     * Swaps the resend link for its progress bar, which is the reverse of the last two steps of
     * showResendFailed().
     */
    fun showResendReady() {
        ViewUtils.makeInvisible(binding.tvResend)
        ViewUtils.show(binding.progressBarResend, null)
    }

    /**
     * Undoes every step of showVerifying() and shows a fixed toast, so the code can be edited and
     * submitted again.
     */
    fun resetVerifying() {
        isVerifying = false
        ViewUtils.showToast(2131953207, this, 0)
        binding.etPin.isEnabled = true
        ViewUtils.hide(binding.pbVerify, null)
        ViewUtils.show(binding.tvVerify, null)
    }

    /** Like resetVerifying(), with the server's error description as the toast when there is one. */
    fun resetVerifying(errorDescription: String?) {
        // With no description this falls back to the fixed toast. Otherwise the steps match the
        // overload above, with the server's text as the message.
        if (errorDescription == null) return resetVerifying()
        isVerifying = false
        ViewUtils.showToast(this, errorDescription)
        binding.etPin.isEnabled = true
        ViewUtils.hide(binding.pbVerify, null)
        ViewUtils.show(binding.tvVerify, null)
    }

    fun showVerifying() {
        isVerifying = true
        // Input is locked so the code cannot change while it is being checked.
        binding.etPin.isEnabled = false
        ViewUtils.show(binding.pbVerify, null)
        ViewUtils.makeInvisible(binding.tvVerify)
    }

    /** Firebase's answer to the typed code: a verified code goes back as the result, else entry opens again. */
    fun onSignInComplete(task: Task<AuthResult>) = if (task.isSuccessful) submitResult() else resetVerifying()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This first read of binding inflates the layout.
        setContentView(binding.root)
        val appServices = (applicationContext as TunedApplication).createSubcomponent()
        presenter = appServices.mobileOtpPresenterProvider.get() as MobileOtpPresenter
        val components = appServices.componentContext as AppComponent
        val translationStore = components.getTranslationManager()
        com.bumptech.glide.c_2.c(translationStore)
        translations = translationStore
        val appConfig = components.cache
        com.bumptech.glide.c_2.c(appConfig)
        config = appConfig

        // The presenter uses this activity for both UI updates and navigation, so both roles are
        // set before any listener below can fire.
        presenter.view = this
        presenter.router = this

        InsetsHelper.setInsetsListener(binding.root, SwitchCallback(4))

        binding.tvDescription.text = translations.translate(this, "register_enterotp")

        ViewExtensions.onClick(binding.layoutPin, OtpPinCoroutine(this, null, 0))
        ViewExtensions.onFocusChanged(binding.etPin, FocusChangeCoroutine(this, null, 3))

        val pinWatcher = TextWatcherBuilder(Dispatchers.Main)
        pinWatcher.onTextChanged = ViewActionContinuation(this, null, 7)
        binding.etPin.addTextChangedListener(pinWatcher)

        ViewExtensions.onClick(binding.flVerify, OtpPinCoroutine(this, null, 1))
        // The click handler is already attached, but Verify starts out unclickable.
        binding.flVerify.isClickable = false
        ViewExtensions.onClick(binding.tvResend, OtpPinCoroutine(this, null, 2))

        // Push the back button below the status bar
        val ivBack = binding.ivBack
        // The cast holds only while ivBack's parent is a RelativeLayout; any other parent throws
        // ClassCastException here.
        val params = ivBack.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = ViewUtils.statusBarHeight(this)
        ivBack.layoutParams = params
        ViewExtensions.onClick(binding.ivBack, OtpPinCoroutine(this, null, 3))

        binding.etPin.setOnEditorActionListener(EditorActionHandler(this, 5))

        ViewUtils.showKeyboard(binding.etPin)

        // Resend cannot be used from the moment the screen opens until the countdown is handled.
        startResendTimer()

        app.utils.AppHelpers.a(onBackPressedDispatcher, ActionDispatcher(this, 12))

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun onDestroy() {
        // Cancelling before super means no countdown callback can reach a destroyed activity.
        resendTimer?.cancel()
        super.onDestroy()
    }

    /** The debug builds' info line of the layout, which the presenter shows. */
    val tvDebugInfo: android.widget.TextView get() = binding.tvDebugInfo
}
