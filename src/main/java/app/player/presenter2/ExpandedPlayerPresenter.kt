/*
 * Drives the expanded player view from repository and config state, reaching every dependency by
 * casting facade to SyncDependencies. Three Rx requests (songs, tracks and the download check)
 * each keep a pending Single and a Disposable. ExpandedPlayerCallback clears the pending field
 * when its request ends. onPause disposes the subscriptions, and onResume subscribes again to any
 * request still pending. loadSongs and loadTracks cancel each other, so at most one of the two
 * lyric requests is pending, and each serves from its cached list once that is filled.
 */
package app.player.presenter2

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.os.Bundle
import app.lanranex.UiCountDownTimer
import app.base.Presenter
import app.dispatch3.MultiModeDispatcher
import app.mapping.SyncDependencies
import app.mapping.TrackMapper
import app.mapping.ProductTrackHandler
import app.errors.ErrorFallback
import app.notification2.ViewUtils
import app.player.callbacks.PlayerServiceConnection2
import app.queue.IdSubscribeHandler
import app.single.zip.DoOnSubscribeObservable
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.core.Single
import app.tuned.handlers.MultiTypeHandler
import com.appsflyer.internal.h_2
import com.bumptech.glide.c_2
import app.mapping.FlatMapStep
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.setting.model.AudioQuality
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import io.reactivex.rxjava3.disposables.Disposable
import provider.ConfigProvider

class ExpandedPlayerPresenter(
    val facade: ConfigProvider,
    val config: AppConfig,
    analytics: AnalyticsTracker
) : Presenter {

    var isDownloaded: Boolean = false
    /**
     * lateinit: every method here that touches the view throws if it runs before the view is
     * assigned, onResume included.
     */
    lateinit var view: ExpandedPlayerContentView
    /**
     * Each pending field is non-null only while its request has not ended. It guards against a
     * second request and is what onResume subscribes to again.
     */
    var pendingSongsRequest: Single<*>? = null
    var pendingSyncRequest: Single<*>? = null
    var pendingTracksRequest: Single<*>? = null
    var songsSubscription: Disposable? = null
    var syncSubscription: Disposable? = null
    var tracksSubscription: Disposable? = null
    lateinit var miniView: ExpandedPlayerContentView
    /**
     * Filled by callback case 3 and read by loadTracks; cachedTracks is filled by case 0 and read
     * by loadSongs. Nothing here clears either, so once one is set its request is never built
     * again.
     */
    var cachedSongs: List<com.galraro.data.track.model.LyricRow>? = null
    var cachedTracks: List<com.galraro.data.track.model.LyricRow>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
    }

    fun updateLosslessLogo() {
        val view = this.view
        val presenter = this.facade as SyncDependencies
        val settings = presenter.userRepository.getSettings()
        // The logo shows only when settings exist, limitSkips is off and the user's quality is
        // LOSSLESS. A missing user compares unequal, so the logo hides.
        val showLossless = settings != null && !settings.limitSkips &&
            presenter.userRepository.currentUser?.audioQuality == AudioQuality.LOSSLESS
        ViewUtils.setVisible(view.binding.ivLosslessLogo, showLossless, null, 6)
    }

    fun updateCountdown() {
        val presenter = this.facade as SyncDependencies
        val currentUser = presenter.userRepository.currentUser
        val hasActiveSub = currentUser?.hasActiveSub ?: false
        val evriNoRemaining: Long
        val settingRepository = presenter.settingRepository
        // For a subscriber the stored remaining value is cleared and counted as 0, so the banner
        // below never shows for them.
        if (hasActiveSub) {
            settingRepository.clearEvriNo()
            evriNoRemaining = 0L
        } else {
            evriNoRemaining = settingRepository.evriNoRemaining
        }
        if (this.config.countdownEnabled) {
            val currentUser2 = presenter.userRepository.currentUser
            if (!(currentUser2?.hasActiveSub ?: false) && evriNoRemaining > 0) {
                val view = this.view
                ViewUtils.show(view.binding.countdownBanner.root, null)
                // The background is chosen by the remaining value: 2,000,000 is above 1,800,000
                // and gets the first resource, while exactly 1,800,000 gets the second.
                view.binding.countdownBanner.root.setBackgroundResource(if (evriNoRemaining > 1800000) 2131230924 else 2131230925)
                view.binding.countdownBanner.countdownText.text = ViewUtils.formatDuration(evriNoRemaining, view.getContext())
                // The previous timer is cancelled first, so repeated calls leave only one timer
                // running on the view.
                view.hideTimer?.cancel()
                view.hideTimer = UiCountDownTimer(evriNoRemaining, view, 7).start()
                // The return skips hideChordHint. That call runs on every other path: countdown
                // disabled, an active subscriber, or nothing remaining.
                return
            }
        }
        this.view.hideChordHint()
    }

    fun observeSongs(albumId: Int) {
        // While a check is pending, a second call does nothing until callback 6 or 7 clears the
        // field.
        if (this.pendingSyncRequest == null) {
            val presenter = this.facade as SyncDependencies
            val value = ProductType.SONGS.value
            // Emits true only when the downloaded songs hold albumId.
            val mapped = presenter.realmRepository.queryProduct(-22, value).map { (it as roProduct).trackProductIds.contains(albumId) }
            val pending = ViewUtils.observeOnMain(mapped)
            this.pendingSyncRequest = pending
            this.syncSubscription = ViewUtils.subscribe(
                pending,
                ExpandedPlayerCallback(this, 6),
                ExpandedPlayerCallback(this, 7)
            )
        }
    }

    fun updateDownloadState() {
        val presenter = this.facade as SyncDependencies
        val settings = presenter.userRepository.getSettings()
        // Any one of these conditions hides the download button and turns auto-scroll off: a
        // missing settings object, sync not allowed, or one of the three config flags off.
        if (settings == null || !settings.allowSync || !this.config.downloadsEnabled || !this.config.catalogueSyncEnabled || !this.config.offlineEnabled) {
            this.view.autoScroll = false
            ViewUtils.hide(this.view.binding.playerDownload, null)
        }
        // This check is separate from the one above, so a hidden button may also be dimmed.
        // Neither step makes the button visible or opaque again.
        val token = presenter.authenticationTokenRepository.getToken()
        if (token == null || !token.hasCatalogueSyncRight) {
            this.view.binding.playerDownload.alpha = 0.5f
        }
    }

    /** Favourites are kept per account, so a guest (or no user at all) has none to add to. */
    fun isFavouriteBlocked(): Boolean =
        (this.facade as SyncDependencies).userRepository.currentUser?.isGuestUser() ?: true

    /**
     * Reads the stored offline setting, not the device's connection, which loadSongs asks
     * deviceRepository for.
     */
    fun isOfflineAvailable(): Boolean {
        val repository = (this.facade as SyncDependencies).settingRepository
        return repository.isOffline
    }

    fun loadSongs(albumId: Int) {
        val tracks = this.cachedTracks
        if (tracks != null) {
            this.view.setLyrics(tracks, true)
        } else if (this.pendingSongsRequest == null) {
            val musicPresenterImpl = this.facade as SyncDependencies
            // The offline setting leads straight to the empty state and sets no pending field, so
            // a later call checks again.
            if (musicPresenterImpl.settingRepository.isOffline) {
                this.view.showEmptyLyric(true)
            } else {
                // When the device is not online, the source comes from h_2.g instead and still
                // goes through the same subscription and callbacks 0 and 1.
                val source = if (musicPresenterImpl.deviceRepository.isOnline()) {
                    musicPresenterImpl.trackRepository.getLyrics(albumId)
                        .map(TrackMapper.NORMALIZE_LINE_BREAKS)
                        .map(MultiModeDispatcher(true, musicPresenterImpl, 15))
                } else {
                    h_2.g("No internet connection", "error(...)")
                }
                // The main-thread Single itself is kept as pending, so onResume can subscribe to
                // it again with the same callbacks.
                val pending = ViewUtils.observeOnMain(DoOnSubscribeObservable(source, MultiTypeHandler(this, 13), 1))
                this.pendingSongsRequest = pending
                this.songsSubscription = ViewUtils.subscribe(
                    pending,
                    ExpandedPlayerCallback(this, 0),
                    ExpandedPlayerCallback(this, 1)
                )
                // Starting this request disposes the tracks subscription and clears
                // pendingTracksRequest, so loadTracks can build a new request.
                this.tracksSubscription?.dispose()
                this.pendingTracksRequest = null
            }
        }
    }

    fun loadTracks(albumId: Int, artistId: String?) {
        val songs = this.cachedSongs
        if (songs != null) {
            this.view.setLyrics(songs, false)
        } else if (this.pendingTracksRequest == null) {
            val musicPresenterImpl = this.facade as SyncDependencies
            if (musicPresenterImpl.settingRepository.isOffline) {
                this.view.showEmptyLyric(false)
            } else {
                val source = if (musicPresenterImpl.deviceRepository.isOnline()) {
                    // With an artistId, the result comes from FlatMapStep applied to c_2.k's
                    // result rather than from getLyrics, and albumId goes unused.
                    if (artistId != null) {
                        val user = c_2.k(musicPresenterImpl.userRepository, false, 3)
                        FlatMapObservable(user, FlatMapStep(19, musicPresenterImpl, artistId, false), 0)
                    } else {
                        musicPresenterImpl.trackRepository.getLyrics(albumId)
                            .map(TrackMapper.NORMALIZE_LINE_BREAKS)
                            .map(MultiModeDispatcher(false, musicPresenterImpl, 15))
                    }
                } else {
                    h_2.g("No internet connection", "error(...)")
                }
                val pending = ViewUtils.observeOnMain(DoOnSubscribeObservable(source, MultiTypeHandler(this, 13), 1))
                this.pendingTracksRequest = pending
                this.tracksSubscription = ViewUtils.subscribe(
                    pending,
                    ExpandedPlayerCallback(this, 3),
                    ExpandedPlayerCallback(this, 4)
                )
                // Mirror of loadSongs: the songs subscription is disposed and its pending request
                // is cleared.
                this.songsSubscription?.dispose()
                this.pendingSongsRequest = null
            }
        }
    }

    fun updateSkipsRemaining() {
        val repository = (this.facade as SyncDependencies).userRepository
        val settings = repository.getSettings()
        // A missing settings object is handled like limitSkips on: the music service is bound, and
        // PlayerServiceConnection2 is given the view.
        if (settings == null || settings.limitSkips) {
            val view = this.view
            ViewUtils.bindService(
                view.getContext(),
                MusicPlayerServiceImpl::class,
                PlayerServiceConnection2(view, 2)
            )
        } else {
            ViewUtils.animateIn(this.view.binding.playerSkipsRemaining)
        }
    }

    override fun onPause() {
        // Only the subscriptions are disposed; the pending Singles stay, so onResume can subscribe
        // to them again.
        tracksSubscription?.dispose()
        songsSubscription?.dispose()
        syncSubscription?.dispose()
    }

    override fun onResume() {
        // Only requests that had not ended by onPause get a new subscription, because the
        // callbacks null each pending field when a request ends. When the field is null, let
        // yields null and the old Disposable reference is dropped.
        this.tracksSubscription = this.pendingTracksRequest?.let {
            ViewUtils.subscribe(
                it,
                ExpandedPlayerCallback(this, 3),
                ExpandedPlayerCallback(this, 4)
            )
        }
        this.songsSubscription = this.pendingSongsRequest?.let {
            ViewUtils.subscribe(
                it,
                ExpandedPlayerCallback(this, 0),
                ExpandedPlayerCallback(this, 1)
            )
        }
        this.syncSubscription = this.pendingSyncRequest?.let {
            ViewUtils.subscribe(
                it,
                ExpandedPlayerCallback(this, 6),
                ExpandedPlayerCallback(this, 7)
            )
        }
        updateLosslessLogo()
        this.view.setVolumeControlVisible((this.facade as SyncDependencies).settingRepository.isPlayerVolumeControlEnabled)
    }

    /** The view as the screens it opens start from (the view acts as the router). */
    lateinit var router: ExpandedPlayerContentView

    /** The dependencies handed in as facade, under the names the view's actions read them. */
    val interactor: ConfigProvider get() = facade
    /**
     * Both getters return facade itself, so interactor, dependencies and facade are one object.
     */
    val dependencies: ConfigProvider get() = facade
    /** The view, as the presenter's Rx callbacks read it. */
    val expandedView: ExpandedPlayerContentView get() = view

    /**
     * Takes the downloaded song [trackId] off the device, as the player's download-complete button
     * does: out of the songs product (its sync time stamped), its file dropped once no product holds
     * it. A failed step still ends as removed, so the view offers the download again.
     */
    fun removeDownload(trackId: Int) {
        val dependencies = facade as SyncDependencies
        val songs = dependencies.realmRepository.queryProduct(-22, ProductType.SONGS.value)
        val removed = FlatMapObservable(songs, ProductTrackHandler(trackId, dependencies, 0), 0)
        val stamped = FlatMapObservable(removed, io.reactivex.rxjava3.functions.Function<Any, Any> {
            query.RealmQueries.getProductAssetByUpdatedAt(dependencies.realmRepository, -22, ProductType.SONGS.value, System.currentTimeMillis())
        }, 0)
        val cleaned = FlatMapObservable(stamped, ProductTrackHandler(dependencies, trackId, 2), 0)
        // Only a success handler is given, and onErrorReturn turns an error into a value, so
        // callback 2 runs on either outcome. The Disposable is not kept, so onPause does not stop
        // this chain.
        ViewUtils.subscribeOnly(
            ViewUtils.observeOnMain(cleaned.map(TrackMapper.IGNORE_LIST).onErrorReturn(ErrorFallback(10))),
            ExpandedPlayerCallback(this, 2)
        )
    }
}
