package app.player3

import com.galraro.R
import account.AccountPresenter
import app.album.callback.AlbumPresenter
import app.ui.dialog.LoadingDialogHelper
import app.presenter.AuthPresenter
import profile.ProfilePresenter
import app.mapping.TrackManager
import com.galraro.data.album.model.Album
import com.galraro.data.playlist.PlaylistPairFunction
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.user.model.User

// Shared callback implementation; kind selects the behaviour of accept().
class PlayerCallbacks(private val target: Any, private val kind: Int) : io.reactivex.rxjava3.functions.Function<Playlist, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

  override fun apply(playlist: Playlist): Any {
    val trackManager = (target as AuthPresenter).productCode as TrackManager
    return trackManager.loadPlaylistTracks(playlist.id, 1, 500)
        .map(PlaylistPairFunction(playlist, 1))
  }

  /**
   * kind picks the action: 3 saves the user, and any other value passes
   * false to LoadingDialogHelper.show for the profile view.
   */
  override fun accept(value: Any) {
    when (kind) {
      3 -> (target as AccountPresenter).accountFacade.userRepository.setUser(value as User)
      else -> LoadingDialogHelper.show((target as ProfilePresenter).view, false)
    }
  }
}
