package com.galraro.data.realm.model

import com.galraro.data.album.model.Album
import io.realm.RealmList
import io.realm.RealmObject

open class roAlbum : RealmObject() {

    var albumId: Int = -1

    var name: String = ""

    var artists: RealmList<roArtistInfo> = RealmList()

    var artistTranslations: RealmList<roArtistInfo> = RealmList()

    var primaryRelease: roRelease? = null

    var releaseIds: RealmList<String> = RealmList()

    var translations: RealmList<roLocalisedString> = RealmList()

    /**
     * addAll appends, so calling this twice on one object duplicates artists, release IDs and
     * translations.
     */
    fun fromAlbum(album: Album): roAlbum {
        albumId = album.id
        name = album.name
        artists.addAll(album.artists.map { roArtistInfo().fromArtistInfo(it) })
        primaryRelease = roRelease().fromRelease(album.primaryRelease)
        releaseIds.addAll(album.releaseIds)
        // Null translations leave the list as it was, empty on a new object.
        album.translations?.let { translations.addAll(it.map { roLocalisedString().fromLocalisedString(it) }) }
        return this
    }

    /**
     * primaryRelease must be set first; a null throws NullPointerException through !!.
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
