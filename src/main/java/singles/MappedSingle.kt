package singles

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** [source]'s value handed to [mapper], whose single's value this one gives (kind 0, the one created). */
class MappedSingle(private val source: Single<*>, private val mapper: Function<Any, *>, val kind: Int) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        @Suppress("UNCHECKED_CAST")
        (source as Single<Any>).flatMap { mapper.apply(it) as SingleSource<Any> }.subscribe(observer)
    }
}
