/*
 * Zip combiner that casts each batch result to a list of ints and concatenates them in array
 * order.
 */
package com.galraro.data.catalogue

import io.reactivex.rxjava3.functions.Function

object ResultCombiner : Function<Array<*>, List<Int>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Array<*>): List<Int> {
        return it.map { it as List<Int> }.flatten()
    }
}
