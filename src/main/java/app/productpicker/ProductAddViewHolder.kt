package app.productpicker

import app.binding.ItemAddProductBinding
import app.callbacks.DispatchLambda
import app.notification2.onClick
import com.galraro.data.track.model.Track

class ProductAddViewHolder(
    adapter: TrackAddAdapter,
    val binding: ItemAddProductBinding,
    onAddListener: TrackActionCallback,
    onAdded: DispatchLambda?,
    onPreview: TrackActionCallback?,
    onStopPreview: TrackActionCallback?
) : BindingViewHolder(binding) {
    lateinit var name: String
    /** The image URL last bound to this row, so a rebind of the same image keeps it. */
    var songImage: String? = null

    init {
        // Each listener looks up its product by bindingAdapterPosition at click time. This way it
        // follows the row's current item instead of capturing one at creation.
        // The add updates the adapter's tracks, so the row is drawn again from them to show its tick.
        binding.root.onClick {
            onAddListener.invoke(adapter.products[bindingAdapterPosition] as Track)
            adapter.notifyItemChanged(bindingAdapterPosition)
        }
        binding.ivPreview.onClick { onPreview?.invoke(adapter.products[bindingAdapterPosition] as Track) }
        binding.ivStopPreview.onClick { onStopPreview?.invoke(adapter.products[bindingAdapterPosition] as Track) }
    }
}
