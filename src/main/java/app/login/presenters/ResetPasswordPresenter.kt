/*
 * Drives the reset-password screen: resetPassword shows the button's loading state and starts one
 * cached forgotPassword request. ResetPasswordResultHandler then either confirms the mail or
 * reports an error. source stays set until a handler clears it, so onResume rebinds the cached
 * result after a pause, while onPause drops only the subscription.
 */
package app.login.presenters

import android.os.Bundle
import app.base.Presenter
import app.mapping.UserRepositoryHolder3
import app.notification2.applySchedulers
import app.notification2.bind
import app.notification2.hide
import app.notification2.show
import io.reactivex.rxjava3.core.Single
import com.galraro.presentation.tplogin.view.ResetPasswordActivity
import io.reactivex.rxjava3.disposables.Disposable

class ResetPasswordPresenter(
    val facade: UserRepositoryHolder3

) : Presenter {
    override fun onCreate(args: Bundle?) {

    }

    override fun onResume() {
        disposable = source?.bind(ResetPasswordResultHandler(this, 0), ResetPasswordResultHandler(this, 1))
    }

    override fun onPause() {
        disposable?.dispose()
    }

    override fun onDestroy() {

    }

    var source: Single<Any>? = null
    var disposable: Disposable? = null

    // UI references
    lateinit var view: ResetPasswordActivity

    // Activity references
    lateinit var router: ResetPasswordActivity

    /**
     * Asks for the reset e-mail. The button shows its spinner until a result handler restores it;
     * while a request is pending, another tap sends nothing.
     */
    fun resetPassword(email: String) {
        // A set source means a request is still pending, so a repeated tap returns here.
        if (source != null) return
        view.isLoading = true
        view.binding.btnResetPassword.isEnabled = false
        view.binding.pbResetPassword.show(null)
        view.binding.tvResetPassword.hide(null)
        // The address is trimmed before sending; map<Any> widens the type to fit source, and
        // cache() lets each later bind share one result without sending again.
        source = facade.userRepository.forgotPassword(email.trim()).map<Any> { it }.applySchedulers().cache()
        disposable = source?.bind(ResetPasswordResultHandler(this, 0), ResetPasswordResultHandler(this, 1))
    }
}
