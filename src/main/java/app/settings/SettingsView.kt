/*
 * Builds the settings screen as a custom frame layout that wires itself to a presenter taken from
 * the application's dependency graph while it is constructed. The init block gets the presenter,
 * config and analytics, and registers this view as both the presenter's view and its router. It
 * then sends each row and button tap to a presenter callback and shows or hides sections from
 * config flags. The presenter pushes state back through the contract setters, which update
 * switches without reporting the change back.
 */
package app.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import java.util.Locale

import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.setting.model.AudioQuality
import com.usercentrics.sdk.Usercentrics

import account.SettingsContract
import account.SettingsPresenter
import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.SettingsBinding
import app.callbacks.InsetsApplier
import app.click.doOnClick
import app.notification2.applyInsets
import app.notification2.ViewUtils.currentLocale
import app.notification2.gone
import app.notification2.visible
import app.notification2.visibleIf

class SettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LifecycleFrameLayout(context, attrs), SettingsContract {

    lateinit var presenter: SettingsPresenter
    lateinit var config: AppConfig
    lateinit var analytics: AnalyticsTracker

    var currentAudioQuality = AudioQuality.NORMAL

    /**
     * Attaches the inflated layout as a child of this view; as a property initializer declared
     * above init, it runs first, so init can already use the binding.
     */
    val binding = SettingsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Throws ClassCastException if the application object is not a TunedApplication.
        val applicationScope = context.applicationContext as TunedApplication
        val appServices = applicationScope.createSubcomponent()
        presenter = appServices.settingsPresenterProvider.get()

        appServices.appComponent.also {
            config = it.config
            analytics = it.analytics()
        }

        // Both view and router are set to this view, so the presenter's display updates and
        // navigation requests come back to this same instance.
        presenter.view = this
        presenter.router = this
        lifecycleComponents.add(RewardViewWrapper(presenter))

        binding.llRowPlayerSettings.doOnClick { presenter.onPlayerSettingsClicked() }
        binding.llRowManageAlarm.doOnClick { presenter.onManageAlarmClicked() }
        binding.llRowSleepTimer.doOnClick { presenter.onSleepTimerClicked() }
        binding.llRowLanguage.doOnClick { presenter.onLanguageClicked() }
        binding.llRowMusicLanguage.doOnClick { presenter.onMusicLanguageClicked() }
        binding.llRowAllowAudioQuality.doOnClick { presenter.onAudioQualityClicked() }

        binding.btnClearDownloads.doOnClick { presenter.onClearDownloadsClicked(context) }
        binding.btnClearCache.doOnClick { presenter.onClearCacheClicked(context) }
        binding.btnUpdateConsentAcknowledgement.doOnClick {
            presenter.onUpdateConsentAcknowledgementClicked(context)
        }

        binding.llSectionLanguage.visibleIf(config.languageSelectionEnabled) {
            presenter.onLanguageSectionShown()
        }
        binding.llSectionMusicLanguage.gone()
        binding.llSectionPlayback.visible()
        binding.llSectionMobileData.visible()
        binding.llSectionAlarm.gone()
        binding.llSectionPlayer.gone()
        binding.llSectionAudioQuality.gone()
        binding.llSectionAutoStart.gone()
        binding.llSectionAutoPlay.gone()

        // Needs the flag and a current user who is known not to be a guest; with a null user, null
        // == false is false, so the section stays hidden.
        binding.llSectionConsentAcknowledgement.visibleIf(
            config.consentAcknowledgementEnabled && presenter.getCurrentUser()?.isGuestUser() == false
        )
        // The section shows if either action is enabled, and the two row checks below pick which
        // rows appear in it, so it never appears with no rows.
        binding.llSectionDownloads.visibleIf(config.clearCacheEnabled || config.deleteDownloadsEnabled)
        binding.llSectionContact.gone()
        binding.llSectionPlaylist.gone()
        binding.llRowClearCache.visibleIf(config.clearCacheEnabled)
        binding.llRowDeleteDownload.visibleIf(config.deleteDownloadsEnabled)
        binding.tvAllowMobileDataDescription.setText(
            if (config.hasAlternativeMobileDataDescription) {
                R.string.people_like_you_that_listen_to
            } else {
                R.string.label_people_like_you_also_listened
            }
        )

        applyInsets(InsetsApplier(26))
    }

    // Switches the consent SDK to the device language; the callback runs on success and on failure.
    fun changeConsentLanguage() {
        // One callback serves both success and failure, so the presenter goes on whether or not
        // the SDK accepts the language.
        val onLanguageInitialised = { presenter.onConsentLanguageChanged() }
        // Keeps only the language part, for example "en_US" becomes "en_us" and then "en"; a
        // locale with no underscore, such as "de", stays as it is.
        val language = currentLocale(context).toString()
            .lowercase(Locale.getDefault())
            .split("_")[0]
        Usercentrics.getInstance().changeLanguage(
            language,
            { onLanguageInitialised() },
            { onLanguageInitialised() }
        )
    }

    /**
     * The listener is detached before isChecked is set, so a change made from code does not call
     * onMobileStreamingSwitchClicked and loop back to the presenter. It is then reattached for
     * user taps.
     */
    override fun setMobileStreamingAllowed(allowed: Boolean) {
        binding.mobileStreamingSwitch.setOnCheckedChangeListener(null)
        binding.mobileStreamingSwitch.isChecked = allowed
        binding.mobileStreamingSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.onMobileStreamingSwitchClicked(checked)
        }
    }

    /**
     * Uses the same detach, set and reattach order, so only user taps reach
     * onAutoStartSwitchClicked.
     */
    override fun setAutoStartAllowed(allowed: Boolean) {
        binding.autostartSwitch.setOnCheckedChangeListener(null)
        binding.autostartSwitch.isChecked = allowed
        binding.autostartSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.onAutoStartSwitchClicked(checked)
        }
    }

    /**
     * The auto-sync state drives the view bound as sleepTimerSwitch, with the same guard against
     * calling back into the presenter.
     */
    override fun setAutoSyncAllowed(allowed: Boolean) {
        binding.sleepTimerSwitch.setOnCheckedChangeListener(null)
        binding.sleepTimerSwitch.isChecked = allowed
        binding.sleepTimerSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.onAutoSyncSwitchClicked(checked)
        }
    }
}
