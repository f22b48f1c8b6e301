/*
 * Handles the create-account screen's actions by index: index 0 releases the activity's callbacks,
 * and any other index validates the form and starts account creation. The checks run in order:
 * both password fields non-blank, password length 8 to 100, then the two passwords match. Each
 * failure shows a toast and marks the affected containers. Only when every check passes and no
 * request is pending does it build the facade request, store it on the presenter and subscribe two
 * CreateAccountCallback instances.
 */
package app.callbacks3

import android.view.View
import app.account.status.CreateAccountResultState
import app.login.presenters.CreateAccountCallback
import app.notification2.applySchedulers
import app.notification2.showToast
import app.notification2.showToastRes
import app.notification2.subscribeSafely
import app.notification2.trimText
import com.galraro.presentation.tplogin.view.CreateAccountActivity
import kotlinx.coroutines.CoroutineScope

internal class CreateAccountSubmitHandler(
    private val index: Int,
    private val activity: CreateAccountActivity
) {

    suspend operator fun invoke(scope: CoroutineScope?, view: View?) {
        when (index) {
            0 -> activity.callbacks.release()
            else -> if (!activity.isFormSubmitting) {
                val presenter = activity.presenter

                val email = activity.binding.etEmail.text.toString()
                val password = activity.binding.etPassword.trimText()
                val confirmPassword = activity.binding.etConfirmPassword.trimText()
                val country = activity.binding.tvCountry.text.toString()

                // Example: "abc" in both fields passes this check but fails the length check,
                // since 3 is below 8.
                if (!password.isBlank() && !confirmPassword.isBlank()) {
                    if (password.length in 8..100) {
                        if (password != confirmPassword) {
                            val loginView = presenter.view
                            showToastRes(2131952716, loginView, 0)
                            loginView.setupLastEditText(loginView.binding.llPasswordContainer)
                            loginView.setupLastEditText(loginView.binding.llConfirmPasswordContainer)
                        } else if (presenter.pendingRequest == null) {
                            presenter.result = CreateAccountResultState.SUCCESS

                            // showProgress is deferred to doOnSubscribe, so progress appears only
                            // once subscribeSafely runs below.
                            val request = presenter.facade.createAccount(email, password, country)
                                .doOnSubscribe { presenter.showProgress() }
                                .applySchedulers()
                            presenter.pendingRequest = request
                            presenter.subscription = request.subscribeSafely(
                                CreateAccountCallback(presenter, 0),
                                CreateAccountCallback(presenter, 1)
                            )
                        }
                    } else {
                        val loginView = presenter.view
                        // The message is formatted with 8, matching the lower bound of the length
                        // range checked above.
                        val message = loginView.getString(2131952715, 8)
                        loginView.showToast(message)
                        // The confirm field is cleared so the user retypes it after correcting the
                        // password.
                        loginView.binding.etConfirmPassword.text.clear()
                        loginView.setupLastEditText(loginView.binding.llPasswordContainer)
                    }
                } else {
                    val loginView = presenter.view
                    showToastRes(2131952910, loginView, 0)

                    // Only blank fields are marked. With the password filled and the confirm field
                    // empty, only the confirm container is set up.
                    if (loginView.binding.etPassword.trimText().isBlank())
                        loginView.setupLastEditText(loginView.binding.llPasswordContainer)
                    if (loginView.binding.etConfirmPassword.trimText().isBlank())
                        loginView.setupLastEditText(loginView.binding.llConfirmPasswordContainer)
                }
            }
        }
    }
}
