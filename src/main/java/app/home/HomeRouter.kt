package app.home

import com.galraro.data.playlist.model.Playlist

/** Where [HomePresenter2] sends the user from the library home (HomeView2). */
interface HomeRouter {
    fun openPlaylist(playlist: Playlist)
}
