package lazy;

import app.coroutine.CoroutineSingletons;

/**
 * Holds the shared COROUTINE_SUSPENDED marker, read once when the class initialises.
 */
public abstract class CoroutineUtils {
    public static final CoroutineSingletons suspended;

    static {
        Outcome.Companion tracker = Outcome.Companion;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
