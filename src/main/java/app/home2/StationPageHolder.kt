package app.home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.StationPageBinding
import app.notification2.onClick
import com.galraro.data.page.model.Page

class StationPageHolder(
    adapter: PageAdapter,
    itemView: View,
    onClickListener: (Page?) -> Any?,
    onSecondaryClickListener: ((Page?, PlaybackViewUpdater?) -> Any)?,

) : RecyclerView.ViewHolder(itemView) {

    val binding = StationPageBinding.bind(itemView)

    /**
     * Clicks read pages and the action maps at click time through adapterPosition, so a recycled
     * holder always acts on the item it currently shows.
     */
    init {
        with(adapter) {
            with(binding) {
                root.onClick {
                    onClickListener(pages[adapterPosition])
                }
                // The star and the view-station text share the secondary action. Play and pause
                // share the primary one. Both maps are keyed by position and filled in
                // onBindViewHolder.
                ivStar.onClick {
                    onSecondaryClickListener?.invoke(
                        pages[adapterPosition],
                        adapter.secondaryActions[adapterPosition]
                    )
                }
                tvViewStation.onClick {
                    onSecondaryClickListener?.invoke(
                        pages[adapterPosition],
                        adapter.secondaryActions[adapterPosition]
                    )
                }
                ivPlay.onClick {
                    onSecondaryClickListener?.invoke(
                        pages[adapterPosition],
                        adapter.primaryActions[adapterPosition]
                    )
                }
                ivPause.onClick {
                    onSecondaryClickListener?.invoke(
                        pages[adapterPosition],
                        adapter.primaryActions[adapterPosition]
                    )
                }

                // The size is applied once, when the holder is created, so a later change to the
                // adapter's itemHeight only reaches holders created afterwards.
                root.layoutParams.width = itemWidth
                root.layoutParams.height = itemHeight
            }
        }
    }

}
