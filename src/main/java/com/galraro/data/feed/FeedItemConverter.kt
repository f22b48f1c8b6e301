/*
 * Turns a list of network feed items into domain feed items. It drops any item whose target type
 * string matches none of the TargetType values, and splits each remaining flat record into nested
 * Source and Target parts.
 */
package com.galraro.data.feed

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.feed.model.response.FeedItem
import com.galraro.data.feed.model.FeedItem as FeedItemModel

object FeedItemConverter : Function<List<FeedItem>, List<FeedItemModel>> {
    override fun apply(t: List<FeedItem>): List<FeedItemModel> {
        return t.filter {
                // The match is exact and case-sensitive: "Album" passes and "album" is dropped, so
                // fromString below never needs its SONG fallback.
                FeedItemModel.Target.TargetType.entries.any { type ->
                    type.value == it.targetType
                }
            }
            .map {
                FeedItemModel(source = FeedItemModel.Source(
                    id = it.sourceId,
                    type = it.sourceType,
                    displayName = it.userDisplayName,
                    image = it.userImage),
                    target = FeedItemModel.Target(
                        id = it.targetId,
                        displayName = it.targetDisplayName,
                        type = FeedItemModel.Target.TargetType.fromString(it.targetType),
                        image = it.targetImage
                    ),
                    date = it.date,
                    action = it.action,
                    message = it.message)
            }
    }


}
