/*
 * Holder for one carousel item that binds the carousel layout and sizes its root to the adapter's
 * item width and height. A click reads the page at the holder's current adapter position, so a
 * recycled holder reports the item it shows now, and is dropped while the position is NO_POSITION.
 * A touch reveals the play button, which onBindViewHolder hides again on every bind.
 */
package app.home2

import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.CarouselPageBinding
import app.notification2.onClick
import app.extensions.onTouch
import app.notification2.showView
import com.galraro.data.page.model.Page

class CarouselPageHolder(
    adapter: PageAdapter,
    itemView: View,
    onClickListener: (Page?) -> Any?
) : RecyclerView.ViewHolder(itemView) {

    val binding = CarouselPageBinding.bind(itemView)

    init {
        with(adapter) {
            with(binding) {
                with(root) {
                    onClick {
                        val position = adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onClickListener(pages[position])
                        }
                    }
                    onTouch {
                        llPlayButton.showView()
                    }

                    updateLayoutParams {
                        width = itemWidth
                        height = itemHeight
                    }
                }
            }
        }
    }
}
