/*
 * Fills one part of a feed row each time it is invoked, with the part chosen by kind: 0 writes a
 * relative age into valueText, 1 builds the action-and-name subtitle with a clickable name, and
 * any other kind shows a placeholder avatar and loads the source image. The kind is fixed by which
 * public constructor runs. The three constructors differ only in parameter order: (item, adapter,
 * binding) gives 0, (binding, adapter, item) gives 1 and (binding, item, adapter) gives 2. As a
 * Function0 it can be passed wherever a plain () -> Unit is expected.
 */
package app.feed.view

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import app.binding.SwipeItemBinding
import app.callbacks.TextHelpers
import app.imaging.ImageLoadListener
import app.loader.ImageManager
import app.notification2.ViewUtils
import support.MiscHelpers
import compat.ColorCompat
import com.galraro.data.feed.model.FeedItem
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class FeedItemUpdater private constructor(
    val kind: Int,
    val itemBinding: SwipeItemBinding,
    val feedAdapter: RecentFeedAdapter,
    val feedItem: FeedItem,
) : Function0<Unit> {

    constructor(
        feedItem: FeedItem,
        feedAdapter: RecentFeedAdapter,
        itemBinding: SwipeItemBinding,
    ) : this(0, itemBinding, feedAdapter, feedItem)

    constructor(
        itemBinding: SwipeItemBinding,
        feedAdapter: RecentFeedAdapter,
        feedItem: FeedItem,
    ) : this(1, itemBinding, feedAdapter, feedItem)

    constructor(
        itemBinding: SwipeItemBinding,
        feedItem: FeedItem,
        feedAdapter: RecentFeedAdapter,
    ) : this(2, itemBinding, feedAdapter, feedItem)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                // Calculate the time elapsed between the item date and now.
                val diffInMillis = Date().time - feedItem.date.time
                val unit = TimeUnit.MILLISECONDS
                val diffInMins = unit.toMinutes(diffInMillis)
                // TimeUnit conversions truncate, so 119 seconds counts as 1 minute and gets the
                // fixed string, and 150 minutes counts as 2 hours. A minute count of 60 or more
                // always gives at least 1 hour, so the hour branch only needs its upper bound. For
                // example, 90 minutes shows 1 hour, but 24 hours moves on to days.
                val diffInHours = unit.toHours(diffInMillis)

                // Generate a string accordingly with the difference.
                val text: String = if (diffInMins <= 1L) {
                    feedAdapter.context.getString(2131951951)
                } else if (diffInMins < 60L) {
                    val count = diffInMins.toInt()
                    (itemBinding.root as LinearLayout).resources.getQuantityString(2131820565, count, count)
                } else if (diffInHours in 1L..23L) {
                    val count = diffInHours.toInt()
                    (itemBinding.root as LinearLayout).resources.getQuantityString(2131820564, count, count)
                } else {
                    val diffInDays = unit.toDays(diffInMillis)
                    if (diffInDays < 365L) {
                        val count = diffInDays.toInt()
                        (itemBinding.root as LinearLayout).resources.getQuantityString(2131820563, count, count)
                    } else {
                        // Years are whole 365-day blocks, truncated: 400 days shows 1 and 729 days
                        // still shows 1.
                        val count = (diffInDays / 365).toInt()
                        (itemBinding.root as LinearLayout).resources.getQuantityString(2131820566, count, count)
                    }
                }
                itemBinding.valueText.text = text
            }

            1 -> {
                // Display source profile name.
                val subtitle = itemBinding.subtitleText
                val builder = SpannableStringBuilder()
                // Looks up a string resource whose name is built from the lower-cased action. When
                // no such resource exists, the raw lower-cased action is shown instead, and the
                // trailing space separates it from the name.
                val actionLabel = ViewUtils.getStringByName(
                    feedAdapter.context,
                    "activity_feed_${feedItem.action.lowercase(Locale.getDefault())}"
                )
                builder.append(
                    if (actionLabel == null) "${feedItem.action.lowercase(Locale.getDefault())} "
                    else "$actionLabel "
                )
                val displayName = feedItem.source.displayName
                val color = ColorCompat.getColor(feedAdapter.context, 2131100698)
                TextHelpers.appendSpanned(builder, displayName, ForegroundColorSpan(color))
                // The name was just appended, so indexOf finds a start. The click span then runs
                // from there for the name's length, on top of the color span.
                val start = builder.indexOf(feedItem.source.displayName)
                builder.setSpan(ProfileLinkSpan(feedItem, feedAdapter), start, feedItem.source.displayName.length + start, 0)
                subtitle.text = builder
            }

            else -> {
                // Show placeholder icon.
                val userImage = itemBinding.userImage
                // Set first, so the placeholder stays when the source has no image and shows until
                // a load replaces it.
                userImage.setImageResource(2131231387)
                userImage.setBackgroundResource(2131100683)

                // Update source profile artwork.
                val image = feedItem.source.image
                if (image != null) {
                    val root = itemBinding.root as LinearLayout
                    val context = root.context
                    val size = MiscHelpers.dimensionPixelSize(2131165266, context)
                    // The adapter's single imageManager is configured by successive calls, so the
                    // order from, load, resize, into is kept. The resize uses the pixel size read
                    // just above.
                    val imageManager = feedAdapter.imageManager
                    imageManager.from(root)
                    imageManager.load(image)
                    ImageManager.resize(imageManager, size, null, null, null, 58)
                    ImageManager.into(imageManager, userImage, null, ImageLoadListener(userImage, 18), 2)
                }
            }
        }
    }
}
