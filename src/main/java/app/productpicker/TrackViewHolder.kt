/*
 * A RecyclerView view holder that binds the image and title views of a ConstraintLayout row into a
 * ContainerBinding. Clicks on the row go to the given listener through ViewActionContinuation.
 * itemPosition is a public mutable field that starts at 0 and is not changed in this class.
 */
package app.productpicker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import app.extensions.ViewExtensions

class TrackViewHolder(itemView: View, onItemClickListener: (Any) -> Unit) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val binding: ContainerBinding
    @JvmField
    var itemPosition: Int = 0

    init {
        // image and title views of the item layout
        val navBtnPlay = this.itemView.findViewById<ImageView>(2131362766)
        var txtSong: TextView? = null
        if (navBtnPlay != null) {
            txtSong = this.itemView.findViewById<TextView>(2131364112)
        }
        if (navBtnPlay == null || txtSong == null) {
            var missingId = 2131362766
            if (navBtnPlay != null) {
                missingId = 2131364112
            }
            val resourceName = this.itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
        this.binding = ContainerBinding(this.itemView as ConstraintLayout, navBtnPlay, txtSong, 3)

        val root = this.itemView as ConstraintLayout
        ViewExtensions.onClick(
            root,
            ViewActionContinuation(onItemClickListener, this, null, 0)
        )
    }
}
