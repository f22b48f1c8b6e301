package app.coroutine

import continuation.Continuation2
import lambdas.ContinuationImpl
import lambdas.SuspendLambda
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates an unintercepted coroutine from this function and the given [completion].
 * A [SuspendLambda] creates its own continuation; other functions are wrapped.
 */
public fun <T> ((Continuation2<T>) -> Any?).createCoroutineUnintercepted(completion: Continuation2<T>): Continuation2<Unit> =
        if (this is SuspendLambda) {
            create(completion)
        } else {
            val context = completion.context
            // This is an identity check, so only the EmptyCoroutineContext singleton gets the
            // restricted wrapper. Any other context gets the contextual wrapper, even one with no
            // elements.
            if (context === EmptyCoroutineContext)
                RestrictedSuspendLambda(this, completion)
            else
                ContextualSuspendLambda(completion, context, this)
        }

/**
 * Creates an unintercepted coroutine with the given [receiver] and [completion].
 * A [SuspendLambda] creates its own continuation; other functions are wrapped.
 */
public fun <R, T> ((R, Continuation2<T>) -> Any?).createCoroutineUnintercepted(receiver: R, completion: Continuation2<T>): Continuation2<Unit> =
        if (this is SuspendLambda) this.create(receiver, completion)
        else {
            val context = completion.context
            // The same rule applies as the single-argument form, with the receiver also forwarded
            // to the wrapper.
            if (context === EmptyCoroutineContext)
                RestrictedSuspendLambdaWithReceiver(this, receiver, completion)
            else
                ContextualSuspendLambdaWithReceiver(completion, context, this, receiver)
        }

/**
 * Returns the intercepted continuation of a [ContinuationImpl], or this continuation otherwise.
 */
public fun <T> Continuation2<T>.intercepted(): Continuation2<T> =
        (this as? ContinuationImpl)?.intercepted() ?: this
