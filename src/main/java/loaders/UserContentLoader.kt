package loaders

import app.mapping.CatalogRepositoryHub
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The user's content shelf once the user is refreshed: a page ([offset], [count]) of the
 * playlists the user owns, stored and marked as owned as the library's list keeps them.
 */
class UserContentLoader(
    private val hub: CatalogRepositoryHub,
    private val offset: Int,
    private val count: Int,
) : Function<User, SingleSource<List<Playlist>>> {
    override fun apply(user: User): SingleSource<List<Playlist>> =
        (hub.playlistRepository as PlaylistRepositoryImpl).getTracksByType(offset, count, TrackRequestType.ALL)
}
