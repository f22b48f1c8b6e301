package app.tracklist

import Z0.p0
import android.view.View
import app.binding.LabelRowBinding

class TextItemHolder(itemView: View) : p0(itemView) {
    /**
     * Bound once here, so each rebind reuses the same view references.
     */
    val binding = LabelRowBinding.bind(itemView)
}
