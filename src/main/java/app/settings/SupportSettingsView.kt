/*
 * Builds the account settings screen by inflating the account layout into itself and taking a
 * presenter and app config from the application's subcomponent. It then registers itself with the
 * presenter. Each row's click starts the settings action for a fixed index, and config flags
 * decide which legal rows are shown. On resume the two config-dependent rows are laid out again,
 * and the presenter's loading callbacks show and hide a shared loading dialog.
 */
package app.settings

import com.galraro.R
import account.AccountPresenter2
import account.RouterAware
import account.SupportView
import adex.config.AppConfig
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.AccountBinding
import app.di2.AppComponent
import app.notification2.makeVisible
import app.notification2.applyInsets as onViewAttached
import app.callbacks.ViewCallbackHandler as RestoreViewPosition
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import app.notification2.onClick

class SupportSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LifecycleFrameLayout(context, attrs), SupportView, RouterAware {

    /**
     * This property initializer runs before the init block, so the layout is already inflated and
     * attached to this view when init reads binding.
     */
    val binding: AccountBinding = AccountBinding.inflate(LayoutInflater.from(context), this, true)
    // The tap counter's own main-thread handler; on the JVM its getter takes another name, as View.getHandler() is the window's.
    @get:JvmName("getTapHandler")
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at INITIAL_STATE (0) and is only ever set to 6, by the version row's click; nothing
     * shown here resets it.
     */
    var position = INITIAL_STATE

    lateinit var presenter: AccountPresenter2

    lateinit var config: AppConfig

    companion object {
        private const val INITIAL_STATE = 0
    }

    init {
        // Dependencies come from the application's component
        (context.applicationContext as TunedApplication).createSubcomponent().apply {
            presenter = accountPresenter2Provider.get() as AccountPresenter2
            val appConfig = (appComponent as AppComponent).cache
            c_2.c(appConfig)
            config = appConfig
        }
        // Both lateinit fields are assigned just above; calling this earlier, or reading either
        // field first, would throw UninitializedPropertyAccessException.
        presenter.initView(this, this)

        binding.textViewVersionDetails.text = context.getString(
            R.string.settings_v_app_version, "1.6.3", 1196
        )

        // Each click runs SettingsActionCoroutine's action of its index: 0–5 are the legal and account
        // rows, and 7–15 the support and social rows; the version row (6) counts its taps in position.
        binding.buttonFAQs.onClick {
            // Each click builds a fresh action object from this view, a null second argument and
            // the index, then calls invokeSuspend with Unit directly in the click handler.
            SettingsActionCoroutine(this, null, 7).invokeSuspend(Unit)
        }
        binding.buttonCancelSubInfo.onClick {
            SettingsActionCoroutine(this, null, 8).invokeSuspend(Unit)
        }
        binding.buttonContactSupport.onClick {
            SettingsActionCoroutine(this, null, 9).invokeSuspend(Unit)
        }
        binding.buttonFacebook.onClick {
            SettingsActionCoroutine(this, null, 10).invokeSuspend(Unit)
        }
        binding.buttonTwitter.onClick {
            SettingsActionCoroutine(this, null, 11).invokeSuspend(Unit)
        }
        binding.buttonInstagram.onClick {
            SettingsActionCoroutine(this, null, 12).invokeSuspend(Unit)
        }
        binding.buttonYoutube.onClick {
            SettingsActionCoroutine(this, null, 13).invokeSuspend(Unit)
        }
        binding.buttonLinkedIn.onClick {
            SettingsActionCoroutine(this, null, 14).invokeSuspend(Unit)
        }
        binding.buttonTikTok.onClick {
            SettingsActionCoroutine(this, null, 15).invokeSuspend(Unit)
        }
        binding.buttonPrivacyTerms.onClick {
            SettingsActionCoroutine(this, null, 0).invokeSuspend(Unit)
        }
        binding.buttonTerms.onClick {
            SettingsActionCoroutine(this, null, 1).invokeSuspend(Unit)
        }
        binding.buttonPrivacy.onClick {
            SettingsActionCoroutine(this, null, 2).invokeSuspend(Unit)
        }
        binding.buttonBroadcastLicence.onClick {
            SettingsActionCoroutine(this, null, 3).invokeSuspend(Unit)
        }
        binding.buttonImprint.onClick {
            SettingsActionCoroutine(this, null, 4).invokeSuspend(Unit)
        }
        binding.buttonDeleteAccount.onClick {
            SettingsActionCoroutine(this, null, 5).invokeSuspend(Unit)
        }
        binding.textViewVersionDetails.onClick {
            // Each tap assigns 6 rather than adding to it, so repeated taps leave position at 6.
            position = 6
        }

        // These flags are read after init has assigned config. The cancel-subscription and imprint
        // rows depend on legalInfoEnabled. separateTermsAndPrivacy shows either the combined
        // privacy-and-terms row or the separate terms and privacy rows, never both.
        binding.layoutCancelSubInfo.makeVisible(config.legalInfoEnabled)
        binding.layoutImprint.makeVisible(config.legalInfoEnabled)
        binding.layoutPrivacyTerms.makeVisible(!config.separateTermsAndPrivacy)
        binding.layoutTerms.makeVisible(config.separateTermsAndPrivacy)
        binding.layoutPrivacy.makeVisible(config.separateTermsAndPrivacy)
        binding.layoutBroadcastLicence.makeVisible(config.broadcastLicenceEnabled)

        // These two rows stay hidden whatever the config says, even though their buttons get click
        // handlers above.
        binding.llRowLinkedIn.makeVisible(false)
        binding.llRowTikTok.makeVisible(false)

        // The wrapper around the presenter joins this view's lifecycle components.
        lifecycleComponents.add(RewardViewWrapper(presenter))

        onViewAttached(RestoreViewPosition(this, 10))
    }

    override fun dispatchResume() {
        super.dispatchResume()
        // After the superclass handles resume, the two rows whose visibility depends on config are
        // redrawn and measured again.
        binding.layoutBroadcastLicence.invalidate()
        binding.layoutBroadcastLicence.requestLayout()
        binding.layoutCancelSubInfo.invalidate()
        binding.layoutCancelSubInfo.requestLayout()
    }

    /** The user's details load behind the shared loading dialog. */
    override fun loading() = app.ui.dialog.LoadingDialogHelper.show(context, false)

    /**
     * Closes the dialog that loading opens; both are the SupportView callbacks that the presenter
     * drives.
     */
    override fun loaded() = app.ui.dialog.LoadingDialogHelper.dismiss()
}
