/*
 * Presents a password-reset screen that sends the typed email address to the injected presenter.
 * onCreate sets the layout, then injects dependencies through the application's subcomponent, then
 * registers the activity as both view and router of the presenter. After that it wires the clicks,
 * and finally adds the presenter to lifecycleComponents inside a RewardViewWrapper. The back
 * arrow, the system back gesture and the home menu item all close the screen with
 * finishAfterTransition.
 */
package com.galraro.presentation.tplogin.view

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import bindings.RealmErrors
import app.notification2.onClick
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import extensions.setupEmailField
import javax.inject.Inject
import app.login.presenters.ResetPasswordPresenter
import adex.config.AppConfig

class ResetPasswordActivity : LifecycleActivity() {
    companion object

    /**
     * Lazy, so the layout is inflated on first access, which here is the setContentView call in
     * onCreate.
     */
    val binding: RealmErrors by lazy { RealmErrors.inflate(layoutInflater) }
    @Inject
    lateinit var presenter: ResetPasswordPresenter
    @Inject
    lateinit var config: AppConfig
    @Inject
    lateinit var translations: TranslationStore
    private var isHandled = false
    private var isDismissed = false
    // Set while the reset request runs.
    var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (applicationContext as TunedApplication).createSubcomponent().inject(this)
        // Must follow the inject call: presenter is lateinit, and reading it earlier throws
        // UninitializedPropertyAccessException.
        presenter.run {
            view = this@ResetPasswordActivity
            router = this@ResetPasswordActivity
        }
        binding.run {
            // Pads the root view by the system bar insets
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
            ivBack.onClick { finishAfterTransition() }
            // The field text is read when the button is clicked, not when the listener is set, so
            // the current input is sent.
            flResetPassword.onClick { presenter.resetPassword(etEmailAddress.text.toString()) }
            etEmailAddress.setupEmailField()
        }
        // This callback has no owner, so it stays enabled for the activity's whole life and
        // replaces the default back handling.
        onBackPressedDispatcher.addCallback { finishAfterTransition() }
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the action bar's up button; it is consumed here, and all other
        // items go to the superclass.
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
