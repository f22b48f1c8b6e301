package com.galraro.data.audiobook.model.response

import P6.b_2

/**
 * The field is a var, so the favourite state can be changed in place on an existing instance.
 */
internal data class AudiobookContext(
    @b_2("IsInCollection") var isFavourited: Boolean
)
