/*
 * Performs the same list conversion as FeedItemConverter, and FeedRepository uses it for another
 * user's activity feed. It keeps item order and returns an empty list for empty input.
 */
package com.galraro.data.feed

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.feed.model.response.FeedItem
import com.galraro.data.feed.model.FeedItem as FeedItemModel

object FeedItemMapper : Function<List<FeedItem>, List<FeedItemModel>> {
	override fun apply(t: List<FeedItem>): List<FeedItemModel> {
		return t.filter {
				FeedItemModel.Target.TargetType.entries.any { type ->
					type.value == it.targetType
				}
			}
			.map {
				// Every field is copied as is; only targetType is parsed, into the enum whose
				// value equals it.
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
