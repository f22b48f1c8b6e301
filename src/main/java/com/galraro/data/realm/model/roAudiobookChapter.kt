/*
 * Maps an AudiobookChapter to and from a Realm record holding ids, text fields, chapter number,
 * duration, release date, flags, image, a nested list of roAudiobookAuthor and a stream flag. As
 * in the other records, each property goes through realmGet$/realmSet$ on a RealmObjectProxy and
 * through its backing field otherwise. fromAudiobookChapter fills this instance from the model,
 * and toAudiobookChapter builds a new model, padding the values this record does not hold with
 * fixed constants.
 */
package com.galraro.data.realm.model

import com.galraro.data.audiobook.model.AudiobookChapter
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import java.util.Date

open class roAudiobookChapter : RealmObject() {
    /**
     * Holds -1 on a fresh instance until fromAudiobookChapter copies the model id.
     */
    var audiobookChapterId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$audiobookChapterId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$audiobookChapterId`(value) else field = value }
    /**
     * On a plain instance this reads the property, which returns the backing field. A
     * RealmObjectProxy subclass that overrides it supplies the value instead.
     */
    open fun `realmGet$audiobookChapterId`(): Int = audiobookChapterId
    open fun `realmSet$audiobookChapterId`(value: Int) { this.audiobookChapterId = value }

    /**
     * Links the chapter to its audiobook by id only; this record holds no roAudiobook reference.
     */
    var audiobookId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$audiobookId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$audiobookId`(value) else field = value }
    open fun `realmGet$audiobookId`(): Int = audiobookId
    open fun `realmSet$audiobookId`(value: Int) { this.audiobookId = value }

    var name: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String = name
    open fun `realmSet$name`(value: String) { this.name = value }

    var description: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$description`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$description`(value) else field = value }
    open fun `realmGet$description`(): String? = description
    open fun `realmSet$description`(value: String?) { this.description = value }

    /**
     * Holds -1 on a fresh instance, as in roAudiobook.
     */
    var ownerId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$ownerId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$ownerId`(value) else field = value }
    open fun `realmGet$ownerId`(): Int = ownerId
    open fun `realmSet$ownerId`(value: Int) { this.ownerId = value }

    var isrc: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$isrc`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isrc`(value) else field = value }
    open fun `realmGet$isrc`(): String = isrc
    open fun `realmSet$isrc`(value: String) { this.isrc = value }

    var chapterNumber: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$chapterNumber`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$chapterNumber`(value) else field = value }
    open fun `realmGet$chapterNumber`(): Int = chapterNumber
    open fun `realmSet$chapterNumber`(value: Int) { this.chapterNumber = value }

    /**
     * Defaults to -1L here, whereas roAudiobook.duration defaults to 0.
     */
    var duration: Long = -1L
        get() = if (this is RealmObjectProxy) `realmGet$duration`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$duration`(value) else field = value }
    open fun `realmGet$duration`(): Long = duration
    open fun `realmSet$duration`(value: Long) { this.duration = value }

    var releaseDate: Date? = null
        get() = if (this is RealmObjectProxy) `realmGet$releaseDate`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$releaseDate`(value) else field = value }
    open fun `realmGet$releaseDate`(): Date? = releaseDate
    open fun `realmSet$releaseDate`(value: Date?) { this.releaseDate = value }

    var isExplicit: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isExplicit`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isExplicit`(value) else field = value }
    open fun `realmGet$isExplicit`(): Boolean = isExplicit
    open fun `realmSet$isExplicit`(value: Boolean) { this.isExplicit = value }

    var image: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$image`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$image`(value) else field = value }
    open fun `realmGet$image`(): String? = image
    open fun `realmSet$image`(value: String?) { this.image = value }

    /**
     * Starts as an empty RealmList, which fromAudiobookChapter appends to.
     */
    var authors: RealmList<roAudiobookAuthor> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$authors`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$authors`(value) else field = value }
    open fun `realmGet$authors`(): RealmList<roAudiobookAuthor> = authors
    open fun `realmSet$authors`(value: RealmList<roAudiobookAuthor>) { this.authors = value }

    /**
     * Defaults to true, and that is the value kept when the model's allowStream is null.
     */
    var allowStream: Boolean = true
        get() = if (this is RealmObjectProxy) `realmGet$allowStream`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$allowStream`(value) else field = value }
    open fun `realmGet$allowStream`(): Boolean = allowStream
    open fun `realmSet$allowStream`(value: Boolean) { this.allowStream = value }

    /**
     * Copies the model's values and returns this instance, so
     * roAudiobookChapter().fromAudiobookChapter(c) yields a filled record.
     */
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
            // The new authors are appended, not swapped in. For example, a record already holding
            // 2 authors gains 2 more from a 2-author chapter, giving 4.
            audiobookChapter.authors.map {
                roAudiobookAuthor().fromAudiobookAuthor(it)
            }.toCollection(authors)
            // Only a non-null allowStream is copied. For example, a fresh instance given null
            // keeps true and given false stores false, while an instance already holding false and
            // given null keeps false.
            audiobookChapter.allowStream?.let { allowStream = it }
        }
    }

    fun toAudiobookChapter(): AudiobookChapter {
        // Mapped into a plain List of new AudiobookAuthor models.
        val authors = this.authors.map {
            it.toAudiobookAuthor()
        }
        // The arguments after authors are fixed at false, 0L, false, false, null and null, so
        // those chapter values are not stored here and always come back as these constants. Only
        // the final allowStream comes from the record.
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
