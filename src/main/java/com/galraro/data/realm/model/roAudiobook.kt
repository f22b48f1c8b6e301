/*
 * Maps an Audiobook to and from a Realm record. Scalar values are held one per property, and the
 * author list is stored as nested roAudiobookAuthor records, converted through that class's own
 * methods. Every property routes through realmGet$/realmSet$ when the instance is a
 * RealmObjectProxy and uses its backing field otherwise. fromAudiobook fills this instance from a
 * model, and toAudiobook builds a new model from whatever the record holds.
 */
package com.galraro.data.realm.model

import com.galraro.data.audiobook.model.Audiobook
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import java.util.Date

open class roAudiobook : RealmObject() {
    var audiobookId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$audiobookId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$audiobookId`(value) else field = value }
    /**
     * On a plain instance this reads the property, which returns the backing field. A
     * RealmObjectProxy subclass that overrides it supplies the value instead.
     */
    open fun `realmGet$audiobookId`(): Int = audiobookId
    open fun `realmSet$audiobookId`(value: Int) { this.audiobookId = value }

    var title: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$title`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$title`(value) else field = value }
    open fun `realmGet$title`(): String = title
    open fun `realmSet$title`(value: String) { this.title = value }

    var description: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$description`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$description`(value) else field = value }
    open fun `realmGet$description`(): String? = description
    open fun `realmSet$description`(value: String?) { this.description = value }

    /**
     * Holds -1 on a fresh instance, like audiobookId.
     */
    var ownerId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$ownerId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$ownerId`(value) else field = value }
    open fun `realmGet$ownerId`(): Int = ownerId
    open fun `realmSet$ownerId`(value: Int) { this.ownerId = value }

    var upc: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$upc`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$upc`(value) else field = value }
    open fun `realmGet$upc`(): String = upc
    open fun `realmSet$upc`(value: String) { this.upc = value }

    var totalChapters: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$totalChapters`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$totalChapters`(value) else field = value }
    open fun `realmGet$totalChapters`(): Int = totalChapters
    open fun `realmSet$totalChapters`(value: Int) { this.totalChapters = value }

    var contentLanguage: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$contentLanguage`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$contentLanguage`(value) else field = value }
    open fun `realmGet$contentLanguage`(): String? = contentLanguage
    open fun `realmSet$contentLanguage`(value: String?) { this.contentLanguage = value }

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
     * Starts as an empty RealmList, so fromAudiobook can append to it directly and toAudiobook
     * always has a non-null list to map.
     */
    var authors: RealmList<roAudiobookAuthor> = RealmList()
        get() = if (this is RealmObjectProxy) `realmGet$authors`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$authors`(value) else field = value }
    open fun `realmGet$authors`(): RealmList<roAudiobookAuthor> = authors
    open fun `realmSet$authors`(value: RealmList<roAudiobookAuthor>) { this.authors = value }

    /**
     * Starts at 0 and changes only by direct assignment, since fromAudiobook leaves it untouched.
     * toAudiobook passes whatever value it holds.
     */
    var duration: Long = 0
        get() = if (this is RealmObjectProxy) `realmGet$duration`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$duration`(value) else field = value }
    open fun `realmGet$duration`(): Long = duration
    open fun `realmSet$duration`(value: Long) { this.duration = value }

    /**
     * Copies the model's values and returns this for chaining. The assignments go through the
     * property setters, so on a managed proxy they write to Realm and must run inside a write
     * transaction.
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
            // Each author becomes a new roAudiobookAuthor appended to authors, and existing
            // entries are kept. For example, a record already listing 1 author that is filled from
            // a 2-author audiobook ends up with 3.
            audiobook.authors.map {
                roAudiobookAuthor().fromAudiobookAuthor(it)
            }.toCollection(authors)
        }
    }

    /**
     * This is a read-only List of new AudiobookAuthor models, separate from the RealmList.
     */
    fun toAudiobook(): Audiobook {
        val authors = this.authors.map {
            it.toAudiobookAuthor()
        }
        // The last three arguments are fixed at false, -1L and -1L, so those Audiobook values are
        // not stored by this record and come back as these constants on every call.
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
