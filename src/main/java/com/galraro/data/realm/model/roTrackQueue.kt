package com.galraro.data.realm.model

import io.realm.RealmList
import io.realm.RealmObject

open class roTrackQueue : RealmObject() {

    var queueId : Int = -1

    var queueType : String = ""

    /**
     * Order matters: lastPlayedTrackProductIndex points into this list, so reordering or removing
     * items invalidates it.
     */
    var sourcedTrackProducts : RealmList<roSourcedTrackProduct> = RealmList()

    /** Index in sourcedTrackProducts of the last played track product */
    var lastPlayedTrackProductIndex : Int = -1

    /** Progress of the track product at lastPlayedTrackProductIndex */
    var lastPlayedTrackProductProgress : Long = -1

}
