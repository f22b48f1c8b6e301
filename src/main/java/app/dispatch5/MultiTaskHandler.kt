/*
 * One class serves several roles chosen by the integer kind: an RxJava Function whose apply casts
 * its input and target for that kind and calls a repository with the stored value, and a growable
 * character buffer in which target holds a CharArray and value counts the characters used. Before
 * append is called with non-empty text, target must already be a CharArray, or the cast fails.
 */
package app.dispatch5

import app.presenter.AuthPresenter
import com.galraro.data.album.model.Album
import com.galraro.data.artist.ArtistDataMapper
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.fenririx.FenriRixRepository as FenriRixDataRepository
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.model.User
import com.google.android.exoplayer2.source.MediaSourceEventListener
import io.reactivex.rxjava3.functions.Function
import app.resources.ResourceUtils
import app.mapping.MyDownloadsFacade
import usecases.AudiobookMapper
import app.mapping.AudiobookUseCases
import com.galraro.data.download.model.SortOption
import app.mapping.ProductRepositories as PlaylistUseCase
import app.mapping.AuthDependencies as ProfileSwitchUseCase
import account.AccountFacade
import app.mapping.RepositoryHolder as ToggleUseCase
import extensions.TrackListMapper


import java.util.Arrays

class MultiTaskHandler :
    Function<Any, Any>, MediaSourceEventListener {
    val kind: Int
    /**
     * In buffer use this is the number of characters written. In apply it is the numeric id or
     * argument passed to each repository call.
     */
    var value: Int = 0
    var target: Any? = null

    /**
     * Sets only kind, so value stays 0 and target stays null until assigned.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(value: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.target = target
    }

    /**
     * Gives the same result as the constructor above; only the parameter order differs.
     */
    constructor(target: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    fun append(text: String) {
        val length = text.length
        // Empty text returns before target is cast, so nothing is required of target in that case.
        if (length == 0) {
            return
        }
        ensureCapacity(value, length)
        // Reads target again after ensureCapacity, because that call may have replaced the array.
        val chars = target as CharArray
        text.toCharArray(chars, value, 0, text.length)
        value += length
    }


    override fun apply(o: Any): Any {
        return when (kind) {
            13 -> {
                val user = o as User
                val repository = (target as AccountFacade).fenriRixRepository
                (repository as FenriRixDataRepository).loadProfile(user.userId, value)
            }
            16 -> {
                val user = o as User
                val repository = (target as ProfileSwitchUseCase).fenriRixRepository
                repository.loadProfile(user.userId, value)
            }
            18 -> {
                val tracks = o as List<*>
                val repository = (target as MyDownloadsFacade).realmRepository
                // Maps each result of the album query through an ArtistDataMapper built with the
                // incoming tracks.
                repository.queryAlbum(value).map(ArtistDataMapper(18, tracks))
            }
            19 -> {
                val user = o as User
                val repository = (target as PlaylistUseCase).playlistRepository
                repository.getPlaylistTracks(value, 10, user.userId)
            }
            20 -> {
                val enabled = o as Boolean
                val useCase = target as ToggleUseCase
                // A true input removes the track from the collection and a false input adds it.
                if (enabled) {
                    useCase.trackRepository.removeTrackFromCollection(value, true, true)
                } else {
                    useCase.trackRepository.addTrackToCollection(value, true, true)
                }
            }
            else -> {
                // Any kind not listed above is treated as the audiobook role: Android Auto's
                // audiobook play (26), the audiobook's chapters in order beside it.
                val audiobook = o as Audiobook
                ((target as AuthPresenter).audiobookUseCases as AudiobookUseCases).audiobookRepository.getChapters(value, 1, SortOption.DATE_ASCENDING, ArrayList())
                    .map(AudiobookMapper(audiobook, 20))
            }
        }
    }

    fun ensureCapacity(oldSize: Int, additional: Int) {
        val newSize = additional + oldSize
        val chars = target as CharArray
        // Grows when the size is less than or equal to the needed size, so at least one slot is
        // always spare. For example, with size 4, used 3 and adding 2, newSize is 5 and doubled is
        // 6, so the array grows to 6. Adding 10 gives newSize 13, which beats 6, so it grows to
        // 13.
        if (chars.size <= newSize) {
            val doubled = oldSize * 2
            target = Arrays.copyOf(chars, if (newSize < doubled) doubled else newSize)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 11 returns the buffered characters, up to value. Other kinds use the
            // default toString.
            11 -> String(target as CharArray, 0, value)
            else -> super.toString()
        }
    }
}
