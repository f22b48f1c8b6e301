package com.galraro.data.realm.model

import com.galraro.data.station.model.Station
import io.realm.RealmList
import io.realm.RealmObject

open class roStation() : RealmObject() {

    var stationId: Int

    var stationType: String

    var name: RealmList<roLocalisedString>

    var description: RealmList<roLocalisedString>

    var coverImage: RealmList<roLocalisedString>

    var bannerImage: RealmList<roLocalisedString>

    var alternateImage: RealmList<roLocalisedString>

    var bannerUrl: String? = null

    var isActive: Boolean = false

    var playUrl: String? = null

    var contentTier: Int

    /**
     * Defaults give Realm's no-argument constructor a complete object; -1 and "" stand until
     * fromStation runs.
     */
    init {
        this.stationId = -1
        this.stationType = ""
        this.name = RealmList()
        this.description = RealmList()
        this.coverImage = RealmList()
        this.bannerImage = RealmList()
        this.alternateImage = RealmList()
        this.contentTier = -1
    }

    /**
     * Appends to the existing lists rather than replacing them, so call this once on a fresh
     * instance; a second call duplicates every localised entry.
     */
    fun fromStation(station: Station): roStation {
        this.stationId = station.id
        this.stationType = station.type.value
        this.name.addAll(station.name.map { roLocalisedString().fromLocalisedString(it) })
        this.description.addAll(station.description.map { roLocalisedString().fromLocalisedString(it)} )
        this.coverImage.addAll(station.coverImage.map { roLocalisedString().fromLocalisedString(it)} )
        this.bannerImage.addAll(station.bannerImage.map { roLocalisedString().fromLocalisedString(it)} )
        // A null list leaves alternateImage empty, so toStation returns an empty list rather than
        // null.
        station.alternateImage?.let {alternateImageList ->
            this.alternateImage.addAll(alternateImageList.map { roLocalisedString().fromLocalisedString(it) })
        }
        this.bannerUrl = station.bannerURL
        this.isActive = station.isActive
        this.playUrl = station.playURL
        // A missing tier becomes 0, leaving -1 to mean the object was never filled from a Station.
        this.contentTier = station.contentTier ?: 0
        return this
    }

    fun toStation(): Station {
        return Station(
                id = this.stationId,
                type = Station.StationType.fromString(this.stationType),
                name = this.name.map { it.toLocalisedString() }.toMutableList(),
                description = this.description.map { it.toLocalisedString() }.toMutableList(),
                coverImage = this.coverImage.map { it.toLocalisedString() }.toMutableList(),
                bannerImage = this.bannerImage.map { it.toLocalisedString() }.toMutableList(),
                alternateImage = this.alternateImage.map { it.toLocalisedString() }.toMutableList(),
                bannerURL = this.bannerUrl,
                isActive = this.isActive,
                playURL = this.playUrl,
                contentTier = this.contentTier
        )
    }
}
