/*
 * Maps ArtistInfo to and from a Realm record holding an id, an optional name and a list of
 * roLocalisedString translations, with the same proxy-or-field accessors as roArtist.
 */
package com.galraro.data.realm.model

import com.galraro.data.artist.model.ArtistInfo
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roArtistInfo : RealmObject() {
    var artistId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$artistId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$artistId`(value) else field = value }
    open fun `realmGet$artistId`(): Int = artistId
    open fun `realmSet$artistId`(value: Int) { this.artistId = value }

    /**
     * Nullable here, unlike roArtist.name, so a missing name is stored and returned as null.
     */
    var name: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String? = name
    open fun `realmSet$name`(value: String?) { this.name = value }

    var translations: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$translations`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$translations`(value) else field = value }
    open fun `realmGet$translations`(): RealmList<roLocalisedString> = translations
    open fun `realmSet$translations`(value: RealmList<roLocalisedString>) { this.translations = value }

    /**
     * Fills this instance and returns it. Source translations are appended to the existing list,
     * and a null source list adds nothing.
     */
    fun fromArtistInfo(artistInfo: ArtistInfo): roArtistInfo {
        return apply {
            artistId = artistInfo.id
            name = artistInfo.name
            artistInfo.translations?.map {
                roLocalisedString().fromLocalisedString(it)
            }?.toCollection(translations)
        }
    }

    /**
     * Each stored roLocalisedString is converted into a new mutable list, so adding to or removing
     * from the returned list does not change the Realm list.
     */
    fun toArtistInfo(): ArtistInfo {
        val translations = this.translations.map {
            it.toLocalisedString()
        }.toCollection(mutableListOf())
        return ArtistInfo(artistId, name, translations)
    }
}
