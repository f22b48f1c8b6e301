package com.galraro.data.user.model

import P6.b_2

/**
 * dateFrom and dateTo may be null. Both dates are kept as text.
 */
data class Period(
    @b_2("PeriodId")
    var id: Int,
    @b_2("DateFrom")
    var dateFrom: String?,
    @b_2("DateTo")
    var dateTo: String?,
    @b_2("Status")
    var status: Int
)
