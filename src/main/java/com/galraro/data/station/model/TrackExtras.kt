/*
 * Groups stakkars, ads and identifiers; identifiers defaults to an empty list in constructor
 * calls.
 */
package com.galraro.data.station.model

import com.galraro.data.ad.model.Ad

data class TrackExtras(

    var stakkars: List<Stakkar>,

    var ads: List<Ad>,

    var identifiers: List<StationIdentifier> = emptyList()
)
