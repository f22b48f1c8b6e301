/*
 * Turns a job's completion cause (null for normal completion) into an action picked by branch.
 * Branch 0 passes a deferred value's outcome into a FutureCompleter. Branch 1 removes the value
 * from the looper's handler callbacks. Branch 2 closes a realm and fails every queued
 * DataStoreScope item. Any other branch stops a worker and cancels a future.
 */
package app.dispatch8

import androidx.work.impl.WorkerStoppedException
import app.dispatch4.TaggedHolder
import app.media.util.ImageManager
import app.work2.StoppableWorker
import channels.BaseRealm
import channels.FailedResult
import concurrent.CancellableFuture
import datastore.DataStoreScope
import futures.CancellationCallback
import futures.FutureCompleter
import java.util.concurrent.CancellationException
import tasks.DeferredValue
import util.threading.CoroutineContext2

class CancelHandler(
    private val branch: Int,
    private val target: Any,
    private val value: Any
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when (branch) {
            0 -> {
                val handler = target as FutureCompleter
                if (cause != null) {
                    // A cancellation sets attemptedSetting and cancels the delegate with
                    // interruption. The tag and future fields are cleared only when that cancel
                    // returns true.
                    if (cause is CancellationException) {
                        handler.attemptedSetting = true
                        val activeJob = handler.future
                        if (activeJob != null && activeJob.delegate.cancel(true)) {
                            handler.tag = null
                            handler.future = null
                            handler.cancellationFuture = null
                        }
                    } else {
                        handler.setException(cause)
                    }
                } else {
                    // A null cause means the deferred completed normally, so getCompleted supplies
                    // the value passed to set.
                    handler.set((value as DeferredValue).getCompleted())
                }
            }

            1 -> {
                val looper = target as CoroutineContext2
                looper.handler.removeCallbacks(value as ImageManager)
                return
            }

            2 -> {
                (target as CancellationCallback).invoke(cause)
                val holder = value as TaggedHolder
                (holder.tertiary as BaseRealm).close(false, cause)
                while (true) {
                    val front = (holder.tertiary as BaseRealm).poll()
                    // A FailedResult from poll counts as empty and ends the loop, as does null.
                    val workItem = if (front is FailedResult) null else front
                    if (workItem == null) break
                    val message = workItem as DataStoreScope
                    // With a null cause, each waiting completion still fails, with a new
                    // CancellationException.
                    message.completion.completeExceptionally(
                        cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                    )
                }
            }

            else -> {
                // Only a WorkerStoppedException passes its reason to the worker. Any other cause,
                // including null, skips stop but still reaches the cancel below.
                if (cause is WorkerStoppedException) {
                    val reason = cause.reason
                    (target as StoppableWorker).stop(reason)
                }
                val future = value as CancellableFuture
                // Passing false cancels the future without interrupting a running task.
                future.cancel(false)
            }
        }
    }
}
