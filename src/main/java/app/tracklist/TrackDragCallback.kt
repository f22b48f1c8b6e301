/*
 * Lets the user reorder track rows by dragging them up or down with an ItemTouchHelper, while
 * button rows stay fixed. Each step of a drag is reported straight to the adapter's
 * onDragAndDropListener from onMove. When the drag ends, clearView puts the row back in place. It
 * also reports one more move, but only if fromPosition and toPosition were both set to different
 * rows, and then clears both.
 */
package app.tracklist

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class TrackDragCallback(val adapter: TrackListAdapter) : ItemTouchHelper.Callback() {

    var fromPosition: Int = RecyclerView.NO_POSITION
    var toPosition: Int = RecyclerView.NO_POSITION

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Button rows get no movement flags, so they can never be picked up.
        if(viewHolder is ButtonViewHolder) return 0
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false stops a dragged row from taking a button row's place. Any other step is
        // reported at once with both current positions, so dragging row 2 over row 3 calls the
        // listener with (2, 3).
        if(target is ButtonViewHolder) return false
        adapter.onDragAndDropListener(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition )
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is disabled by the movement flags.
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val view = viewHolder.itemView
        //restore elevation
        val originalElevation = view.getTag(2131362713)
        if (originalElevation is Float) {
            ViewCompat.setElevation(view, originalElevation)
        }
        view.setTag(2131362713, null)
        view.translationX = 0f
        view.translationY = 0f
        val current = adapter
        if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION && fromPosition != toPosition) {
            current.onDragAndDropListener(fromPosition, toPosition)
        }
        // Both are reset so that the next drag starts with no pending move.
        fromPosition = RecyclerView.NO_POSITION
        toPosition = RecyclerView.NO_POSITION


    }
}
