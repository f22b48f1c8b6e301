/*
 * Rx mapping step whose branch is fixed at construction by type. Type 0 casts the input to User
 * and chains the recently played history into a FlatMapStep for that user. Any other type casts it
 * to Album and loads the audio tracks of its primary release, mapped through AlbumTracksMapper.
 * Input of the wrong class throws ClassCastException.
 */
package app.mapping

import app.history.recentlyPlayed
import com.galraro.data.album.model.Album
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.model.User
import app.single.zip.FlatMapObservable

import io.reactivex.rxjava3.functions.Function

class AlbumMapper (
    val playlistRepository: ProductRepositories,
    val type: Int

) : Function<Any, Any> {


    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                val user = t as User
                val history = playlistRepository.realmRepository.recentlyPlayed().map(StreamMapper.ALBUM_HISTORY_21)
                val next = FlatMapStep(25, playlistRepository, user, false)
                // The history stream and the per-user step are combined by FlatMapObservable in
                // mode 0.
                FlatMapObservable(history, next, 0)
            }
            else -> {

                val album = t as Album
                playlistRepository.albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO).map(AlbumTracksMapper(album, 0))

            }

        }

    }
}
