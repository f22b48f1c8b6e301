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

class EmailLoginActivity : LifecycleActivity() {

    val binding by lazy { EmailLoginBinding.inflate(layoutInflater) }

    @Inject lateinit var presenter: EmailLoginPresenter
    @Inject lateinit var config: AppConfig
    /**
     * Built in onCreate, not injected, so it is unset before then.
     */
    lateinit var credentialLoader: CredentialManager

    var isPasswordVisible = false
    /**
     * Set by both the login button and the keyboard action. This class never clears it.
     */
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

        // Padding follows all system-window insets, with an extra 50 px at the top.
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
            presenter.onLoginClicked(
                userName = binding.etEmail.text.toString(),
                password = binding.etPassword.text.toString(),
                isPasswordVisible = isPasswordVisible
            )
        }

        binding.ivBack.setOnSingleClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Fires login for any editor action id. Returning false leaves the event unconsumed, so
        // the default IME handling still runs.
        binding.etPassword.setOnEditorActionListener { _, _, _ ->
            isSubmitting = true
            presenter.onLoginClicked(
                userName = binding.etEmail.text.toString(),
                password = binding.etPassword.text.toString(),
                isPasswordVisible = isPasswordVisible
            )
            false
        }

        onBackPressedDispatcher.addCallback {
            finish()
        }
        // Without the flag the hint from the layout stays.
        if (config.showEmailHint) {
            binding.etEmail.hint = getString(R.string.email_login_v2_hint)
        }
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

}
