/*
 * Runs one-second Android countdowns for many unrelated screens and for the playback controller.
 * Each instance stores a target object and a branch code; onTick and onFinish switch on that code
 * and cast the target to the matching type. Ticks refresh labels, background colours and
 * remaining-time fields. Finishing re-enables OTP resend labels, hides countdown text, resets the
 * sleep timer option, or clears the play queue. The branch code is fixed per instance, so one
 * timer always drives the same screen.
 */
package app.lanranex

import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.galraro.presentation.otp.view.MobileOtpActivity as AccountFragment
import app.ui.dialog.NextTrackAdDialog as CountDownView
import app.mapping.PlaybackPolicy
import app.notification2.ViewUtils
import app.base.BaseActivity
import app.executors2.BitmapLoader
import com.galraro.R
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity

/**
 * One timer for many screens: method picks the branch, and v must be the type that branch casts to
 * (0 PlaybackController, 1 CTFirebaseMessagingReceiver, 2 EmailOtpActivity, 3 HomeView, 4
 * MyDownloadsActivity, 5 MobileOtpActivity, 6 BaseActivity, 7 ExpandedPlayerContentView, 8
 * PlayerSettingActivity, any other CountDownView). A mismatch throws ClassCastException on the
 * first tick. Ticks are one second apart.
 */
class UiCountDownTimer : CountDownTimer {

    val method: Int
    val v: Any

    /**
     * Takes the target as a KeyEvent.Callback, which activities and views implement, with a
     * caller-chosen duration.
     */
    constructor(timeInMillis: Long, callback: KeyEvent.Callback, method: Int) : super(timeInMillis, 1000L) {
        this.method = method
        v = callback
    }

    /**
     * The duration is always 30,000 ms, so the OTP resend label counts down from about 30 seconds.
     */
    constructor(fragment: AccountFragment, method: Int) : super(30000L, 1000L) {
        this.method = method
        v = fragment
    }

    /**
     * Accepts any target and any duration; the branch code alone decides the cast.
     */
    constructor(v: Any, timeInMillis: Long, method: Int) : super(timeInMillis, 1000L) {
        this.method = method
        this.v = v
    }

    private fun resetState() {
    }

    private fun updateRemaining(timeRemaining: Long) {
    }

    private fun updateLabel(timeRemaining: Long) {
    }

    override fun onFinish() {
        when (method) {
            0 -> {
                (v as PlaybackController).run {
                    // The queue is cleared at the end only when the policy reports ad-free
                    // playback; otherwise finishing does nothing to the controller.
                    if ((this.environment as PlaybackPolicy).isAdFree())
                        clearQueue(
                            true
                        )
                }
            }
            2 -> {
                val activity = v as EmailOtpActivity
                // Restores the resend label once the wait ends: it becomes clickable again, shows
                // the plain resend text, and switches from the counting colour to the enabled
                // colour.
                activity.binding.tvResend.apply {
                    isClickable = true
                    BitmapLoader.setTextRes(this, R.string.resend_otp)
                    BitmapLoader.setTextColorInt(
                        this,
                        ContextCompat.getColor(activity, R.color.login_otp_resend_btn_enable_text_color)
                    )
                }
            }
            3 -> {
                (v as HomeView).apply {
                    // The swipe refresh is reset before the notification banner is shown.
                    resetSwipeRefresh()
                    showNotificationBanner()
                }
            }
            4 -> {
            }
            5 -> {
                val activity = v as MobileOtpActivity
                activity.binding.tvResend.apply {
                    isClickable = true
                    BitmapLoader.setTextRes(this, R.string.resend_otp)
                    BitmapLoader.setTextColorInt(
                        this,
                        ContextCompat.getColor(activity, R.color.login_resend_btn_enable_text_color)
                    )
                }
            }
            6 -> {
                (v as BaseActivity).checkOfflineReward(false)
            }
            7 -> {
                (v as ExpandedPlayerContentView).onRefreshTimerFinished()
            }
            8 -> {
                val activity = v as PlayerSettingActivity
                // The stored sleep-timer option is reset to 0 when the countdown ends, before the
                // status label is updated.
                activity.presenter.primary.settingRepository.setLastSleepTimerOption(0)
                activity.binding.textViewSleepStatus.setText(2131953030)
            }
            1 -> {
            }
            else -> {
                // Every code not listed above treats the target as a CountDownView and hides its
                // countdown label when time runs out.
                ViewUtils.hide((v as CountDownView).binding.tvCountDown)
            }
        }

    }

    override fun onTick(millisUntilFinished: Long) {
        when (method) {
            0 -> {
                (v as PlaybackController).run {
                    // Acts only when the play limit is 0 and at least 2,000 ms remain, so a timer
                    // started with two seconds or more acts on its first tick. It then cancels and
                    // drops the controller's stored countdownTimer, so no further ticks reach this
                    // branch.
                    if ((this.environment as PlaybackPolicy).getPlayLimit() == 0L && millisUntilFinished >= 2000) {
                        this.countdownTimer?.cancel()
                        this.countdownTimer = null
                        if ((this.environment as PlaybackPolicy).isAdFree())
                            clearQueue(
                                true
                            )
                    }
                }
            }
            1 -> {

            }
            2 -> {
                val activity = v as EmailOtpActivity
                // Integer division gives whole seconds, for example 12,400 ms shows 12. The text
                // is the resend string, a space, then the formatted seconds.
                activity.binding.tvResend.text = (StringBuilder(activity.getString(R.string.resend_otp))
                    .append(" ")
                    .append(
                        activity.getString(
                            R.string.seconds,
                            millisUntilFinished / 1000
                        ))
                    ).toString()
                // The counting colour is set on every tick and replaced by the enabled colour in
                // onFinish.
                BitmapLoader.setTextColorInt(activity.binding.tvResend,
                    ContextCompat.getColor(activity, R.color.login_resend_otp_time_count))
            }
            3 -> {
                val view = v as HomeView
                // More than 30 minutes (1,800,000 ms) left gives the grey background, and anything
                // less the red one. Exactly 1,800,000 ms is already red, because the comparison is
                // strict.
                BitmapLoader.setBackgroundRes(view.binding.refreshLabel.root, if (millisUntilFinished > 30 * 60 * 1000) R.drawable.refresh_label_grey_bgnd else R.drawable.refresh_label_red_bgnd)
                view.binding.refreshLabel.tvRefreshTime.text = ViewUtils.formatRefreshTime(view.context, millisUntilFinished)
            }
            4 -> {
                val activity = v as MyDownloadsActivity
                BitmapLoader.setBackgroundRes(activity.binding.refreshLabel.root, if (millisUntilFinished > 30 * 60 * 1000) R.drawable.refresh_label_grey_bgnd else R.drawable.refresh_label_red_bgnd)
                // Same rule as the home screen, but the activity itself supplies the context for
                // formatting.
                activity.binding.refreshLabel.tvRefreshTime.text = ViewUtils.formatRefreshTime(activity, millisUntilFinished)
            }
            5 -> {
                val activity = v as MobileOtpActivity
                activity.binding.tvResend.text = (StringBuilder(activity.getString(R.string.resend_otp))
                    .append(" ")
                    .append(
                        activity.getString(
                            R.string.seconds,
                            millisUntilFinished / 1000
                        ))
                        ).toString()
                BitmapLoader.setTextColorInt(activity.binding.tvResend,
                    ContextCompat.getColor(activity, R.color.login_resend_otp_time_count))
            }
            6 -> {

            }
            7 -> {
                val view = v as ExpandedPlayerContentView
                BitmapLoader.setBackgroundRes(view.binding.refreshLabel.root, if (millisUntilFinished > 30 * 60 * 1000) R.drawable.refresh_label_grey_bgnd else R.drawable.refresh_label_red_bgnd)
                view.binding.refreshLabel.tvRefreshTime.text = ViewUtils.formatRefreshTime(view.context, millisUntilFinished)
            }
            8 -> {
                (v as PlayerSettingActivity).showSleepCountdown(millisUntilFinished)
            }
            else -> {
                val view = v as CountDownView
                // The remaining time is stored on the view each tick before the label is shown and
                // refreshed.
                view.countDownMs = millisUntilFinished
                ViewUtils.show(view.binding.tvCountDown, null)
                view.binding.tvCountDown.text = ViewUtils.formatDuration(millisUntilFinished, view.context, false, 30)
            }
        }
    }
}
