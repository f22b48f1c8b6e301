package app.lanranex

import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.MediaAsset

/**
 * Wraps a TrackProduct as a MediaAsset that carries the product's id.
 */
class TrackProductAsset(val trackProduct: TrackProduct) : MediaAsset(id = trackProduct.id)

/** The product of a track's asset; skips and progress only concern track assets (a station's throws). */
val MediaAsset.trackProduct: TrackProduct get() = (this as TrackProductAsset).trackProduct
