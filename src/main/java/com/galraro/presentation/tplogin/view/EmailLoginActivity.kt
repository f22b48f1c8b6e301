/*
 * Drives the email-and-password login form through EmailLoginPresenter, which gets this activity
 * as both its view and its router. Both the Login button and the keyboard's action key send the
 * same fields to onLoginClicked and set isSubmitting. The presenter then calls setLoading to lock
 * the form while the request runs and loginErrorSnack to unlock it and show why it failed. A
 * CredentialManager is created once injection is done, and separate buttons pass forgot-password
 * and create-account taps to the presenter.
 */
package com.galraro.presentation.tplogin.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.credentials.CredentialManager
import app.ads.LifecycleActivity
import app.binding.EmailLoginBinding
import com.galraro.R
import com.galraro.application.TunedApplication
import adex.config.AppConfig
import events.setOnSingleClickListener
import javax.inject.Inject
import app.login.presenters.EmailLoginPresenter
import android.view.View
import app.notification2.ViewUtils

class EmailLoginActivity : LifecycleActivity() {

    val binding by lazy { EmailLoginBinding.inflate(layoutInflater) }

    @Inject lateinit var presenter: EmailLoginPresenter
    @Inject lateinit var config: AppConfig
    /**
     * Not injected; it is set in onCreate, so it must not be read before that runs.
     */
    lateinit var credentialLoader: CredentialManager

    /**
     * Sent along with every login attempt.
     */
    var isPasswordVisible = false
    var isSubmitting = false
    var isKeyboardOpen = false
    var isLoginEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication)
            .createSubcomponent()
            .inject(this@EmailLoginActivity)

        presenter.apply {
            this.view = this@EmailLoginActivity
            this.router = this@EmailLoginActivity
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop + 50, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            insets
        }

        credentialLoader = CredentialManager.create(this@EmailLoginActivity)

        binding.tvForgotPassword.setOnSingleClickListener {
            presenter.onForgotPasswordClicked()
        }

        binding.btnCreateAccount.setOnSingleClickListener {
            presenter.onCreateAccountClicked()
        }

        binding.flLogin.setOnSingleClickListener {
            isSubmitting = true
            // The email field is sent as the username, the same way on both submit paths.
            presenter.onLoginClicked(
                userName = binding.etEmail.text.toString(),
                password = binding.etPassword.text.toString(),
                isPasswordVisible = isPasswordVisible
            )
        }

        binding.ivBack.setOnSingleClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Pressing the keyboard action submits exactly like the Login button.
        binding.etPassword.setOnEditorActionListener { _, _, _ ->
            isSubmitting = true
            presenter.onLoginClicked(
                userName = binding.etEmail.text.toString(),
                password = binding.etPassword.text.toString(),
                isPasswordVisible = isPasswordVisible
            )
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after the submit.
            false
        }

        onBackPressedDispatcher.addCallback {
            finish()
        }
        // With the flag off, the field keeps the hint set in its layout.
        if (config.showEmailHint) {
            binding.etEmail.hint = getString(R.string.email_login_v2_hint)
        }
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /** Whether each field already has its error-clearing watcher (one per field). */
    var usernameWatcherAdded = false
    var passwordWatcherAdded = false

    fun renderForgotPasswordButton(visible: Boolean) {
        // Hidden uses GONE, so the link takes no space in the layout.
        binding.tvForgotPassword.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** While a login runs the spinner shows and the form takes no input. */
    fun setLoading(loading: Boolean) {
        binding.loading1.visibility = if (loading) View.VISIBLE else View.GONE
        binding.flLogin.isEnabled = !loading
        binding.etEmail.isEnabled = !loading
        binding.etPassword.isEnabled = !loading
    }

    /** A failed login: the form is usable again and the server's reason (or a generic one) shows. */
    fun loginErrorSnack(message: String?) {
        // Cleared before the message shows, so the next tap counts as a fresh attempt.
        isSubmitting = false
        setLoading(false)
        if (message.isNullOrBlank()) ViewUtils.showToast(R.string.error_unknown, this, 0) else ViewUtils.showToastMessage(this, message)
    }
}
