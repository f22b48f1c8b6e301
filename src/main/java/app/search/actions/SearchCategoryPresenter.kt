/*
 * Drives a search-results screen for a single category. restoreState reads the query and category
 * from a Bundle, and loadResults picks the facade search call that matches the category and page.
 * onItemClick either opens a detail activity for the tapped result or starts a load (album, track,
 * video or episode) behind a loading dialog. Each request is kept as a Single field next to its
 * Disposable: onPause disposes every subscription but keeps the Singles, and onResume subscribes
 * again to whichever Singles are still set, passing SearchCategoryCallback instances tagged with
 * fixed codes. view and router must be assigned before restoreState, getCurrentPageSize or
 * onResume run, because all of them read view.
 */
package app.search.actions

import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import app.mapping.RepositoryBundle3
import app.premium.PremiumDialog
import app.reward.message.IntentExtraPutter
import app.search.results.LiveChannelIntentExtras
import io.reactivex.rxjava3.core.Single
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookAuthorSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.LiveChannelSearchResult
import com.galraro.data.search.model.LiveShowSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastHostSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.search.view.SearchBaseAdapter
import com.galraro.presentation.search.view.SearchCategoryActivity
import com.galraro.presentation.station.view.StationActivity
import app.notification2.applySchedulers
import app.notification2.launchActivity
import app.notification2.subscribeIgnoringResult as subscribeAndForget
import app.notification2.subscribeSafely
import io.reactivex.rxjava3.disposables.Disposable

/**
 * facade supplies every repository and search call used here. config decides directPlayMode for
 * the album and song branches of onItemClick.
 */
class SearchCategoryPresenter(val facade: RepositoryBundle3, private val config: AppConfig) : Presenter {

    /**
     * view and router have the same activity type. Reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: SearchCategoryActivity
    lateinit var router: SearchCategoryActivity

    /**
     * Every mapped search branch and saveSearchResult read this with !!, so it must be set before
     * they run, or a NullPointerException is thrown.
     */
    var query: String? = null
    /**
     * When this is null, or holds a value that loadResults does not map, searchSingle stays null
     * and no search is ever subscribed.
     */
    var category: SearchCategory? = null
    val results = arrayListOf<SearchResult>()
    /**
     * This is passed unchanged to every search call. Nothing in this class advances it.
     */
    var page = 1
    /**
     * Both sizes start at 0 and are sent as they are unless assigned before loading;
     * getCurrentPageSize picks between them.
     */
    var pageSize: Int = 0
    var largePageSize: Int = 0

    /**
     * Each request Single is stored beside its Disposable so onResume can subscribe to it again
     * after onPause disposed the subscription. For the click-triggered loads, a non-null Single
     * also stops a second request from starting.
     */
    var searchSingle: Single<*>? = null
    var searchDisposable: Disposable? = null

    var videoSingle: Single<*>? = null
    var videoDisposable: Disposable? = null

    var songNoTierSingle: Single<*>? = null
    var songNoTierDisposable: Disposable? = null

    var episodeSingle: Single<*>? = null
    var episodeDisposable: Disposable? = null

    var albumSingle: Single<*>? = null
    var albumDisposable: Disposable? = null

    var songSingle: Single<*>? = null
    var songDisposable: Disposable? = null

    /**
     * Unlike the other Singles, this one clears itself when it ends (see saveSearchResult).
     */
    var saveSingle: Single<*>? = null
    var saveDisposable: Disposable? = null

    /** The screen hands its intent's extras (query and category) on as its presenter's arguments (RewardViewWrapper.onArguments). */
    override fun onCreate(savedInstanceState: Bundle?) = restoreState(savedInstanceState)

    /**
     * A null bundle does nothing: no progress is shown and no search is built.
     * SearchCategory.valueOf throws IllegalArgumentException for a stored name that is not in the
     * enum.
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            query = bundle.getString("search_query")
            bundle.getString("search_category")?.let {
                category = SearchCategory.valueOf(it)
            }

            view.showProgress()
            // Passing false only builds searchSingle. The subscription is left to onResume, which
            // subscribes whenever searchSingle is set, so the request is not attached twice.
            loadResults(false)
        }
    }

    override fun onStart() {
    }

    // The grid layout pages with a different size than the list layout
    fun getCurrentPageSize(): Int {
        // For example, with gridMode true, largePageSize 40 and pageSize 20, each request asks for
        // 40 items; in list mode it asks for 20.
        return if (view.gridMode) largePageSize else pageSize
    }

    fun loadResults(setDisposable: Boolean) {
        // Paired categories share one facade call, so KARAOKE is searched exactly like SONGS and
        // MIXES like STATIONS. Each branch reads query!!, and any unmapped category yields null.
        searchSingle = when (category) {
            SearchCategory.ARTISTS, SearchCategory.SINGERS ->
                facade.searchArtists(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.ALBUMS ->
                facade.searchAlbums(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.STATIONS, SearchCategory.MIXES ->
                facade.searchStations(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.SONGS, SearchCategory.KARAOKE ->
                facade.searchSongs(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.PLAYLISTS, SearchCategory.PLAYLISTS_AS_MIX ->
                facade.searchPlaylists(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.PROFILES ->
                facade.searchProfiles(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.VIDEOS ->
                facade.searchVideos(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.PODCASTS ->
                facade.searchPodcasts(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.PODCAST_HOSTS ->
                facade.searchPodcastHosts(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.EPISODES, SearchCategory.PODCAST_EPISODES ->
                facade.searchEpisodes(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.LIVE_CHANNELS ->
                facade.searchLiveChannels(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.LIVE_SHOWS ->
                facade.searchLiveShows(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.AUDIOBOOKS, SearchCategory.AUDIO_DRAMAS ->
                facade.searchAudiobooks(query!!, page, getCurrentPageSize()).applySchedulers()
            SearchCategory.AUDIOBOOK_AUTHORS, SearchCategory.AUDIO_DRAMA_AUTHORS ->
                facade.searchAudiobookAuthors(query!!, page, getCurrentPageSize()).applySchedulers()
            else -> null
        }

        // True subscribes immediately with callback codes 0 and 3, the same pair onResume uses for
        // searchSingle.
        if (setDisposable) {
            searchDisposable = searchSingle?.subscribeSafely(SearchCategoryCallback(this, 0), SearchCategoryCallback(this, 3))
        }
    }

    fun saveSearchResult(searchResult: SearchResult) {
        // This throws a NullPointerException before anything is logged if no query was restored.
        val query = query!!

        // The user id is null when there is no current user, and category is passed even if null.
        saveSingle = facade.searchRepository.logSearchTerm(facade.userRepository.currentUser?.userId, query, category, searchResult).applySchedulers()
            .doOnEvent { _, _ -> saveSingle = null }
        saveDisposable = saveSingle!!.subscribeAndForget()
    }

    fun onItemClick(item: Any) {
        // Item types not matched below fall through silently, because the when has no else branch.
        when (item) {
            is StationSearchResult -> {
                router.launchActivity(StationActivity::class, IntentExtraPutter(item.id, 14))
            }
            is ArtistSearchResult -> {
                // This branch reads directPlayMode from router.config, whereas the album and song
                // branches read the presenter's own config.
                router.launchActivity(
                    if (router.config.directPlayMode) HPArtistActivity::class else ArtistActivity::class,
                    IntentExtraPutter(item.id, 13)
                )
            }
            is ProfileSearchResult -> {
                router.launchActivity(ProfileActivity::class, IntentExtraPutter(item.id, 18))
            }
            is AlbumSearchResult -> {
                val id = item.id
                // Without direct play the album page opens at once. With direct play, the album is
                // loaded first behind a loading dialog.
                if (!config.directPlayMode) {
                    router.launchActivity(AlbumActivity::class, IntentExtraPutter(id, 15))
                    return
                }
                // While albumSingle is non-null, further album clicks start nothing and show no
                // extra dialog.
                if (albumSingle == null) {
                    LoadingDialogHelper.show(view, false)
                    albumSingle = facade.loadAlbum(id).applySchedulers()
                    albumDisposable = albumSingle!!.subscribeSafely(SearchCategoryCallback(this, 6), SearchCategoryCallback(this, 7))
                }
            }
            is PlaylistSearchResult -> {
                router.launchActivity(PlaylistActivity::class, IntentExtraPutter(item.id, 20))
            }
            is SongSearchResult -> {
                val id = item.id
                // Direct play loads through facade.loadTrack with codes 10 and 11; otherwise
                // trackRepository.getTrack is used with codes 8 and 9. Each path has its own
                // field, so each is guarded independently.
                if (config.directPlayMode) {
                    if (songSingle == null) {
                        LoadingDialogHelper.show(view, false)
                        songSingle = facade.loadTrack(id).applySchedulers()
                        songDisposable = songSingle!!.subscribeSafely(SearchCategoryCallback(this, 10), SearchCategoryCallback(this, 11))
                    }
                } else {
                    if (songNoTierSingle == null) {
                        LoadingDialogHelper.show(view, false)
                        songNoTierSingle = facade.trackRepository.getTrack(id).applySchedulers()
                        songNoTierDisposable = songNoTierSingle!!.subscribeSafely(SearchCategoryCallback(this, 8), SearchCategoryCallback(this, 9))
                    }
                }
            }
            is VideoSearchResult -> {
                val id = item.id
                val token = facade.authenticationTokenRepository.getToken()
                // The comparison with true treats a missing token, a null right and a false right
                // alike: each one shows the premium dialog instead of loading.
                if (token?.hasVideoPlayRight != true) {
                    PremiumDialog(view, false).show()
                    return
                }
                // Same guard as the album branch: a pending video request blocks new ones, and it
                // uses codes 1 and 2.
                if (videoSingle == null) {
                    LoadingDialogHelper.show(view, false)
                    videoSingle = facade.trackRepository.getTrack(id).applySchedulers()
                    videoDisposable = videoSingle!!.subscribeSafely(SearchCategoryCallback(this, 1), SearchCategoryCallback(this, 2))
                }
            }
            is PodcastSearchResult -> {
                router.launchActivity(PodcastActivity::class, IntentExtraPutter(item.id, 17))
            }
            is EpisodeSearchResult -> {
                val id = item.id
                // A pending episode fetch blocks new ones; it uses codes 4 and 5.
                if (episodeSingle == null) {
                    LoadingDialogHelper.show(view, false)
                    episodeSingle = facade.podcastRepository.fetchEpisode(id).applySchedulers()
                    episodeDisposable = episodeSingle!!.subscribeSafely(SearchCategoryCallback(this, 4), SearchCategoryCallback(this, 5))
                }
            }
            is PodcastHostSearchResult -> {
                router.launchActivity(PodcastHostActivity::class, IntentExtraPutter(item.id, 12))
            }
            is AudiobookSearchResult -> {
                router.launchActivity(AudiobookActivity::class, IntentExtraPutter(item.id, 16))
            }
            is AudiobookAuthorSearchResult -> {
                router.launchActivity(AudiobookAuthorActivity::class, IntentExtraPutter(item.id, 19))
            }
            is LiveChannelSearchResult -> {
                val guid = item.guid
                // The channel's guid goes in the second slot and the third is null, whereas a live
                // show below puts its own guid there.
                router.launchActivity(LiveChannelActivity::class, LiveChannelIntentExtras(1, guid, null))
            }
            is LiveShowSearchResult -> {
                val guid = item.guid
                val parentId = item.parentId
                // A live show with no parentId has no channel to open, so the click does nothing.
                if (parentId != null) {
                    router.launchActivity(LiveChannelActivity::class, LiveChannelIntentExtras(1, parentId, guid))
                }
            }
        }
    }

    override fun onPause() {
        // Disposing stops results from reaching the callbacks while the screen is paused. The
        // Single fields stay set, so onResume can attach to them again.
        searchDisposable?.dispose()
        videoDisposable?.dispose()
        songNoTierDisposable?.dispose()
        episodeDisposable?.dispose()
        albumDisposable?.dispose()
        songDisposable?.dispose()
        saveDisposable?.dispose()
    }

    override fun onResume() {
        // Re-attach to any request that was still pending when paused
        searchDisposable = searchSingle?.subscribeSafely(SearchCategoryCallback(this, 0), SearchCategoryCallback(this, 3))
        videoDisposable = videoSingle?.subscribeSafely(SearchCategoryCallback(this, 1), SearchCategoryCallback(this, 2))
        songNoTierDisposable = songNoTierSingle?.subscribeSafely(SearchCategoryCallback(this, 8), SearchCategoryCallback(this, 9))
        episodeDisposable = episodeSingle?.subscribeSafely(SearchCategoryCallback(this, 4), SearchCategoryCallback(this, 5))
        albumDisposable = albumSingle?.subscribeSafely(SearchCategoryCallback(this, 6), SearchCategoryCallback(this, 7))
        songDisposable = songSingle?.subscribeSafely(SearchCategoryCallback(this, 10), SearchCategoryCallback(this, 11))
        // saveSingle is null here once the log request has ended, because of its doOnEvent, so
        // only an unfinished save is resubscribed.
        saveDisposable = saveSingle?.subscribeAndForget()

        (view.binding.searchResults.adapter as SearchBaseAdapter).updateExplicitAllowed(facade.settingRepository.isExplicitContentEnabled)
    }
}
