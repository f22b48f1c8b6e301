/*
 * Completes a subscription by SMS and then waits for it to take effect. sendSms reads the number
 * and body from the intent extras, registers a receiver for the "message.sent" broadcast and sends
 * the text with a PendingIntent that fires that broadcast. showAction, from SmsProcessView, swaps
 * the spinner for a button labelled from a string resource. startPollTimer starts a repeating
 * background timer, and onDestroy cancels it.
 */
package com.galraro.presentation.subscription.view

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.telephony.SmsManager
import androidx.activity.result.ActivityResultLauncher
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.premium.ActionClickListener
import callbacks.PermissionResultCallback
import app.notification2.onClick
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import contracts.SendBroadcastContract
import app.binding.SmsProcessBinding
import handlers.BackPressedHandler
import java.util.Timer
import javax.inject.Inject
import subscription.process.SmsProcessView
import subscription.process.SubscribeProcessPresenter
import app.constraints.MultiBroadcastReceiver
import adex.config.AppConfig
import util.broadcastPendingIntent
import app.notification2.registerReceiverCompat
import util.setGone
import app.notification2.setVisible
import app.productpicker.PollTimerTask

class SubscribeProcessActivity : LifecycleActivity(),
    SmsProcessView {

    val binding: SmsProcessBinding by lazy { SmsProcessBinding.inflate(layoutInflater) }

    @Inject lateinit var presenter: SubscribeProcessPresenter
    @Inject lateinit var translations: TranslationStore
    @Inject lateinit var config: AppConfig

    /**
     * registerForActivityResult must run before the activity is started; a field initializer meets
     * that rule.
     */
    val activityResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(SendBroadcastContract(2), PermissionResultCallback(this, 21))

    /** The SMS permission request, under the name the send action asks through. */
    val permissionLauncher: ActivityResultLauncher<String> get() = activityResultLauncher

    var waitingForSms = false
    /**
     * At most one timer runs: startPollTimer cancels any earlier one before creating a new one,
     * and onDestroy cancels the last one.
     */
    var pollTimer: Timer? = null
    var startTimeMillis = 0L

    companion object {
        @JvmField
        val retryDelays = arrayOf(5000L, 10000L, 20000L, 30000L, 45000L, 60000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication).component.inject(this)
        presenter.view = this
        presenter.router = this

        app.utils.AppHelpers.a(onBackPressedDispatcher, BackPressedHandler(this, 10))
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    fun sendSms() {
        binding.flAction.setVisible()
        binding.pbAction.setVisible()
        // The label is cleared while the spinner shows in the same frame.
        binding.btAction.text = ""
        val smsNo = intent.getStringExtra("sub_process_sms_no")
        val smsBody = intent.getStringExtra("sub_process_sms_body")

        // The receiver is registered before sending, so the sent-result broadcast cannot arrive
        // before anything listens for it.
        registerReceiverCompat(MultiBroadcastReceiver(this, 8), IntentFilter("message.sent"))
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code and
        // intent and replaces it with this one.
        val sentPI = broadcastPendingIntent(0x65, Intent("message.sent"), PendingIntent.FLAG_CANCEL_CURRENT)

        // Only a sent report is requested, because the delivery intent is null; sendTextMessage
        // throws IllegalArgumentException on a null or empty number or body.
        getSystemService(SmsManager::class.java)!!.sendTextMessage(smsNo, null, smsBody, sentPI, null)
    }

    override fun showAction(messageRes: Int, action: (() -> Unit)?) {
        binding.flAction.setVisible()
        binding.pbAction.setGone()
        binding.btAction.setText(messageRes)
        // With a null action, the button keeps whatever click listener it had before.
        action?.let { binding.btAction.onClick(ActionClickListener(it, null, 0)) }
    }

    /** Checks the purchase at the retry delays: each 5-second tick of PollTimerTask adds to startTimeMillis. */
    fun startPollTimer() {
        pollTimer?.cancel()
        startTimeMillis = 0L
        // The timer runs on its own thread, first after 5s and then every 5s; this@ is needed
        // because inside apply, this is the Timer.
        pollTimer = Timer().apply { schedule(PollTimerTask(this@SubscribeProcessActivity, 1), 5000L, 5000L) }
    }

    /** The screen's own navigation, as the SMS dialog's actions ask for it: closing it finishes the screen. */
    fun navigation(): java.io.Closeable = java.io.Closeable { finish() }

    override fun onDestroy() {
        // The timer is cancelled so its thread stops ticking once the screen is gone.
        pollTimer?.cancel()
        super.onDestroy()
    }
}
