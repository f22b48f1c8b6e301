/*
 * Stores an Album in Realm, with its artists, artist translations, primary release, release ids
 * and localised names held as nested Realm objects and lists. fromAlbum converts each nested
 * domain value through the matching ro type's from-method and returns the same instance. toAlbum
 * converts back through the to-methods into new plain lists. Properties switch between proxy
 * accessors and backing fields on the RealmObjectProxy check.
 */
package com.galraro.data.realm.model

import com.galraro.data.album.model.Album
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roAlbum : RealmObject() {

    var albumId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$albumId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$albumId`(value) else field = value }
    open fun `realmGet$albumId`(): Int = albumId
    open fun `realmSet$albumId`(value: Int) { this.albumId = value }

    var name: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String = name
    open fun `realmSet$name`(value: String) { this.name = value }

    /**
     * Starts as an empty unmanaged RealmList, so fromAlbum can append to it without checking for
     * null.
     */
    var artists: RealmList<roArtistInfo> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$artists`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$artists`(value) else field = value }
    open fun `realmGet$artists`(): RealmList<roArtistInfo> = artists
    open fun `realmSet$artists`(value: RealmList<roArtistInfo>) { this.artists = value }

    var artistTranslations: RealmList<roArtistInfo> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$artistTranslations`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$artistTranslations`(value) else field = value }
    open fun `realmGet$artistTranslations`(): RealmList<roArtistInfo> = artistTranslations
    open fun `realmSet$artistTranslations`(value: RealmList<roArtistInfo>) { this.artistTranslations = value }

    /**
     * Stays null until fromAlbum sets it. toAlbum requires it to be non-null, because there the !!
     * throws NullPointerException.
     */
    var primaryRelease: roRelease? = null
        get() = if (this is RealmObjectProxy) `realmGet$primaryRelease`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$primaryRelease`(value) else field = value }
    open fun `realmGet$primaryRelease`(): roRelease? = primaryRelease
    open fun `realmSet$primaryRelease`(value: roRelease?) { this.primaryRelease = value }

    /**
     * Keeps release ids as plain strings, not nested Realm objects.
     */
    var releaseIds: RealmList<String> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$releaseIds`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$releaseIds`(value) else field = value }
    open fun `realmGet$releaseIds`(): RealmList<String> = releaseIds
    open fun `realmSet$releaseIds`(value: RealmList<String>) { this.releaseIds = value }

    var translations: RealmList<roLocalisedString> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$translations`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$translations`(value) else field = value }
    open fun `realmGet$translations`(): RealmList<roLocalisedString> = translations
    open fun `realmSet$translations`(value: RealmList<roLocalisedString>) { this.translations = value }

    /**
     * Appends to the lists instead of replacing them, so calling this twice on one instance
     * doubles artists, releaseIds and translations, while albumId and name are overwritten.
     */
    fun fromAlbum(album: Album): roAlbum {
        albumId = album.id
        name = album.name
        artists.addAll(album.artists.map { roArtistInfo().fromArtistInfo(it) })
        // A null artistTranslations leaves this list empty, so toAlbum later returns an empty list
        // rather than null.
        album.artistTranslations?.let { artistTranslations.addAll(it.map { roArtistInfo().fromArtistInfo(it) }) }
        // Always builds a new roRelease, which replaces any one set earlier.
        primaryRelease = roRelease().fromRelease(album.primaryRelease)
        releaseIds.addAll(album.releaseIds)
        // Follows the same null rule as artistTranslations: if the source is null, the list stays
        // empty.
        album.translations?.let { translations.addAll(it.map { roLocalisedString().fromLocalisedString(it) }) }
        return this
    }

    /**
     * Each list in the result is a new standard list built by map or toList, so the returned Album
     * holds no RealmList from this object.
     */
    fun toAlbum(): Album = Album(
        id = albumId,
        name = name,
        artists = artists.map { it.toArtistInfo() },
        artistTranslations = artistTranslations.map { it.toArtistInfo() },
        primaryRelease = primaryRelease!!.toRelease(),
        releaseIds = releaseIds.toList(),
        translations = translations.map { it.toLocalisedString() }
    )

}
