package app.productpicker

import androidx.recyclerview.widget.RecyclerView
import com.galraro.data.playlist.model.PlaylistTrack

/**
 * Holds products plus an optional trailing footer. Binding the footer calls onFooterShown.
 */
abstract class ItemListAdapter<T>(val onFooterShown: (() -> Any?)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var showFooter = false
    @JvmField var loading = false
    @JvmField var progress: Int = 0
    var max: Int = 0
    @JvmField var playingId: Int? = null
    @JvmField var playing = false
    val products = ArrayList<T>()
    val tracks = ArrayList<PlaylistTrack>()
    val pending = ArrayList<Any>()
    val selectedIds = ArrayList<Int>()
    val hasFooterCallback = onFooterShown != null

    /**
     * The footer counts only when showFooter is set and a callback exists. With 5 products, the
     * count is 6 and position 5 is the footer.
     */
    override fun getItemCount(): Int = products.size + (if (showFooter && hasFooterCallback) 1 else 0)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Each attach adds this adapter to the shared attachedAdapters list.
        attachedAdapters.add(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Each detach takes one entry for this adapter back out of attachedAdapters.
        attachedAdapters.remove(this)
    }

    /**
     * Footer holders read no product, so the extra footer position never indexes into products.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BindingViewHolder -> bindItem(holder, products[position])
            is FooterViewHolder -> onFooterShown?.invoke()
        }
    }

    abstract fun bindItem(holder: BindingViewHolder, item: T)

    fun setProducts(list: List<T>) {
        products.clear()
        products.addAll(list)
        // Only setProducts notifies. The tracks and selectedIds setters change data without a
        // rebind.
        notifyDataSetChanged()
    }

    fun setSelectedIds(list: List<Int>) {
        selectedIds.clear()
        selectedIds.addAll(list)
    }

    fun setTracks(list: List<PlaylistTrack>) {
        tracks.clear()
        tracks.addAll(list)
    }

    companion object {
        @JvmField
        val attachedAdapters = ArrayList<ItemListAdapter<*>>()

        /** The attached adapters, as the add-product views name them. */
        val referenceList: ArrayList<ItemListAdapter<*>> get() = attachedAdapters

        val adapters: ArrayList<ItemListAdapter<*>> get() = attachedAdapters
    }

    // The search list's names for the same lists.
    val items: ArrayList<T> get() = products
    val pendingIds: ArrayList<Any> get() = pending
    val playlistTracks: ArrayList<PlaylistTrack> get() = tracks
    /** The ids whose rows stay dimmed with a fixed tick (tracks the playlist already had): the pending list, replaced whole. */
    var disabledTickedTracks: List<Int>
        get() = pending.filterIsInstance<Int>()
        set(value) {
            pending.clear()
            pending.addAll(value)
        }
    /** The playing preview's position and length, as the preview updaters name them. */
    val previewProgress: Int get() = progress
    val previewMax: Int get() = max
}
