package com.galraro.data.realm.model

import com.galraro.data.album.model.Label
import io.realm.RealmObject

open class roLabel: RealmObject() {
    var id: Int? = null

    var name: String? = null

    var hash: Int = 0

    init {
        hash = -1
    }

    // Hash built from the stored id and name
    private fun getPrimaryHash(): Int {
        return "id=${this.id},name=${this.name}".hashCode()
    }

    fun fromLabel(label: Label): roLabel {
        id = label.id
        name = label.name
        // The hash is set only here, so changing id or name directly leaves it stale.
        hash = getPrimaryHash()
        return this
    }

    fun toLabel(): Label {
        return Label(id = id,name = name)
    }
}
