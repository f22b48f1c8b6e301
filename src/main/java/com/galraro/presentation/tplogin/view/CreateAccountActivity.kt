/*
 * Shows the create-account form and passes the entered email and password to
 * CreateAccountPresenter. The activity sets itself as both the presenter's view and its router
 * right after injection, so the presenter can call back into it. Config flags decide whether the
 * hints and the create label appear. Submitting sets the shared submitting flag, which the
 * presenter's callbacks read and clear through isCreating.
 */
package com.galraro.presentation.tplogin.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import app.ads.LifecycleActivity
import app.binding.FormScreenBinding
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import adex.config.AppConfig
import events.setOnSingleClickListener
import app.notification2.makeVisible
import javax.inject.Inject
import app.login.presenters.CreateAccountPresenter
import org.jetbrains.anko.firstChild
import org.jetbrains.anko.sdk27.coroutines.textChangedListener

class CreateAccountActivity : LifecycleActivity() {

    val binding by lazy { FormScreenBinding.inflate(layoutInflater) }

    @Inject
    lateinit var presenter: CreateAccountPresenter

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var translations: TranslationStore

    var isFormSubmitting = false

    /** The same submitting state, under the name the create callbacks set it by. */
    var isCreating: Boolean
        get() = isFormSubmitting
        set(value) {
            isFormSubmitting = value
        }
    /**
     * Every EditText that already has a background-reset listener, so setupLastEditText never adds
     * a second one to the same field.
     */
    val editTexts = mutableListOf<EditText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication).createSubcomponent()
            .inject(this@CreateAccountActivity)

        presenter.apply {
            // Must run after injection and before any click can reach the presenter, since the
            // presenter reports back through these references.
            view = this@CreateAccountActivity
            router = this@CreateAccountActivity
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.setPadding(
                insets.systemGestureInsets.left,
                insets.systemWindowInsetTop + 50,
                insets.systemGestureInsets.right,
                insets.systemGestureInsets.bottom
            )
            insets
        }

        binding.ivBack.setOnSingleClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.flCreate.setOnSingleClickListener {
            // Marked before the call, so the state is already set when the presenter's create
            // callbacks run.
            isFormSubmitting = true
            presenter.onSubmitClick(
                username = binding.etEmail.text.toString(),
                password = binding.etPassword.text.toString()
            )
        }

        // When a flag is off, the hint is set to an empty string rather than left as it is in the
        // layout.
        binding.etPassword.hint =
            if (config.showPasswordHint) getString(R.string.txtPassword) else ""
        binding.etEmail.hint = if (config.showEmailHint) getString(R.string.email_login_v2_hint) else ""

        // Without the flag, the label keeps whatever text the layout gives it.
        if (config.showCreateLabel) {
            binding.tvCreate.setText(R.string.txtCreate)
        }

        binding.etPassword.makeVisible()

        onBackPressedDispatcher.addCallback {
            finish()
        }
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /**
     * Resets the first EditText inside the given row: it clears the text and restores the normal
     * background. The first time a field is seen, it also gets a listener that restores that
     * background on every text change, so any other background set on the row is dropped as soon
     * as the user types.
     */
    fun setupLastEditText(linearLayout: LinearLayout) {
        val etPin = linearLayout
            .firstChild { it is EditText } as EditText

        etPin.text.clear()
        linearLayout.setBackgroundResource(R.drawable.ic_edittext)

        if (!editTexts.contains(etPin)) {
            editTexts.add(etPin)
            etPin.textChangedListener {
                onTextChanged { _, _, _, _ ->
                    linearLayout.setBackgroundResource(R.drawable.ic_edittext)
                }
            }
        }
    }

    companion object {
        const val classInitToken = 0
    }
}
