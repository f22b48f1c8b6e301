package app.productpicker;

/**
 * Access from Kotlin code to the standard library's published check of a coroutine result
 * (kotlin.ResultKt.throwOnFailure, internal to Kotlin callers): the suspend lambdas' first step.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the exception that a failed result carries; a value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
