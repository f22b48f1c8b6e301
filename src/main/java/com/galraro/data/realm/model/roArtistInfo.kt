package com.galraro.data.realm.model

import com.galraro.data.artist.model.ArtistInfo
import io.realm.RealmList
import io.realm.RealmObject

open class roArtistInfo : RealmObject() {
    /**
     * -1 marks an id that fromArtistInfo has not yet filled.
     */
    var artistId: Int = -1

    var name: String? = null

    var translations: RealmList<roLocalisedString> = RealmList()

    /**
     * Translations are appended to the stored list, not replaced; a null list adds nothing and
     * keeps existing entries.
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

    fun toArtistInfo(): ArtistInfo {
        val translations = this.translations.map {
            it.toLocalisedString()
        }.toCollection(mutableListOf())
        return ArtistInfo(artistId, name, translations)
    }
}
