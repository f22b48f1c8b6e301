package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
open class roProductPlaybackInfo : RealmObject() {

    /**
     * There is no primary key, so Realm will store duplicate rows for one product.
     */
    var productId: Int = -1

    /**
     * Makes the column non-nullable in the Realm schema.
     */
    @Required
    var productType: String = ""

    var lastPlayedTrackProductId: Int = -1

    var lastPlayedTrackProductProgress: Long = -1


}
