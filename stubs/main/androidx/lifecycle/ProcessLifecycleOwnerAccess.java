package androidx.lifecycle;

/**
 * Access helper, not part of AndroidX: ProcessLifecycleOwner's own delayed-pause steps (internal to
 * the served lifecycle-process 2.6.2), which the app's copy of its delayed-pause runnable runs.
 */
public final class ProcessLifecycleOwnerAccess {
    private ProcessLifecycleOwnerAccess() {
    }

    /**
     * Sends ON_PAUSE when no activity is resumed, then ON_STOP when none is started either and the
     * pause has been sent, so stop never goes out before pause.
     */
    public static void dispatchPauseAndStop(ProcessLifecycleOwner owner) {
        owner.dispatchPauseIfNeeded$lifecycle_process_release();
        owner.dispatchStopIfNeeded$lifecycle_process_release();
    }
}
