package app.service

/**
 * The list update DelayedUpdateObserver schedules once an item animation ends: the item
 * decorations are laid out again, so spacing follows the rows' new positions. Kind 0 runs after a
 * removal (delayed), kind 1 after an addition or a data change (at once).
 */
class UpdateRunnable(val observer: DelayedUpdateObserver, val kind: Int) : Runnable {

    override fun run() {
        // Both kinds do the same work; they differ only in when they were posted.
        observer.recyclerView.invalidateItemDecorations()
    }
}
