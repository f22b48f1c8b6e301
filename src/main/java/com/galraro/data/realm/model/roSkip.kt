/*
 * Records one skip as a Realm object holding only a timestamp, which reads -1 until set and goes
 * through realmGet$/realmSet$ on proxies.
 */
package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roSkip : RealmObject() {

    /**
     * Timestamp of skip
     */
    var timestamp: Long = -1
        get() = if (this is RealmObjectProxy) `realmGet$timestamp`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$timestamp`(value) else field = value }
    open fun `realmGet$timestamp`(): Long = timestamp
    open fun `realmSet$timestamp`(value: Long) { this.timestamp = value }

}
