/*
 * Stores an audiobook's overall listening progress as a Realm object: the audiobook id, total
 * elapsed time, total time and a finished flag. Each accessor goes through the open
 * realmGet$/realmSet$ method when the instance is a RealmObjectProxy, and through the backing
 * field otherwise.
 */
package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roAudiobookReadHistory: RealmObject() {
    var audiobookId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$audiobookId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$audiobookId`(value) else field = value }
    open fun `realmGet$audiobookId`(): Int = audiobookId
    open fun `realmSet$audiobookId`(value: Int) { this.audiobookId = value }
    var totalElapsedTime: Long = 0L
        get() = if (this is RealmObjectProxy) `realmGet$totalElapsedTime`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$totalElapsedTime`(value) else field = value }
    open fun `realmGet$totalElapsedTime`(): Long = totalElapsedTime
    open fun `realmSet$totalElapsedTime`(value: Long) { this.totalElapsedTime = value }
    var totalTime: Long = 0L
        get() = if (this is RealmObjectProxy) `realmGet$totalTime`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$totalTime`(value) else field = value }
    open fun `realmGet$totalTime`(): Long = totalTime
    open fun `realmSet$totalTime`(value: Long) { this.totalTime = value }
    var isFinished: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isFinished`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isFinished`(value) else field = value }
    open fun `realmGet$isFinished`(): Boolean = isFinished
    open fun `realmSet$isFinished`(value: Boolean) { this.isFinished = value }

    /**
     * This block comes after the property declarations, so its -1 values replace the 0 defaults on
     * every new instance; isFinished keeps false.
     */
    init {
        audiobookId = -1
        totalElapsedTime = -1L
        totalTime = -1L
    }
}
