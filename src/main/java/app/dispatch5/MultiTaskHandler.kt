package app.dispatch5

import app.audiobook.AudiobookPresenter
import com.galraro.data.album.AlbumDataMapper
import com.galraro.data.album.model.Album
import com.galraro.data.artist.ArtistDataMapper
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.fenririx.FenriRixRepository as FenriRixDataRepository
import com.galraro.data.playlist.PlaylistRepository as PlaylistDataRepository
import modules.RightsResolver
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.response.ElasticSongSearchResult
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.model.User
import com.galraro.data.util.PagedResults
import com.galraro.presentation.main.view.HomeView
import app.home.HomePresenter
import homeevents.HomeEvent
import com.google.android.exoplayer2.source.MediaSourceEventListener as MediaLoadListener
import operators.MergedOperator
import app.home2.PageAdapter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import recursion.invoke
import app.resources.ResourceUtils
import toggles.ToggleCalls
import com.galraro.data.track.TrackRepository as TrackDataRepository
import usecases.AlbumPlayUseCase
import usecases.AlbumTracksMapper
import usecases.AlbumTracksUseCase
import app.mapping.TrackRepoHolder as ArtistTopTracksUseCase
import app.mapping.MyDownloadsFacade as ArtistTracksUseCase
import usecases.AudiobookMapper
import usecases.ChapterSource
import usecases.FollowUseCase
import app.mapping.ProductRepositories as PlaylistUseCase
import app.mapping.FenriRixRepoHolder as ProfileSwitchUseCase
import account.AccountFacade as ProfileUseCase
import app.mapping.TrackRepoHolder as RadioTracksUseCase
import usecases.ResourceUseCase
import usecases.StationUpdateConsumer
import usecases.StationUseCase
import app.mapping.RepositoryHolder as ToggleUseCase
import app.mapping.TrackListMapper
import app.mapping.TrackRepoHolder as TrackListUseCase
import usecases.UseCaseCallback


import java.util.Arrays

/**
 * Each instance plays one role, chosen by kind; value and target mean different things per role
 * (player index, cache limit, quality, nesting depth, used length, list cap), so a member must
 * only be used by code written for that role.
 */
class MultiTaskHandler : Consumer<Any>,
    Function<Any, Any>, MediaLoadListener {
    val kind: Int
    var value: Int = 0
    var target: Any? = null

    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(value: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.target = target
    }

    constructor(target: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    /**
     * Empty text returns early without growing; value is the count of chars in use and always
     * points at the next free slot.
     */
    fun append(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        ensureCapacity(value, length)
        val chars = target as CharArray
        text.toCharArray(chars, value, 0, text.length)
        value += length
    }

    override fun accept(o: Any) {
        o as HomeEvent
        val view = (target as HomePresenter).view
        val adapter = view.binding.pages.getAdapter()
        val pageAdapter = adapter as PageAdapter
        // value is the station id; the secondary action runs only when that station has a page and
        // an action.
        val stationIndex = HomeView.indexOfStation(pageAdapter.pages, value)
        if (stationIndex >= 0) {
            val function1 = pageAdapter.secondaryActions.get(stationIndex)
            if (function1 != null) {
                function1.invoke(6)
            }
        }
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val pagedResults = o as PagedResults<ElasticSongSearchResult>
                // Songs are grouped by album id, keeping the first song's order and album fields;
                // artists from every song of that album are merged and deduplicated by id.
                // Example: two songs of album A with artists X,Y and Y give one album A with X,Y.
                val albums = pagedResults.results.distinctBy { it.albumInfo.id }.map { result ->
                    val artists = pagedResults.results
                        .filter { it.albumInfo.id == result.albumInfo.id }
                        .map { it.artists }
                        .flatten()
                        .distinctBy { it.id }
                    AlbumSearchResult(
                        result.albumInfo.id,
                        result.albumInfo.title ?: "",
                        null,
                        result.albumInfo.image ?: "",
                        artists.map { Artist(it.id, it.name ?: "", "", null, null) },
                        0.0f,
                        RightsResolver.resolveRights(target as RightsResolver, result.rights),
                        result.isExplicit,
                        result.isBlockchain
                    )
                }
                // The flag is true when the total count reaches value.
                Pair(albums, pagedResults.count >= value)
            }
            13 -> {
                val user = o as User
                val repository = (target as ProfileUseCase).fenriRixRepository
                (repository as FenriRixDataRepository).loadProfile(user.userId, value)
            }
            14 -> {
                val tracks = o as List<*>
                val repository = (target as TrackListUseCase).trackRepository
                (repository as TrackDataRepository).getTracks(value).map(AlbumDataMapper(14, tracks))
            }
            15 -> {
                ResourceUtils.load((target as ResourceUseCase).provider, value, true, 4)
            }
            16 -> {
                val user = o as User
                val repository = (target as ProfileSwitchUseCase).fenriRixRepository
                (repository as FenriRixDataRepository).loadProfile(user.userId, value)
            }
            17 -> {
                val enabled = o as Boolean
                val useCase = target as StationUseCase
                if (enabled) {
                    useCase.stationRepository.enable(value)
                } else {
                    // Disabling wraps the repository call so StationUpdateConsumer also receives
                    // the result; enabling returns the call unwrapped.
                    MergedOperator(useCase.stationRepository.disable(value), StationUpdateConsumer(useCase), 2)
                }
            }
            18 -> {
                val tracks = o as List<*>
                val repository = (target as ArtistTracksUseCase).trackRepository
                (repository as TrackDataRepository).getTracks(value).map(ArtistDataMapper(18, tracks))
            }
            19 -> {
                val user = o as User
                val repository = (target as PlaylistUseCase).playlistRepository
                (repository as PlaylistDataRepository).getPlaylistTracks(value, 10, user.userId)
            }
            20 -> {
                val enabled = o as Boolean
                val useCase = target as ToggleUseCase
                if (enabled) {
                    ToggleCalls.enable(useCase.client, value, true)
                } else {
                    MergedOperator(ToggleCalls.disable(useCase.client, value, true), UseCaseCallback(useCase, 13), 2)
                }
            }
            21 -> {
                val tracks = o as List<*>
                val repository = (target as ArtistTopTracksUseCase).trackRepository
                (repository as TrackDataRepository).getTracks(value).map(ArtistDataMapper(20, tracks))
            }
            22 -> {
                val enabled = o as Boolean
                val useCase = target as FollowUseCase
                if (enabled) useCase.repository.enable(value) else useCase.repository.disable(value)
            }
            23 -> {
                val album = o as Album
                (target as AlbumTracksUseCase).releaseRepository
                    .getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
                    .map(AlbumTracksMapper(album, value, 0))
            }
            24 -> {
                val album = o as Album
                (target as AlbumPlayUseCase).releaseRepository
                    .getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
                    .map(AlbumTracksMapper(album, value, 1))
            }
            25 -> {
                val tracks = o as List<*>
                val repository = (target as RadioTracksUseCase).trackRepository
                (repository as TrackDataRepository).getStationTracks(value).map(TrackListMapper(2, tracks))
            }
            else -> {
                // Any kind not listed above is treated as the audiobook role.
                val audiobook = o as Audiobook
                ((target as AudiobookPresenter).chapterSource as ChapterSource).getChapters(value)
                    .map(AudiobookMapper(audiobook, 20))
            }
        }
    }

    /**
     * Grows when the array is not strictly larger than the needed length, to the larger of twice
     * the old used length and the needed length. Example: used 10, adding 8 needs 18, so a 16-char
     * array becomes 20 chars.
     */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val newSize = additional + oldSize
        val chars = target as CharArray
        if (chars.size <= newSize) {
            val doubled = oldSize * 2
            target = Arrays.copyOf(chars, if (newSize < doubled) doubled else newSize)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 11 only the first value chars are in use; the rest of the array is spare
            // capacity.
            11 -> String(target as CharArray, 0, value)
            else -> super.toString()
        }
    }
}
