package com.galraro.data.realm.model

import com.galraro.data.audiobook.model.AudiobookChapter
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class roAudiobookChapter : RealmObject() {
    var audiobookChapterId: Int = -1

    var audiobookId: Int = -1

    var name: String = ""

    var description: String? = null

    var ownerId: Int = -1

    var isrc: String = ""

    var chapterNumber: Int = -1

    var duration: Long = -1L

    var releaseDate: Date? = null

    var isExplicit: Boolean = false

    var image: String? = null

    var authors: RealmList<roAudiobookAuthor> = RealmList()

    /**
     * Defaults to true, so a chapter stays streamable unless the source explicitly says false.
     */
    var allowStream: Boolean = true

    fun fromAudiobookChapter(audiobookChapter: AudiobookChapter): roAudiobookChapter {
        return apply {
            audiobookChapterId = audiobookChapter.id
            audiobookId = audiobookChapter.audiobookId
            name = audiobookChapter.name
            description = audiobookChapter.description
            ownerId = audiobookChapter.ownerId
            isrc = audiobookChapter.isrc
            chapterNumber = audiobookChapter.chapterNumber
            duration = audiobookChapter.duration
            releaseDate = audiobookChapter.releaseDate
            isExplicit = audiobookChapter.isExplicit
            image = audiobookChapter.image
            // Authors are appended, not replaced, onto whatever this list already holds.
            audiobookChapter.authors.map {
                roAudiobookAuthor().fromAudiobookAuthor(it)
            }.toCollection(authors)
            // A null allowStream keeps the current value instead of clearing it, which is true on
            // a fresh object.
            audiobookChapter.allowStream?.let { allowStream = it }
        }
    }

    fun toAudiobookChapter(): AudiobookChapter {
        val authors = this.authors.map {
            it.toAudiobookAuthor()
        }
        // The fixed arguments between authors and allowStream are not persisted and always read
        // back as these defaults.
        return AudiobookChapter(
            audiobookChapterId,
            audiobookId,
            name,
            description,
            ownerId,
            isrc,
            chapterNumber,
            duration,
            releaseDate,
            isExplicit,
            image,
            authors,
            false,
            0L,
            false,
            false,
            null,
            null,
            allowStream
        )
    }
}
