package app.feed.view

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import app.binding.LabelRowBinding
import app.binding.SwipeItemBinding
import app.loader.ImageManager
import com.google.android.material.imageview.ShapeableImageView

// A feed row's views (feed_item_view, SwipeItemBinding's variant 0) under the names the feed adapter reads.

/** The item's relative time (FeedItemUpdater's kind 0 writes it). */
val SwipeItemBinding.tvTime: TextView get() = valueText

/** The action sentence with the source's name as a link (FeedItemUpdater's kind 1). */
val SwipeItemBinding.tvAction: TextView get() = subtitleText

/** The source user's round picture (FeedItemUpdater's kind 2). */
val SwipeItemBinding.userImage: ShapeableImageView get() = actionRow as ShapeableImageView

/** The square image of targets other than artists and profiles. */
val SwipeItemBinding.targetImageSquare: ImageView get() = iconImage

/** The feed's "see all" footer label (SeeAllViewHolder binds it as the row's label). */
val LabelRowBinding.tvSeeAll: TextView get() = labelText

/** Ends the request in [view]; with a [callback] the bitmap goes to it, and the callback shows it. */
fun ImageManager.loadInto(view: ImageView, radius: Number?, callback: ((Bitmap) -> Any?)?) = into(view, radius, callback)
