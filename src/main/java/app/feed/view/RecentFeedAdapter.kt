/*
 * Shows feed items and, when showFooter is set, one see-all row after them. Each item row shows
 * the source, the action, the message and the target image, and hides some of these for items
 * whose source and target share an id. Taps on the row go to FeedTargetClick and taps on the
 * source image go to FeedSourceClick. Callers replace items and set showFooter, and the adapter
 * itself never notifies for those changes.
 */
package app.feed.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dranera.DispatchLambda
import com.galraro.R
import com.galraro.data.feed.model.FeedItem
import common.bindLayout
import adex.config.AppConfig
import extensions.bindSeeAll
import app.notification2.inflate
import app.notification2.setVisibleIf as showIf
import helpers.setOnClick
import app.loader.ImageManager
import app.ops.ClickAction
import utils.getDimensionPixelSize
import app.feed.view.FeedItemUpdater as ShowEmptyStateRunnable
import app.feed.view.FeedTargetClick
import app.feed.view.FeedSourceClick

class RecentFeedAdapter(
    val context: Context,
    val imageManager: ImageManager,
    val config: AppConfig,
    val onClickListener: RecentFeedAction,
    val seeAllListener: RecentFeedSeeAllAction?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val timeVisible = true
    val footerEnabled = true

    var items: List<FeedItem> = ArrayList()
    var showFooter = false

    /** The listener for a tapped target, under the name the source link (ProfileLinkSpan) calls. */
    val onItemClickListener: RecentFeedAction get() = onClickListener

    override fun getItemCount(): Int {
        // footerEnabled is a constant true, so showFooter alone adds the extra row. With 3 items
        // and showFooter set, the count is 4 and position 3 is the see-all row.
        val footerCount = if (showFooter && footerEnabled) 1 else 0
        return items.size + footerCount
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the items is type 1, and it can exist only when the footer
        // row is counted.
        return if (position == items.size) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedItemViewHolder) {
            val item = items[position]
            val binding = holder.binding
            // An item whose source and target ids match is shown as one sentence built from the
            // source's name, and its action line and source image are hidden.
            val isSelfTarget = item.source.id == item.target.id
            binding.run {
                (footerView as android.widget.TextView).text =
                    if (isSelfTarget) "${item.source.displayName} ${context.getString(R.string.profile_email_verification_header)}." else item.target.displayName
                tvTime.showIf(timeVisible, ShowEmptyStateRunnable(item, this@RecentFeedAdapter, binding))
                tvAction.showIf(!isSelfTarget, ShowEmptyStateRunnable(binding, this@RecentFeedAdapter, item))
                // LinkMovementMethod lets clickable spans in the action text respond to taps.
                tvAction.movementMethod = LinkMovementMethod.getInstance()
                message.showIf(item.message != null, ClickAction(19, binding, item))
                userImage.showIf(!isSelfTarget, ShowEmptyStateRunnable(binding, item, this@RecentFeedAdapter))
                // Artists and profiles use the round target image, and every other type uses the
                // square one. Only one of the two is visible.
                val round =
                    if (item.target.type == FeedItem.Target.TargetType.ARTIST || item.target.type == FeedItem.Target.TargetType.PROFILE) {
                        true
                    } else {
                        false
                    }
                targetImageRound.showIf(round, ImageStyler(binding, 0))
                targetImageSquare.showIf(!round, ImageStyler(binding, 1))

                val image = item.target.image

                // With an image, round types load into the round view with a callback, while other
                // types only get a placeholder in the square view.
                if (image != null) {
                    val dimensionSmall = getDimensionPixelSize(R.dimen.session_history_item_height, root.context)
                    val request = bindLayout(
                        imageManager, root, image, dimensionSmall
                    )
                    imageManager.load(request)
                    if (item.target.type == FeedItem.Target.TargetType.ARTIST || item.target.type == FeedItem.Target.TargetType.PROFILE) {
                        imageManager.loadInto(targetImageRound, null, DispatchLambda(binding, 17))
                    } else {
                        imageManager.loadPlaceholder(targetImageSquare)
                    }
                }

                root.setOnClick(FeedTargetClick(this@RecentFeedAdapter, item))
                userImage.setOnClick(FeedSourceClick(this@RecentFeedAdapter, item))
            }
        } else if (holder is SeeAllViewHolder) holder.binding.tvSeeAll.bindSeeAll(config)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) FeedItemViewHolder(parent.inflate(R.layout.feed_item_view))
        else SeeAllViewHolder(parent.inflate(R.layout.feed_see_all_view), seeAllListener)
    }
}
