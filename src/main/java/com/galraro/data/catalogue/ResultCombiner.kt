package com.galraro.data.catalogue

import bb.f_2

object ResultCombiner : f_2<Array<*>, List<Int>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Array<*>): List<Int> {
        // Each element is cast to List<Int> unchecked, and the lists are concatenated in array
        // order.
        return it.map { it as List<Int> }.flatten()
    }
}
