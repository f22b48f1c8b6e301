/*
 * Rx mapping function that wraps each string in a media asset stamped with the current time, using
 * the mapper's mutable id and title.
 */
package media

import com.galraro.data.stream.model.MediaAsset
import io.reactivex.rxjava3.functions.Function
import model.AssetPayload

class MediaAssetMapper(
    var assetId: Int = 0,
    var title: String? = null
) : Function<String, MediaAsset> {
    override fun apply(s: String): MediaAsset = MediaAsset(assetId, s, null, title, System.currentTimeMillis())
    fun toPayload(): AssetPayload = AssetPayload().also {
        it.assetId = assetId
        it.title = title
    }
}
