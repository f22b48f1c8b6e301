/*
 * A player settings screen connects itself to a presenter, the app configuration and the shared
 * media session, then shows or hides each settings section based on configuration flags. Several
 * rows depend on each other: the audio-quality section's alpha doubles as its enabled state, the
 * sleep row can disable the dranera switch, and radio playback keeps dranera disabled. A sleep
 * countdown runs through a UI timer that is cancelled on pause and replaced on each start. The
 * sleep-timer broadcast receiver and the media-controller callback are registered in onStart and
 * removed in onStop.
 */
package com.galraro.presentation.player.view

import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.extensions.onClick
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.setting.model.AudioQuality
import com.galraro.service.music.MusicPlayerServiceImpl
import adex.config.AppConfig
import app.di2.AppComponent
import app.notification2.applyInsets
import app.notification2.hide
import extensions.isRadio
import app.notification2.registerReceiverCompat
import extensions.sendToService
import app.notification2.show
import app.notification2.visibleIf
import app.callbacks.InsetsApplier
import app.premium.IntentActionHandler
import app.player.callbacks.LayoutBindingFactory
import app.player.callbacks.PlayerSettingCheckListener
import app.player.callbacks.PlayerSettingInsetsListener
import app.player.callbacks.PlayerSettingSeekBarListener
import app.player.callbacks.SettingsDialogLauncher
import app.constraints.MultiBroadcastReceiver
import app.audiobook.ui.SessionCallbackDispatcher
import app.playersettings.PlayerSettingsPresenter
import app.lanranex.UiCountDownTimer
import app.binding.ActivityPlayerSettingBinding

class PlayerSettingActivity : LifecycleActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Sets the label's start margin so that its centre sits on the thumb. For example, left 0,
         * paddingStart 20, right 520 and paddingEnd 20 give a 480 px track; progress 25 of 100
         * then gives an offset of 120 and a thumbX of 140, so a 60 px label starts at min(110,
         * 460) = 110.
         */
        @JvmStatic
        fun placeLabelAboveThumb(
            seekBar: SeekBar,
            label: TextView,
            value: String
        ) {
            label.text = value
            // Measuring right after setting the text, with unspecified specs, gives the
            // measuredWidth of the new text before layout runs.
            label.measure(0, 0)

            val trackWidth = seekBar.right - seekBar.paddingEnd - (seekBar.left + seekBar.paddingStart)
            val offset = (seekBar.progress.toFloat() / seekBar.max) * trackWidth

            val thumbX = seekBar.left + seekBar.paddingStart + offset.toInt()

            // Centres the label on the thumb without running past the bar's right edge
            val labelLeft = minOf(thumbX - label.measuredWidth / 2, seekBar.right - label.measuredWidth)

            (label.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = labelLeft
                // Assigning the layout params back is what makes the label take the new margin.
                label.layoutParams = this
            }
        }
    }

    /**
     * Created on first access, which is the setContentView call in onCreate.
     */
    val binding: ActivityPlayerSettingBinding by lazy { LayoutBindingFactory(this, 1)() as ActivityPlayerSettingBinding }
    lateinit var presenter: PlayerSettingsPresenter
    lateinit var config: AppConfig
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Only the latest timer is kept, and startSleepTimer cancels it before replacing it.
     */
    private var sleepTimer: CountDownTimer? = null

    var audioQuality: AudioQuality = AudioQuality.NORMAL
    /**
     * While true, sleep-row changes leave the dranera checkbox alone.
     */
    var suppressUpdates = false
    /**
     * Holds the callback registered in onStart so that onStop can unregister that same object.
     */
    private var mediaCallback: SessionCallbackDispatcher? = null

    private val sleepTimerReceiver = MultiBroadcastReceiver(this, 16)

    /**
     * updateSleepRowState reads the alpha written here back as the section's enabled flag, so only
     * exactly 1f counts as enabled.
     */
    fun setSectionEnabled(enabled: Boolean) {
        binding.llSectionAudioQuality.alpha = if (enabled) 1f else 0.5f
        binding.llRowAllowAudioQuality.isClickable = enabled
    }

    /**
     * A checked sleep row dims only when the audio-quality section is enabled, and it always
     * disables dranera unless updates are suppressed.
     */
    fun updateSleepRowState(isChecked: Boolean) {
        val isSectionEnabled = binding.llSectionAudioQuality.alpha == 1f

        binding.llRowAllowAudioQuality.alpha = if (isChecked && isSectionEnabled) 0.5f else 1f
        // A checked sleep row always disables the audio-quality row, whatever the state of its
        // section.
        binding.llRowAllowAudioQuality.isEnabled = !isChecked

        if (!suppressUpdates) updateDraneraEnabled(!isChecked)
    }

    fun setDraneraChecked(isChecked: Boolean) {
        // Re-enables the switch first, subject to the radio rule in updateDraneraEnabled.
        updateDraneraEnabled(true)

        // The listener is detached while isChecked is set, so this programmatic change does not
        // trigger it; a new listener is attached at the end.
        binding.onboardingCheckboxDranera.setOnCheckedChangeListener(null)
        binding.onboardingCheckboxDranera.isChecked = isChecked

        // The crossfade and normalizer controls follow the switch and are usable and fully opaque
        // only while it is checked.
        binding.crossfadeRecyclerView.isEnabled = isChecked
        binding.crossfadeSectionTitle.alpha = if (isChecked) 1f else 0.5f
        binding.normalizerSeekbar.isEnabled = isChecked
        binding.transitionSectionTitle.alpha = if (isChecked) 1f else 0.5f

        binding.onboardingCheckboxDranera.setOnCheckedChangeListener(PlayerSettingCheckListener(this@PlayerSettingActivity, 6))
    }

    /** The chosen quality as the screen keeps it: high when checked, normal otherwise. */
    fun setHighQualityChecked(isChecked: Boolean) {
        // Only this field changes; no view or repository is touched here.
        audioQuality = if (isChecked) AudioQuality.HIGH else AudioQuality.NORMAL
    }

    /** The preferred transition row can only be changed while dranera is off; otherwise it is dimmed. */
    fun setManualTransitionsEnabled(enabled: Boolean) {
        binding.llRowPreferredTransitionDuration.alpha = if (enabled) 1f else 0.5f
        binding.seekBarPreferredTransitionDuration.isEnabled = enabled
    }

    /** While dranera is not available, its switch can't be turned on and its texts are dimmed. */
    fun setDraneraAvailable(available: Boolean) {
        binding.onboardingCheckboxDranera.isEnabled = available
        binding.draneraLabel.alpha = if (available) 1f else 0.5f
        binding.draneraDescription.alpha = if (available) 1f else 0.5f
    }

    fun appConfig() = config

    /**
     * Radio playback always disables dranera, whatever isChecked says.
     */
    fun updateDraneraEnabled(isChecked: Boolean) {
        // With no controller or no metadata, isChecked alone decides.
        val mediaController = mediaSession.controller
        if (mediaController != null) {
            val metadata = mediaController.metadata

            if (metadata != null && metadata.isRadio) {
                binding.onboardingCheckboxDranera.isEnabled = false
                return
            }
        }
        binding.onboardingCheckboxDranera.isEnabled = isChecked
    }

    fun showSleepCountdown(timeInMillis: Long) {
        // Milliseconds are first cut down to whole seconds, so 125000 ms gives "02:05"; minutes
        // are not capped at 59, so 100 minutes print as "100:00".
        val minutes = (timeInMillis / 1000) / 60
        val seconds = (timeInMillis / 1000) % 60

        binding.textViewSleepStatus.text = String.format("%02d:%02d", minutes, seconds)
    }

    fun startSleepTimer(timeInMillis: Long) {
        // Cancelled first so that two timers never tick into the same label.
        sleepTimer?.cancel()

        // Zero or a negative value means off: the stored option goes back to DEFAULT_VALUE, the
        // label shows off and no new timer is created.
        if (timeInMillis <= 0) {
            presenter.primary.settingRepository.setLastSleepTimerOption(DEFAULT_VALUE)
            binding.textViewSleepStatus.setText(R.string.label_off)
            return
        }

        // Shows the starting value at once instead of waiting for the timer's first tick.
        showSleepCountdown(timeInMillis)

        sleepTimer = UiCountDownTimer(timeInMillis, this, 8).start()
    }

    /**
     * The first message always goes to the music service with the flag, and the second is sent
     * only when volume control is being enabled.
     */
    fun notifyServiceAutoAdjust(enableVolumeControl: Boolean) {
        sendToService(MusicPlayerServiceImpl::class, IntentActionHandler(enableVolumeControl, 7))

        if (enableVolumeControl) {
            sendToService(MusicPlayerServiceImpl::class, PlayerSettingInsetsListener(this, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates the layout through the lazy delegate.
        setContentView(binding.root)

        val appServices = (applicationContext as TunedApplication).createSubcomponent()
        val interactor = appServices.playerSettingsInteractorProvider.get()
        val appComponent = appServices.componentContext as AppComponent
        // The same cache object serves both as the presenter's config and as config below.
        val presenterConfig = appComponent.cache
        c_2.c(presenterConfig)
        val analytics = appComponent.analytics()
        c_2.c(analytics)
        presenter = PlayerSettingsPresenter(interactor, presenterConfig, analytics)

        val appConfig = appComponent.cache
        c_2.c(appConfig)
        config = appConfig
        val session = appComponent.getMediaSession()
        c_2.c(session)
        mediaSession = session

        presenter.view = this

        binding.toolbarLayout.toolbar.run {
            setSupportActionBar(this)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = getString(R.string.label_player_settings)
        }

        // This helper applies window insets to the root and the toolbar, and it is then added to
        // lifecycleComponents together with a wrapper around the presenter.
        val playerLifecycle = PlayerLifecycle(this, false)
        playerLifecycle.applyWindowInsets(binding.root, binding.toolbarLayout.toolbar, null, PlayerSettingInsetsListener(this, 0))
        binding.nsvContentContainer.applyInsets(InsetsApplier(29))

        lifecycleComponents.run {
            add(playerLifecycle)
            add(RewardViewWrapper(presenter))
        }

        binding.llRowAllowAudioQuality.onClick(SettingsDialogLauncher(this, 0))
        binding.llRowSleepAfter.onClick(SettingsDialogLauncher(this, 1))

        binding.transitionSeekbar.setOnSeekBarChangeListener(PlayerSettingSeekBarListener(this, 0))
        binding.crossfadeSeekbar.setOnSeekBarChangeListener(PlayerSettingSeekBarListener(this, 1))
        binding.normalizerSeekbar.setOnSeekBarChangeListener(PlayerSettingSeekBarListener(this, 2))

        // Visibility comes from configuration flags, except that the preferred transition row and
        // the auto-start, mobile data and auto-play sections are always hidden here.
        binding.llSectionDranera.visibleIf(config.isDraneRaEnabled)
        binding.llRowPreferredTransitionDuration.visibleIf(false)
        binding.llSectionCrossfade.visibleIf(config.isCrossfadeEnabled)
        binding.llSectionMobileData.hide(null)

        // Audio quality and continuous play need both their config flag and a repository that does
        // not report limited playback.
        binding.llSectionAudioQuality.visibleIf(config.isAudioQualitySettingEnabled &&
            !presenter.primary.settingRepository.isLimitedPlayback())

        binding.llSectionContinuousPlay.visibleIf(config.isContinuousPlayEnabled &&
            !presenter.primary.settingRepository.isLimitedPlayback())

        // Explicit content is hidden for sub-profiles; with no user, the null falls back to false,
        // so the section shows.
        binding.llSectionExplicitContent.visibleIf(!(presenter.primary.userRepository.user?.isSubProfile ?: false))
        binding.llSectionAutoStart.visibleIf(false)
        binding.llSectionAutoPlay.hide(null)
        binding.llSectionSleepTimer.show(null)
        binding.llSectionVolumeLimit.show(null)
        binding.tvMaxVolumeAllowedTitle.visibleIf(!config.maxVolumeLimitEnabled)
        binding.llEnablePlayerVolumeControl.visibleIf(!config.userMutableSettings)

        // Only the description text depends on allowMobileStreaming, because the mobile data
        // section itself was hidden above.
        binding.tvAllowMobileDataDescription.setText(
            if (config.allowMobileStreaming) R.string.settings_wifi_on_description else R.string.settings_wifi_off_description
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation finishes the screen with its exit transition and consumes the event.
            android.R.id.home -> {
                finishAfterTransition()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown ticks while the screen is not in front; only startSleepTimer creates
        // a new timer.
        sleepTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Each onStart registers the receiver for this action, and onStop unregisters it, so the
        // two calls have to stay paired.
        val filter = IntentFilter("com.galraro.android.SLEEP_TIMER_AUTO_ADJUST")
        registerReceiverCompat(sleepTimerReceiver, filter)

        // If there is no controller, the ?. call skips its argument, so no dispatcher is built and
        // mediaCallback stays null.
        mediaSession.controller?.registerCallback(SessionCallbackDispatcher(this, 5).also { mediaCallback = it })
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(sleepTimerReceiver)
        mediaCallback?.let { callback -> mediaSession.controller?.unregisterCallback(callback) }
        // Cleared so that a later onStop without a matching registration finds no old callback to
        // unregister.
        mediaCallback = null
    }

    /** The screen's binding, as its presenter reads it. */
    fun viewBinding() = binding
}
