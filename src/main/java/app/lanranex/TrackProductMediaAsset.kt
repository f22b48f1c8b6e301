/*
 * Wraps a track product as a MediaAsset, passing only its id.
 */
package app.lanranex

import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.MediaAsset

class TrackProductMediaAsset(val trackProduct: TrackProduct) : MediaAsset(
    trackProduct.id
)
