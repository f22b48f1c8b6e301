package common

import app.mapping.ProductCollector
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User

/**
 * Fits each recently played playlist to the signed-in [user] before the recent list shows it
 * (kind 19, io.realm.v_2's kind 27): the playlist is the user's own when the user created it, and
 * locked when its tier is above the current user's, as PlaylistUpdater does for the home lists.
 */
class CallbackFunction(val kind: Int, val user: User, val interactor: ProductCollector) : (Product) -> Unit {

    override fun invoke(product: Product) {
        val playlist = product as Playlist
        playlist.isOwner = playlist.creatorId == user.userId
        playlist.initIsTierLocked((interactor.userRepository as UserRepository).currentUser?.contentTier)
    }
}
