package app.ops

import android.widget.TextView
import app.audiobook.ui.AudiobooksByAuthorAdapter
import app.audiobook.ui.AuthorAudiobooksViewHolder
import app.binding.SwipeItemBinding
import app.callbacks.ArtistOverviewView
import app.notification2.applySeeAllStyle
import app.tracklist.TrackAdapter
import com.galraro.data.feed.model.FeedItem
import com.galraro.data.track.model.Track
import com.galraro.presentation.common.ExpandableTextView
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity

/**
 * Blocks run once a view is shown or a sheet or animation ends, chosen by [kind]: 2 and 26 after a
 * product picker closes, 4, 19, 27 and 28 when a view is shown, 15 on a tap of the description's
 * remainder, 29 at the end of the filter sheet's height animation.
 */
class ClickAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> {
                // The picker may have removed the track's download: only its row is redrawn.
                val adapter = (target as ArtistOverviewView).binding.popularTracksList.adapter as TrackAdapter?
                val index = adapter?.items?.indexOf(argument as Track)?.takeIf { it >= 0 }
                index?.let { (adapter?.items?.get(it) as? Track)?.isDownloaded = false }
                index?.let { adapter?.notifyItemChanged(it) }
            }
            4 -> {
                val adapter = argument as AudiobooksByAuthorAdapter
                (target as AuthorAudiobooksViewHolder).binding.tvSeeAll.applySeeAllStyle(adapter.config)
            }
            // The downloads reload from local storage, so a product removed in the picker goes.
            26 -> (argument as MyDownloadsActivity).presenter.refresh()
            15 -> (target as ExpandableTextView).setExpanded(true)
            19 -> (target as SwipeItemBinding).message.text = (argument as FeedItem).message
            // Its caller never shows the custom premium layout, which has nothing of the user's to fill.
            27 -> Unit
            28 -> (target as MyProfileActivity).binding.textViewUserDetails.text = argument as String
            else -> (argument as () -> Any?).invoke()
        }
    }
}
