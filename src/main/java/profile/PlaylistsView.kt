package profile

import com.galraro.data.playlist.model.Playlist

/** What PlaylistsPresenter shows a profile's playlists on. */
interface PlaylistsView {
    fun showPlaylists(playlists: ArrayList<Playlist>, hasFooter: Boolean)

    fun showLoading()
}
