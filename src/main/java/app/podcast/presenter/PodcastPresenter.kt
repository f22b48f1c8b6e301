/*
 * The presenter behind a podcast page keeps the page's requests in fields so that they survive
 * pauses. onCreate restores the podcast, ids and flags from a saved bundle and builds RxJava
 * Single requests without subscribing to them. onResume subscribes to every request still held,
 * and onPause disposes of those subscriptions, so a request runs again on each resume until its
 * field is cleared. The action methods (playback, favourite toggle, download, host page, info
 * dialog) read the shared podcast, episodes, favorite and downloaded fields. Only onDestroy ends a
 * download that has been started.
 */
package app.podcast.presenter

import adex.config.AppConfig
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.ConcatAdapter
import analytics.AnalyticsTracker
import app.base.Presenter
import app.callbacks.ResultCallback as MultiChoiceHandler
import app.mapping.ActivityActionHandler
import app.mapping.PodcastEpisodeLoader
import app.mapping.PodcastIdFunction
import app.network.NetworkMonitor
import app.notification2.ViewUtils
import app.player.callbacks.IdIntentAction
import app.premium.PremiumDialog
import app.productpicker.StoryShareDialog
import com.galraro.data.download.model.SortOption
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.product.ProductHeaderAdapter
import com.galraro.presentation.evrino.view.EvriNoActivity

/**
 * The facade supplies the repositories, preferences, network monitor and download operations. The
 * config flags choose the default sort and gate the host, sync and EvriNo checks.
 */
class PodcastPresenter(
    val facade: PodcastEpisodeLoader,
    private val config: AppConfig,
    private val analytics: AnalyticsTracker
) : Presenter {
    /**
     * Restored from the bundle in onCreate. Most actions do nothing while it is null, but
     * showEpisode and the final branch of startDownload force it with !!.
     */
    var podcast: Podcast? = null
    /** The podcast under the name the page's actions read it by. */
    val host: Podcast? get() = podcast
    /**
     * Each request below is kept so that onResume can subscribe to it again, and its subscription
     * field is what onPause disposes of.
     */
    var podcastObservable: io.reactivex.rxjava3.core.Single<*>? = null
    private var podcastSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var productStateObservable: io.reactivex.rxjava3.core.Single<*>? = null
    private var productStateSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var downloadObservable: io.reactivex.rxjava3.core.Single<*>? = null
    var downloadSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Holds the isFavourited query, whose subscription onResume stores in podcastDisposable.
     */
    var playlistObservable: io.reactivex.rxjava3.core.Single<*>? = null
    private var podcastDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Holds the favourite toggle request, not an episode list. While it is non-null,
     * toggleFavorite starts no new toggle.
     */
    var episodesObservable: io.reactivex.rxjava3.core.Single<*>? = null
    private var episodesDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var productDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * The getSimilarPodcasts request built by observeEpisodes, which onResume subscribes to.
     */
    var offlineSource: app.single.zip.DoOnSubscribeObservable? = null
    var offlineDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Disposed of only in onDestroy, so a started download keeps its subscription while the page
     * is paused.
     */
    private var startedDownloadDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Never assigned in this class. sortEpisodes and showEpisode throw if it is still null when
     * they run.
     */
    var episodes: List<Episode>? = null
    /**
     * With defaultSortDescending true the page starts in DATE_DESCENDING; otherwise it starts in
     * DATE_ASCENDING.
     */
    var sortOption = if (config.defaultSortDescending) {
        SortOption.DATE_DESCENDING
    } else {
        SortOption.DATE_ASCENDING
    }
    /**
     * toggleFavorite flips this at once, before the toggle request answers.
     */
    var favorite: Boolean = false
    /** The favourite state under the name the follow-error callback restores it by. */
    var isFollowing: Boolean
        get() = favorite
        set(value) {
            favorite = value
        }
    /** The favourite toggle's subscription under the name the follow-error callback clears; clearing it lets a new toggle start. */
    var followDisposable: io.reactivex.rxjava3.disposables.Disposable?
        get() = episodesDisposable
        set(value) {
            episodesDisposable = value
            if (value == null) episodesObservable = null
        }
    /**
     * Both view and router are lateinit, so they must be assigned before onCreate gets a non-null
     * bundle or before any action runs. Otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: PodcastActivity
    lateinit var router: PodcastActivity
    /**
     * Chooses which of the three branches updateDownloadButton takes.
     */
    var downloaded: Boolean = false
    /**
     * -1 means no episode; onCreate restores it with the same default.
     */
    var episodeId: Int = -1
    var autoPlay = false

    /**
     * Runs on every resume and overwrites productDisposable with the new subscription; onPause
     * disposes of it. With no podcast it does nothing.
     */
    fun observeDownloadState() {
        podcast?.let {
            val podcastId = it.id
            productDisposable = ViewUtils.subscribeBy(
                ViewUtils.applySchedulers(facade.queryDownloadState(podcastId)),
                PodcastCallback(this, 6),
                PodcastCallback(this, 7)
            )
        }
    }

    /**
     * The lambda captures view and shows the episode loading state; it is paired with the request,
     * not run while this method builds the object.
     */
    fun observeEpisodes(podcastId: Int): app.single.zip.DoOnSubscribeObservable {
        return app.single.zip.DoOnSubscribeObservable(
            ViewUtils.applySchedulers(facade.podcastRepository.getSimilarPodcasts(podcastId)),
            {
                view.showEpisodeLoading()
            },
            1
        )
    }

    /**
     * Does nothing for a null bundle. A bundle with a podcast parcel shows the podcast right away.
     * A bundle with only an id builds the podcast request too. A bundle with neither closes the
     * page. For example, podcast_id=42 with no parcel builds getPodcast(42, force_refresh) and the
     * episodes request, plus the favourite and similar requests when isPodcastEnabled is false.
     */
    override fun onCreate(state: Bundle?) {
        if (state != null) {
            // getInt returns 0 for a missing key, so 0 counts as no id.
            val id = state.getInt("podcast_id")
            // On API 34 and above the typed getParcelable is used; older versions read an untyped
            // Parcelable and cast it.
            podcast = (if (Build.VERSION.SDK_INT >= 34) {
                state.getParcelable("podcast", Podcast::class.java)
            } else {
                state.getParcelable<Parcelable>("podcast")
            }) as Podcast?
            autoPlay = state.getBoolean("auto_play")
            episodeId = state.getInt("episode_id", -1)
            val podcast = podcast
            if (podcast != null) {
                updateAdapterState()
                view.showPodcast(podcast)
                // When isPodcastEnabled is true, the unavailable state is shown and the favourite
                // and similar-podcast requests are skipped; showEpisode stores the same flag as
                // podcast.isOffline.
                if (facade.isPodcastEnabled()) {
                    view.showUnavailableState()
                } else {
                    view.showActionButtons()
                }
                productStateObservable = ViewUtils.applySchedulers(facade.getPodcastEpisodes(podcast.id))
                if (!facade.isPodcastEnabled()) {
                    playlistObservable = ViewUtils.applySchedulers(facade.podcastRepository.isFavourited(podcast.id))
                    offlineSource = observeEpisodes(podcast.id)
                }
            } else if (id != 0) {
                if (!facade.isPodcastEnabled()) {
                    playlistObservable = ViewUtils.applySchedulers(facade.podcastRepository.isFavourited(id))
                    offlineSource = observeEpisodes(id)
                }
                val forceRefresh = state.getBoolean("force_refresh")
                podcastObservable = ViewUtils.applySchedulers(
                    facade.podcastRepository.getPodcast(id, forceRefresh)
                )
                productStateObservable = ViewUtils.applySchedulers(facade.getPodcastEpisodes(id))
            } else {
                // Finishing is posted to the UI thread.
                view.runOnUiThread {
                    view.finish()
                }
            }
        }
    }

    /**
     * The header is taken as the first adapter of the RecyclerView's ConcatAdapter, and the casts
     * throw if that layout differs. Both checks can apply; NO_RIGHT is set second, so with sync
     * off and no token the header ends as NO_RIGHT.
     */
    fun updateAdapterState() {
        val settings = facade.userRepository.getSettings()
        if (settings?.allowSync != true || !config.syncEnabled) {
            val adapterState = view.binding.rvContent.adapter
            val headerAdapter =
                (adapterState as ConcatAdapter).adapters[0] as ProductHeaderAdapter
            headerAdapter.setDownloadState(ProductDownloadState.HIDDEN)
            headerAdapter.notifyItemChanged(0)
        }
        val token = facade.authenticationTokenRepository.loadStoredToken()
        if (token == null || !token.hasCatalogueSyncRight) {
            val adapterState = view.binding.rvContent.adapter
            val headerAdapter =
                (adapterState as ConcatAdapter).adapters[0] as ProductHeaderAdapter
            headerAdapter.setDownloadState(ProductDownloadState.NO_RIGHT)
            headerAdapter.notifyItemChanged(0)
            return
        }
    }

    /**
     * DATE_DESCENDING returns a reversed copy. Every other option returns the stored list itself.
     */
    fun sortEpisodes(option: SortOption): List<Episode> {
        return if (option == SortOption.DATE_DESCENDING) {
            episodes!!.reversed()
        } else {
            episodes!!
        }
    }

    /**
     * Episodes with allowStream false are dropped, and a null allowStream counts as allowed. The
     * position is an index into the filtered list. For example, with [1, 2 (allowStream false), 3]
     * and id 3 the list is [1, 3] and the position is 1; an id missing from the filtered list
     * gives -1.
     */
    fun showEpisode(id: Int) {
        val podcast = podcast!!
        podcast.isOffline = facade.isPodcastEnabled()
        val available = episodes!!.filter { it.allowStream != false }
        if (available.isNotEmpty()) {
            val position = available.indexOfFirst { it.id == id }
            view.startPlayback(
                podcast, ArrayList(available), position, podcast.isOffline,
                facade.preferences.isExplicitContentEnabled
            )
        }
    }

    /**
     * Unlike showEpisode, this returns quietly when episodes is null and passes a null position.
     */
    fun showEpisodes() {
        val episodes = episodes?.filter { it.allowStream != false }
            ?: return
        if (episodes.isNotEmpty()) {
            val podcast = podcast!!
            podcast.isOffline = facade.isPodcastEnabled()
            view.startPlayback(
                podcast, ArrayList(episodes), null, podcast.isOffline,
                facade.preferences.isExplicitContentEnabled
            )
        }
    }

    /**
     * Each resume reloads the known episodes, so their progress shows how far playback moved while
     * the screen was hidden. Nothing starts before the episodes are known or while a reload runs.
     */
    fun refreshEpisodeProgress() {
        val known = episodes ?: return
        if (downloadObservable == null) {
            val request = ViewUtils.applySchedulers(facade.loadEpisodeDetails(known))
            // Holding the request lets onResume resubscribe to it after a pause and blocks a
            // second reload until the field is set back to null.
            downloadObservable = request
            downloadSubscription = ViewUtils.subscribeBy(request, PodcastCallback(this, 0), PodcastCallback(this, 1))
        }
    }

    fun observeDownloadProgress() {
        podcast?.let {
            // Progress updates are delivered on the Android main thread.
            val producer = app.single.zip.ObserveOnObservable(facade.observeDownloadProgress(it.id), io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(), 0)
            ViewUtils.subscribeOnly(producer, PodcastCallback(this, 11))
        }
    }

    /**
     * Only the first host is opened, and only when hostsEnabled is set; its id goes to
     * PodcastHostActivity through IdIntentAction.
     */
    fun openHost() {
        val podcast = podcast
        if (podcast != null) {
            if (!podcast.hosts.isEmpty() && config.hostsEnabled) {
                val host = podcast.hosts.first() as PodcastHostInfo
                val hostId = host.id
                ViewUtils.navigateTo(router, PodcastHostActivity::class, IdIntentAction(hostId, 2), 2)
            }
        }
    }

    fun showInfoDialog() {
        podcast?.let {
            StoryShareDialog(router, it, null).show()
        }
    }

    /**
     * The gates run in order: catalogue sync right, then the EvriNo allowance, then connectivity,
     * then a non-empty episode list. The first gate that fails shows its dialog or screen and
     * returns.
     */
    fun startDownload() {
        val token = facade.authenticationTokenRepository.loadStoredToken()
        if (token == null || !token.hasCatalogueSyncRight) {
            PremiumDialog(view, false).show()
            return
        }
        val preferences = facade.preferences
        val userRepository = facade.userRepository
        if (config.evriNoEnabled) {
            if (userRepository.user?.hasActiveSub != true) {
                val remaining = if (userRepository.user?.hasActiveSub == true) {
                    preferences.clearEvriNo()
                    0L
                } else {
                    preferences.evriNoRemaining
                }
                // A user without an active subscription whose evriNoRemaining is 0 or below is
                // sent to EvriNoActivity. A remaining value of 3 passes on to the network check.
                if (remaining <= 0L) {
                    ViewUtils.navigateTo(router, EvriNoActivity::class, null, 4)
                    return
                }
            }
        }
        // Connectivity is checked only when offline mode is off. Without mobile or Wi-Fi, the
        // monitor is refreshed and an alert is shown.
        if (!preferences.isOfflineModeEnabled()) {
            val network = facade.network as NetworkMonitor
            if (!network.hasActiveMobileOrWifi()) {
                network.refresh()
                ViewUtils.showAlert(view, ActivityActionHandler(7))
                return
            }
        }
        if (podcast != null) {
            val episodes = episodes
            if (episodes != null && !episodes.isEmpty()) {
                val podcast = podcast!!
                // The lambda shows download progress, and results are observed on the main thread.
                // The subscription goes to startedDownloadDisposable, so onPause leaves it
                // running.
                val download = app.single.zip.DoOnSubscribeObservable(
                    facade.downloadEpisodes(podcast, episodes),
                    {
                        view.showDownloadProgress()
                    },
                    1
                )
                val observed = app.single.zip.ObserveOnObservable(download, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(), 0)
                startedDownloadDisposable = ViewUtils.subscribeBy(
                    observed,
                    PodcastCallback(this, 12),
                    PodcastCallback(this, 13)
                )
            }
        }
    }

    /**
     * isFavourited is queried and then flat-mapped through PodcastIdFunction. The flag and view
     * flip before the answer, and the handler gets the pre-flip value. Analytics logs even when a
     * toggle is already pending: from false, the first tap flips to true and logs collect, and a
     * second tap while it is pending logs collect again without flipping.
     */
    fun toggleFavorite() {
        podcast?.let {
            if (episodesObservable == null) {
                val podcastId = it.id
                val toggled = app.single.zip.FlatMapObservable(
                    facade.podcastRepository.isFavourited(podcastId),
                    PodcastIdFunction(facade, podcastId, 1),
                    0
                )
                val observable = ViewUtils.applySchedulers(toggled)
                episodesObservable = observable
                episodesDisposable = ViewUtils.subscribeBy(
                    observable,
                    PodcastCallback(this, 8),
                    MultiChoiceHandler(this, favorite, 9)
                )
                favorite = !favorite
                view.setInCollection(favorite)
            }
            if (favorite) {
                analytics.logPodcastCollect(it.id, it.title)
            } else {
                analytics.logPodcastUncollect(it.id, it.title)
            }
        }
    }

    /**
     * Not downloaded shows progress if the sync service holds this podcast, otherwise ready.
     * Downloaded and not downloading sets the header to RE_DOWNLOAD_READY. Downloaded and
     * downloading shows complete.
     */
    fun updateDownloadButton(isDownloading: Boolean) {
        podcast?.let {
            if (!downloaded) {
                val productId = it.id
                val syncService = view.syncService
                if (syncService != null && syncService.containsProduct(productId, ProductType.PODCAST.value)) {
                    view.showDownloadProgress()
                } else {
                    view.showDownloadReady()
                }
            } else if (downloaded && !isDownloading) {
                val adapterState = view.binding.rvContent.adapter
                val headerAdapter =
                    (adapterState as ConcatAdapter).adapters[0] as ProductHeaderAdapter
                headerAdapter.setDownloadState(ProductDownloadState.RE_DOWNLOAD_READY)
                headerAdapter.notifyItemChanged(0)
            } else if (downloaded) {
                view.showDownloadComplete()
            }
        }
    }

    /**
     * A Single held in a field is subscribed to anew on every resume, so its work runs again
     * unless the field was cleared.
     */
    override fun onResume() {
        podcastSubscription = podcastObservable?.let {
            ViewUtils.subscribeBy(
                it,
                PodcastCallback(this, 2),
                PodcastCallback(this, 3)
            )
        }
        productStateSubscription = productStateObservable?.let {
            ViewUtils.subscribeBy(
                it,
                PodcastCallback(this, 14),
                PodcastCallback(this, 15)
            )
        }
        downloadSubscription = downloadObservable?.let {
            ViewUtils.subscribeBy(
                it,
                PodcastCallback(this, 0),
                PodcastCallback(this, 1)
            )
        }
        podcastDisposable = playlistObservable?.let {
            ViewUtils.subscribeBy(
                it,
                PodcastCallback(this, 4),
                PodcastCallback(this, 5)
            )
        }
        // A held toggle request has already flipped the flag, so the handler gets the value from
        // before that flip.
        val isFavorite = !favorite
        episodesDisposable = episodesObservable?.let {
            ViewUtils.subscribeBy(
                it,
                PodcastCallback(this, 8),
                MultiChoiceHandler(this, isFavorite, 9)
            )
        }
        offlineDisposable = offlineSource?.let {
            ViewUtils.subscribeBy(
                it,
                PodcastCallback(this, 9),
                PodcastCallback(this, 10)
            )
        }

        // Only explicit rows are refreshed, and only when the preference changed since the last
        // resume. Adapter positions are one past the list index, so an explicit episode at index 2
        // refreshes position 3.
        val showExplicit = facade.preferences.isExplicitContentEnabled
        with(view.episodeAdapter) {
            val changed = this.showExplicit != showExplicit
            this.showExplicit = showExplicit
            if (changed) {
                episodes.forEachIndexed { index, episode ->
                    if ((episode as Episode).isExplicit) {
                        notifyItemChanged(index + 1)
                    }
                }
            }
        }
        // Download state is queried again on every resume.
        observeDownloadState()
    }

    /**
     * Disposes of the subscriptions made in onResume and observeDownloadState; the started
     * download is left for onDestroy.
     */
    override fun onPause() {
        podcastSubscription?.dispose()
        productStateSubscription?.dispose()
        downloadSubscription?.dispose()
        podcastDisposable?.dispose()
        episodesDisposable?.dispose()
        productDisposable?.dispose()
        productDisposable?.dispose()
        offlineDisposable?.dispose()
    }

    override fun onDestroy() {
        startedDownloadDisposable?.dispose()
    }
}
