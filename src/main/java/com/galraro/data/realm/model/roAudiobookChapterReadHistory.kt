/*
 * Stores one chapter's listening progress as a Realm object: the chapter and audiobook ids,
 * elapsed time, duration and a played flag. Each property checks whether the instance is a
 * RealmObjectProxy. If it is, reads and writes go through the matching open realmGet$/realmSet$
 * method, which a proxy subclass can override; if not, they use the plain backing field. The init
 * block replaces the zero defaults, and two extra functions expose the chapter id and elapsed time
 * under other JVM names.
 */
package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roAudiobookChapterReadHistory: RealmObject() {
    var audiobookChapterId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$audiobookChapterId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$audiobookChapterId`(value) else field = value }
    open fun `realmGet$audiobookChapterId`(): Int = audiobookChapterId
    open fun `realmSet$audiobookChapterId`(value: Int) { this.audiobookChapterId = value }
    var audiobookId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$audiobookId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$audiobookId`(value) else field = value }
    open fun `realmGet$audiobookId`(): Int = audiobookId
    open fun `realmSet$audiobookId`(value: Int) { this.audiobookId = value }
    var elapsedTime: Long = 0L
        get() = if (this is RealmObjectProxy) `realmGet$elapsedTime`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$elapsedTime`(value) else field = value }
    open fun `realmGet$elapsedTime`(): Long = elapsedTime
    open fun `realmSet$elapsedTime`(value: Long) { this.elapsedTime = value }
    var duration : Long = 0L
        get() = if (this is RealmObjectProxy) `realmGet$duration`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$duration`(value) else field = value }
    open fun `realmGet$duration`(): Long = duration
    open fun `realmSet$duration`(value: Long) { this.duration = value }
    var isPlayed : Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isPlayed`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isPlayed`(value) else field = value }
    open fun `realmGet$isPlayed`(): Boolean = isPlayed
    open fun `realmSet$isPlayed`(value: Boolean) { this.isPlayed = value }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * after the defaults above. A new object therefore holds -1 in both ids, elapsed time and
     * duration, while isPlayed stays false.
     */
    init {
        audiobookChapterId = -1
        audiobookId = -1
        elapsedTime = -1L
        duration = -1L
    }

    /** The chapter id and elapsed time under the getter names the chapter list reads them by. */
    @JvmName("chapterIdValue")
    fun getAudiobookChapterId(): Int = audiobookChapterId

    @JvmName("elapsedTimeValue")
    fun getElapsedTime(): Long = elapsedTime
}
