/*
 * Builds the SwipeItemBinding for one album row by looking up each required child view. It also
 * wires the row's click and long-click to the adapter's callbacks. The lookups run once, when the
 * holder is created, so onBindViewHolder can use binding directly.
 */
package albumlist

import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.SwipeItemBinding
import com.galraro.data.album.model.Album
import app.contents.ContentClickHandler
import app.live.show.SuspendLambdaInvoker
import click.setOnClick
import extensions.setOnLongClick

class AlbumViewHolder(
    adapter: AlbumAdapter,
    itemView: View,
    onClickListener: ContentClickHandler,
    onLongClickListener: ((Album) -> Unit)?,
) : ViewHolder(itemView) {
    val binding: SwipeItemBinding

    init {
        // Fails fast with the resource name when the inflated layout lacks a view, instead of
        // leaving a null in the binding.
        fun missing(id: Int): Nothing {
            val name = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }

        val iconImage = ViewBindings.findChildViewById<ImageView>(itemView, 2131361903)
            ?: missing(2131361903)
        val titleText = ViewBindings.findChildViewById<TextView>(itemView, 2131361907)
            ?: missing(2131361907)
        val subtitleText = ViewBindings.findChildViewById<TextView>(itemView, 2131361910)
            ?: missing(2131361910)
        val footerView = ViewBindings.findChildViewById<TextView>(itemView, 2131361957)
            ?: missing(2131361957)
        val actionStart = ViewBindings.findChildViewById<ImageView>(itemView, 2131362718)
            ?: missing(2131362718)
        val actionEnd = ViewBindings.findChildViewById<ImageView>(itemView, 2131362778)
            ?: missing(2131362778)
        // The item view must be a LinearLayout, otherwise this cast throws. It fills both the root
        // slot and a second slot of the binding.
        val root = itemView as LinearLayout
        val valueText = ViewBindings.findChildViewById<TextView>(itemView, 2131363920)
            ?: missing(2131363920)

        binding = SwipeItemBinding(
            root,
            iconImage,
            titleText,
            subtitleText,
            footerView,
            actionStart,
            actionEnd,
            root,
            valueText,
        )

        // The click listener is attached to every row, with the adapter and this holder passed
        // along with the click handler.
        root.setOnClick(SuspendLambdaInvoker(onClickListener, adapter, this, null, 14))
        // A long-click listener is set only when the config enables long clicks and the adapter
        // has not disabled them; if either is off, no long-click listener is attached.
        if (adapter.config.longClickEnabled && !adapter.longClickDisabled) {
            root.setOnLongClick(SuspendLambdaInvoker(onLongClickListener, adapter, this, null, 15))
        }
    }
}
