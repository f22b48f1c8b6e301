package com.galraro.data.realm.model

import com.galraro.service.sync.model.ErrorStrategy
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class roProduct : RealmObject() {

    /**
     * The primary key is hash, not productId. Nothing in this class requires productId to be
     * unique across rows.
     */
    @PrimaryKey
    var hash: Int = -1

    var productId: Int = -1

    var productType: String = ""

    var trackProductIds: RealmList<Int> = RealmList()

    /**
     * The -1 defaults mean these dates have not been set yet.
     */
    var lastPlayedDate: Long = -1

    var lastSyncDate: Long = -1

    var addedDate: Long = -1

    var isFullyDownloaded: Boolean = false

    // Not persisted by Realm; only kept in memory
    @Ignore
    var errorStrategy: ErrorStrategy? = null

}
