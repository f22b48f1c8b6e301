package app.mapping

import app.product.ProductRepository
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.core.Single

/*
 * ProductRepository's stored-product queries for the id lists the collection and sync steps carry
 * untyped (List<*>); every element must be an Int id.
 */

internal fun ProductRepository.queryAlbums(albumIds: List<*>): Single<Any> = queryAlbums(albumIds as List<Int>)

internal fun ProductRepository.queryTracks(trackIds: List<*>): Single<Any> = queryTracks(trackIds as List<Int>)

internal fun ProductRepository.queryEpisodes(episodeIds: List<*>): Single<Any> = queryEpisodes(episodeIds as List<Int>)

internal fun ProductRepository.findTracks(trackIds: List<*>): Single<Any> = findTracks(trackIds as List<Int>)

internal fun ProductRepository.queryPlaylists(playlistIds: List<*>): Single<Any> = queryPlaylists(playlistIds as List<Int>)

internal fun ProductRepository.queryStations(stationIds: List<*>): Single<Any> = queryStations(stationIds as List<Int>)

/** The stored episodes of these ids (queryEpisodes), as findTracks is to queryTracks. */
internal fun ProductRepository.findEpisodes(episodeIds: List<*>): Single<Any> = queryEpisodes(episodeIds as List<Int>)

/** The stored products of this type whose ids are among [ids], in stored order. */
internal fun ProductRepository.observeProducts(productType: String, ids: List<Int>): Single<Any> =
    queryProductsByType(productType).map<Any> { stored -> (stored as List<roProduct>).filter { it.productId in ids } }

/** observeProducts under the name the collection steps call it by. */
internal fun ProductRepository.getProductsByIds(productType: String, ids: List<Int>): Single<Any> = observeProducts(productType, ids)

internal fun ProductRepository.getTracks(trackIds: List<*>): Single<Any> = getTracks(trackIds as List<Int>)

/** ProductRepository's own preferences: the realm preferences. */
internal val ProductRepository.preferences: security.prefs.EncryptedPrefs get() = realmConfig

internal fun ProductRepository.queryAudiobooks(audiobookIds: List<*>): Single<Any> = queryAudiobooks(audiobookIds as List<Int>)
