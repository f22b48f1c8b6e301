/*
 * Lets one class act in several roles, chosen by its constructor and fixed in kind, all sharing
 * ten untyped fields. As a builder (kind 1), fields are filled one at a time and build() checks
 * them and turns them into a datatransport EventInternal. As a provider, get() pulls one object
 * from each of ten stored providers and builds a dependency object. As a presenter (kind 0),
 * onResume subscribes any pending Single fields and stores their Disposables, and
 * PresenterCallback writes results back into those same fields. As a holder (kind 5), it keeps
 * repositories and facades that are read back through the getters at the end.
 */
package app.presenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import analytics.AnalyticsTracker
import app.base.Presenter
import javax.inject.Provider as Provider2
import app.cache2.MediaCacheManager
import app.data.PlaybackUseCase
import app.di2.CoreProviders
import app.di2.ManagerProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import app.mapping.ArtistHintChecker
import app.mapping.ArtistSyncHandler
import app.mapping.AudiobookUseCases
import app.mapping.CatalogRepositoryHub
import app.mapping.DownloadManager
import app.mapping.LogoutDependencies2
import app.mapping.OfflineSyncDependencies
import app.mapping.PodcastEpisodeLoader
import app.mapping.TrackManager
import app.notification2.ViewUtils
import com.galraro.data.adex.AdexRepository
import com.galraro.data.device.DeviceRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository as UserDataRepository
import app.runner.DispatchTask
import adex.config.AppConfig
import app.settings2.PlayerSettings
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserSessionManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.HashMap

/**
 * One class serves several roles chosen by kind and constructor: presenter (kind 0), EventInternal
 * builder (kind 1), provider of dependency objects (kinds 2, 3 and others), and holder of
 * repositories and facades (kind 5). The ten Any? fields change meaning with the role, so every
 * read casts to the type that role stores.
 */
class AuthPresenter : Presenter, Provider2<Any?> {
    /**
     * Set once per constructor. get() tests only 2 and 3 and sends every other value, including 0,
     * 1 and 5, to its last branch, whose casts succeed only for objects built by the provider
     * constructor.
     */
    val kind: Int
    /**
     * In the presenter role this starts as an empty string and takes the String that
     * PresenterCallback kind 2 receives. In the provider role it is the eighth constructor
     * argument, not the first.
     */
    var transportName: Any? = null
    var code: Any? = null
    var encodedPayload: Any? = null
    var eventMillis: Any? = null
    var uptimeMillis: Any? = null
    var autoMetadata: Any? = null
    var productCode: Any? = null
    var pseudonym: Any? = null
    /**
     * In the presenter role this is the main-looper Handler that onPause and PresenterCallback use
     * to remove or post DispatchTask callbacks.
     */
    var payloadBytes: Any? = null
    var extraBytes: Any? = null

    /**
     * Builder role: every field starts null, and build() needs transportName, encodedPayload,
     * eventMillis, uptimeMillis and autoMetadata set first.
     */
    constructor() {
        this.kind = 1
    }

    /**
     * Presenter role: the facade goes into code, where PresenterCallback kind 4 reads it for its
     * device and user repositories. encodedPayload, eventMillis, uptimeMillis and extraBytes stay
     * null until something else assigns them.
     */
    constructor(facade: LogoutDependencies2) {
        this.kind = 0
        this.code = facade
        this.transportName = ""
        this.payloadBytes = Handler(Looper.getMainLooper())
    }

    /**
     * Provider role: marker is ignored and each provider is stored unwrapped. Kind 2 casts every
     * field to Provider2, while kind 3 and the default branch cast each field to a specific
     * CoreProviders, ManagerProviders, RepositoryProviders or ServiceProviders type. The objects
     * passed in must match the casts of the kind chosen.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") marker: Any?,
        code: Provider2<*>,
        encodedPayload: Provider2<*>,
        eventMillis: Provider2<*>,
        uptimeMillis: Provider2<*>,
        autoMetadata: Provider2<*>,
        productCode: Provider2<*>,
        pseudonym: Provider2<*>,
        transportName: Provider2<*>,
        payloadBytes: Provider2<*>,
        extraBytes: Provider2<*>,
        kind: Int
    ) {
        this.kind = kind
        this.code = code
        this.encodedPayload = encodedPayload
        this.eventMillis = eventMillis
        this.uptimeMillis = uptimeMillis
        this.autoMetadata = autoMetadata
        this.productCode = productCode
        this.pseudonym = pseudonym
        this.transportName = transportName
        this.payloadBytes = payloadBytes
        this.extraBytes = extraBytes
    }

    /**
     * Holder role (kind 5): only stores the ten arguments in field order, code through extraBytes,
     * so the matching getters return them unchanged.
     */
    constructor(
        config: AppConfig,
        stationRepository: StationRepository,
        trackRepository: TrackRepository,
        podcastFacade: PodcastEpisodeLoader,
        audiobookFacade: AudiobookUseCases,
        playlistFacade: TrackManager,
        artistFacade: ArtistHintChecker,
        artistOverviewFacade: ArtistSyncHandler,
        albumFacade: DownloadManager,
        productListFacade: CatalogRepositoryHub,
    ) {
        this.kind = 5
        this.code = config
        this.encodedPayload = stationRepository
        this.eventMillis = trackRepository
        this.uptimeMillis = podcastFacade
        this.autoMetadata = audiobookFacade
        this.productCode = playlistFacade
        this.pseudonym = artistFacade
        this.transportName = artistOverviewFacade
        this.payloadBytes = albumFacade
        this.extraBytes = productListFacade
    }

    /**
     * autoMetadata must already hold a HashMap<String, String>, because this method never creates
     * one. While it is null the call throws IllegalStateException, and a repeated key overwrites
     * the earlier value.
     */
    fun putAutoMetadata(key: String, value: String) {
        (autoMetadata as HashMap<String, String>? ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")).put(key, value)
    }


    fun build(): EventInternal {
        // Names of unset required fields build up here, each with a leading space. With only
        // transportName and autoMetadata null, the exception reads "Missing required properties:
        // transportName autoMetadata".
        var missing = ""
        missing = if (transportName == null) " transportName" else missing
        missing = if (encodedPayload == null) "$missing encodedPayload" else missing
        missing = if (eventMillis == null) "$missing eventMillis" else missing
        missing = if (uptimeMillis == null) "$missing uptimeMillis" else missing
        missing = if (autoMetadata == null) "$missing autoMetadata" else missing
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
        // The served datatransport event carries no product code, pseudonym or extra bytes; build() leaves them out.
        val builder = EventInternal.builder().setTransportName(transportName as String).setCode(code as Int?)
            .setEncodedPayload(encodedPayload as EncodedPayload).setEventMillis(eventMillis as Long)
            .setUptimeMillis(uptimeMillis as Long)
        // Every entry is copied in HashMap iteration order, and an empty map adds no metadata.
        for ((key, value) in autoMetadata as HashMap<String, String>) builder.addMetadata(key, value)
        return builder.build()
    }

    /**
     * Every call asks each of the ten providers for an object in the order the target constructor
     * needs and builds a new result. Any failure in a provider's get() or in a cast passes
     * straight to the caller.
     */
    override fun get(): Any? {
        return when (kind) {
        // Builds a PlaybackUseCase. Here transportName supplies the PlayerSettings and extraBytes
        // the AnalyticsTracker.
        2 -> {
            val p0 = code as Provider2<*>
            val streamRepository = p0.get() as StreamRepository
            val p1 = encodedPayload as Provider2<*>
            val userRepository = p1.get() as UserDataRepository
            val p2 = eventMillis as Provider2<*>
            val deviceRepository = p2.get() as DeviceRepository
            val p3 = uptimeMillis as Provider2<*>
            val trackRepository = p3.get() as TrackRepository
            val p4 = autoMetadata as Provider2<*>
            val podcastRepository = p4.get() as PodcastRepository
            val p5 = productCode as Provider2<*>
            val realmRepository = p5.get() as RealmRepository
            val p6 = pseudonym as Provider2<*>
            val cacheRepository = p6.get() as MediaCacheManager
            val p7 = transportName as Provider2<*>
            val settingRepository = p7.get() as PlayerSettings
            val p8 = payloadBytes as Provider2<*>
            val audiobookRepository = p8.get() as AudiobookRepository
            val p9 = extraBytes as Provider2<*>
            val analytics = p9.get() as AnalyticsTracker
            PlaybackUseCase(streamRepository, userRepository, deviceRepository, trackRepository, podcastRepository, realmRepository, cacheRepository, settingRepository, audiobookRepository, analytics)
        }
        // Builds OfflineSyncDependencies, including the AuthenticationManager from autoMetadata
        // and the UserSessionManager from productCode.
        3 -> {
            val p0 = code as RepositoryProviders
            val userRepository = p0.get() as UserDataRepository
            val p1 = encodedPayload as ManagerProviders
            val deviceRepository = p1.get() as DeviceRepository
            val p2 = eventMillis as RepositoryProviders
            val tagRepository = p2.get() as TagRepository
            val p3 = uptimeMillis as CoreProviders
            val trackRepository = p3.get() as TrackRepository
            val p4 = autoMetadata as ManagerProviders
            val authenticationTokenRepository = p4.get() as AuthenticationManager
            val p5 = productCode as ServiceProviders
            val logoutManager = p5.get() as UserSessionManager
            val p6 = pseudonym as RepositoryProviders
            val realmRepository = p6.get() as RealmRepository
            val p7 = transportName as CoreProviders
            val settingRepository = p7.get() as PlayerSettings
            val p8 = payloadBytes as ManagerProviders
            val streamRepository = p8.get() as StreamRepository
            val p9 = extraBytes as ManagerProviders
            val analytics = p9.get() as AnalyticsTracker
            OfflineSyncDependencies(userRepository, deviceRepository, tagRepository, trackRepository, authenticationTokenRepository, logoutManager, realmRepository, settingRepository, streamRepository, analytics)
        }
        else -> {
            val p0 = code as ServiceProviders
            val playlistRepository = p0.get() as PlaylistRepository
            val p1 = encodedPayload as CoreProviders
            val settingRepository = p1.get() as PlayerSettings
            val p2 = eventMillis as ManagerProviders
            val deviceRepository = p2.get() as DeviceRepository
            val p3 = uptimeMillis as RepositoryProviders
            val realmRepository = p3.get() as RealmRepository
            val p4 = autoMetadata as RepositoryProviders
            val userRepository = p4.get() as UserDataRepository
            val p5 = productCode as ManagerProviders
            val authenticationTokenRepository = p5.get() as AuthenticationManager
            val p6 = pseudonym as CoreProviders
            val profileRepository = p6.get() as ProfileRepository
            val p7 = transportName as RepositoryProviders
            val adexRepository = p7.get() as AdexRepository
            val p8 = payloadBytes as CoreProviders
            val cacheRepository = p8.get() as MediaCacheManager
            val p9 = extraBytes as ServiceProviders
            val config = p9.get() as AppConfig
            TrackManager(playlistRepository, settingRepository, deviceRepository, realmRepository, userRepository, authenticationTokenRepository, profileRepository, adexRepository, cacheRepository, config)
        }
        }
    }

    override fun onDestroy() {}

    /**
     * The presenter role (kind 0) requested a generated code here; nothing in this version builds
     * that role. encodedPayload and extraBytes stay null, so onResume skips the code request and
     * onPause has no callback to remove.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Each non-null Single is subscribed and its Disposable is stored in another field:
     * encodedPayload to autoMetadata with callbacks 2 and 3, eventMillis to productCode with 4 and
     * 5, and uptimeMillis to pseudonym with 0 and 1. A null Single sets its Disposable field to
     * null. The callbacks clear their Single field when they run, so a later onResume does not
     * subscribe a finished Single again.
     */
    override fun onResume() {
        this.autoMetadata = (this.encodedPayload as Single<*>?)?.let { ViewUtils.subscribeWith(it, PresenterCallback(this, 2), PresenterCallback(this, 3)) }
        this.productCode = (this.eventMillis as Single<*>?)?.let { ViewUtils.subscribeWith(it, PresenterCallback(this, 4), PresenterCallback(this, 5)) }
        this.pseudonym = (this.uptimeMillis as Single<*>?)?.let { ViewUtils.subscribeWith(it, PresenterCallback(this, 0), PresenterCallback(this, 1)) }
    }

    /**
     * Disposes the three subscriptions from onResume and removes a pending token retry that
     * PresenterCallback's default branch posted through extraBytes. The Handler cast runs only
     * when extraBytes is non-null.
     */
    override fun onPause() {
        (this.autoMetadata as Disposable?)?.dispose()
        (this.productCode as Disposable?)?.dispose()
        (this.pseudonym as Disposable?)?.dispose()
        (this.extraBytes as DispatchTask?)?.let { (this.payloadBytes as Handler).removeCallbacks(it) }
    }

    // The Android Auto holder's (kind 5) repositories and facades, under the names that
    // AndroidAutoManager reads them back by.
    val appConfig: Any? get() = code
    val stationRepository: Any? get() = encodedPayload
    val trackRepository: Any? get() = eventMillis
    val podcastEpisodeLoader: Any? get() = uptimeMillis
    val audiobookUseCases: Any? get() = autoMetadata
    val trackManager: Any? get() = productCode
    val artistHintChecker: Any? get() = pseudonym
    val artistScreenFacade: Any? get() = transportName
    val downloadManager: Any? get() = payloadBytes
    val catalogRepositoryHub: Any? get() = extraBytes
}
