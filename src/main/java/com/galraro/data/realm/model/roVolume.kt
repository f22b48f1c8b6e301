/*
 * Converts an album Volume, which is a first and last track index, to and from a Realm object. It
 * also stores a hash computed from those two indices, so equal ranges give equal hashes.
 * fromVolume fills the indices and then the hash; toVolume builds a new Volume from the stored
 * indices alone.
 */
package com.galraro.data.realm.model

import com.galraro.data.album.model.Volume
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roVolume : RealmObject() {

    var hash : Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$hash`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hash`(value) else field = value }
    open fun `realmGet$hash`(): Int = hash
    open fun `realmSet$hash`(value: Int) { this.hash = value }

    var firstTrackIndex : Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$firstTrackIndex`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$firstTrackIndex`(value) else field = value }
    open fun `realmGet$firstTrackIndex`(): Int = firstTrackIndex
    open fun `realmSet$firstTrackIndex`(value: Int) { this.firstTrackIndex = value }

    var lastTrackIndex : Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastTrackIndex`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastTrackIndex`(value) else field = value }
    open fun `realmGet$lastTrackIndex`(): Int = lastTrackIndex
    open fun `realmSet$lastTrackIndex`(value: Int) { this.lastTrackIndex = value }

    /**
     * Hashes the text form, for example "firstTrackIndex=0,lastTrackIndex=9", so it must run after
     * both indices are set.
     */
    private fun getPrimaryHash() : Int {
        return ("firstTrackIndex=${firstTrackIndex}," +
                "lastTrackIndex=${lastTrackIndex}").hashCode()
    }

    /**
     * Changes and returns this same instance, so roVolume().fromVolume(v) works as one expression.
     */
    fun fromVolume(volume : Volume) : roVolume {
        firstTrackIndex = volume.firstTrackIndex
        lastTrackIndex = volume.lastTrackIndex
        hash = getPrimaryHash()
        return this
    }

    fun toVolume() : Volume {
        return Volume(
            firstTrackIndex = firstTrackIndex,
            lastTrackIndex = lastTrackIndex
        )
    }

}
