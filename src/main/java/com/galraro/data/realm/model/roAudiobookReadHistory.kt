package com.galraro.data.realm.model

import io.realm.RealmObject

open class roAudiobookReadHistory: RealmObject() {
    var audiobookId: Int = 0
    var totalElapsedTime: Long = 0L
    var totalTime: Long = 0L
    var isFinished: Boolean = false

    /**
     * -1 sets an unassigned id and times apart from a real zero.
     */
    init {
        audiobookId = -1
        totalElapsedTime = -1L
        totalTime = -1L
    }
}
