/*
 * Handles the OTP entry step of subscribing. The Next button goes to the presenter's nextOnClick
 * and the resend label goes to resendOtp. A 60-second countdown keeps resend disabled and shows
 * the remaining time. The timer is cancelled in onPause, and onResume restarts it from the full
 * minute while resend is still disabled. Because onResume runs right after onCreate, the timer
 * started in onCreate is at once cancelled and started again.
 */
package com.galraro.presentation.subscription.view

import app.ads.RewardViewWrapper
import presenters.SubscribeOtpPresenter
import adex.config.AppConfig
import extensions.edgeToEdge
import app.notification2.hide
import app.notification2.show
import android.os.CountDownTimer
import android.view.WindowManager
import com.galraro.application.TunedApplication
import databinding.SubscribeOtpBinding
import click.setOnClick
import app.ads.LifecycleActivity
import android.os.Bundle

class SubscribeOtpActivity : LifecycleActivity() {

    private val binding by lazy { SubscribeOtpBinding.inflate(layoutInflater) }
    private lateinit var presenter: SubscribeOtpPresenter
    private var countDownTimer: CountDownTimer? = null
    private lateinit var config: AppConfig

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //get dependency injection presenter
        val app = applicationContext as TunedApplication
        val component = app.component()
        presenter = component.subscribeOtpPresenterProvider.get()
        config = component.dependencies.config()
        presenter.view = this
        presenter.router = this

        //set soft input mode
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Edge-to-Edge
        if (config.edgeToEdgeEnabled) {
            window.edgeToEdge()
        }

        lifecycleComponents.add(RewardViewWrapper(presenter))

        //listener on next button
        binding.buttonNext.setOnClick {
            presenter.nextOnClick()
        }

        binding.tvResend.setOnClick {
            presenter.resendOtp()
        }

        startResendTimer()
    }

    /**
     * The timer field is replaced without cancelling the old timer, so callers must cancel any
     * running one first, as onResume does.
     */
    fun startResendTimer() {
        //hide resend textview and show progress bar
        binding.tvResend.isEnabled = false
        binding.progressBarResend show null
        binding.tvCountDown show null

        //start countdown timer
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) { // Interval of 1 second
            // Worked example: 59500 ms left gives 59 whole seconds, so minutes is 0 and seconds is
            // 59, shown as "0:59". The first tick at 60000 ms shows "1:00".
            override fun onTick(buffer: Long) {

                //set count down time
                val minutes = (buffer / 1000) / 60
                val seconds = (buffer / 1000) % 60
                val formattedString = "${minutes}:${String.format("%02d", seconds)}"
                binding.tvCountDown.text = formattedString
            }

            // Only the finished countdown re-enables resend, which is the flag onResume checks.
            override fun onFinish() {
                //show textview and hide progress bar, enabled clickability
                binding.tvResend.isEnabled = true
                binding.tvCountDown hide null

                //hide time progress bar
                binding.progressBarResend hide null
            }
        }.start()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A disabled resend means the countdown had not finished. It restarts at 60 seconds rather
        // than resuming the remaining time.
        if (!binding.tvResend.isEnabled) {
            countDownTimer?.cancel()
            startResendTimer()
        }
    }
}
