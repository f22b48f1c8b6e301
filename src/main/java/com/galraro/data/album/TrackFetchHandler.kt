/*
 * Handles a release's tracks for AlbumRepository. As a Function, mode 0 fetches the album and
 * saves it through AlbumFetchMapper mode 0, while other modes read a Boolean. As a Consumer it
 * starts a local query built from albumId.
 */
package com.galraro.data.album

import analytics.FollowUserReceiver
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.product.ProductRepository
import app.notification2.ViewUtils

class TrackFetchHandler(
    val repository: AlbumRepository,
    val albumId: Int,
    val mode: Int) : Function<Any, io.reactivex.rxjava3.core.Single<out Any>>, Consumer<Any> {

    override fun apply(t: Any): io.reactivex.rxjava3.core.Single<out Any> = when (mode) {

        // On error, load the album from the metadata service instead
        0 -> app.single.zip.FlatMapObservable(repository.albumMetadata.getAlbum(albumId), AlbumFetchMapper(repository, 0), 0)

        else -> {
            // The throw inside an Rx operator reaches subscribers as an error signal.
            if (t as Boolean) {
                throw IllegalStateException("Refresh Required")
            } else {
                (repository.realmRepository as ProductRepository).queryAlbum(albumId)
            }
        }
    }

    override fun accept(t: Any) {

        // Both subscribe handlers are empty, so the result and any error are dropped.
        ViewUtils.track(ViewUtils.realmQuery(FollowUserReceiver(albumId, 6))).subscribe({}, {})

    }

}
