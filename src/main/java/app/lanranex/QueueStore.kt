package app.lanranex

import app.notification2.realmTransaction
import app.product.ProductRepository
import com.galraro.data.realm.model.roTrackQueue
import io.reactivex.rxjava3.core.Single

/** A product's media asset: the track asset the queue plays. */
typealias ProductMediaAsset = TrackProductAsset

/** Removes the stored play queue (the one queue the player restores, id -11). */
fun ProductRepository.deletePlayQueue(): Single<Any> = realmTransaction { realm ->
    realm.where(roTrackQueue::class.java).equalTo("queueId", -11).findAll().deleteAllFromRealm()
}
