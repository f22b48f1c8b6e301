package app.single.zip

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext

/**
 * The single operators that take a source and a function, picked by [kind]:
 * 0 flatMap (the function maps the value to the next source), 2 onErrorResumeNext (it maps the error).
 */
@Suppress("UNCHECKED_CAST")
class FlatMapObservable(val source: SingleSource<*>, val mapper: Function<*, *>, val kind: Int) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val upstream = source as SingleSource<Any>
        when (kind) {
            2 -> SingleResumeNext(upstream, mapper as Function<in Throwable, out SingleSource<out Any>>).subscribe(observer)
            else -> SingleFlatMap(upstream, mapper as Function<in Any, out SingleSource<out Any>>).subscribe(observer)
        }
    }

    /** The result mapped by [mapper] (the map step its callers chain as `e`). */
    fun e(mapper: Function<*, *>): Single<Any> = map(mapper as Function<in Any, out Any>)
}
