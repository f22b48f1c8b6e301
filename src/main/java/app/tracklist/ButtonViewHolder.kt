package app.tracklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The button row that TrackListAdapter shows after the tracks when it has no footer; it binds nothing. */
class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view)
