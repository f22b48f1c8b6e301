/*
 * Builds a MediaAsset from an id and optional media, art, title and duration values.
 */
package app.lanranex

import com.galraro.data.stream.model.MediaAsset

class DefaultMediaAsset(
    id: Int,
    mediaUrl: String? = null,
    artUrl: String? = null,
    title: String? = null,
    duration: Long? = null
) : MediaAsset(
    id,
    mediaUrl,
    artUrl,
    title,
    duration
)
