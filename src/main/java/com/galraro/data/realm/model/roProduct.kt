/*
 * Holds a product row keyed by hash, with its productId and type, a list of track product ids,
 * played, synced and added timestamps, and a download flag. Every stored property uses the same
 * routing as the other models. A RealmObjectProxy instance reads and writes through the
 * overridable realmGet$/realmSet$ methods, and any other instance uses its backing field. Only
 * errorStrategy bypasses that routing and stays on the Kotlin object itself.
 */
package com.galraro.data.realm.model

import com.galraro.service.sync.model.ErrorStrategy
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class roProduct : RealmObject() {

    /**
     * The key is hash, not productId, so several rows may share one productId as long as their
     * hashes differ.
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
     * Each unmanaged instance starts with its own empty list; on a proxy, the getter returns
     * whatever realmGet$trackProductIds supplies instead.
     */
    var trackProductIds: RealmList<Int> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$trackProductIds`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackProductIds`(value) else field = value }
    /**
     * For an unmanaged instance this returns the very list held in the backing field, not a copy,
     * so adding ids to the result changes this object.
     */
    open fun `realmGet$trackProductIds`(): RealmList<Int> = trackProductIds
    open fun `realmSet$trackProductIds`(value: RealmList<Int>) { this.trackProductIds = value }

    /**
     * All three Long dates default to -1 until assigned.
     */
    var lastPlayedDate: Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastPlayedDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastPlayedDate`(value) else field = value }
    open fun `realmGet$lastPlayedDate`(): Long = lastPlayedDate
    open fun `realmSet$lastPlayedDate`(value: Long) { this.lastPlayedDate = value }

    var lastSyncDate: Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$lastSyncDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$lastSyncDate`(value) else field = value }
    open fun `realmGet$lastSyncDate`(): Long = lastSyncDate
    open fun `realmSet$lastSyncDate`(value: Long) { this.lastSyncDate = value }

    var addedDate: Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$addedDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$addedDate`(value) else field = value }
    open fun `realmGet$addedDate`(): Long = addedDate
    open fun `realmSet$addedDate`(value: Long) { this.addedDate = value }

    /**
     * Starts false; nothing in this class sets it, so callers must assign it.
     */
    var isFullyDownloaded: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isFullyDownloaded`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isFullyDownloaded`(value) else field = value }
    open fun `realmGet$isFullyDownloaded`(): Boolean = isFullyDownloaded
    open fun `realmSet$isFullyDownloaded`(value: Boolean) { this.isFullyDownloaded = value }

    // Not persisted by Realm; only kept in memory
    @Ignore
    var errorStrategy: ErrorStrategy? = null

}
