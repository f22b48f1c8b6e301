package com.galraro.data.realm.model

import com.galraro.data.util.LocalisedString
import io.realm.RealmObject

open class roLocalisedString: RealmObject() {
    var language: String = ""

    var value: String? = null

    var hash: Int = 0

    init {
        hash = -1
        language = ""
    }

    // Hash built from the stored language and value
    private fun getPrimaryHash(): Int {
        return "language=${this.language},value=${this.value}".hashCode()
    }

    fun fromLocalisedString(localisedString: LocalisedString): roLocalisedString {
        language = localisedString.language
        value = localisedString.value
        // The hash is set only here, so changing language or value directly leaves it stale.
        hash = getPrimaryHash()
        return this
    }

    fun toLocalisedString(): LocalisedString {
        // An empty language is left out, so LocalisedString's default language applies instead.
        if (this.language.isEmpty()) {
            return LocalisedString(value = value)
        }
        return LocalisedString(language = language, value = value)
    }
}
