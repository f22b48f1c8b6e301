package com.galraro.data.realm.model

import io.realm.RealmObject

open class roPlay: RealmObject() {

    var timestamp: Long = 0

    /**
     * -1 marks a timestamp that has not been set.
     */
    init {
        timestamp = -1
    }
}
