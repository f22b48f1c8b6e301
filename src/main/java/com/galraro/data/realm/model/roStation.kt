/*
 * Stores a radio-style station record in Realm and converts it to and from the domain Station
 * model. Every persisted property follows one pattern: its getter and setter call the matching
 * realmGet$/realmSet$ method when the instance is a RealmObjectProxy, and otherwise use the plain
 * backing field. A caller creates an instance, fills it with fromStation, and stores it. Reading
 * it back goes through toStation, which builds a fresh Station from the stored values.
 */
package com.galraro.data.realm.model

import com.galraro.data.station.model.Station
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roStation() : RealmObject() {

    /**
     * The `this is RealmObjectProxy` test separates a managed object, whose subclass overrides
     * realmGet$/realmSet$, from an unmanaged one that keeps its value in `field`. Every property
     * below repeats this check.
     */
    var stationId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$stationId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$stationId`(value) else field = value }
    /**
     * The base accessor pair just reads or writes the property. On an unmanaged object that lands
     * on the backing field, so these only do real storage work when overridden.
     */
    open fun `realmGet$stationId`(): Int = stationId
    open fun `realmSet$stationId`(value: Int) { this.stationId = value }

    var stationType: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$stationType`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$stationType`(value) else field = value }
    open fun `realmGet$stationType`(): String = stationType
    open fun `realmSet$stationType`(value: String) { this.stationType = value }

    /**
     * Each RealmList entry is one roLocalisedString. The same shape is used for description and
     * the three image lists, so every text or image can hold several localised values.
     */
    var name: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): RealmList<roLocalisedString> = name
    open fun `realmSet$name`(value: RealmList<roLocalisedString>) { this.name = value }

    var description: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$description`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$description`(value) else field = value }
    open fun `realmGet$description`(): RealmList<roLocalisedString> = description
    open fun `realmSet$description`(value: RealmList<roLocalisedString>) { this.description = value }

    var coverImage: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$coverImage`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$coverImage`(value) else field = value }
    open fun `realmGet$coverImage`(): RealmList<roLocalisedString> = coverImage
    open fun `realmSet$coverImage`(value: RealmList<roLocalisedString>) { this.coverImage = value }

    var bannerImage: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$bannerImage`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$bannerImage`(value) else field = value }
    open fun `realmGet$bannerImage`(): RealmList<roLocalisedString> = bannerImage
    open fun `realmSet$bannerImage`(value: RealmList<roLocalisedString>) { this.bannerImage = value }

    var alternateImage: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$alternateImage`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$alternateImage`(value) else field = value }
    open fun `realmGet$alternateImage`(): RealmList<roLocalisedString> = alternateImage
    open fun `realmSet$alternateImage`(value: RealmList<roLocalisedString>) { this.alternateImage = value }

    var bannerUrl: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$bannerUrl`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$bannerUrl`(value) else field = value }
    open fun `realmGet$bannerUrl`(): String? = bannerUrl
    open fun `realmSet$bannerUrl`(value: String?) { this.bannerUrl = value }

    var isActive: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isActive`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isActive`(value) else field = value }
    open fun `realmGet$isActive`(): Boolean = isActive
    open fun `realmSet$isActive`(value: Boolean) { this.isActive = value }

    var playUrl: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$playUrl`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$playUrl`(value) else field = value }
    open fun `realmGet$playUrl`(): String? = playUrl
    open fun `realmSet$playUrl`(value: String?) { this.playUrl = value }

    var contentTier: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$contentTier`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$contentTier`(value) else field = value }
    open fun `realmGet$contentTier`(): Int = contentTier
    open fun `realmSet$contentTier`(value: Int) { this.contentTier = value }

    /**
     * Sets stationId and contentTier to -1, marking a fresh object that fromStation has not filled
     * yet. The lists are replaced with empty ones, so fromStation can append to them directly.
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
     * Returns this so a call can be chained, as in roStation().fromStation(s). The lists are
     * appended with addAll, not replaced. On a fresh instance they end up holding exactly the
     * station's entries, but a second call would append a second copy of each.
     */
    fun fromStation(station: Station): roStation {
        this.stationId = station.id
        this.stationType = station.type.value
        this.name.addAll(station.name.map { roLocalisedString().fromLocalisedString(it) })
        this.description.addAll(station.description.map { roLocalisedString().fromLocalisedString(it)} )
        this.coverImage.addAll(station.coverImage.map { roLocalisedString().fromLocalisedString(it)} )
        this.bannerImage.addAll(station.bannerImage.map { roLocalisedString().fromLocalisedString(it)} )
        // A null alternateImage leaves the list empty. toStation then returns an empty list rather
        // than null, so a null value does not survive a round trip.
        station.alternateImage?.let {alternateImageList ->
            this.alternateImage.addAll(alternateImageList.map { roLocalisedString().fromLocalisedString(it) })
        }
        this.bannerUrl = station.bannerURL
        this.isActive = station.isActive
        this.playUrl = station.playURL
        // A null contentTier is stored as 0. A restored Station therefore reports 0 instead of
        // null, and the -1 from init only remains if fromStation never ran.
        this.contentTier = station.contentTier ?: 0
        return this
    }

    /**
     * Each list is mapped into a new mutable list, so a caller editing the returned Station does
     * not touch the Realm lists. The type was written as station.type.value and is read back
     * through StationType.fromString, so those two must agree for the type to round-trip.
     */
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
