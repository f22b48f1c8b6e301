@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Gb

import kotlin.coroutines.Continuation
import kotlin.createFailure
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * The base of the app's compiled suspend lambdas (the project's copy of the coroutine runtime's
 * continuation base, whose own is internal to the Kotlin library). [resumeWith] runs
 * [invokeSuspend] and hands its result up the chain of completions until one suspends.
 */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?>, CoroutineStackFrame, java.io.Serializable {

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion!!
            // The lambda gets the result as the runtime holds it (a failure as Result.Failure) and
            // rethrows a failure on entry, inside its own try blocks.
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param.getOrElse { createFailure(it) })
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            current.releaseIntercepted()
            if (completion is BaseContinuationImpl) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    /** The lambda's body from its current state; [result] is the value it is resumed with. */
    abstract fun invokeSuspend(result: Any?): Any?

    protected open fun releaseIntercepted() {}

    open fun create(completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override val callerFrame: CoroutineStackFrame?
        get() = completion as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
