package com.galraro.service.music.model

import com.galraro.data.product.model.TrackProduct

/**
 * What the player screens read of the queue in play: its items in display and in playing order,
 * the current item's index in each (-1 when none), whether explicit tracks may play and whether
 * the whole queue repeats.
 */
data class QueueInfo(
    val queueInDisplayOrder: List<TrackProduct>,
    val indexInDisplayOrder: Int,
    val queueInPlayOrder: List<TrackProduct>,
    val indexInPlayOrder: Int,
    val isExplicitTrackEnabled: Boolean,
    val isRepeatAll: Boolean = false
)
