package com.galraro.data.realm.model

import io.realm.RealmObject

/**
 * Every field defaults to -1 or false, so Realm can create the object with no arguments.
 */
open class roTrackProductHistory : RealmObject() {

    var hash : Int = -1

    var lastPlayedDate : Long = -1

    var trackProductId : Int = -1

    var isAudiobookChapter : Boolean = false

    var isEpisode : Boolean = false

}
