package app.single.zip

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

/**
 * The single operators that move a stream to a scheduler, picked by [kind]:
 * 0 observeOn (results arrive on the scheduler), 1 subscribeOn (the source runs on it).
 */
@Suppress("UNCHECKED_CAST")
class ObserveOnObservable(val source: SingleSource<*>, val scheduler: Scheduler, val kind: Int) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val upstream = source as SingleSource<Any>
        when (kind) {
            1 -> SingleSubscribeOn(upstream, scheduler).subscribe(observer)
            else -> SingleObserveOn(upstream, scheduler).subscribe(observer)
        }
    }
}
