/*
 * Each insert, remove, move or full change clears everything queued on the observer's handler and
 * posts a fresh UpdateRunnable, so a burst of changes yields one update. Range-changed
 * notifications reach the base class's empty handlers and schedule nothing.
 */
package app.service

import androidx.recyclerview.widget.RecyclerView

/** Watches the list's adapter for DelayedUpdateObserver: each change schedules one decoration update. */
class AdapterChangeObserver(val observer: DelayedUpdateObserver, val kind: Int) : RecyclerView.AdapterDataObserver() {

    private fun schedule() {
        observer.handler.removeCallbacksAndMessages(null)
        observer.handler.post(UpdateRunnable(observer, 1))
    }

    override fun onChanged() = schedule()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = schedule()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = schedule()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = schedule()
}
