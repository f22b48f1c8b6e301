/*
 * Lists tracks with an optional trailing footer row in a RecyclerView. Track rows use
 * item_sort_header through TrackViewHolder, and the footer uses item_tag through
 * TagItemViewHolder. Binding a track row sets its name, artist and selected state, while binding
 * the footer calls footerListener. Callers fill tracks and set showFooter, filterText and
 * selectedPosition.
 */
package app.alarm2

import adex.config.AppConfig
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda
import app.callbacks.TagItemViewHolder
import app.notification2.inflate
import com.galraro.R
import com.galraro.data.track.model.Track

class TrackAdapter(
    val config: AppConfig,
    val onClickListener: DispatchLambda,
    val footerListener: FooterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tracks = mutableListOf<Track>()

    val footerEnabled = true

    var showFooter: Boolean = false
    var filterText = ""
    var selectedPosition : Int? = null

    /**
     * With three tracks and showFooter true the count is 4, since footerEnabled is always true.
     */
    override fun getItemCount() = (if (showFooter && footerEnabled) 1 else 0) + tracks.size

    /**
     * Only the position just past the last track is the footer, which is position 3 of 4 in that
     * case.
     */
    override fun getItemViewType(position: Int) = if (position == tracks.size) {
        VIEW_TYPE_GENRE_FOOTER
    } else {
        VIEW_TYPE_GENRE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TrackViewHolder) {
            val track = tracks[position]
            val displayName = track.getDisplayName(holder.itemView.context)
            holder.binding.run {
                trackName.text = displayName
                val artist = track.getArtistString(holder.itemView.context, config)
                artistName.text = artist

                // Without an explicit selection, highlight the track matching the filter text
                if(selectedPosition == null && filterText.contains(displayName) && filterText.contains(artist)){
                    root.isSelected = true
                }else{
                    // With a selection set, only the row at that position is selected and every
                    // other row is cleared, which matters because holders are reused.
                    root.isSelected = (selectedPosition != null && selectedPosition == position)
                }

            }
        } else footerListener?.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GENRE -> {
                val view = parent.inflate(R.layout.item_sort_header)
                TrackViewHolder(
                    this,
                    view,
                    onClickListener
                )
            }
            else -> {
                val view = parent.inflate(R.layout.item_tag)
                TagItemViewHolder(view).also {
                    // Forces the footer row to wrap its content height whatever height the
                    // inflated layout gives it.
                    it.itemView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    it.itemView.requestLayout()
                }
            }
        }
    }

}

const val VIEW_TYPE_GENRE = 0
private const val VIEW_TYPE_GENRE_FOOTER = 1
