// Access helper for the served RecyclerView 1.3.2 (not a stand-in): a prefetch task
// (GapWorker.Task) is package-private, and nothing public reads it. MultiComparator kind 9 orders
// such tasks as GapWorker does.
package androidx.recyclerview.widget

class GapWorkerTask(task: Any?) {
    private val task = task as GapWorker.Task

    val recyclerView: RecyclerView? get() = task.view
    val pending: Boolean get() = task.immediate
    val order: Int get() = task.viewVelocity
    val sequence: Int get() = task.distanceToItem
}
