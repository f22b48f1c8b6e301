/*
 * Holds Kotlin's COROUTINE_SUSPENDED marker in a static field, set once at class initialization.
 */
package lazy;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineUtils {
    public static final CoroutineSingletons suspended;

    static {
        Result.Companion tracker = Result.Companion;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
