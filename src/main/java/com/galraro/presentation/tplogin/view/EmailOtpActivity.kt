/*
 * Lets the user enter the emailed one-time code, check it, and ask for a new one.
 * EmailOtpPresenter gets this activity as both its view and its router, and it receives the typed
 * code from the Verify button or from the keyboard's action key. Two watchers follow the code
 * field: one keeps Verify clickable only while the field has text, and one updates the digit
 * boxes. A CountDownTimer held in resendTimer keeps Resend locked after the screen opens and after
 * each resend, and onDestroy cancels it.
 */
package com.galraro.presentation.tplogin.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.ads.LifecycleActivity
import app.binding.EmailOtpBinding
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import adex.config.AppConfig
import events.onFocusChange
import events.setOnSingleClickListener
import extensions.getStatusBarHeight
import app.notification2.gone
import app.notification2.makeVisible
import app.notification2.visible
import javax.inject.Inject
import app.login.presenters.EmailOtpPresenter
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import app.callbacks3.EmailOtpCallbacks
import app.productpicker.ViewActionContinuation
import kotlinx.coroutines.Dispatchers
import textwatcher.TextWatcherBuilder

class EmailOtpActivity : LifecycleActivity() {

    val binding by lazy { EmailOtpBinding.inflate(layoutInflater) }

    @Inject
    lateinit var presenter: EmailOtpPresenter
    @Inject lateinit var translations: TranslationStore
    @Inject lateinit var config: AppConfig

    /**
     * Passed to the presenter with each Resend tap.
     */
    var isResendEnabled = false

    // Set while the code is being checked.
    var inProgress = false

    /**
     * Holds the running countdown so that a restart or onDestroy can cancel it.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication)
            .createSubcomponent()
            .inject(this@EmailOtpActivity)

        presenter.apply {
            view = this@EmailOtpActivity
            router = this@EmailOtpActivity
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.updatePadding(bottom = insets.systemWindowInsetBottom)
            insets
        }

        // The text names the address the code went to, in place of its [email] placeholder.
        binding.tvText.text = translations.translate(this@EmailOtpActivity, "register_email_enter_otp", { EmailOtpCallbacks(this@EmailOtpActivity, 0)(it) as CharSequence? })

        binding.layoutPin.setOnSingleClickListener {
            binding.etPin.requestFocus()
        }

        binding.etPin.onFocusChange { _, hasFocus ->
            binding.layoutPin.isSelected = hasFocus
        }

        // Verify stays unclickable while the field is empty, so an empty code cannot be sent from
        // the button.
        binding.etPin.textChangedListener {
            afterTextChanged { editable ->
                binding.flVerify.isClickable = !editable.isNullOrEmpty()
            }
        }
        // The typed code shows digit by digit in the boxes, and Verify turns on once all four are in (kind 5).
        binding.etPin.addTextChangedListener(TextWatcherBuilder(Dispatchers.Main).apply { afterTextChanged = ViewActionContinuation(this@EmailOtpActivity, null, 5) })

        binding.flVerify.setOnSingleClickListener {
            presenter.onVerifyClick(binding.etPin.text.toString())
        }

        // Starts locked because the field is empty when the screen opens and the watcher has not
        // fired yet.
        binding.flVerify.isClickable = false

        binding.tvResend.setOnSingleClickListener {
            binding.tvResend.visible()
            // The presenter is called on every tap, and the current isResendEnabled value goes
            // with it.
            presenter.onResentClick(
                isEnableResend = isResendEnabled,
                context = this@EmailOtpActivity
            )
        }

        binding.ivBack.run {
            updateLayoutParams<RelativeLayout.LayoutParams> {
                // The root gets no top padding, so the status bar height is used here to keep the
                // back button below the status bar.
                topMargin = getStatusBarHeight(this@EmailOtpActivity)
            }
            setOnSingleClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // The keyboard action sends the code even when the field is empty, since only the button
        // is locked; returning false lets default handling go on.
        binding.etPin.setOnEditorActionListener { _, _, _ ->
            presenter.onVerifyClick(binding.etPin.text.toString())
            false
        }

        binding.etPin.makeVisible()

        // The Resend lock starts as soon as the screen opens.
        startResendTimer()

        onBackPressedDispatcher.addCallback {
            finish()
        }

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /**
     * Locks Resend for 30 s (30 * 1000 ms, ticking every 1000 ms with no per-tick work), then
     * makes it clickable. Each call cancels any earlier timer and starts a new one.
     */
    fun startResendTimer() {
        binding.tvResend.isClickable = false
        binding.progressBarResend.gone()
        binding.tvResend.visible()
        // Cancelling first means two calls in a row leave only one timer running, so no earlier
        // onFinish can unlock Resend too soon.
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(30 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // When the countdown ends, the spinner is hidden and Resend becomes clickable.
                binding.progressBarResend
                    .gone()

                binding.tvResend
                    .visible()
                binding.tvResend
                    .isClickable = true
            }
        }.start()

    }

    override fun onDestroy() {
        // Cancelled here so onFinish cannot touch the views after the screen is destroyed.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    /** After a resend the code form stays, and Resend locks for another 30 s. */
    fun showCreateAccountLayout() = startResendTimer()
}
