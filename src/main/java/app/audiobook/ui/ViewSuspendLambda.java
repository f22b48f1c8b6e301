/*
 * Click handlers for views whose coroutine bodies do no work. invoke makes a fresh instance of a
 * variant from 0 to 10, bound to the caller's continuation, and runs its body at once with Unit,
 * which returns Unit. All eleven variants behave alike.
 */
package app.audiobook.ui;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Gb.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/** View click handlers whose body does nothing beyond completing the coroutine. */
public final class ViewSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Chosen at construction; invoke maps any value above 9 or below 0 to 10.
     */
    public final int variant;

    /**
     * The arity goes straight to the superclass, and invoke always passes 3, matching its three
     * arguments.
     */
    public ViewSuspendLambda(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        int currentVariant = variant;
        // The scope and view are cast but not read; a second argument that is not a View still
        // throws ClassCastException.
        CoroutineScope scope = (CoroutineScope) o1;
        View view = (View) o2;
        Continuation continuation = (Continuation) o3;
        // Each call builds a new instance instead of reusing this one, so the continuation passed
        // in for one click is held only by that click's instance.
        switch (currentVariant) {
            case 0:
                // Variants 0 to 9 each keep their own number in the new instance.
                return new ViewSuspendLambda(3, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new ViewSuspendLambda(3, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new ViewSuspendLambda(3, continuation, 2).invokeSuspend(Unit.INSTANCE);
            case 3:
                return new ViewSuspendLambda(3, continuation, 3).invokeSuspend(Unit.INSTANCE);
            case 4:
                return new ViewSuspendLambda(3, continuation, 4).invokeSuspend(Unit.INSTANCE);
            case 5:
                return new ViewSuspendLambda(3, continuation, 5).invokeSuspend(Unit.INSTANCE);
            case 6:
                return new ViewSuspendLambda(3, continuation, 6).invokeSuspend(Unit.INSTANCE);
            case 7:
                return new ViewSuspendLambda(3, continuation, 7).invokeSuspend(Unit.INSTANCE);
            case 8:
                return new ViewSuspendLambda(3, continuation, 8).invokeSuspend(Unit.INSTANCE);
            case 9:
                return new ViewSuspendLambda(3, continuation, 9).invokeSuspend(Unit.INSTANCE);
            // Variant 10 and every unlisted variant land here; for example, variant 25 becomes a
            // new instance with variant 10.
            default:
                return new ViewSuspendLambda(3, continuation, 10).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every branch below does the same thing, so the variant does not change the outcome.
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Throws the exception wrapped in a Kotlin failure result; invoke always
                    // passes Unit, so on that path nothing is thrown.
                    ResultKt.throwOnFailure(result);
                    // Returning Unit rather than the suspended marker means the body completes
                    // without suspending.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // The default branch also serves variant 10, the value invoke gives every
                    // out-of-range variant.
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                }
        }
    }
}
