/*
 * Shows an email entry screen whose continue action depends on the presenter's validity check.
 * onCreate sets the content view, takes the presenter, translation store and config from a new DI
 * subcomponent, and makes itself the presenter's view and router before any listener can reach the
 * presenter. Each text change recomputes isEmailValid and isContinueEnabled. The continue button
 * and the keyboard action both read those flags instead of validating again.
 */
package com.galraro.presentation.tplogin.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads.LifecycleActivity
import app.callbacks3.ClickableLinkSpan
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import adex.config.AppConfig
import app.binding.EmailVerifyBinding
import app.di2.AppComponent
import app.notification2.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import app.login.presenters.EmailVerifyPresenter
import util.showKeyboard
import app.notification2.visibleIf

class EmailVerifyActivity :
    LifecycleActivity() {

    private val subscriber: EmailVerifyBinding by lazy {
        EmailVerifyBinding.inflate(layoutInflater)
    }

    lateinit var presenter: EmailVerifyPresenter
    lateinit var translations: TranslationStore
    lateinit var config: AppConfig

    var isEmailValid = false
    var isContinueEnabled = false


    /**
     * Makes the first occurrence of spanText inside fullText clickable, running onClick when
     * tapped. A null or empty spanText, or one that is not found, leaves the builder unchanged.
     * For fullText "Read the terms" and spanText "terms", the span covers indices 9 to 14. The
     * indices come from the string, not the builder, so the builder must hold the same text as
     * fullText.
     */
    fun applyClickableSpan(
        spannableBuilder: SpannableStringBuilder,
        fullText: String,
        spanText: String?,
        onClick: () -> Unit
    ) {
        if (spanText.isNullOrEmpty() || !fullText.contains(spanText)) {
            return
        } else {
            val span = ClickableLinkSpan(this, onClick)
            spannableBuilder.setSpan(
                span,
                fullText.indexOf(spanText),
                fullText.indexOf(spanText) + spanText.length,
                0
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(subscriber.root)

        val subcomponent = (applicationContext as TunedApplication).createSubcomponent()
        presenter = subcomponent.emailVerifyPresenterProvider.get()

        val appComponent = subcomponent.componentContext as AppComponent

        translations = appComponent.getTranslationManager()
        config = appComponent.getCache()

        presenter.view = this
        presenter.router = this

        ViewCompat.setOnApplyWindowInsetsListener(subscriber.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        subscriber.tvDescription.text = translations.translate(this, "register_email_description")
        subscriber.tvContinue.setText(R.string.btn_continue)

        subscriber.flContinue.onClick { if (isContinueEnabled) presenter.continueClick() }
        // The button stays unclickable until the first valid address is typed, and the click
        // handler above also checks isContinueEnabled.
        subscriber.flContinue.isClickable = false

        subscriber.ivBack.onClick { onBackPressed() }

        subscriber.tvFineprint.visibleIf(config.showFineprint, { presenter.finePrintClick() }, 2)

        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after the optional continue.
        subscriber.etEmailAddress.setOnEditorActionListener { _, _, _ ->
            if (isEmailValid) presenter.continueClick()
            false
        }

        subscriber.etEmailAddress.textChangedListener {
            onTextChanged { emailText, _, _, _ ->
                isEmailValid = presenter.isValidEmail(emailText?.toString())
                // This is kept in step with isEmailValid on every keystroke, so deleting a
                // character that breaks the address disables continue again.
                isContinueEnabled = isEmailValid
                subscriber.flContinue.isClickable = isContinueEnabled
            }
        }

        subscriber.etEmailAddress.showKeyboard()

        // The back arrow above calls onBackPressed, which reaches this callback, so both routes
        // just finish the screen.
        onBackPressedDispatcher.addCallback {
            finish()
        }

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /** The screen's binding, as its result handlers read it. */
    val binding: EmailVerifyBinding get() = subscriber

    /** A resend or verify request is running. */
    var inProgress = false
}
