package Gb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The base of restricted suspend lambdas (those that may only suspend on their own receiver): they
 * run in no context of their own.
 */
abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {
    init {
        completion?.let { require(it.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" } }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
