package app.mapping

import app.product.ProductRepository
import io.reactivex.rxjava3.core.Single

/*
 * ProductRepository's stored-product queries for the id lists the collection and sync steps carry
 * untyped (List<*>); every element must be an Int id.
 */

internal fun ProductRepository.queryAlbums(albumIds: List<*>): Single<Any> = queryAlbums(albumIds as List<Int>)

internal fun ProductRepository.queryTracks(trackIds: List<*>): Single<Any> = queryTracks(trackIds as List<Int>)

internal fun ProductRepository.queryEpisodes(episodeIds: List<*>): Single<Any> = queryEpisodes(episodeIds as List<Int>)

internal fun ProductRepository.findTracks(trackIds: List<*>): Single<Any> = findTracks(trackIds as List<Int>)
