/*
 * Stores one play as a Realm object holding only a timestamp, which is -1 on each new instance and
 * goes through realmGet$/realmSet$ on a RealmObjectProxy.
 */
package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roPlay: RealmObject() {

    var timestamp: Long = 0
        get() = if (this is RealmObjectProxy) `realmGet$timestamp`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$timestamp`(value) else field = value }
    open fun `realmGet$timestamp`(): Long = timestamp
    open fun `realmSet$timestamp`(value: Long) { this.timestamp = value }

    init {
        timestamp = -1
    }
}
