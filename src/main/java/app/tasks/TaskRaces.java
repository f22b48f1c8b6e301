/*
 * Combines two tasks into one result task, whose completion is driven by a single continuation
 * shared by both inputs.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

import executors.CredentialExecutor;

public abstract class TaskRaces{
    public final static CredentialExecutor inlineExecutor = new CredentialExecutor(0);

    public static <U> Task<U> race(Task<U> task1, Task<U> task2) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // Tying the completion source to the token lets the result be cancelled through
        // cancellationTokenSource, which only the continuation holds.
        TaskCompletionSource<U> taskCompletionSource = new TaskCompletionSource<>(cancellationTokenSource.getToken());
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        continuations.TaskContinuation continuation = new continuations.TaskContinuation(taskCompletionSource, atomicBoolean, cancellationTokenSource, 4);
        // Both tasks get the same continuation, flag and source, and it runs inline on
        // inlineExecutor.
        task1.continueWithTask(inlineExecutor, continuation);
        task2.continueWithTask(inlineExecutor, continuation);
        return taskCompletionSource.getTask();
    }

}
