/*
 * One dialog class for six screens chosen by variant; each constructor fixes the variant together
 * with the binding it stores in content. onCreate reads or inflates that binding, sets it as the
 * content view through BaseDialog and wires click handlers. For every variant except 1, it also
 * builds a presenter from the application component, binds it to this dialog and registers it
 * wrapped in RewardViewWrapper, so BaseDialog's onStart and onStop reach it. All constructors pass
 * mode 0, so the window gets dialogWidth and wrapped height unless a variant changes the layout
 * afterwards.
 */
package app.ui.dialog

import app.ads.RewardViewWrapper
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.base.BaseActivity
import app.base.PaywallCallback
import app.binding.TermsBinding as AuthBinding
import app.di2.AppComponent
import app.binding.ContainerBinding
import app.binding.DescriptionBinding
import app.binding.UpdateDialogBinding as FallbackItemBinding
import app.binding.FooterBinding
import app.binding.OfflineBinding
import adex.config.AppConfig
import app.extensions.onClick
import app.ui.dialog.TermsDialogPresenter as TermsAcceptanceHolder
import app.notification2.ViewUtils
import app.work2.ProviderFactory as DynamicFallbackHelper
import app.actions.ViewActionLambda as MusicPlayer
import app.mapping.CallbackWrapper as BillingFlowLauncher
import app.presentation.DeeplinkActionHolder
import app.presentation.DefaultItemLoader
import app.ui.dialog.TermsClickListener as AuthClickListener
import com.galraro.application.TunedApplication
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity

class ModalDialog : BaseDialog {
    // Selects the dialog shown: 0 splash, 1 container, 2 offline, 3 description, 4 footer, 5 url
    private val variant: Int

    // A lazy binding for most variants, the inflated binding itself for variant 1
    private val content: Any

    /**
     * The type differs per variant and the value is set only in onCreate, so reading it earlier,
     * or at all in variant 1, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: Any
    /**
     * config is set only in variants 0, 3 and 4. url is set only by the LandingActivity
     * constructor, activity only by the single BaseActivity constructor, and both callbacks only
     * by the three-argument constructor.
     */
    lateinit var config: AppConfig
    lateinit var url: String
    lateinit var activity: BaseActivity
    lateinit var onNegativeButtonClick: PaywallCallback
    lateinit var onPositiveButtonClick: PaywallCallback

    /**
     * Each accessor unwraps content as a Lazy and casts it, so it works only for the variant that
     * stored that binding: offline for 2, description for 3, footer for 4. Any other case throws
     * ClassCastException. The first read inflates the layout.
     */
    val offlineBinding: OfflineBinding
        get() = (content as Lazy<*>).value as OfflineBinding
    val descriptionBinding: DescriptionBinding
        get() = (content as Lazy<*>).value as DescriptionBinding
    val footerBinding: FooterBinding
        get() = (content as Lazy<*>).value as FooterBinding
    /**
     * Valid only after the else branch of onCreate has stored a TermsAcceptanceHolder.
     */
    val termsPresenter: TermsAcceptanceHolder
        get() = presenter as TermsAcceptanceHolder

    constructor(dialogContext: Context,
                variant: Int) : super(0, dialogContext, 0) {
        this.variant = variant
        // Only variant 4 gets a footer binding. Every other value passed here gets a description
        // binding, which onCreate reads only for variant 3.
        content = when (variant) {
            4 -> lazy { FooterBinding.inflate(layoutInflater) }
            else -> lazy { DescriptionBinding.inflate(layoutInflater) }
        }
    }

    constructor(dialogContext: BaseActivity) : super(0, dialogContext, 0) {
        this.variant = 2
        activity = dialogContext
        content = lazy { OfflineBinding.inflate(layoutInflater) }
    }

    constructor(dialogContext: LandingActivity, url: String) : super(0, dialogContext, 0) {
        this.variant = 5
        this.url = url
        content = lazy { AuthBinding.inflate(layoutInflater) }
    }

    constructor(context: BaseActivity, onNegativeButtonClick: PaywallCallback, onPositiveButtonClick: PaywallCallback) :
            super(0, context, 0) {
        this.variant = 1
        this.onNegativeButtonClick = onNegativeButtonClick
        this.onPositiveButtonClick = onPositiveButtonClick
        // Unlike the other constructors, this one inflates at construction and stores the binding
        // itself, so content is not a Lazy for variant 1.
        content = ContainerBinding.inflate(layoutInflater)
    }

    /**
     * The only constructor that passes a theme other than 0 to BaseDialog.
     */
    constructor(dialogContext: SplashActivity) : super(2132017517, dialogContext, 0) {
        this.variant = 0
        content = lazy { FallbackItemBinding.inflate(layoutInflater) }
    }

    override fun onCreate(privateConfig: Bundle?) {
        when (variant) {
            0 -> {
                super.onCreate(privateConfig)
                val mangaContent = (content as Lazy<*>).value as FallbackItemBinding
                setContentView(mangaContent.root)
                // Neither back presses nor outside touches can close this variant.
                setCancelable(false)

                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Runs after setContentView, so it replaces the dialogWidth and wrap-content
                // layout set by BaseDialog with a full-screen window.
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                val application = context.applicationContext as TunedApplication
                val appComponent = application.applicationComponent as AppComponent
                presenter = DeeplinkActionHolder(26)
                val appConfig = appComponent.cache
                com.bumptech.glide.c_2.c(appConfig)
                config = appConfig
                (presenter as DeeplinkActionHolder).bind(this)
                // Added during onCreate, which Dialog.show runs before onStart, so BaseDialog's
                // first onStart already reaches this wrapper.
                lifecycleCallbacks.add(RewardViewWrapper(presenter as DeeplinkActionHolder))
                val clickable = mangaContent.clickableRegion
                clickable.setOnClickListener(ModalDialogClickListener(this, 4))
            }
            1 -> {
                super.onCreate(privateConfig)
                val container = content as ContainerBinding
                setContentView(container.root)
                setCancelable(true)
                val closeButton = container.closeButton
                // Both buttons get a ContainerClickAction on this dialog, told apart by the last
                // argument: 0 for close, 1 for get more. No presenter is created in this variant.
                closeButton.onClick(ContainerClickAction(this, null, 0))
                val getMoreButton = container.getMoreButton
                getMoreButton.onClick(ContainerClickAction(this, null, 1))
            }

            2 -> {
                super.onCreate(privateConfig)
                val viewState = offlineBinding.root
                setContentView(viewState)
                setCancelable(true)
                val application = context.applicationContext as TunedApplication
                val appComponent = application.applicationComponent as AppComponent
                // Built from the component's contextReady provider and bound with this dialog
                // passed twice, before its wrapper is registered.
                val offlinePresenter = DynamicFallbackHelper(appComponent.contextReady.get())
                presenter = offlinePresenter
                offlinePresenter.bind(this, this)
                lifecycleCallbacks.add(RewardViewWrapper(presenter as DynamicFallbackHelper))
                val button = offlineBinding.buttonGoOffline
                button.onClick(MusicPlayer(this, null, 27))
            }

            3 -> {
                // Variants 3 and 4 never call setCancelable, so they keep the Dialog default and
                // can be cancelled.
                super.onCreate(privateConfig)
                val statusBarNotification = descriptionBinding.root
                setContentView(statusBarNotification)
                val application = context.applicationContext as TunedApplication
                val appComponent = application.applicationComponent as AppComponent
                presenter = BillingFlowLauncher(27)
                val appConfig = appComponent.cache
                com.bumptech.glide.c_2.c(appConfig)
                config = appConfig
                (presenter as BillingFlowLauncher).bind(this, this)
                lifecycleCallbacks.add(RewardViewWrapper(presenter as BillingFlowLauncher))
                // Formats one string resource with another as its argument. The description text
                // is visible only when config.debuggable is false.
                descriptionBinding.title.text = context.getString(2131952868, context.getString(2131951728))
                ViewUtils.setVisible(descriptionBinding.tvDescription, config.debuggable.not())
                // The three buttons share DialogClickListener, told apart by 0 for close, 1 for ok
                // and 2 for more.
                descriptionBinding.close.setOnClickListener(DialogClickListener(this, 0))
                descriptionBinding.ok.setOnClickListener(DialogClickListener(this, 1))
                descriptionBinding.more.setOnClickListener(DialogClickListener(this, 2))
            }

            4 -> {
                super.onCreate(privateConfig)
                val layout = footerBinding.root
                setContentView(layout)
                val application = context.applicationContext as TunedApplication
                val appComponent = application.applicationComponent as AppComponent
                presenter = DefaultItemLoader(appComponent.sessionRepository.get())
                val appConfig = appComponent.cache
                com.bumptech.glide.c_2.c(appConfig)
                config = appConfig
                (presenter as DefaultItemLoader).bind(this)
                lifecycleCallbacks.add(RewardViewWrapper(presenter as DefaultItemLoader))
                val button = footerBinding.action
                // The footer action uses ModalDialogClickListener with 5, while the splash
                // variant's clickable region uses it with 4.
                button.setOnClickListener(ModalDialogClickListener(this, 5))
            }

            else -> {
                super.onCreate(privateConfig)
                // Reached by variant 5 and by any unlisted variant. The cast succeeds only for
                // content from the LandingActivity constructor, which also set the url passed to
                // setUrl below.
                val container = (content as Lazy<*>).value as AuthBinding
                val layout = container.root
                setContentView(layout)

                val application = context.applicationContext as TunedApplication
                val appComponent = application.applicationComponent as AppComponent
                presenter = TermsAcceptanceHolder(appComponent.termsRepository.get(), appComponent.dataStore)
                // The presenter is bound to this dialog before it receives url and before its
                // wrapper joins lifecycleCallbacks.
                termsPresenter.bind(this, this)
                termsPresenter.setUrl(url)
                setCancelable(false)
                container.accept.setOnClickListener(AuthClickListener(this, 0))
                container.decline.setOnClickListener(AuthClickListener(this, 1))
                lifecycleCallbacks.add(RewardViewWrapper(termsPresenter))
            }
        }
    }
}
