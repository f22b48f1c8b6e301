/*
 * Shows text lines as focusable rows for remote navigation and reports the position of a chosen
 * row to onChosen.
 */
package com.galraro.presentation.tv.main.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The TV tabs' lists: one focusable line of text a row; choosing a row hands its position to [onChosen]. */
class TvTextListAdapter(val onChosen: (Int) -> Unit) : RecyclerView.Adapter<TvTextListAdapter.Row>() {

    var lines: List<CharSequence> = emptyList()
        set(value) {
            field = value
            // Every new list redraws all rows, with no diffing, even when the content is
            // unchanged.
            notifyDataSetChanged()
        }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        /**
         * 16 dp converted to pixels: at density 2.0 this gives 32 px on each side.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.isFocusable = true
        text.setBackgroundResource(android.R.drawable.list_selector_background)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = lines[position]
        // bindingAdapterPosition is read at click time, so a row moved since binding reports its
        // current position. It can be NO_POSITION (-1), which TvQueueFragment's getOrNull ignores.
        holder.text.setOnClickListener { onChosen(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = lines.size
}
