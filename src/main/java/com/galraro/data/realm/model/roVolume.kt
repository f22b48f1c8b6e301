package com.galraro.data.realm.model

import com.galraro.data.album.model.Volume
import io.realm.RealmObject

open class roVolume : RealmObject() {

    var hash : Int = -1

    var firstTrackIndex : Int = -1

    var lastTrackIndex : Int = -1

    /**
     * Both indices feed the hash; for example, 0 and 9 hash the string
     * "firstTrackIndex=0,lastTrackIndex=9".
     */
    private fun getPrimaryHash() : Int {
        return ("firstTrackIndex=${firstTrackIndex}," +
                "lastTrackIndex=${lastTrackIndex}").hashCode()
    }

    /**
     * Overwrites this object's fields and returns it, so a fresh instance can be filled in one
     * expression.
     */
    fun fromVolume(volume : Volume) : roVolume {
        firstTrackIndex = volume.firstTrackIndex
        lastTrackIndex = volume.lastTrackIndex
        // The hash has to come after both assignments, or it would reflect the old indices.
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
