package com.galraro.data.realm.model

import com.galraro.data.artist.model.Artist
import io.realm.RealmList
import io.realm.RealmObject

open class roArtist : RealmObject() {
    var artistId: Int = -1

    var name: String = ""

    var image: String? = null

    var translations: RealmList<roLocalisedString> = RealmList()

    /**
     * Appends to the existing translations rather than replacing them; null translations leave the
     * list unchanged.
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

    fun toArtist(): Artist {
        val translations = this.translations.map {
            it.toLocalisedString()
        }.toCollection(mutableListOf())
        // The last field is not stored, so it always reads back as null.
        return Artist(artistId, name, image, translations, null)
    }
}
