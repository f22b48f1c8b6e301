/*
 * Runs one of two holder callbacks when a view is clicked from a coroutine. invoke builds a fresh
 * copy bound to the caller's continuation and at once runs its body with Unit as the result.
 * Variant 0 calls the holder's primary action, and any other variant calls its secondary action.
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

/** View click handler that runs one of the holder's two action callbacks. */
public final class CallbackSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int variant;
    public final ActionButtonsHolder holder;

    public CallbackSuspendLambda(ActionButtonsHolder holder, Continuation continuation, int variant) {
        super(3, continuation);
        this.variant = variant;
        this.holder = holder;
    }

    /**
     * The scope and view arguments are cast but not used. Each call creates a new instance, so a
     * continuation is never shared between clicks.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int currentVariant = variant;
        CoroutineScope scope = (CoroutineScope) o;
        View view = (View) o1;
        Continuation continuation = (Continuation) o2;
        switch (currentVariant) {
            case 0:
                return new CallbackSuspendLambda(holder, continuation, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new CallbackSuspendLambda(holder, continuation, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActionButtonsHolder holder = this.holder;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the result is a Kotlin failure; invoke always passes Unit, so on
                    // that path the callback runs.
                    ResultKt.throwOnFailure(result);
                    holder.onPrimaryAction.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    holder.onSecondaryAction.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
