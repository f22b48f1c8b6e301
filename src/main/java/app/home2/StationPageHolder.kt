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
    onSecondaryClickListener: ((Any?, Any?) -> Any)?,

) : RecyclerView.ViewHolder(itemView) {

    val binding = StationPageBinding.bind(itemView)

    /**
     * Clicks read the page at click time through adapterPosition, so a recycled
     * holder always acts on the item it currently shows.
     */
    init {
        with(adapter) {
            with(binding) {
                root.onClick {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) onClickListener(pages[position]) else null
                }
                // Each control hands its action number and the page to the listener (star 1,
                // view station 2, play 3, pause 4); the state maps, keyed by position, are filled in
                // onBindViewHolder.
                ivStar.onClick {
                    if (adapterPosition != RecyclerView.NO_POSITION) onSecondaryClickListener?.invoke(
                        1,
                        pages[adapterPosition]
                    )
                }
                tvViewStation.onClick {
                    if (adapterPosition != RecyclerView.NO_POSITION) onSecondaryClickListener?.invoke(
                        2,
                        pages[adapterPosition]
                    )
                }
                ivPlay.onClick {
                    if (adapterPosition != RecyclerView.NO_POSITION) onSecondaryClickListener?.invoke(
                        3,
                        pages[adapterPosition]
                    )
                }
                ivPause.onClick {
                    if (adapterPosition != RecyclerView.NO_POSITION) onSecondaryClickListener?.invoke(
                        4,
                        pages[adapterPosition]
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
