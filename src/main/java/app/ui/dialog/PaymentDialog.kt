/*
 * Builds one of two dialogs, chosen by which constructor ran: device authorisation showing a code,
 * or premium payment with two pay callbacks. onCreate branches on isAuthBased. The auth branch
 * gets a TvAuthPresenter from a fresh subcomponent, fills the screen, styles and fills the panel,
 * and registers the presenter for lifecycle callbacks. The payment branch gets a TranslationStore,
 * shrinks the root in landscape, applies a translated label and wires close and both pay buttons.
 * Both bindings are lazy, so only the one for the active mode is ever inflated.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ads.RewardViewWrapper
import app.binding.AuthBinding
import app.binding.PayBinding
import app.di2.AppComponent as HomePageActivitySubcomponent
import app.notification2.onClick as click
import app.premium.PremiumDialogCallback
import app.style.ViewStyler
import app.tv.ui.TvAuthPresenter
import app.notification2.ViewUtils
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore

/** Premium payment dialog, or device authorisation dialog when created with a code **/
class PaymentDialog : BaseDialog {
    /**
     * Lazy, so it is inflated only when the payment branch of onCreate first reads it.
     */
    private val payBinding by lazy {
        PayBinding.inflate(layoutInflater)
    }
    /**
     * Set by exactly one constructor and fixed for the dialog's life. It is the only switch
     * onCreate uses to pick a branch.
     */
    private val isAuthBased: Boolean
    /**
     * Assigned only in the payment branch. Reading it in auth mode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var translations: TranslationStore
    /**
     * Assigned only in the auth branch, after which it is attached and handed to
     * RewardViewWrapper.
     */
    private lateinit var presenter: TvAuthPresenter
    /**
     * Both pay callbacks stay null in auth mode. The payment constructor always supplies them as
     * non-null.
     */
    private var onPayWithGoogle: PremiumDialogCallback? = null
    private var onPayWithOthers: PremiumDialogCallback? = null
    /**
     * Only the auth constructor sets code. It stays null for the payment dialog.
     */
    private var code: String? = null

    private val authBinding by lazy {
        AuthBinding.inflate(layoutInflater)
    }


    /** Secondary constructor for showing Auth Dialog **/
    constructor(dialogContext: Context, code: String) : super(2132017517, dialogContext, 0) {
        isAuthBased = true
        this.code = code
    }

    /** Secondary constructor for showing Premium Dialog **/
    constructor(
        dialogContext: Context,
        primaryCallback: PremiumDialogCallback,
        secondaryCallback: PremiumDialogCallback,
    ) : super(0, dialogContext, 0) {
        isAuthBased = false
        this.onPayWithGoogle = primaryCallback
        this.onPayWithOthers = secondaryCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isAuthBased) {
            super.onCreate(savedInstanceState)
            val view: View = authBinding.root
            setContentView(view)
            val component =
                (context.applicationContext as TunedApplication).createSubcomponent()
            // The cast throws ClassCastException unless switchingProvider6 yields a
            // TvAuthPresenter.
            presenter = component.switchingProvider6.get() as TvAuthPresenter
            presenter.attach(this, this)
            // Called after setContentView, so the window is stretched to full width and height
            // once content is installed.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            ViewStyler.applyBackground(authBinding.llContent, ViewUtils.backgroundColor(context))
            ViewStyler.applyBorder(authBinding.llContent, ViewUtils.borderColor(context))

            // The title is a format string whose argument is filled from a second string resource.
            authBinding.tvTitle.text = context.getString(
                2131953183,
                context.getString(2131951728)
            )
            authBinding.tvCode.text = code
            authBinding.flAuthorise.click {
                dismiss()
            }
            authBinding.tvDontAuthorise.click {
                dismiss()
            }
            // Registered last, after every view in the auth panel has been populated and wired.
            lifecycleCallbacks.add(RewardViewWrapper(presenter))
            return
        }

        super.onCreate(savedInstanceState)
        val view: View = payBinding.root
        setContentView(view)
        val component = (context.applicationContext as TunedApplication).createSubcomponent()
        val translationStore =
            (component.appComponent as HomePageActivitySubcomponent).getTranslationManager()
        c_2.c(translationStore)
        translations = translationStore
        ViewUtils.onLayout(payBinding.dialogRoot) {
            // Strictly less than, so a square root counts as portrait and keeps its height.
            val isLandscape: Boolean = it.measuredHeight < it.measuredWidth

            // Reduce Dialog height in landscape mode
            if (isLandscape) {
                it.layoutParams = it.layoutParams.apply {
                    // Multiplying before the integer division keeps precision: a measured height
                    // of 999 gives 3996 / 5 = 799.
                    height = it.measuredHeight * 4 / 5
                }
            }
        }
        // When translate returns null, the label keeps the text that came from the layout.
        translations.translate(context, "other_payment_methods_button")?.let {
            payBinding.tvOtherMethods.text = it
        }
        payBinding.ivCross.click {
            dismiss()
        }
        payBinding.flPayWithGoogle.click {
            // Safe calls only satisfy the nullable field type. These handlers are wired only in
            // payment mode, where both callbacks were given.
            onPayWithGoogle?.invoke()
        }
        payBinding.flPayWithOthers.click {
            onPayWithOthers?.invoke()
        }
    }
}

/** The sign-in panel's fill: the app's dark background. */
private fun ViewUtils.backgroundColor(context: Context): Int =
    androidx.core.content.ContextCompat.getColor(context, com.galraro.R.color.background)

/** The sign-in panel's border: the accent colour, so the panel stands apart from the screen behind it. */
private fun ViewUtils.borderColor(context: Context): Int =
    androidx.core.content.ContextCompat.getColor(context, com.galraro.R.color.colorAccent)
