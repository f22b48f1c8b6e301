/*
 * Footer row holder that makes its view wrap its content in height, then asks for a new layout.
 */
package app.productpicker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
    }
}
