/*
 * Maps an artist between the Artist model and a Realm record. Each property reads through its
 * realmGet$ method and writes through its realmSet$ method when the instance is a
 * RealmObjectProxy, and uses its own backing field otherwise. fromArtist copies an Artist in,
 * turning each translation into a nested roLocalisedString, and toArtist rebuilds an Artist from
 * the stored values.
 */
package com.galraro.data.realm.model

import com.galraro.data.artist.model.Artist
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roArtist : RealmObject() {
    /**
     * Holds -1 on a fresh instance until fromArtist or a caller assigns an id.
     */
    var artistId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$artistId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$artistId`(value) else field = value }
    /**
     * The getter calls this only on a RealmObjectProxy instance; called directly on a plain
     * instance, it just reads the property, which falls through to the backing field.
     */
    open fun `realmGet$artistId`(): Int = artistId
    open fun `realmSet$artistId`(value: Int) { this.artistId = value }

    var name: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String = name
    open fun `realmSet$name`(value: String) { this.name = value }

    var image: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$image`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$image`(value) else field = value }
    open fun `realmGet$image`(): String? = image
    open fun `realmSet$image`(value: String?) { this.image = value }

    var translations: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$translations`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$translations`(value) else field = value }
    open fun `realmGet$translations`(): RealmList<roLocalisedString> = translations
    open fun `realmSet$translations`(value: RealmList<roLocalisedString>) { this.translations = value }

    /**
     * Fills this instance and returns it through apply, so roArtist().fromArtist(a) yields a
     * filled record in one expression. Translations are appended to the list already held, and a
     * null source list leaves that list unchanged.
     */
    fun fromArtist(artist: Artist): roArtist {
        return apply {
            artistId = artist.id
            name = artist.name
            image = artist.image
            artist.translations?.map {
                roLocalisedString().fromLocalisedString(it)
            }?.toCollection(translations)
        }
    }

    /**
     * The local translations shadows the property, so the stored list is read as
     * this.translations. The last Artist argument is always null, because this record has no field
     * for it.
     */
    fun toArtist(): Artist {
        val translations = this.translations.map {
            it.toLocalisedString()
        }.toCollection(mutableListOf())
        return Artist(artistId, name, image, translations, null)
    }
}
