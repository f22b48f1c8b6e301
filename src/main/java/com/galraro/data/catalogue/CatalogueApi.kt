package com.galraro.data.catalogue

import Cc.a_2
import Cc.o_2
import Cc.s_2
import Ya.k_2

interface CatalogueApi {

    /**
     * The {type} path segment takes the type argument; CatalogueValidator passes
     * CatalogueType.value.
     */
    @o_2("catalogue/{type}/validate")
    fun validate(@s_2("type") type: String, @a_2 ids: List<Int>): k_2<List<Int>>

}
