// CallbackDispatcher's playback-info save wait (SingleOnSubscribe), refresh of a refreshable page
// view (kind 13), landing result callback (onSuccess) and the window-insets kinds 5, 8, 9 and the
// default, moved here verbatim: they were written against other versions' playback-info
// repository, page view, landing callback and screen bindings (the screens here set their insets
// with their own lambdas), and no code here constructs these kinds. The insets role (kinds 1 to 9
// and the default) moved whole, with its listener interface, for the same reason.
package app.dispatch8

import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.galraro.presentation.tplogin.view.CreateAccountActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.tplogin.view.ResetPasswordActivity
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import app.notification2.ViewUtils as AppExtensions
import app.tuned.handlers.InsetsHelper
import app.factory2.OnboardingInsetsAction
import app.ui.DelayedAction
import io.reactivex.rxjava3.core.SingleEmitter
import com.galraro.data.user.PlaybackInfoRepository
import com.galraro.data.user.PlaybackInfoSaveReceiver
import mainview.LandingResultCallback
import mainview.RefreshablePageView

/**
 * One instance serves as either a window-insets listener or a Single source, depending on which
 * method is called; kind is read only by onRefresh and the insets method.
 */
class CallbackDispatcherOtherVersionKinds(val target: Any, val kind: Int) : g0.p_2,
    io.reactivex.rxjava3.core.SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // The receiver and the timeout action share this main-looper handler, so both the
        // save-complete callback and the ten-second timeout run on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val repository = target as PlaybackInfoRepository
        // The receiver holds the emitter, which lets the save-complete broadcast finish the
        // Single; the delayed action receives the same receiver and emitter for the timeout case.
        val receiver = PlaybackInfoSaveReceiver(repository, handler, emitter)
        AppExtensions.registerReceiverCompat(
            repository.context,
            receiver,
            IntentFilter("com.galraro.android.PLAYBACK_INFO_SAVE_COMPLETE")
        )
        // Gives up waiting for the save broadcast after ten seconds.
        handler.postDelayed(DelayedAction(repository, receiver, emitter, 19), 10000L)
    }

    /**
     * Only kind 13 does anything; every other kind ignores the refresh.
     */
    fun onRefresh() {
        when (kind) {
            13 -> (target as RefreshablePageView).presenter.refreshPage()
        }
    }

    /**
     * Each kind adjusts one screen's views from the incoming insets. The layout params cast must
     * match the view's parent layout type, or it throws ClassCastException.
     */
    override fun h(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        when (kind) {
            1 -> {
                val ivBack = (target as CreateAccountActivity).binding.ivBack
                val params = ivBack.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is replaced with the inset, not added to it, so repeated inset
                // dispatches do not accumulate; reassigning layoutParams makes the view lay out
                // again.
                params.topMargin = AppExtensions.topInset(insets)
                ivBack.layoutParams = params
            }
            2 -> {
                val llToolbar = (target as EmailLoginActivity).binding.llToolbar
                val params = llToolbar.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = AppExtensions.topInset(insets)
                llToolbar.layoutParams = params
            }
            3 -> {
                val ivBack = (target as EmailOtpActivity).binding.ivBack
                val params = ivBack.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = AppExtensions.topInset(insets)
                ivBack.layoutParams = params
            }
            4 -> {
                val llToolbar = (target as EmailVerifyActivity).binding.llToolbar
                // Kinds 4 and 6 cast to RelativeLayout.LayoutParams, whereas kinds 1, 2, 3 and 5
                // use the generic margin params.
                val params = llToolbar.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = AppExtensions.topInset(insets)
                llToolbar.layoutParams = params
            }
            6 -> {
                val llToolbar = (target as ResetPasswordActivity).binding.llToolbar
                val params = llToolbar.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = AppExtensions.topInset(insets)
                llToolbar.layoutParams = params
            }
            5 -> {
                val ivCross = (target as HPRegistrationSelectionActivity).binding.ivCross
                val params = ivCross.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = AppExtensions.topInset(insets)
                ivCross.layoutParams = params
            }
            8 -> {
                val activity = target as GenreOnboardingActivity
                val llContent = activity.binding.llContent
                // The same content view gets the top inset first and then the bottom inset.
                InsetsHelper.updateTopInset(llContent, AppExtensions.topInset(insets))
                val llContentAgain = activity.binding.llContent
                InsetsHelper.updateBottomInset(llContentAgain, AppExtensions.bottomInset(insets))
            }
            9 -> {
                val activity = target as OnboardingActivity
                // The insets are first dispatched unchanged to the content layout and the scroll
                // view; only then is visibility toggled.
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.binding.contentLayout, insets)
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.binding.scrollView, insets)
                val otpPlaceholder = activity.binding.otpPlaceholder
                val settings = activity.settings
                val placeholderAction = OnboardingInsetsAction(activity, insets, 0)
                // The placeholder is shown exactly when the OTP placeholder setting is on, and the
                // scroll view exactly when it is off, so one of the two is visible at a time.
                AppExtensions.setVisible(otpPlaceholder, settings.otpPlaceholderEnabled, placeholderAction, 2)
                val scrollView = activity.binding.scrollView
                AppExtensions.setVisible(
                    scrollView,
                    !activity.settings.otpPlaceholderEnabled,
                    OnboardingInsetsAction(activity, insets, 1),
                    2
                )
            }
            else -> {
                // Here the insets go to opposite edges: the bottom inset becomes the next button's
                // bottom margin and the top inset becomes the selection layout's top margin.
                val activity = target as LanguageSelectionActivity
                val flNext = activity.binding.flNext
                val params = flNext.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = AppExtensions.bottomInset(insets)
                flNext.layoutParams = params
                val rlLanguageSelection = activity.binding.rlLanguageSelection
                val selectionParams = rlLanguageSelection.layoutParams as ViewGroup.MarginLayoutParams
                selectionParams.topMargin = AppExtensions.topInset(insets)
                rlLanguageSelection.layoutParams = selectionParams
            }
        }
        // Every kind returns the consumed insets rather than the incoming ones.
        return androidx.core.view.WindowInsetsCompat.CONSUMED
    }

    /**
     * The result is passed to the landing callback unchanged.
     */
    override fun onSuccess(obj: Any) {
        (target as LandingResultCallback).invoke(obj)
    }
}
