/*
 * Adapts a list of artists for a RecyclerView laid out in two columns, plus one footer row at the
 * end while loading is true. Callers change artists, loading and selectedIds directly, and the
 * adapter issues no notify calls of its own. Artist rows size a square image from the screen
 * width, show a placeholder, then load the artist's image through the shared imageManager. Each
 * row is drawn as selected or not from selectedIds. Binding the footer row calls onLoadMore, so
 * reaching the end of the list while loading asks for more items.
 */
package app.callbacks

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loader.ImageManager
import app.notification2.dp
import app.notification2.inflate as loadView
import app.notification2.screenWidth
import app.notification2.setVisible
import app.tracklist.ButtonViewHolder as ProductViewHolder
import colors.setTextColorRes
import com.galraro.R
import com.galraro.data.artist.model.Artist

class ArtistAdapter(
   private val imageManager: ImageManager,
   private val onSelectionChanged: (() -> Any?)?,
   private val onLoadMore: (() -> Any?)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   /**
    * Adds the footer row to getItemCount when set, because hasFooter is true; nothing in this
    * adapter changes it.
    */
   var loading = false

   private val hasFooter = true
   private val ITEM_VIEW_TYPE_FOOTER = 0

   /**
    * Positions below this list's size are artist rows, and the position after them is the footer.
    */
   val artists: ArrayList<Artist> = ArrayList()
   private val spanCount = 2

   private val ITEM_VIEW_TYPE_ARTIST = 1

   /**
    * Binding compares each Artist.id against these ids to choose the tint, text colour and tick
    * visibility.
    */
   var selectedIds: MutableList<Int> = arrayListOf()

   /**
    * For example, 10 artists with loading true give 11 items, and position 10 is the footer.
    */
   override fun getItemCount() = artists.size + if (hasFooter && loading) 1 else 0

   override fun getItemViewType(position: Int): Int {
      // Any position at or past artists.size is the footer, so the footer can only be the last
      // row.
      return when (position < artists.size) {
         true -> {
            ITEM_VIEW_TYPE_ARTIST
         }
         else -> {
            ITEM_VIEW_TYPE_FOOTER
         }
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return if (viewType == ITEM_VIEW_TYPE_ARTIST) {
         // The holder receives this adapter and onSelectionChanged, so selection handling happens
         // in the row holder.
         LinearItemViewHolder(this, parent.loadView(R.layout.artist_adapter_item), onSelectionChanged)
      } else {
         // The footer's layout params are forced to full width and content height, then
         // requestLayout applies the change.
         ProductViewHolder(parent.loadView(R.layout.artist_adapter_loading)).apply {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.requestLayout()
         }
      }
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (holder) {
         is LinearItemViewHolder -> {
            val itemViewHolder = holder as LinearItemViewHolder
            val artist = artists[position]
            itemViewHolder.binding.apply {
               artistName.text = artist.getDisplayName(root.context)

               // The side length is (screen width − (spanCount+1)×dp(16)) / spanCount, minus the
               // image's start and end margins. For example, if the width is 1080 and dp(16) is
               // 48, the result is (1080−144)/2 = 468 when there are no margins.
               val imageSize = root.context.screenWidth()
                  .minus(spanCount.plus(1).times(root.resources.dp(16)))
                  .div(spanCount)
                  .minus(
                     artistImage.layoutParams.let {
                        if (it is ViewGroup.MarginLayoutParams) {
                           it.marginStart.plus(it.marginEnd)
                        } else {
                           0
                        }
                     }
                  )
               // Reassigning the params makes the view pick up the new square size.
               artistImage.layoutParams = artistImage.layoutParams.apply {
                  width = imageSize
                  height = imageSize
               }

               // Show placeholder
               artistImage.setImageResource(R.drawable.ic_placeholder_artist)
               // Both the placeholder and the background are reset on every bind, so a recycled
               // row does not keep the previous artist's picture while loading or when this artist
               // has no image.
               artistImage.setBackgroundResource(R.color.color3)

               // Load artist image if image url exists
               artist.image?.let {
                  itemViewHolder.itemView.run {
                     imageManager.with(itemViewHolder.itemView)
                     imageManager.load(it)
                     // The resize target equals the computed side length, so the loaded image
                     // matches the square view.
                     imageManager.resize(imageSize)
                     imageManager.into(artistImage, null, ArtistImageCallback(itemViewHolder, 0))
                  }
               }

               // Selection is read again on each bind, so a change to selectedIds shows only after
               // the row is rebound.
               val selected = selectedIds.contains(artist.id)
               root.backgroundTintList =
                  ContextCompat.getColorStateList(root.context, if (selected) R.color.colorSelected else R.color.colorBackground)
               artistName.setTextColorRes(if (selected) R.color.color55 else R.color.color8)
               ivTick.setVisible(selected)
            }
         }
         else -> {
            // The footer exists only while loading is true, and onLoadMore runs again each time
            // the footer is bound.
            onLoadMore?.invoke()
         }
      }
   }
}
