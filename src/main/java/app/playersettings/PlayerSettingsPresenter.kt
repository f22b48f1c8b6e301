/*
 * Serves two roles chosen by kind. As the presenter for the player settings screen, onResume
 * copies stored settings and app config flags into the screen's switches, seek bars and section
 * visibility. setAudioQuality checks subscription rules before it starts a quality update through
 * an Rx source. That source is kept in pendingUpdate, so onPause can drop only the subscription
 * and onResume can subscribe to the same source again. As a Provider, get() asks each of the seven
 * providers held in the same fields for its value and passes the results to a facade constructor.
 */
package app.playersettings

import analytics.AnalyticsTracker as Analytics
import android.content.Context
import android.os.Bundle
import app.base.Presenter
import app.cache2.MediaCacheManager as CacheRepository
import com.bumptech.glide.c_2
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager as AuthenticationTokenRepository
import com.galraro.data.live.LiveChannelClient as LiveRepository
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.station.StationRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserSessionManager as LogoutManager
import com.galraro.data.user.UserRepository as UserDataRepository
import com.galraro.presentation.player.view.PlayerSettingActivity
import callbacks.SubscribeCallback
import adex.config.AppConfig
import javax.inject.Provider
import app.premium.PremiumDialog
import io.reactivex.rxjava3.disposables.Disposable
import app.notification2.ViewUtils as Extensions
import app.mapping.LogoutPolicy as AccountFacade
import app.mapping.ArtistSyncHandler as ContentFacade
import app.mapping.RepositoryHolder2 as PlayerSettingFacade
import facade.PlayerSettingMapper
import app.mapping.LiveStreamUseCases as StreamFacade
import app.mapping.RepositoryBundle3 as SearchFacade
import handlers.PresenterCallback
import io.realm.c0_2
import app.player.callbacks.PlayerSettingCheckListener
import listeners.SeekBarInitializer
import listeners.SeekBarProgressUpdater
import app.analytics.MacFactory
import security.prefs.EncryptedPrefs as PreferenceStore
import javax.inject.Provider as ManagerProvider
import javax.inject.Provider as RepositoryProvider
import javax.inject.Provider as ServiceProvider
import javax.inject.Provider as StorageProvider
import reactive.ScheduledSource
import com.galraro.data.device.DeviceRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository
import scroll.ScrollToViewAction
import app.settings2.PlayerSettings as SettingRepository

/**
 * Shared holder whose role is selected by [kind]: 3 is the player settings presenter,
 * 4 to 7 build repository facades, the other kinds only keep their constructor values.
 */
class PlayerSettingsPresenter : Presenter, Provider<Any> {
    /**
     * Picks the branch of get(): 4, 5 and 6 have their own branches, and every other value, 3
     * included, falls to the last branch; the settings constructor always sets 3.
     */
    @JvmField
    val kind: Int
    /**
     * The PlayerSettingFacade under the settings constructor, otherwise the first provider; every
     * presenter method casts it to PlayerSettingFacade.
     */
    @JvmField
    val facade: Any?
    @JvmField
    var pendingUpdate: Any? = null
    /**
     * Under the settings constructor this holds the Disposable of the running quality update,
     * written by setAudioQuality and onResume and disposed in onPause; otherwise it is the sixth
     * provider.
     */
    @JvmField
    var updateDisposable: Any? = null
    /**
     * AppConfig under the settings constructor, whose flags gate the premium check and the
     * optional sections; otherwise the second provider.
     */
    @JvmField
    val config: Any?
    @JvmField
    var analytics: Any? = null
    /**
     * Neither constructor sets the screen here, so it must be assigned before any presenter method
     * reads settingView; under the provider constructor it is the fourth provider.
     */
    @JvmField
    var view: Any? = null
    /**
     * Under the settings constructor a Boolean or null that setAudioQuality reads; otherwise the
     * seventh provider.
     */
    @JvmField
    var pendingToggle: Any? = null

    /**
     * Stores the seven providers by position: first to seventh go to facade, config, analytics,
     * view, pendingUpdate, updateDisposable and pendingToggle, and get() reads them back in that
     * order; module is not kept.
     */
    constructor(
        module: MacFactory,
        first: Provider<*>,
        second: Provider<*>,
        third: Provider<*>,
        fourth: Provider<*>,
        fifth: Provider<*>,
        sixth: Provider<*>,
        seventh: Provider<*>,
        kind: Int
    ) {
        this.kind = kind
        facade = first
        config = second
        analytics = third
        view = fourth
        pendingUpdate = fifth
        updateDisposable = sixth
        pendingToggle = seventh
    }

    /**
     * Leaves view, pendingUpdate, updateDisposable and pendingToggle null, so the screen must be
     * attached before onCreate or onResume runs.
     */
    constructor(playerSettingFacade: PlayerSettingFacade, config: AppConfig, analytics: Analytics) {
        kind = 3
        facade = playerSettingFacade
        this.config = config
        this.analytics = analytics
    }

    /**
     * A null view throws the exception below, and a view of another type fails the cast with
     * ClassCastException.
     */
    private val settingView: PlayerSettingActivity
        get() = view as PlayerSettingActivity?
            ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")

    /**
     * Does nothing; the quality update subscription is only ever disposed in onPause.
     */
    override fun onDestroy() {}

    /** Kind 3's settings facade, as the screen and its listeners read it. */
    val primary: PlayerSettingFacade
        get() = facade as PlayerSettingFacade

    /**
     * Returns the same object as primary, cast the same way.
     */
    val repositoryHolder: PlayerSettingFacade
        get() = primary

    /** The pending audio quality update that onResume subscribes to again; the results clear it. */
    var audioQualityDisposable: Any?
        get() = pendingUpdate
        set(value) {
            // A non-null value here is what onResume subscribes to again after a pause.
            pendingUpdate = value
        }

    /**
     * Passes both arguments through unchanged.
     */
    fun updateAudioQuality(audioQuality: AudioQuality, isFromUser: Boolean) = setAudioQuality(audioQuality, isFromUser)

    /** Which switch started the running quality update (see setAudioQuality). */
    var pendingValue: Boolean?
        get() = pendingToggle as Boolean?
        set(value) {
            // Writes pendingToggle, the field setAudioQuality reads to choose which switch to
            // revert.
            pendingToggle = value
        }

    /**
     * NORMAL always goes straight to the update. Any other quality is blocked only when the user
     * is missing or has no active subscription and the config requires one. A blocked call that is
     * not from the user shows the premium dialog. A blocked call from the user turns a switch back
     * off instead. For example, a free user turning on a high quality switch with the requirement
     * on and pendingToggle null gets the high quality switch unchecked, and no update starts.
     */
    fun setAudioQuality(audioQuality: AudioQuality, isFromUser: Boolean) {
        // Throws ClassCastException when the facade is a provider, so only the settings
        // constructor's instances can call this.
        val settingFacade = facade as PlayerSettingFacade
        if (audioQuality != AudioQuality.NORMAL) {
            val user = settingFacade.userRepository.user
            if ((user == null || !user.hasActiveSub) && (config as AppConfig).hqAudioRequiresSubscription) {
                if (!isFromUser) {
                    PremiumDialog(settingView, false).show()
                    return
                }
                // pendingToggle tells which switch started this call: true reverts the dranera
                // switch, anything else reverts the high quality switch. It is cleared so the next
                // call starts fresh.
                if ((pendingToggle as Boolean?) == true) {
                    settingView.setDraneraChecked(false)
                } else {
                    settingView.setHighQualityChecked(false)
                }
                pendingToggle = null
                return
            }
        }
        // The requested quality goes in with the user repository, and SubscribeCallback(this, 9)
        // runs each time the source is subscribed, onResume's resubscription included.
        val update = c_2.B(
            settingFacade.userRepository, null, null, null, null, null, null, null, audioQuality, null, null,
            null, 8063
        ).doOnSubscribe(SubscribeCallback(this, 9))
        // The source gets its schedulers before it is stored, so a resubscription in onResume uses
        // the same threading.
        val scheduled = Extensions.applySchedulers(update)
        // Stored before subscribing, so that a pause before the result arrives leaves the source
        // available to onResume.
        pendingUpdate = scheduled
        // Callbacks 1 and 2 are the same pair onResume uses when it subscribes to the pending
        // source again.
        updateDisposable = Extensions.subscribeSafely(scheduled, PresenterCallback(this, 1), PresenterCallback(this, 2))
    }

    /**
     * Only a saved state with a non-empty "view_section" has any effect: "explicit_track_section"
     * scrolls to that section, and any other value passes a null target to the scroll action. The
     * scroll is deferred until the content container has been laid out.
     */
    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            val section = bundle.getString("view_section")
            if (!section.isNullOrEmpty()) {
                val activity = settingView
                val target = if (section == "explicit_track_section") activity.viewBinding().llSectionExplicitTrack else null
                val container = activity.viewBinding().nsvContentContainer
                Extensions.afterLayout(container, ScrollToViewAction(7, target, activity))
                return
            }
        }
    }

    /**
     * Each branch calls get() on all seven providers in field order, casts each result, and passes
     * them to a facade constructor in that constructor's own order. In kind 4, for example, the
     * second provider gives the station repository and the third the playlist repository, but
     * ContentFacade takes playlist first. Kind 5 hands AccountFacade the sixth and seventh values
     * first and the first value last. A provider that returns another type fails with
     * ClassCastException.
     */
    override fun get(): Any {
        return when (kind) {
            4 -> {
                val artistRepository = (facade as RepositoryProvider<*>).get() as ArtistRepository
                val stationRepository = (config as ManagerProvider<*>).get() as StationRepository
                val playlistRepository = (analytics as ManagerProvider<*>).get() as PlaylistRepository
                val cacheRepository = (view as StorageProvider<*>).get() as CacheRepository
                val userRepository = (pendingUpdate as RepositoryProvider<*>).get() as UserRepository
                val authenticationTokenRepository =
                    (updateDisposable as ServiceProvider<*>).get() as AuthenticationTokenRepository
                val settingRepository = (pendingToggle as StorageProvider<*>).get() as SettingRepository
                ContentFacade(
                    artistRepository, playlistRepository, stationRepository, cacheRepository, userRepository,
                    authenticationTokenRepository, settingRepository
                )
            }
            5 -> {
                val userRepository = (facade as RepositoryProvider<*>).get() as UserRepository
                val authenticationTokenRepository =
                    (config as ServiceProvider<*>).get() as AuthenticationTokenRepository
                val realmRepository = (analytics as RepositoryProvider<*>).get() as RealmRepository
                val deviceRepository = (view as ServiceProvider<*>).get() as DeviceRepository
                val logoutManager = (pendingUpdate as ManagerProvider<*>).get() as LogoutManager
                val appConfig = (updateDisposable as ManagerProvider<*>).get() as AppConfig
                val appAnalytics = (pendingToggle as ServiceProvider<*>).get() as Analytics
                AccountFacade(
                    appConfig, appAnalytics, authenticationTokenRepository, logoutManager, deviceRepository,
                    realmRepository, userRepository
                )
            }
            6 -> {
                val searchRepository = (facade as ServiceProvider<*>).get() as SearchRepository
                val userRepository = (config as RepositoryProvider<*>).get() as UserRepository
                val trackRepository = (analytics as StorageProvider<*>).get() as TrackRepository
                val podcastRepository = (view as ServiceProvider<*>).get() as PodcastRepository
                val albumRepository = (pendingUpdate as ManagerProvider<*>).get() as AlbumRepository
                val authenticationTokenRepository =
                    (updateDisposable as ServiceProvider<*>).get() as AuthenticationTokenRepository
                val settingRepository = (pendingToggle as StorageProvider<*>).get() as SettingRepository
                SearchFacade(
                    searchRepository, userRepository, trackRepository, podcastRepository, albumRepository,
                    authenticationTokenRepository, settingRepository
                )
            }
            else -> {
                val streamRepository = (facade as ServiceProvider<*>).get() as StreamRepository
                val userRepository = (config as RepositoryProvider<*>).get() as UserRepository
                val deviceRepository = (analytics as ServiceProvider<*>).get() as DeviceRepository
                val trackRepository = (view as StorageProvider<*>).get() as TrackRepository
                val settingRepository = (pendingUpdate as StorageProvider<*>).get() as SettingRepository
                val authenticationTokenRepository =
                    (updateDisposable as ServiceProvider<*>).get() as AuthenticationTokenRepository
                val liveRepository = (pendingToggle as RepositoryProvider<*>).get() as LiveRepository
                StreamFacade(
                    streamRepository, userRepository, deviceRepository, trackRepository, settingRepository,
                    authenticationTokenRepository, liveRepository
                )
            }
        }
    }

    /**
     * Only the subscription is disposed; pendingUpdate keeps the source so onResume can subscribe
     * to it again.
     */
    override fun onPause() {
        (updateDisposable as Disposable?)?.dispose()
    }

    /**
     * Runs on every resume and rewrites all visible settings from storage, so changes made
     * elsewhere show up when the screen returns.
     */
    override fun onResume() {
        var activity = settingView
        val settingFacade = facade as PlayerSettingFacade
        val mobileDataAllowed = settingFacade.settingRepository.isMobileDataStreamingAllowed()
        // Each switch has its listener removed before isChecked is set and attached again
        // afterwards, so restoring the stored value does not fire the change handler as if the
        // user had toggled it.
        activity.viewBinding().switchMobileData.setOnCheckedChangeListener(null)
        activity.viewBinding().switchMobileData.isChecked = mobileDataAllowed
        activity.viewBinding().switchMobileData.setOnCheckedChangeListener(PlayerSettingCheckListener(activity, 0))
        activity = settingView
        val settingRepository = settingFacade.settingRepository
        // A missing key reads as false, and so does any stored text other than "true" in any
        // letter case.
        val autoPlay = readPreference<Boolean>(settingRepository.preferences, "allow_auto_play") ?: false
        activity.viewBinding().switchAutoPlay.setOnCheckedChangeListener(null)
        activity.viewBinding().switchAutoPlay.isChecked = autoPlay
        activity.viewBinding().switchAutoPlay.setOnCheckedChangeListener(PlayerSettingCheckListener(activity, 3))
        val appConfig = config as AppConfig
        val userRepository = settingFacade.userRepository
        // When this flag is off, the whole dranera section is hidden and none of its switches or
        // the transition bar are touched.
        if (appConfig.draneraEnabled) {
            (userRepository as UserDataRepository).user?.hasActiveSub
            val draneraEnabled = settingRepository.isDraneraEnabled
            val draneraUnavailable =
                readPreference<Boolean>(settingRepository.preferences, "dranera_temporary_not_available") ?: false
            activity = settingView
            // Manual transitions can only be changed while dranera is off.
            activity.setManualTransitionsEnabled(!draneraEnabled)
            activity = settingView
            activity.setDraneraChecked(settingRepository.isDraneraEnabled)
            activity = settingView
            val transitionEnabled = settingRepository.isDraneraTransitionEnabled()
            activity.viewBinding().switchDraneraTransition.setOnCheckedChangeListener(null)
            activity.viewBinding().switchDraneraTransition.isChecked = transitionEnabled
            activity.viewBinding().switchDraneraTransition.setOnCheckedChangeListener(
                PlayerSettingCheckListener(activity, 5)
            )
            activity = settingView
            // Max and progress are set at once, and further setup of the bar waits for its layout
            // through SeekBarInitializer.
            activity.viewBinding().seekBarPreferredTransitionDuration.max = 30
            activity.viewBinding().seekBarPreferredTransitionDuration.progress = 0
            val transitionDuration = activity.viewBinding().seekBarPreferredTransitionDuration
            Extensions.afterLayout(transitionDuration, SeekBarInitializer(activity, 0))
            activity = settingView
            val draneraSection = activity.viewBinding().llSectionDranera
            Extensions.show(draneraSection, null)
            activity = settingView
            // Dranera is shown as available unless the temporary-unavailable preference is "true".
            activity.setDraneraAvailable(!draneraUnavailable)
        } else {
            activity = settingView
            val draneraSection = activity.viewBinding().llSectionDranera
            Extensions.hide(draneraSection, null)
        }
        if (appConfig.crossfadeEnabled) {
            activity = settingView
            val crossfadeEnabled = settingRepository.isCrossfadeEnabled()
            activity.viewBinding().switchCrossfade.setOnCheckedChangeListener(null)
            activity.viewBinding().switchCrossfade.isChecked = crossfadeEnabled
            // Crossfade off disables the duration bar and dims its row to half opacity; on
            // restores full opacity.
            activity.viewBinding().seekBarCrossfade.isEnabled = crossfadeEnabled
            activity.viewBinding().llCrossfadeDuration.alpha = if (crossfadeEnabled) 1.0f else 0.5f
            activity.viewBinding().switchCrossfade.setOnCheckedChangeListener(PlayerSettingCheckListener(activity, 4))
            activity = settingView
            val crossfadeDuration = settingRepository.getCrossfadeDuration()
            // A stored duration above 12 is clamped to the bar's maximum by the SeekBar itself.
            activity.viewBinding().seekBarCrossfade.max = 12
            activity.viewBinding().seekBarCrossfade.progress = crossfadeDuration
            val crossfadeBar = activity.viewBinding().seekBarCrossfade
            Extensions.afterLayout(crossfadeBar, SeekBarProgressUpdater(crossfadeDuration, activity, 0))
        }
        if (appConfig.continuousPlaybackEnabled) {
            activity = settingView
            val continuousPlayback = settingRepository.isContinuousPlaybackEnabled()
            activity.viewBinding().switchContinuousPlayback.setOnCheckedChangeListener(null)
            activity.viewBinding().switchContinuousPlayback.isChecked = continuousPlayback
            activity.viewBinding().switchContinuousPlayback.setOnCheckedChangeListener(
                PlayerSettingCheckListener(activity, 2)
            )
        }
        activity = settingView
        val volumeNormalization = settingRepository.isVolumeNormalizationEnabled()
        activity.viewBinding().switchVolumeNormalization.setOnCheckedChangeListener(null)
        activity.viewBinding().switchVolumeNormalization.isChecked = volumeNormalization
        activity.viewBinding().switchVolumeNormalization.setOnCheckedChangeListener(
            PlayerSettingCheckListener(activity, 7)
        )
        activity = settingView
        val explicitContent = settingRepository.isExplicitContentEnabled
        activity.viewBinding().switchExplicitContent.setOnCheckedChangeListener(null)
        activity.viewBinding().switchExplicitContent.isChecked = explicitContent
        activity.viewBinding().switchExplicitContent.setOnCheckedChangeListener(PlayerSettingCheckListener(activity, 1))
        activity = settingView
        // The stored limit is scaled by the bar's maximum and truncated toward zero by toInt, so a
        // limit of 0.755 with a max of 100 gives a progress of 75.
        val volumeProgress =
            (settingRepository.volumeLimit * activity.viewBinding().seekBarVolumeLimit.max).toInt()
        activity.viewBinding().seekBarVolumeLimit.progress = volumeProgress
        val volumeBar = activity.viewBinding().seekBarVolumeLimit
        Extensions.afterLayout(volumeBar, SeekBarProgressUpdater(volumeProgress, activity, 1))
        activity = settingView
        // The value passed is the time left until the stored end time, and it is negative once
        // that time has passed.
        activity.startSleepTimer(settingRepository.getSleepTimerEndTime() - System.currentTimeMillis())
        // Resubscribe to an audio quality update that was started before the pause
        val pending = pendingUpdate as ScheduledSource?
        updateDisposable = if (pending != null) {
            // Without a pending source the field becomes null, so the next onPause has nothing to
            // dispose.
            Extensions.subscribeSafely(pending, PresenterCallback(this, 1), PresenterCallback(this, 2))
        } else {
            null
        }
        // Quality updates are mapped by PlayerSettingMapper and delivered to callback 0; this
        // subscription is kept apart from updateDisposable.
        val qualityUpdates = c_2.k(userRepository, false, 3).map(PlayerSettingMapper.INSTANCE)
        Extensions.subscribeUpdates(Extensions.applySchedulers(qualityUpdates), PresenterCallback(this, 0))
        val currentUser = userRepository.user
        // Grouped as (free user and free-user audio quality off) or hidden: a subscriber still
        // loses the section when it is marked hidden, and a free user keeps it only when
        // audioQualityForFreeUsers is on and it is not hidden.
        if ((currentUser == null || !currentUser.hasActiveSub) && !appConfig.audioQualityForFreeUsers ||
            settingFacade.settingRepository.isAudioQualityHidden()
        ) {
            activity = settingView
            val audioQualitySection = activity.viewBinding().llSectionAudioQuality
            Extensions.hide(audioQualitySection, null)
            return
        }
        activity = settingView
        val audioQualitySection = activity.viewBinding().llSectionAudioQuality
        // Whether the section appears with an animation comes from the activity's own config flag.
        Extensions.setVisible(audioQualitySection, activity.appConfig().animateAudioQualitySection, null, 6)
    }

    // Reads a stored preference converted to the requested type; null when the key is missing.
    private inline fun <reified T : Any> readPreference(store: PreferenceStore, key: String): T? {
        // Every type is stored as text and parsed when read. toBoolean gives true only for "true"
        // in any case, while the number parsers throw NumberFormatException on text that isn't a
        // number. Any other type is passed as text to c0_2.h along with the store's serializer and
        // the type's boxed Java class.
        return when (T::class) {
            String::class -> store.getString(key) as T?
            Boolean::class -> store.getString(key)?.toBoolean() as T?
            Short::class -> store.getString(key)?.toShort() as T?
            Int::class -> store.getString(key)?.toInt() as T?
            Long::class -> store.getString(key)?.toLong() as T?
            Double::class -> store.getString(key)?.toDouble() as T?
            Float::class -> store.getString(key)?.toFloat() as T?
            else -> {
                val value = store.getString(key)
                if (value != null) c0_2.h(store.serializer, T::class.javaObjectType, value) as T? else null
            }
        }
    }

}
