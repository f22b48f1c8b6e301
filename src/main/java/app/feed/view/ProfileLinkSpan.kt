/*
 * Makes the source name in a feed subtitle clickable. A tap passes a Target built from the item's
 * source id, name and image to the adapter's item click listener. Drawing drops the underline and
 * uses a plain sans-serif face.
 */
package app.feed.view

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.galraro.data.feed.model.FeedItem

class ProfileLinkSpan(val feedItem: FeedItem, val adapter: RecentFeedAdapter) : ClickableSpan() {

    /**
     * Only an exact match with the ARTIST value gives an artist target; every other type,
     * including values with no matching enum entry, is sent as a profile.
     */
    override fun onClick(widget: View) {
        // Dispatch the source as an artist or a profile target.
        if (feedItem.source.type == FeedItem.Target.TargetType.ARTIST.value)
            adapter.onItemClickListener(FeedItem.Target(feedItem.source.id, feedItem.source.displayName, FeedItem.Target.TargetType.ARTIST, feedItem.source.image))
        else {
            adapter.onItemClickListener(FeedItem.Target(feedItem.source.id, feedItem.source.displayName, FeedItem.Target.TargetType.PROFILE, feedItem.source.image))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }
}
