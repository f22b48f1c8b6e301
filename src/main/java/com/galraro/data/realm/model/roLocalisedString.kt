/*
 * Maps a LocalisedString to a Realm object holding its language, its value and a hash of the two,
 * and back. fromLocalisedString fills in the fields and then the hash. toLocalisedString ignores
 * the hash and treats an empty language as none given.
 */
package com.galraro.data.realm.model

import com.galraro.data.util.LocalisedString
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roLocalisedString: RealmObject() {
    var language: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$language`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$language`(value) else field = value }
    open fun `realmGet$language`(): String = language
    open fun `realmSet$language`(value: String) { this.language = value }

    var value: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$value`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$value`(value) else field = value }
    open fun `realmGet$value`(): String? = value
    open fun `realmSet$value`(value: String?) { this.value = value }

    var hash: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$hash`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$hash`(value) else field = value }
    open fun `realmGet$hash`(): Int = hash
    open fun `realmSet$hash`(value: Int) { this.hash = value }

    init {
        hash = -1
        language = ""
    }

    // Hash built from the stored language and value
    private fun getPrimaryHash(): Int {
        // For example, language "en" with a null value hashes the string "language=en,value=null".
        return "language=${this.language},value=${this.value}".hashCode()
    }

    fun fromLocalisedString(localisedString: LocalisedString): roLocalisedString {
        language = localisedString.language
        value = localisedString.value
        // This runs after the assignments, so the hash covers the new language and value.
        hash = getPrimaryHash()
        return this
    }

    fun toLocalisedString(): LocalisedString {
        // An empty language leaves out the language argument, so LocalisedString's own default
        // applies. For example, language "" and value "Hi" give LocalisedString(value = "Hi").
        if (this.language.isEmpty()) {
            return LocalisedString(value = value)
        }
        return LocalisedString(language = language, value = value)
    }
}
