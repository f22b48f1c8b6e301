/*
 * Restricted suspend lambda with a fixed arity; without a completion it prints as lambda text,
 * otherwise in the inherited form.
 */
package Gb

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedSuspendLambda(
    final override val arity: Int,
    completion: kotlin.coroutines.Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
