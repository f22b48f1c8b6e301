/*
 * Builds the row view for one playlist and wires its clicks. The constructor looks up each
 * required child view and fails at once with the missing resource's name. It then packs the views
 * into a PlaylistItemBinding4. Row tap, row long press and the more button each get a
 * FieldAttribute carrying the listener, the adapter, this holder and a distinct index.
 * updateBackgroundColorFromPalette can later tint the cover frame from a loaded bitmap.
 */
package filter

import com.galraro.R
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PlaylistItemBinding4
import app.extensions.setOnClick
import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import com.galraro.data.playlist.model.Playlist
import extensions.setOnLongClick

class PlaylistItemViewHolder(adapter: PlaylistAdapter, itemView: View, onClickListener: (Playlist) -> Unit, onLongClickListener: ((Playlist) -> Unit)?, onMoreClickListener: ((Playlist) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
    val binding: PlaylistItemBinding4

    init {
        // A missing view fails here with a NullPointerException naming its resource, instead of
        // failing later in a bind.
        val btnMore = ViewBindings.findChildViewById<ImageView>(itemView, R.id.btnMore)
        btnMore ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.btnMore)}")
        val optionsMenu = ViewBindings.findChildViewById<FrameLayout>(itemView, R.id.btn_options_menu)
        optionsMenu ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.btn_options_menu)}")
        val imageView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.text_view_name)
        imageView ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.text_view_name)}")
        val imageView2 = ViewBindings.findChildViewById<ImageView>(itemView, R.id.image_view_cover)
        imageView2 ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.image_view_cover)}")
        val imageView3 = ViewBindings.findChildViewById<ImageView>(itemView, R.id.type_pin)
        imageView3 ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.type_pin)}")
        // Required by the layout, but not kept in the binding
        ViewBindings.findChildViewById<ImageView>(itemView, R.id.private_pin)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.private_pin)}")
        val textView = ViewBindings.findChildViewById<TextView>(itemView, R.id.label_pins_wrapper)
        textView ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.label_pins_wrapper)}")
        val textView2 = ViewBindings.findChildViewById<TextView>(itemView, R.id.playlist_description)
        textView2 ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.playlist_description)}")
        val textView3 = ViewBindings.findChildViewById<TextView>(itemView, R.id.publish_date)
        textView3 ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.publish_date)}")
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        binding = PlaylistItemBinding4(itemView as LinearLayout,
                btnMore, optionsMenu, imageView,
                imageView2, imageView3,
                textView, textView2, textView3)
        // The indexes 0, 1 and 2 tell the three FieldAttribute handlers apart. The long-press and
        // more listeners may be null, while the row click listener may not.
        itemView.setOnClick(FieldAttribute(onClickListener, adapter, this, index = 0))
        itemView.setOnLongClick(FieldAttribute(onLongClickListener, adapter, this, index = 1))
        btnMore.setOnClick(FieldAttribute(onMoreClickListener, adapter, this, index = 2))
    }

    /** Colours the frame behind the cover with the loaded cover's dominant colour. */
    fun updateBackgroundColorFromPalette(bitmap: Bitmap) {
        val frame = binding.coverFrame
        // getDominantColor returns the passed default 0 when the palette has no dominant swatch.
        // Skipping 0 leaves whatever background the frame already had, including one from an
        // earlier bind of a recycled holder.
        val color = Palette.Builder(bitmap).generate().getDominantColor(0)
        if (color != 0) frame.setBackgroundColor(color)
    }
}
