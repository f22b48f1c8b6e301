package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class roProductHistory : RealmObject() {

    /**
     * Rows with the same hash share a primary key, so an upsert replaces the earlier row.
     */
    @PrimaryKey
    var hash: Int = -1

    var productId: Int = -1

    var productType: String = ""

    var lastPlayedDate: Long = -1
}
