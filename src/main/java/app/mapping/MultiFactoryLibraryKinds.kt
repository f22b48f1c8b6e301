// The library's own lambdas that R8 merged into MultiFactory: no project code creates this kind (the
// project builds it with kinds 0, 1, 3 to 6, 13 and 22). Left out of the build for good because it copies
// WorkManager's non-public internals (kind 7: the work launcher that hands a start-work runnable for
// the processor to the task executor).
// The lines stand as they were in MultiFactory.
package app.mapping

import app.executor.ExecutorAdapter
import app.executor.WorkTaskExecutor
import app.listener.ListenerEvent
import app.listener.ListenerRegistry

class MultiFactoryLibraryKinds {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(processor: ListenerRegistry, workTaskExecutor: WorkTaskExecutor) {
        this.kind = 7
        this.first = processor
        this.second = workTaskExecutor
    }

    /**
     * Only valid for the kind 7 constructor, where first is a ListenerRegistry and second an
     * ExecutorAdapter.
     */
    fun startWork(workSpecId: ListenerEvent, i: Int) {
        val runnable = B4.g(first as ListenerRegistry, workSpecId, false, i)
        (second as ExecutorAdapter).execute(runnable)
    }
}
