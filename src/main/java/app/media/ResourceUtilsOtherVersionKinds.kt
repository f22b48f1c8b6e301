// ResourceUtils.getMediaAsset from another version of the app: a track's stream asset through a
// stream repository that carries the media cache and user/device managers (its request mapper and
// managers exist nowhere here). Nothing in this tree calls it: PlaybackController requests streams
// itself. Left out of the build.
package app.media

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserManager
import java.util.UUID
import io.reactivex.rxjava3.core.Single
import app.single.zip.FlatMapObservable
import device.DeviceManager
import mappers.StreamRequestMapper
import com.galraro.data.stream.StreamRepository
import streams.StreamRepositoryImpl

object ResourceUtilsOtherVersionKinds {

    /**
     * A cached URL skips the stream request; otherwise the products are cached and a request is
     * built from the user and mapped through the chain step.
     */
    fun getMediaAsset(
        repository: StreamRepository,
        product: TrackProduct,
        sessionId: String? = null,
        previousProduct: TrackProduct? = null
    ): Single<*> {
        val impl = repository as StreamRepositoryImpl
        val id = product.id
        val isEpisode = product is Episode
        val isChapter = product is AudiobookChapter
        val cacheManager = impl.cacheManager
        val cachedUrl = cacheManager.getCachedUrl(id, isEpisode, isChapter)
        // A fresh random UUID is used when no session id is passed, so both paths carry one.
        val streamSessionId = sessionId ?: UUID.randomUUID().toString()
        val type = if (isEpisode) StreamType.Podcast else if (isChapter) StreamType.Audiobook else StreamType.Music
        val userProvider = impl.userProvider
        // Videos always use TUNED; other products take the user's streamProvider setting, falling
        // back to TUNED when there are no settings or no provider set. Only the request path uses
        // this value.
        val provider = if (product is Track && product.isVideo) {
            StreamProvider.TUNED
        } else {
            val settings = (userProvider as UserManager).getSettings()
            if (settings != null) {
                settings.streamProvider ?: StreamProvider.TUNED
            } else {
                StreamProvider.TUNED
            }
        }
        // When a device is registered it is synced before the asset step runs; without one, the
        // asset is emitted at once with a null third field.
        if (cachedUrl != null) {
            val deviceManager = impl.deviceProvider as DeviceManager
            if (deviceManager.hasDevice()) {
                val device = deviceManager.getDevice()
                return (userProvider as UserManager).syncDevice(device)
                    .e(io.realm.v_2(product, cachedUrl, streamSessionId, 24))
            }
            return Single.just(MediaAsset(product.id, cachedUrl, null, streamSessionId))
        }
        // listOfNotNull drops an absent previous product, so one or two products are cached.
        cacheManager.cacheProducts(listOfNotNull(previousProduct, product))
        val userSingle = com.bumptech.glide.c_2.k(userProvider, false, 3)
        val mapper = StreamRequestMapper(impl, previousProduct, product, streamSessionId, type, provider)
        return FlatMapObservable(userSingle, mapper, 0)
            .e(app.mapping.ChainStep(23, impl, product))
    }
}
