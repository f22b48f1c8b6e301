package app.productpicker

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtistItemBinding
import app.listeners.ItemClickListener

class CreditViewHolder(adapter: CreditsAdapter, val binding: ArtistItemBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout) {
    init {
        // The whole row is the click target; the adapter turns clickability off for rows that must
        // not react.
        itemView.setOnClickListener(ItemClickListener(1, adapter, this))
    }
}
