/*
 * A function object that builds a SemaphoreSegment from an id and the previous segment. FACTORY is
 * the shared instance, and it carries reference metadata naming createSegment on
 * SemaphoreSegments.
 */
package app.sync2

import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * The boxed id is widened with toLong, prev may be null, and the third argument is always 0.
     */
    override fun invoke(id: Any?, prev: Any?): Any? =
        SemaphoreSegment((id as Number).toLong(), prev as SemaphoreSegment?, 0)

    companion object {
        @JvmField
        val FACTORY = SegmentFactory(
            2,
            SemaphoreSegments::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
