package com.galraro.data.realm.model

import com.galraro.data.audiobook.model.AudiobookAuthor
import io.realm.RealmObject

open class roAudiobookAuthor : RealmObject() {
    var audiobookAuthorId: Int = -1

    var name: String = ""

    var role: String? = null

    var image: String? = null

    /**
     * Fills this object in place and returns it, so it can be chained after the constructor.
     */
    fun fromAudiobookAuthor(audiobookAuthor: AudiobookAuthor): roAudiobookAuthor {
        return apply {
            audiobookAuthorId = audiobookAuthor.id
            name = audiobookAuthor.name
            role = audiobookAuthor.role
            image = audiobookAuthor.image ?: audiobookAuthor.image
        }
    }

    fun toAudiobookAuthor(): AudiobookAuthor {
        return AudiobookAuthor(audiobookAuthorId, name, role, image)
    }
}
