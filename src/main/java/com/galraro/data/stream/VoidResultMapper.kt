package com.galraro.data.stream

import Ya.k_2
import bb.f_2

/**
 * Ignores its input array, whatever its length or contents.
 */
internal object VoidResultMapper : f_2<Array<Any>, k_2<Any>> {

    override fun apply(it: Array<Any>): k_2<Any> {
        return k_2.d(Any())
    }
}
