package com.galraro.data.realm.model

import io.realm.RealmObject

open class roEpisodePlayedHistory: RealmObject() {
    var episodeId: Int = 0
    var elapsedTime: Long = 0L
    var isFinished: Boolean = false

    /**
     * -1 sets an unassigned id and time apart from a real zero.
     */
    init {
        episodeId = -1
        elapsedTime = -1L
    }
}
