package com.galraro.data.feed.model.response

import P6.b_2
import java.util.Date

/**
 * Only targetImage and message are nullable, so every other keyed field is expected in each feed
 * item.
 */
data class FeedItem(
    @field:b_2("SourceId") var sourceId: String,
    @field:b_2("SourceType") var sourceType: String,
    @field:b_2("Image") var userImage: String,
    @field:b_2("DisplayName") var userDisplayName: String,
    @field:b_2("Date") var date: Date,
    @field:b_2("Action") var action: String,
    @field:b_2("TargetType") var targetType: String,
    @field:b_2("TargetId") var targetId: String,
    @field:b_2("TargetDisplayName") var targetDisplayName: String,
    @field:b_2("TargetImage") var targetImage: String?,
    @field:b_2("Message") var message: String?
)
