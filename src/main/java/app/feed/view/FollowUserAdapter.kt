/*
 * Lists profiles, each with a follow button, and keeps the followed user ids in followedIds beside
 * the profile list. onCreateViewHolder picks the row layout from getItemViewType, and
 * onBindViewHolder fills profile rows from items and followedIds. follow and unfollow change the
 * set and rebind only the matching row. Nothing here notifies the adapter when items itself
 * changes.
 */
package app.feed.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galraro.R
import com.galraro.data.profile.model.Profile
import app.callbacks.ArtistImageCallback
import app.callbacks.ClickHandlerContinuation
import app.callbacks.DispatchLambda
import app.callbacks.TagItemViewHolder
import adex.config.AppConfig
import app.notification2.hide
import app.notification2.inflate
import app.notification2.showIf
import click.setOnClick
import app.loader.ImageManager
import utils.getDimensionPixelSize

class FollowUserAdapter(
    val context: Context,
    val imageManager: ImageManager,
    val config: AppConfig,
    val onItemClickListener: FollowUserAction,
    val onFollowClickListener: DispatchLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Profile>()
    var followedIds = mutableSetOf<Int>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Positions inside items get type 1 and become profile rows. Type 0, the tag-item view, is
     * returned only for the position equal to items.size.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileViewHolder) {
            val user = items[position]
            val binding = holder.binding
            binding.run {
                subtitleText.text = user.name
                textViewFollowerCount.showIf(config.showFollowerCount) { text = context.getString(R.string.profile_followers_count, user.followerCount.toString()) }
                loadingProgress.hide()

                // The selection state and the label both come from followedIds, so a follow or
                // unfollow call flips the button when its row is rebound.
                buttonFollow.isSelected = followedIds.contains(user.id)
                ivLeftBracket.showIf(false)
                ivRightBracket.showIf(false)
                if (buttonFollow.isSelected) {
                    buttonFollow.setText(R.string.normal_unfollow)
                } else {
                    buttonFollow.setText(R.string.normal_follow)
                }
                buttonFollow.setOnClick(ClickHandlerContinuation(holder, this@FollowUserAdapter, user, 22))
                roundImageView.setBackgroundResource(R.color.profile_thumbnail_background)
                ivProfileTick.showIf(config.showProfileTick)
                // The default icon is set before the optional load, so a reused row whose profile
                // has no image does not keep the previous profile's picture.
                roundImageView.setImageResource(R.drawable.ic_profile)
                val image = user.image
                if (image != null) {
                    val dimensionSmall = getDimensionPixelSize(R.dimen.account_header_artist_size, context)
                    val request = holder.itemView.run {
                        imageManager.attachTo(this)
                        imageManager.load(image)
                        imageManager.resize(dimensionSmall)
                        imageManager
                    }
                    request.into(roundImageView, null, ArtistImageCallback(holder, 1))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val itemView = parent.inflate(R.layout.follow_item_view)
            ProfileViewHolder(this, itemView, onItemClickListener)
        } else {
            val itemView = parent.inflate(R.layout.tag_item_view)
            val sTagItemViewHolder = TagItemViewHolder(itemView)
            itemView.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            sTagItemViewHolder
        }
    }

    fun follow(userId: Int) {
        // An id already in the set returns early and avoids a needless rebind. indexOfFirst gives
        // -1 for an id not in items, and then only the set changes. For example, follow(7) with id
        // 7 at index 2 adds 7 and rebinds row 2.
        if (followedIds.contains(userId)) return
        followedIds.add(userId)
        val position = items.indexOfFirst { it.id == userId }
        if (position != -1) notifyItemChanged(position)
    }

    fun unfollow(userId: Int) {
        // Removal runs even for an id that was not followed. The row is rebound whenever the id is
        // found in items.
        followedIds.remove(userId)
        val position = items.indexOfFirst { it.id == userId }
        if (position != -1) notifyItemChanged(position)
    }
}
