/*
 * Binds LikedTrack votes to Android's built-in two-line list item, with one row for each entry in
 * tracks. The first line holds the track's name and the second the vote's artist text, which is
 * built with the config.
 */
package app.station

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adex.config.AppConfig
import com.galraro.data.station.model.LikedTrack

/**
 * The tracks the user voted on in a station: each row shows the track's name and its artists.
 */
class VotesAdapter(private val config: AppConfig) : RecyclerView.Adapter<VotesAdapter.VoteHolder>() {

    /**
     * Replacing this list does not notify the adapter, so the caller must notify it for the rows
     * to change.
     */
    var tracks: List<LikedTrack> = emptyList()

    class VoteHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val artists: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteHolder =
        VoteHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: VoteHolder, position: Int) {
        val vote = tracks[position]
        val context = holder.itemView.context
        // A vote without a track gets a null title, which the text view shows as empty.
        holder.title.text = vote.track?.getDisplayName(context)
        holder.artists.text = vote.getArtistString(context, config)
    }

    override fun getItemCount(): Int = tracks.size
}
