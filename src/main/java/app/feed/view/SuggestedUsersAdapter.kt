/*
 * Backs a RecyclerView of suggested profiles followed by one fixed see-all cell. profiles holds
 * the rows and followingIds holds the ids shown as followed. addFollowing and removeFollowing
 * update that set and refresh the matching row, while FollowChangeReceiver edits profiles directly
 * and sends its own notifications. Binding reads followingIds each time, so the button state and
 * label follow the set.
 */
package app.feed.view

import app.callbacks.ContentClickAction
import adex.config.AppConfig
import android.content.Context
import android.view.ViewGroup
import app.callbacks.ArtistImageCallback
import app.callbacks.ClickHandlerContinuation
import app.callbacks.TagItemViewHolder
import app.loader.ImageManager
import app.notification2.dpToPx
import app.notification2.hide
import app.notification2.inflate
import app.notification2.showOrHide
import click.setOnClick
import com.galraro.R
import com.galraro.data.profile.model.Profile
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import resources.getDimenPx

class SuggestedUsersAdapter(
        val context: Context,
        val imageManager: ImageManager,
        val config: AppConfig,
        val onImageClickListener: (Profile) -> Unit,
        val onFollowClickListener: (Profile, Boolean) -> Unit) : Adapter<ViewHolder>() {

    val profiles: ArrayList<Profile> = ArrayList()
    val followingIds = LinkedHashSet<Int>()

    override fun getItemCount(): Int {
        // One extra slot for the see-all cell, so an empty list still gives a count of 1.
        return profiles.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to profiles.size is type 0, the see-all cell, and every earlier
        // position is type 1. With 3 profiles, positions 0–2 are type 1 and position 3 is type 0.
        return if (position == profiles.size) 0 else 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only profile rows are bound. The see-all cell is a TagItemViewHolder and is skipped.
        if (holder is ProductItemViewHolder) {
            val item = profiles[position]
            val binding = holder.binding
            binding.subtitleText.text = item.name
            binding.textViewFollowerCount.showOrHide(config.followerCountVisible, ContentClickAction(holder, this, item, 7))
            binding.loadingProgress.hide()
            binding.buttonFollow.isSelected = followingIds.contains(item.id)
            binding.ivLeftBracket.showOrHide(false)
            binding.ivRightBracket.showOrHide(false)

            // The label follows the selected state set above, so both come from followingIds.
            if (binding.buttonFollow.isSelected) {
                binding.buttonFollow.setText(R.string.following)
            } else {
                binding.buttonFollow.setText(R.string.follow)
            }

            binding.buttonFollow.setOnClick(ClickHandlerContinuation(holder, this, item, null, 24))
            binding.roundImageView.setBackgroundResource(2131100683)
            binding.ivProfileTick.showOrHide(config.profileTickVisible)
            binding.roundImageView.setImageResource(R.drawable.ic_round_avatar_dark)
            item.image?.let {
                val dimension: Int = R.dimen.product_item_cover_max_side_128.getDimenPx(context)

                imageManager
                        .bind(holder.itemView)
                        .load(it)
                        .resize(dimension)
                        .into(binding.roundImageView, callback = ArtistImageCallback(holder, 2))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 1) {
            return ProductItemViewHolder(
                    this,
                    parent.inflate(R.layout.list_item_suggested_user),
                    onImageClickListener
            )
        } else {
            val itemView = parent.inflate(R.layout.adapter_suggested_user_see_all)
            (itemView.layoutParams).width = itemView.resources.dpToPx(170)
            itemView.requestLayout()
            return TagItemViewHolder(itemView)
        }
    }

    fun addFollowing(userId: Int) {
        // Ids already in the set are ignored, so no refresh is sent for a user already marked as
        // followed.
        if (!followingIds.contains(userId)) {
            followingIds.add(userId)
            val userIndex = profiles.indexOfFirst { it.id == userId }
            if (userIndex != -1) {
                notifyItemChanged(userIndex)
            }
        }
    }

    fun removeFollowing(userId: Int) {
        // Unlike addFollowing, this refreshes the row even if the id was not in the set.
        followingIds.remove(userId)
        val userIndex = profiles.indexOfFirst { it.id == userId }
        if (userIndex != -1) {
            notifyItemChanged(userIndex)
        }
    }

}
