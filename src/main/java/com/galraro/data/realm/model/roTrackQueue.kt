/*
 * Stores one playback queue in Realm: an id, a type string, the ordered list of sourced track
 * products, and where playback last stopped. That point is given as an index into the list plus a
 * progress value. Properties use the same RealmObjectProxy check as the other Realm models, so a
 * managed queue reads and writes the database through the overridable realmGet$/realmSet$ methods,
 * and an unmanaged one uses its own fields.
 */
package com.galraro.data.realm.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roTrackQueue : RealmObject() {

    var queueId : Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$queueId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$queueId`(value) else field = value }
    open fun `realmGet$queueId`(): Int = queueId
    open fun `realmSet$queueId`(value: Int) { this.queueId = value }

    var queueType : String = ""
        get() = if (this is RealmObjectProxy) `realmGet$queueType`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$queueType`(value) else field = value }
    open fun `realmGet$queueType`(): String = queueType
    open fun `realmSet$queueType`(value: String) { this.queueType = value }

    /**
     * Starts as an empty RealmList held in the field; once the object is managed, the getter
     * returns the list supplied by the proxy rather than this field.
     */
    var sourcedTrackProducts : RealmList<roSourcedTrackProduct> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$sourcedTrackProducts`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$sourcedTrackProducts`(value) else field = value }
    open fun `realmGet$sourcedTrackProducts`(): RealmList<roSourcedTrackProduct> = sourcedTrackProducts
    open fun `realmSet$sourcedTrackProducts`(value: RealmList<roSourcedTrackProduct>) { this.sourcedTrackProducts = value }

    /** Index in sourcedTrackProducts of the last played track product */
    var lastPlayedTrackProductIndex : Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastPlayedTrackProductIndex`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastPlayedTrackProductIndex`(value) else field = value }
    /**
     * Nothing here checks the index against sourcedTrackProducts, so a reader has to confirm it
     * lies between 0 and the list size minus 1 before using it; for a three-item list only 0, 1
     * and 2 are valid.
     */
    open fun `realmGet$lastPlayedTrackProductIndex`(): Int = lastPlayedTrackProductIndex
    open fun `realmSet$lastPlayedTrackProductIndex`(value: Int) { this.lastPlayedTrackProductIndex = value }

    /** Progress of the track product at lastPlayedTrackProductIndex */
    var lastPlayedTrackProductProgress : Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastPlayedTrackProductProgress`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastPlayedTrackProductProgress`(value) else field = value }
    open fun `realmGet$lastPlayedTrackProductProgress`(): Long = lastPlayedTrackProductProgress
    open fun `realmSet$lastPlayedTrackProductProgress`(value: Long) { this.lastPlayedTrackProductProgress = value }

}
