/*
 * Zip combiner that ignores every batch result and returns a Single of a new plain object.
 */
package com.galraro.data.stream

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal object VoidResultMapper : Function<Array<Any>, Single<Any>> {

    override fun apply(it: Array<Any>): Single<Any> {
        return Single.just(Any())
    }
}
