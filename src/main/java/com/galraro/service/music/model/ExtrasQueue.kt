package com.galraro.service.music.model

import com.galraro.data.ad.model.Ad
import com.galraro.data.station.model.Stakkar
import com.galraro.data.station.model.StationIdentifier

/**
 * What a station's track extras put before the track [attachedTrackId]: ads, stakkars or station
 * identifiers. While one still waits, the player does not cross-fade into that track.
 */
open class ExtrasQueue<T>(items: List<T>, val attachedTrackId: Int?) {
    protected val items = ArrayList(items)

    fun hasNext(): Boolean = items.isNotEmpty()
}

class AdQueue(ads: List<Ad>, trackId: Int?) : ExtrasQueue<Ad>(ads, trackId)

class StakkarQueue(stakkars: List<Stakkar>, trackId: Int?) : ExtrasQueue<Stakkar>(stakkars, trackId)

class IdentifierQueue(identifiers: List<StationIdentifier>, trackId: Int?) : ExtrasQueue<StationIdentifier>(identifiers, trackId)
