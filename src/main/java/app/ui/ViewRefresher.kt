package app.ui

import androidx.recyclerview.widget.RecyclerView

/** Redraws every row of a list whose shared state (such as the playing item's progress) changed. */
object ViewRefresher {
    @JvmStatic
    fun refresh(adapter: RecyclerView.Adapter<*>) = adapter.notifyDataSetChanged()
}
