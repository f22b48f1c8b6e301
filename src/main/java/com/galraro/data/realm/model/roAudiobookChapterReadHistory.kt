package com.galraro.data.realm.model

import io.realm.RealmObject

open class roAudiobookChapterReadHistory: RealmObject() {
    var audiobookChapterId: Int = 0
    var audiobookId: Int = 0
    var elapsedTime: Long = 0L
    var duration : Long = 0L
    var isPlayed : Boolean = false

    /**
     * -1 sets unassigned ids and times apart from a real zero.
     */
    init {
        audiobookChapterId = -1
        audiobookId = -1
        elapsedTime = -1L
        duration = -1L
    }
}
