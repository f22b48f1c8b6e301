/*
 * Stores one podcast episode's playback progress as a Realm object: the episode id, elapsed time
 * and a finished flag. Each accessor goes through realmGet$/realmSet$ when the instance is a
 * RealmObjectProxy, and through the backing field otherwise.
 */
package com.galraro.data.realm.model

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roEpisodePlayedHistory: RealmObject() {
    var episodeId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$episodeId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$episodeId`(value) else field = value }
    open fun `realmGet$episodeId`(): Int = episodeId
    open fun `realmSet$episodeId`(value: Int) { this.episodeId = value }
    var elapsedTime: Long = 0L
        get() = if (this is RealmObjectProxy) `realmGet$elapsedTime`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$elapsedTime`(value) else field = value }
    open fun `realmGet$elapsedTime`(): Long = elapsedTime
    open fun `realmSet$elapsedTime`(value: Long) { this.elapsedTime = value }
    var isFinished: Boolean = false
        get() = if (this is RealmObjectProxy) `realmGet$isFinished`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$isFinished`(value) else field = value }
    open fun `realmGet$isFinished`(): Boolean = isFinished
    open fun `realmSet$isFinished`(value: Boolean) { this.isFinished = value }

    /**
     * Puts -1 in the id and elapsed time of every new instance in place of the 0 defaults;
     * isFinished stays false.
     */
    init {
        episodeId = -1
        elapsedTime = -1L
    }
}
