package com.galraro.data.realm.model

import io.realm.RealmObject

/**
 * Realm record of one skip. The timestamp stays -1 until it is set.
 */
open class roSkip : RealmObject() {

    /**
     * Timestamp of skip
     */
    var timestamp: Long = -1

}
