package app.mapping

import app.callbacks3.ActionDispatcher
import com.galraro.data.product.model.Product
import com.galraro.data.user.model.User

/**
 * The home screen's recent section: loads the recently played products of one type from their
 * (productId, lastPlayedDate) history pairs and pairs each with its date, newest first, keeping
 * at most [size]. Kind 0 artists, 1 audiobooks, 2 playlists, 4 stations, any other tracks; kind 3
 * takes the user instead and gives their own playlists, each marked owned or not.
 */
class RecentItemsMapper(val owner: ProductPairer, val size: Int, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(value: Any): Any {
        if (kind == 3) {
            val user = value as User
            return owner.playlistRepository.getUserPlaylists(user.userId)
                .map { playlists -> playlists.onEach { ActionDispatcher(18, user, owner).invoke(it) }.take(size) }
        }
        val history = value as List<Pair<Any, Any>>
        val ids = history.map { (it.first as Number).toInt() }
        val products = when (kind) {
            0 -> owner.realmRepository.getArtists(ids)
            1 -> owner.realmRepository.queryAudiobooks(ids)
            2 -> owner.realmRepository.queryPlaylists(ids)
            4 -> owner.realmRepository.queryStations(ids)
            else -> owner.realmRepository.getTracks(ids)
        }
        return products.map { owner.pairProductsNoCallback(it as List<Product>, history, size) }
    }
}
