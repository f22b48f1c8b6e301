package app.single

import io.reactivex.rxjava3.core.Single

/** A value already at hand, as the first step of a load chain. */
object AsyncValue {
    @JvmStatic
    fun <T : Any> of(value: T): Single<T> = Single.just(value)
}
