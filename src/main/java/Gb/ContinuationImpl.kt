/*
 * Base continuation that carries a coroutine context and lazily wraps itself through that
 * context's ContinuationInterceptor. intercepted() asks the interceptor once and caches the
 * wrapper, or caches itself when there is no interceptor. releaseIntercepted returns a wrapper
 * other than itself to the interceptor, then stores CompletedContinuation.
 */
package Gb

import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuationImpl {
    constructor(completion: kotlin.coroutines.Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    /**
     * Takes the completion's context; a null completion leaves it null, so reading context then
     * throws.
     */
    constructor(completion: kotlin.coroutines.Continuation<Any?>?) : this(completion, completion?.context)

    private val _context: CoroutineContext?

    @Transient
    private var intercepted: kotlin.coroutines.Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = _context!!

    // Intercepts through the context's interceptor once and caches the result
    public fun intercepted(): kotlin.coroutines.Continuation<Any?> =
        intercepted
            ?: (context[kotlin.coroutines.ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[kotlin.coroutines.ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
