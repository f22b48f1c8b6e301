/*
 * Builds an artist row holder: it looks up the row's three child views, wraps them in an
 * ArtistItemBinding, and attaches a debounced click handler that routes clicks through
 * ClickHandlerContinuation with this holder, the adapter and the selection provider.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.galraro.R
import app.binding.ArtistItemBinding
import app.views.setOnDebouncedClickListener as onDebouncedBooleanClick

class LinearItemViewHolder(
    artistAdapter: ArtistAdapter,
    itemView: View,
    selectionProvider: (() -> Any?)?
) : RecyclerView.ViewHolder(itemView) {

    val binding: ArtistItemBinding

    init {
        val art = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.art) as ShapeableImageView?
        val artistName = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.artist_name) as TextView?
        val artistAuthenticator = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.artist_authenticated) as ImageView?

        if (art == null || artistName == null || artistAuthenticator == null) {
            // Only the first missing view is reported, checked in the order art, artist_name,
            // artist_authenticated, so with both name and badge absent the message names
            // artist_name.
            val missingId = when {
                art == null -> R.id.art
                artistName == null -> R.id.artist_name
                else -> R.id.artist_authenticated
            }
            throw NullPointerException("Missing required view with ID: "
                    + itemView.resources.getResourceName(missingId))
        }

        // The cast assumes the row layout's root is a LinearLayout and throws otherwise.
        binding = ArtistItemBinding(
            itemView as LinearLayout,
            art,
            artistName,
            artistAuthenticator,
            6
        )

        itemView.onDebouncedBooleanClick(
            ClickHandlerContinuation(
                artistAdapter,
                this,
                selectionProvider,
                null,
                0
            )
        )
    }
}
