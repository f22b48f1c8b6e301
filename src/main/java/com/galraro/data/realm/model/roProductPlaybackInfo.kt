/*
 * Stores the playback position for a product: its id and type, plus the id of the last played
 * track and its progress value. Unlike the other models, it declares no primary key, so Realm
 * enforces no uniqueness and several rows may share a productId. Accessors use the same
 * RealmObjectProxy check, routing to realmGet$/realmSet$ on proxies and to backing fields
 * otherwise.
 */
package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
open class roProductPlaybackInfo : RealmObject() {

    var productId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$productId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$productId`(value) else field = value }
    open fun `realmGet$productId`(): Int = productId
    open fun `realmSet$productId`(value: Int) { this.productId = value }

    @Required
    var productType: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$productType`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$productType`(value) else field = value }
    open fun `realmGet$productType`(): String = productType
    open fun `realmSet$productType`(value: String) { this.productType = value }

    /**
     * The track id and its progress both start at -1 until assigned, and nothing here keeps the
     * two in step.
     */
    var lastPlayedTrackProductId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastPlayedTrackProductId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastPlayedTrackProductId`(value) else field = value }
    open fun `realmGet$lastPlayedTrackProductId`(): Int = lastPlayedTrackProductId
    open fun `realmSet$lastPlayedTrackProductId`(value: Int) { this.lastPlayedTrackProductId = value }

    var lastPlayedTrackProductProgress: Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastPlayedTrackProductProgress`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastPlayedTrackProductProgress`(value) else field = value }
    open fun `realmGet$lastPlayedTrackProductProgress`(): Long = lastPlayedTrackProductProgress
    open fun `realmSet$lastPlayedTrackProductProgress`(value: Long) { this.lastPlayedTrackProductProgress = value }


}
