package app.feed.view

import android.view.View
import com.galraro.data.feed.model.FeedItem

/** A tap on a feed row: opens the item's target through the adapter's listener. */
class FeedTargetClick(val adapter: RecentFeedAdapter, val item: FeedItem) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onClickListener(item.target)
    }
}

/**
 * A tap on a feed row's user picture: opens the source of the item, an artist's page when the
 * source is an artist and a user profile otherwise, as the source link in the action text does.
 */
class FeedSourceClick(val adapter: RecentFeedAdapter, val item: FeedItem) : (View) -> Unit {
    override fun invoke(view: View) {
        val source = item.source
        val type = if (source.type == FeedItem.Target.TargetType.ARTIST.value) FeedItem.Target.TargetType.ARTIST
        else FeedItem.Target.TargetType.PROFILE
        adapter.onClickListener(FeedItem.Target(source.id, source.displayName, type, source.image))
    }
}
