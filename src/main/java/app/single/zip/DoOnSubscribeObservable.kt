package app.single.zip

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess

/**
 * The single operators that run a consumer beside the stream, picked by [kind]:
 * 0 doOnError, 1 doOnSubscribe, 2 doOnSuccess.
 */
@Suppress("UNCHECKED_CAST")
class DoOnSubscribeObservable(val source: SingleSource<*>, val consumer: Consumer<*>, val kind: Int) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val upstream = source as SingleSource<Any>
        when (kind) {
            0 -> SingleDoOnError(upstream, consumer as Consumer<in Throwable>).subscribe(observer)
            1 -> SingleDoOnSubscribe(upstream, consumer as Consumer<in Disposable>).subscribe(observer)
            else -> SingleDoOnSuccess(upstream, consumer as Consumer<in Any>).subscribe(observer)
        }
    }

    /** The result mapped by [mapper] (the map step its callers chain as `e`). */
    fun e(mapper: Function<*, *>): Single<Any> = map(mapper as Function<in Any, out Any>)
}
