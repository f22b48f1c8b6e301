/*
 * Orders queued work on a shared ExecutorService by chaining each new continuation onto the last
 * returned Task.
 */
package app.tasks;

import app.callbacks.InsetsLayoutListener;

import player.ExpandedPlayerCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {

    public final ExecutorService delegate;

    /**
     * Starts as an already finished task, so the first queued item is not held back.
     */
    public Task tailTask = Tasks.forResult(null);

    public final Object lock = new Object();

    public SerialExecutor(ExecutorService executor) {
        delegate = executor;
    }

    public final Task enqueue(Runnable runnable) {
        // The lock makes reading and replacing tailTask one step, so two callers never chain onto
        // the same tail.
        synchronized (lock) {
            tailTask = tailTask.continueWithTask(delegate, new InsetsLayoutListener(runnable, 23));
            return tailTask;
        }
    }

    public final Task submit(ExpandedPlayerCallback pendingIntentSender) {
        synchronized (lock) {
            tailTask = tailTask.continueWithTask(delegate, new InsetsLayoutListener(pendingIntentSender, 22));
            return tailTask;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // Skips the chain: the runnable goes straight to delegate without waiting.
        delegate.execute(runnable);
    }
}
