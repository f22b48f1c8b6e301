package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.productpicker.CreditsAdapter

/**
 * A list row's click, by [kind]: 1 a credits row hands its contributor's id to the credits
 * adapter's onClick (the sheet opens that artist or author). A row that is no longer bound
 * (position -1) does nothing.
 */
class ItemClickListener(val kind: Int, val adapter: RecyclerView.Adapter<*>, val holder: RecyclerView.ViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val credits = adapter as CreditsAdapter
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) credits.onClick(credits.contributors[position].id)
            }
            else -> throw IllegalStateException("ItemClickListener kind $kind")
        }
    }
}
