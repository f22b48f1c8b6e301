/*
 * Shows a row of BPM values from 40 to 200 in steps of 10 and highlights at most one selected
 * position. Positions outside an enabled window between minEnabledPosition and maxEnabledPosition
 * are dimmed and made unclickable. setMaxEnabled and setMinEnabled narrow that window from a value
 * chosen in a paired list, and they drop a selection that falls outside it. selectPosition turns a
 * BPM value into a position and redraws the old and new items.
 */
package app.search.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import colors.setTextColorRes
import app.notification2.inflate

class BpmRangeAdapter(val onClickListener: (Int) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val minBpm = 40
    val maxBpm = 200
    val bpmStep = 10
    var selectedPosition: Int = -1
    var minEnabledPosition: Int = -1
    var maxEnabledPosition: Int = Int.MAX_VALUE

    /**
     * (200 - 40) / 10 + 1 = 17 items, so position 0 is 40 BPM and position 16 is 200 BPM.
     */
    override fun getItemCount() = (maxBpm - minBpm) / bpmStep + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BpmViewHolder
        val prev = selectedPosition
        holder.binding.run {
            if (position == prev) {
                tvBpm.setBackgroundResource(2131230850)
                tvBpm.setTextColorRes(2131100828)
            } else {
                tvBpm.setBackgroundResource(2131230851)
                tvBpm.setTextColorRes(2131100829)
            }

            tvBpm.text = (minBpm + (position * bpmStep)).toString()
            root.alpha = if (position <= maxEnabledPosition && minEnabledPosition <= position) 1f else 0.5f
            root.isClickable = position <= maxEnabledPosition && minEnabledPosition <= position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BpmViewHolder(this, parent.inflate(2131558598), onClickListener)

    /**
     * -1 means no selection and maps to null. Otherwise position 8 gives 40 + 80 = 120.
     */
    fun getSelectedBpm() = selectedPosition.takeIf { it != -1 }?.let { minBpm + (it * bpmStep) }

    /** The selected BPM as the range dialogs read it; null with no selection. */
    val selectedBpm: Int?
        @JvmName("selectedBpmValue") get() = getSelectedBpm()

    fun setMaxEnabled(min: Int) {
        // This keeps only values strictly below the given BPM: 100 gives 6 - 1 = 5, the 90 BPM
        // item. Int.MAX_VALUE enables everything, and the subtraction comes first, so it cannot
        // overflow.
        maxEnabledPosition = (min - minBpm) / bpmStep - 1
        if (selectedPosition > maxEnabledPosition) {
            selectedPosition = -1
        }
        notifyDataSetChanged()
    }

    fun setMinEnabled(max: Int) {
        // This keeps only values strictly above the given BPM: 100 gives 6 + 1 = 7, the 110 BPM
        // item. -1 gives -41 / 10 + 1 = -3, which enables everything.
        minEnabledPosition = (max - minBpm) / bpmStep + 1
        if (selectedPosition < minEnabledPosition) {
            selectedPosition = -1
        }
        notifyDataSetChanged()
    }

    fun selectPosition(position: Int) {
        val prev = selectedPosition
        // This takes a BPM value, not a position: 120 becomes 8. Values that are not multiples of
        // 10 are truncated, so 125 also becomes 8.
        selectedPosition = (position - minBpm) / bpmStep
        if (prev != -1) notifyItemChanged(prev)
        notifyItemChanged(selectedPosition)
    }
}
