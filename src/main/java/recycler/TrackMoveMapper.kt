package recycler

import com.galraro.data.playlist.PlaylistRepositoryImpl
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The step after a playlist's track move is accepted: the playlist is fetched again and stored, so
 * the saved copy holds the new order. [fromIndex] and [toIndex] are the move that the screen makes
 * on its own list at once.
 */
class TrackMoveMapper : Function<Any, SingleSource<Any>> {
    lateinit var repository: PlaylistRepositoryImpl
    var playlistId = 0
    var fromIndex = -1
    var toIndex = -1

    @Suppress("UNCHECKED_CAST")
    override fun apply(response: Any): SingleSource<Any> =
        repository.getPlaylist(playlistId, true) as SingleSource<Any>
}
