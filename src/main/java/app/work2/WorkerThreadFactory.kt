/*
 * Names each new thread with a prefix fixed at construction followed by a running count, so a
 * factory built with true yields WM.task-1, WM.task-2 and so on.
 */
package app.work2

import app.callbacks.TextHelpers
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkerThreadFactory(private val mUseTaskPrefix: Boolean) : ThreadFactory {
    private val mThreadCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val prefix = if (mUseTaskPrefix) "WM.task-" else "androidx.work-"
        // incrementAndGet is atomic, so numbering starts at 1 and threads created at the same time
        // never share a number.
        return Thread(runnable, TextHelpers.newBuilderWith(prefix).append(mThreadCount.incrementAndGet()).toString())
    }
}
