package com.galraro.service.music.model

import com.galraro.data.product.model.TrackProduct

/**
 * A play queue as it was stored: its products, its type and where playback stopped.
 */
class SavedTrackQueue(
    val queue: List<TrackProduct>,
    val queueType: TrackQueue.Companion.TrackQueueType,
    val lastPlayedTrackProductIndex: Int,
    val lastPlayedTrackProductProgress: Long
)
