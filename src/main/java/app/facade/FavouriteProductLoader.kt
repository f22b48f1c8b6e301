package app.facade

import app.callbacks3.ActionDispatcher
import app.mapping.ProductPairer
import app.product.ProductRepository
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the played products of one type from their (productId, lastPlayedDate) history pairs and
 * pairs each with its date, newest first, keeping at most [size]: kind 0 albums, 1 artists,
 * 2 audiobooks, 4 podcasts, 5 stations. Kind 3 takes the user's own playlists instead, marks
 * each owned or not, and pairs it with its creator's name.
 */
class FavouriteProductLoader(val owner: ProductPairer, val size: Int, val kind: Int) : Function<Any, Single<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Single<Any> {
        if (kind == 3) {
            val user = owner.userRepository.currentUser
            val playlists = (value as List<Playlist>).take(size)
            if (user != null) playlists.forEach { ActionDispatcher(18, user, owner).invoke(it) }
            return Single.just(playlists.map { it to (it.creatorName ?: "") })
        }
        val history = value as List<Pair<Any, Any>>
        val ids = history.map { (it.first as Number).toInt() }
        val realm = owner.realmRepository
        val products = when (kind) {
            0 -> (realm as ProductRepository).queryAlbums(ids)
            1 -> realm.getArtists(ids)
            2 -> realm.queryAudiobooks(ids)
            4 -> realm.queryPodcasts(ids)
            else -> realm.queryStations(ids)
        }
        return products.map { owner.pairProductsNoCallback(it as List<Product>, history, size) }
    }
}
