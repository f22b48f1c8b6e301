/*
 * Builds one roProductPlaybackInfo from the product's type and id and from the id and progress of
 * its last played track, then hands it to realm.O in whatever Realm the caller invokes it with.
 */
package app.product

import com.galraro.data.realm.model.roProductPlaybackInfo

import io.realm.Realm

class PlaybackInfoInsert (
    private val productType: String,
    private val productId: Int,
    private val lastPlayedTrackProductId: Int,
    private val lastPlayedTrackProductProgress: Long,
) : Function1<Realm, Unit> {

    override operator fun invoke(realm: Realm) {
        val productPlaybackInfo = roProductPlaybackInfo()
        productPlaybackInfo.productId = productId
        productPlaybackInfo.productType = productType
        productPlaybackInfo.lastPlayedTrackProductId = lastPlayedTrackProductId
        productPlaybackInfo.lastPlayedTrackProductProgress = lastPlayedTrackProductProgress
        realm.O(productPlaybackInfo)
    }
}
