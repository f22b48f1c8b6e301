/*
 * Maps an album Label to a Realm object holding its id, its name and a hash of the two, and back.
 * fromLabel fills in the fields and then recomputes the hash. toLabel rebuilds a Label from the id
 * and name only and ignores the hash.
 */
package com.galraro.data.realm.model

import com.galraro.data.album.model.Label
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roLabel: RealmObject() {
    var id: Int? = null
        get() = if (this is RealmObjectProxy) `realmGet$id`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$id`(value) else field = value }
    open fun `realmGet$id`(): Int? = id
    open fun `realmSet$id`(value: Int?) { this.id = value }

    var name: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String? = name
    open fun `realmSet$name`(value: String?) { this.name = value }

    var hash: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$hash`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hash`(value) else field = value }
    open fun `realmGet$hash`(): Int = hash
    open fun `realmSet$hash`(value: Int) { this.hash = value }

    init {
        // The hash stays -1 until fromLabel runs.
        hash = -1
    }

    // Hash built from the stored id and name
    private fun getPrimaryHash(): Int {
        // For example, id 5 and name "Foo" hash the string "id=5,name=Foo". A null id or name
        // appears as "null" inside the string.
        return "id=${this.id},name=${this.name}".hashCode()
    }

    fun fromLabel(label: Label): roLabel {
        id = label.id
        name = label.name
        // This must come after the two assignments above, because getPrimaryHash reads the stored
        // id and name.
        hash = getPrimaryHash()
        return this
    }

    fun toLabel(): Label {
        return Label(id = id,name = name)
    }
}
