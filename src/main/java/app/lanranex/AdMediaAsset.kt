/*
 * Wraps an ad as a MediaAsset, using its hash code and media file.
 */
package app.lanranex

import com.galraro.data.ad.model.Ad
import com.galraro.data.stream.model.MediaAsset

class AdMediaAsset(val ad: Ad) : MediaAsset(
    ad.hashCode(),
    ad.mediaFile
)
