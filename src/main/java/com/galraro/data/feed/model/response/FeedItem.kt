/*
 * Holds one activity-feed entry read by Gson: a source that performed an action on a target, with
 * the time and an optional message.
 */
package com.galraro.data.feed.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FeedItem(
    @field:SerializedName("SourceId") var sourceId: String,
    @field:SerializedName("SourceType") var sourceType: String,
    @field:SerializedName("Image") var userImage: String,
    @field:SerializedName("DisplayName") var userDisplayName: String,
    @field:SerializedName("Date") var date: Date,
    @field:SerializedName("Action") var action: String,
    @field:SerializedName("TargetType") var targetType: String,
    @field:SerializedName("TargetId") var targetId: String,
    @field:SerializedName("TargetDisplayName") var targetDisplayName: String,
    @field:SerializedName("TargetImage") var targetImage: String?,
    @field:SerializedName("Message") var message: String?
)
