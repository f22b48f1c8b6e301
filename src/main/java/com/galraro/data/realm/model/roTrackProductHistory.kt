/*
 * Describes one play-history entry stored by Realm: a hash, the last-played date as a Long, a
 * track product id and two flags marking an audiobook chapter or an episode. Every property has a
 * custom getter and setter that test for RealmObjectProxy. A managed instance goes through the
 * open realmGet$/realmSet$ pair, which Realm's proxy subclass overrides to reach the database. An
 * unmanaged instance simply reads and writes the backing field.
 */
package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roTrackProductHistory : RealmObject() {

    var hash : Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$hash`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hash`(value) else field = value }
    /**
     * In this class the method reads the property, whose getter returns the field for an unmanaged
     * object, so the getter and this method never call back into each other.
     */
    open fun `realmGet$hash`(): Int = hash
    open fun `realmSet$hash`(value: Int) { this.hash = value }

    var lastPlayedDate : Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastPlayedDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastPlayedDate`(value) else field = value }
    open fun `realmGet$lastPlayedDate`(): Long = lastPlayedDate
    open fun `realmSet$lastPlayedDate`(value: Long) { this.lastPlayedDate = value }

    var trackProductId : Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$trackProductId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackProductId`(value) else field = value }
    open fun `realmGet$trackProductId`(): Int = trackProductId
    open fun `realmSet$trackProductId`(value: Int) { this.trackProductId = value }

    var isAudiobookChapter : Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isAudiobookChapter`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isAudiobookChapter`(value) else field = value }
    open fun `realmGet$isAudiobookChapter`(): Boolean = isAudiobookChapter
    open fun `realmSet$isAudiobookChapter`(value: Boolean) { this.isAudiobookChapter = value }

    var isEpisode : Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isEpisode`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isEpisode`(value) else field = value }
    open fun `realmGet$isEpisode`(): Boolean = isEpisode
    open fun `realmSet$isEpisode`(value: Boolean) { this.isEpisode = value }

}
