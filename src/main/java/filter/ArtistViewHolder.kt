/*
 * Holds an artist row: binds the inflated view once and wires a click action that invokes
 * onClickListener through SuspendLambdaInvoker with the adapter and this holder.
 */
package filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtistItemBinding
import app.clicks.setOnClickAction
import app.live.show.SuspendLambdaInvoker
import com.galraro.data.artist.model.response.ArtistProfile

class ArtistViewHolder(adapter: ArtistAdapter, itemView: View, onClickListener: (ArtistProfile) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    val binding: ArtistItemBinding = ArtistItemBinding.bind(itemView)

    init {
        binding.root.setOnClickAction(SuspendLambdaInvoker(onClickListener, adapter, this, null, 8))
    }
}
