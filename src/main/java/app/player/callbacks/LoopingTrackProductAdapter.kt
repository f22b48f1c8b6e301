package app.player.callbacks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adex.config.AppConfig
import app.search.results.MultiActionLambda
import com.galraro.data.product.model.TrackProduct
import app.notification2.inflate

class LoopingTrackProductAdapter(
    val config: AppConfig,
    val listener: MultiActionLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The base product data.
     */
    val products = ArrayList<TrackProduct>()

    /**
     * When false, explicit products are shown dimmed.
     */
    var showExplicit = true

    /**
     * Whether the carousel loops the products endlessly.
     */
    var infinite = false

    /**
     * Returns the adapter position of the given product index, in the middle of the looped range
     * when [infinite] is set.
     */
    fun getLoopedPosition(position: Int) = when {
        // An empty list returns 0, so the divisions below never see zero.
        products.isEmpty() -> 0
        else -> products.size * (if (infinite && products.isNotEmpty()) Int.MAX_VALUE / products.size / 2 else 0) + (position % products.size)
    }

    /**
     * size * (MAX_VALUE/size) never exceeds Int.MAX_VALUE; 3 products give 2147483646 items.
     */
    override fun getItemCount(): Int = if (infinite) {
        products.size * when (products.isNotEmpty()) {
            true -> Int.MAX_VALUE / products.size
            else -> 0
        }
    } else products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TrackTitleViewHolder(parent.inflate(2131558600), listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The count is 0 for an empty list, so this modulo never divides by zero.
        val product = products[position % products.size]

        with((holder as TrackTitleViewHolder).binding) {
            root.alpha = if (product.isExplicit && !showExplicit) .5f else 1.0f

            trackName.text = product.getDisplayName(holder.itemView.context)
            with(trackName) {
                // Selection lets a marquee-ellipsized TextView scroll without focus.
                isSelected = true
            }

            artistName.text = product.getCreatorString(holder.itemView.context, config)
            with(artistName) {
                isSelected = true
            }
        }
    }
}
