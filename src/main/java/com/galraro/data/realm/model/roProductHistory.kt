/*
 * Stores a product's last-played time keyed by hash. It has the same hash, productId, productType
 * and lastPlayedDate fields and defaults as roProduct, but no track list, sync, added or download
 * fields. Its accessors follow the same proxy check: RealmObjectProxy instances go through
 * realmGet$/realmSet$, and other instances go through backing fields.
 */
package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class roProductHistory : RealmObject() {

    /**
     * As the primary key, hash must be unique among stored roProductHistory objects; -1 is only
     * the default.
     */
    @PrimaryKey
    var hash: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$hash`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hash`(value) else field = value }
    open fun `realmGet$hash`(): Int = hash
    open fun `realmSet$hash`(value: Int) { this.hash = value }

    var productId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$productId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$productId`(value) else field = value }
    open fun `realmGet$productId`(): Int = productId
    open fun `realmSet$productId`(value: Int) { this.productId = value }

    var productType: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$productType`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$productType`(value) else field = value }
    open fun `realmGet$productType`(): String = productType
    open fun `realmSet$productType`(value: String) { this.productType = value }

    /**
     * Defaults to -1 until a play time is assigned.
     */
    var lastPlayedDate: Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastPlayedDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastPlayedDate`(value) else field = value }
    open fun `realmGet$lastPlayedDate`(): Long = lastPlayedDate
    open fun `realmSet$lastPlayedDate`(value: Long) { this.lastPlayedDate = value }
}
