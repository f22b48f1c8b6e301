/*
 * Marks a playlist as owned when its creator id equals the user's id. It then sets its tier lock
 * from the current user's content tier, passing null when there is no current user. Type 0 runs
 * invoke0 and every other type runs invoke1, and both lambdas perform the same steps.
 */
package app.mapping

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User

class PlaylistUpdater(
        val user: User,
        val playlistRepository: ProductRepositories,
        val type: Int
) : (Playlist) -> Unit {

    private val invoke1 : (Playlist) -> Unit = {
        it.owner = it.creatorId == user.userId

        val userRepository = playlistRepository.userRepository

            it.initIsTierLocked(userRepository.currentUser?.contentTier)
    }

    private val invoke0 : (Playlist) -> Unit = {
        it.owner = it.creatorId == user.userId
        val userRepository = playlistRepository.userRepository

            it.initIsTierLocked(userRepository.currentUser?.contentTier)
    }

    /**
     * currentUser is read at call time, so the tier reflects whoever is signed in when the
     * playlist is processed.
     */
    override fun invoke(playlist: Playlist) {
        when (type) {
            0 -> invoke0(playlist)
            else -> invoke1(playlist)
        }
    }
}
