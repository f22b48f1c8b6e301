package com.galraro.data.realm.model

import com.galraro.data.audiobook.model.Audiobook
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class roAudiobook : RealmObject() {
    /**
     * -1 means no id has been set.
     */
    var audiobookId: Int = -1

    var title: String = ""

    var description: String? = null

    var ownerId: Int = -1

    var upc: String = ""

    var totalChapters: Int = 0

    var contentLanguage: String? = null

    var releaseDate: Date? = null

    var isExplicit: Boolean = false

    var image: String? = null

    var authors: RealmList<roAudiobookAuthor> = RealmList()

    var duration: Long = 0

    /**
     * Authors are appended to the existing list, so calling this on an already filled object keeps
     * the old entries too.
     */
    fun fromAudiobook(audiobook: Audiobook): roAudiobook {
        return apply {
            audiobookId = audiobook.id
            title = audiobook.title
            description = audiobook.description
            ownerId = audiobook.ownerId
            upc = audiobook.upc
            totalChapters = audiobook.totalChapters
            contentLanguage = audiobook.contentLanguage
            releaseDate = audiobook.releaseDate
            isExplicit = audiobook.isExplicit
            image = audiobook.image
            audiobook.authors.map {
                roAudiobookAuthor().fromAudiobookAuthor(it)
            }.toCollection(authors)
        }
    }

    fun toAudiobook(): Audiobook {
        val authors = this.authors.map {
            it.toAudiobookAuthor()
        }
        // The last three values are not stored in this object; every read yields false, -1L and
        // -1L for them.
        return Audiobook(
            audiobookId,
            title,
            description,
            ownerId,
            upc,
            totalChapters,
            contentLanguage,
            releaseDate,
            isExplicit,
            image,
            authors,
            duration,
            false,
            -1L,
            -1L
        )
    }
}
