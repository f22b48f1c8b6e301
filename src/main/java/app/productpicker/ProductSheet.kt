package app.productpicker

import android.view.WindowManager
import adex.config.AppConfig
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.actions.ViewActionLambda
import app.dranera.DispatchLambda
import app.binding.PasscodeLayoutBinding
import app.binding.SheetLayoutBinding
import app.bootstrap.DispatchAdapter
import app.bottomsheet.presenter.CreditsPresenter
import app.di2.AppComponent
import app.extensions.ViewExtensions
import app.notification2.ViewUtils
import passcode.PasscodePresenter
import bottomsheet.ProductPickerType
import app.search.results.ToggleVisibilityLambda
import textwatcher.TextWatcherBuilder
import com.galraro.application.TunedApplication
import com.galraro.data.credits.model.CreditContributor
import kotlinx.coroutines.Dispatchers
import passcode.ui.PasscodeDialogCoroutine
import java.util.Timer

/**
 * Bottom sheet that either lists the credits of a product (mode 0)
 * or asks for a passcode (mode 1). The fields hold different values per mode.
 */
class ProductSheet : BaseBottomSheet {
    /**
     * Mode used for the credits layout; the passcode constructor sets 1.
     */
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Holds the CreditsPresenter in mode 0 and the four digit labels in mode 1.
     */
    var presenterOrLabels: Any? = null
    /**
     * Holds the AppConfig cache in mode 0 and the four digit icons in mode 1.
     */
    var configOrIcons: Any? = null
    /**
     * Holds the ProductPickerType in mode 0 and the PasscodePresenter in mode 1, so the presenter
     * getter fails in mode 0.
     */
    var typeOrPresenter: Any? = null
    /**
     * Credit contributors in mode 0, the four digit containers in mode 1; index 0..3 lines up with
     * the labels and icons.
     */
    var containers: List<*>? = null
    /**
     * onDismiss callback in mode 0, a Timer in mode 1.
     */
    var callbackOrTimer: Any? = null
    /**
     * The title in mode 0, where null hides the title view; the match callback in mode 1.
     */
    val argument: Any?
    val mode: Int
    /**
     * Inflated on first access; the concrete binding type depends on mode, so only the getter for
     * the current mode may be used.
     */
    val binding: Lazy<Any?>

    constructor(
        context: Context,
        title: String?,
        productPickerType: ProductPickerType,
        creditContributors: List<CreditContributor>,
        onDismiss: (() -> Any?)?
    ) : super(context) {
        mode = 0
        argument = title
        typeOrPresenter = productPickerType
        containers = creditContributors
        callbackOrTimer = onDismiss
        // Timer stays null in mode 0; only the passcode path creates and cancels one.
        binding = lazy(DetailViewBindingFactory(this, 1))
    }

    constructor(context: Context, onPasscodeMatch: () -> Unit) : super(context) {
        mode = 1
        argument = onPasscodeMatch
        binding = lazy { PasscodeLayoutBinding.inflate(layoutInflater) }
        // Created per instance and cancelled in onStop.
        callbackOrTimer = Timer()
    }

    val creditsBinding: SheetLayoutBinding
        get() {
            return binding.value as SheetLayoutBinding
        }

    val passcodeBinding: PasscodeLayoutBinding
        get() {
            return binding.value as PasscodeLayoutBinding
        }

    /** Passcode mode: the four digit labels, shown once the code is complete. */
    val tvPasscodeDigits: List<android.view.View>
        get() = presenterOrLabels as List<android.view.View>

    /** Passcode mode: the four masked digits, hidden once the code is complete. */
    val passcodeAsterisks: List<android.view.View>
        get() = configOrIcons as List<android.view.View>

    /** Passcode mode: the four digit boxes; the next one to fill is selected. */
    val passcodeDigitContainers: List<android.view.View>
        get() = containers as List<android.view.View>

    /**
     * Only valid in mode 1 after onCreate has assigned the presenter; earlier access throws.
     */
    val presenter: PasscodePresenter
        get() {
            return typeOrPresenter as PasscodePresenter?
                ?: throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
        }

    override fun dismiss() {
        when (this.mode) {
            0 -> {
                // A null callback is skipped; it runs before the dialog is dismissed.
                val unit = this.callbackOrTimer as (() -> Any?)?
                unit?.invoke()
                super.dismiss()
            }
            else -> super.dismiss()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        when (this.mode) {
            0 -> {
                super.onCreate(bundle)
                // First access to the binding inflates the credits layout.
                setContentView(creditsBinding.root)
                val component = (context.applicationContext as TunedApplication).component
                // Must be assigned here because onStart and onStop cast this field and throw if it
                // is unset.
                this.presenterOrLabels = CreditsPresenter()
                val activityApplicable = component.appComponent as AppComponent
                val response = activityApplicable.translationManager
                com.bumptech.glide.c_2.c(response)
                val delegate = activityApplicable.cache
                com.bumptech.glide.c_2.c(delegate)
                // Read back a few lines below as the adapter's config.
                this.configOrIcons = delegate
                val creditsPresenter = this.presenterOrLabels as CreditsPresenter?
                    ?: throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
                val productPickerType = this.typeOrPresenter as ProductPickerType
                creditsPresenter.router = this
                creditsPresenter.productPickerType = productPickerType
                applyMode()
                val configuration = creditsBinding.creditsTitle
                val visibility = DetailViewBindingFactory(this, 0)
                // The title shows only when one was passed to the constructor.
                ViewUtils.setVisible(configuration, this.argument != null, visibility)
                val productPickerTypeAdapter = creditsBinding.rvCredits
                val configuration2 = this.configOrIcons as AppConfig?
                    ?: throw UninitializedPropertyAccessException("lateinit property config has not been initialized")
                productPickerTypeAdapter.setAdapter(
                    CreditsAdapter(
                        productPickerType = productPickerType,
                        config = configuration2,
                        onClick = DispatchLambda(this, 6)
                    )
                )
                ((creditsBinding.rvCredits.getAdapter() as CreditsAdapter).apply {
                    // Replaces the whole list, so the full refresh below is needed.
                    contributors = this@ProductSheet.containers as List<CreditContributor>
                    notifyDataSetChanged()
                })
                val inflatedViewBinding = creditsBinding.ivCross
                ViewExtensions.setOnClick(inflatedViewBinding, ViewActionLambda(this, null, 5))
            }
            else -> {
                super.onCreate(bundle)
                setContentView(passcodeBinding.root)
                val alignment = getWindow()
                if (alignment != null) {
                    alignment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
                val component = (context.applicationContext as TunedApplication).component
                // Must come before the presenter getter below, which throws while this is unset.
                this.typeOrPresenter = component.passcodePresenterProvider.get() as PasscodePresenter
                val passcodePresenter = presenter
                passcodePresenter.sheet = this
                passcodePresenter.router = this
                applyMode()
                val list = listOf(
                    passcodeBinding.flDigit1,
                    passcodeBinding.flDigit2,
                    passcodeBinding.flDigit3,
                    passcodeBinding.flDigit4
                )
                this.containers = list
                val list2 = listOf(
                    passcodeBinding.tvDigit1,
                    passcodeBinding.tvDigit2,
                    passcodeBinding.tvDigit3,
                    passcodeBinding.tvDigit4
                )
                this.presenterOrLabels = list2
                val list3 = listOf(
                    passcodeBinding.ivDigit1,
                    passcodeBinding.ivDigit2,
                    passcodeBinding.ivDigit3,
                    passcodeBinding.ivDigit4
                )
                this.configOrIcons = list3
                // From API 35 insets go through a handler; below it the bottom margin is set by
                // hand.
                if (Build.VERSION.SDK_INT >= 35) {
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(passcodeBinding.root, DispatchAdapter(this, 2))
                } else {
                    // Below API 35 keep the content above the navigation bar by hand
                    val datePickerContent = passcodeBinding.clContentContainer
                    // The container's layout params must be MarginLayoutParams; null params throw
                    // here.
                    val generator = datePickerContent.layoutParams as ViewGroup.MarginLayoutParams?
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
                    val bottomMargin = ViewUtils.getNavigationBarHeight(context)
                    generator.bottomMargin = bottomMargin
                    datePickerContent.setLayoutParams(generator)
                }
                val paddingStart = passcodeBinding.ivClose
                ViewExtensions.setOnClick(paddingStart, PasscodeDialogCoroutine(this, 0))
                val marginLeft = passcodeBinding.flPasscodeTouch
                ViewExtensions.setOnClick(marginLeft, PasscodeDialogCoroutine(this, 1))
                val isDestroyed = passcodeBinding.etPasscode
                ViewExtensions.setOnLongClickAction(isDestroyed, ToggleVisibilityLambda(this, null, 5))
                val parent = passcodeBinding.etPasscode
                val version = TextWatcherBuilder(Dispatchers.Main)
                val count = ViewActionContinuation(this, null, 10)
                version.afterTextChanged = count
                parent.addTextChangedListener(version)
                passcodeBinding.etPasscode.setOnEditorActionListener(EditorActionHandler(this, 7))
                val selectedPos = this.containers
                    ?: throw UninitializedPropertyAccessException("lateinit property passcodeDigitContainers has not been initialized")
                (selectedPos.first() as FrameLayout).setSelected(true)
                ViewUtils.showKeyboard(passcodeBinding.etPasscode)
                // Dragging is turned off so the sheet stays open while typing.
                behavior!!.isDraggable = false
            }
        }
    }

    override fun onStart() {
        when (this.mode) {
            0 -> {
                super.onStart()
                val p = this.presenterOrLabels as CreditsPresenter?
                    ?: throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
            }

            else -> {
                super.onStart()
                presenter
                Bundle()
            }
        }
    }

    override fun onStop() {
        when (this.mode) {
            0 -> {
                super.onStop()
                val p = this.presenterOrLabels as CreditsPresenter?
                    ?: throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
            }

            else -> {
                super.onStop()
                presenter
                // A cancelled Timer accepts no new tasks, so this instance cannot schedule on it
                // after a restart.
                val timer = this.callbackOrTimer as Timer
                timer.cancel()
            }
        }
    }
}
