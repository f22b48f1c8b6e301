/*
 * Maps one AudiobookAuthor to and from a Realm record of id, name, role and image. roAudiobook and
 * roAudiobookChapter both keep their author lists as RealmLists of this type and convert each
 * entry through fromAudiobookAuthor and toAudiobookAuthor.
 */
package com.galraro.data.realm.model

import com.galraro.data.audiobook.model.AudiobookAuthor
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roAudiobookAuthor : RealmObject() {
    /**
     * Holds -1 on a fresh instance until fromAudiobookAuthor copies the model id.
     */
    var audiobookAuthorId: Int = -1
        get() = if (this is RealmObjectProxy) `realmGet$audiobookAuthorId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$audiobookAuthorId`(value) else field = value }
    open fun `realmGet$audiobookAuthorId`(): Int = audiobookAuthorId
    open fun `realmSet$audiobookAuthorId`(value: Int) { this.audiobookAuthorId = value }

    var name: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$name`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$name`(value) else field = value }
    open fun `realmGet$name`(): String = name
    open fun `realmSet$name`(value: String) { this.name = value }

    /**
     * Nullable, like image, and passed back to AudiobookAuthor as stored, null included.
     */
    var role: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$role`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$role`(value) else field = value }
    open fun `realmGet$role`(): String? = role
    open fun `realmSet$role`(value: String?) { this.role = value }

    var image: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$image`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$image`(value) else field = value }
    open fun `realmGet$image`(): String? = image
    open fun `realmSet$image`(value: String?) { this.image = value }

    /**
     * Fills this instance and returns it, which lets callers map a model list straight into new
     * entries.
     */
    fun fromAudiobookAuthor(audiobookAuthor: AudiobookAuthor): roAudiobookAuthor {
        return apply {
            audiobookAuthorId = audiobookAuthor.id
            name = audiobookAuthor.name
            role = audiobookAuthor.role
            // Both sides of the elvis read the same property, so image receives
            // audiobookAuthor.image, or null when that is null.
            image = audiobookAuthor.image ?: audiobookAuthor.image
        }
    }

    /**
     * Builds a new AudiobookAuthor on each call from the values held at that moment.
     */
    fun toAudiobookAuthor(): AudiobookAuthor {
        return AudiobookAuthor(audiobookAuthorId, name, role, image)
    }
}
