/*
 * Holds the view binding for a label row so an adapter can reach its views after the row is
 * created.
 */
package app.tracklist

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import app.binding.LabelRowBinding

class TextItemHolder(itemView: View) : ViewHolder(itemView) {
    val binding = LabelRowBinding.bind(itemView)
}
