/*
 * Keeps a PlaybackState as a Realm object so it can be returned later as an OfflinePlaybackState.
 * fromPlaybackState copies the state onto this instance, storing enums by name and a null guid as
 * "". toOfflinePlaybackState rebuilds a PlaybackState from those strings and pairs it with a Date
 * made from timestamp. Accessors go through realmGet$/realmSet$ when the instance is a
 * RealmObjectProxy, and through the backing field otherwise.
 */
package com.galraro.data.realm.model

import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.station.model.request.OfflinePlaybackState
import com.galraro.data.station.model.request.PlaybackState
import com.galraro.data.stream.model.PlayerType
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import java.util.Date

open class roPlaybackState: RealmObject() {

    var trackId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$trackId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$trackId`(value) else field = value }
    open fun `realmGet$trackId`(): Int = trackId
    open fun `realmSet$trackId`(value: Int) { this.trackId = value }

    var state: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$state`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$state`(value) else field = value }
    open fun `realmGet$state`(): String = state
    open fun `realmSet$state`(value: String) { this.state = value }

    var fileSource: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$fileSource`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$fileSource`(value) else field = value }
    open fun `realmGet$fileSource`(): String = fileSource
    open fun `realmSet$fileSource`(value: String) { this.fileSource = value }

    var elapsedSeconds: Long = 0
        get() = if (this is RealmObjectProxy) `realmGet$elapsedSeconds`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$elapsedSeconds`(value) else field = value }
    open fun `realmGet$elapsedSeconds`(): Long = elapsedSeconds
    open fun `realmSet$elapsedSeconds`(value: Long) { this.elapsedSeconds = value }

    var source: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$source`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$source`(value) else field = value }
    open fun `realmGet$source`(): String = source
    open fun `realmSet$source`(value: String) { this.source = value }

    var sourceId: Int = 0
        get() = if (this is RealmObjectProxy) `realmGet$sourceId`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$sourceId`(value) else field = value }
    open fun `realmGet$sourceId`(): Int = sourceId
    open fun `realmSet$sourceId`(value: Int) { this.sourceId = value }

    /**
     * Holds an AudioQuality constant's name, or null when the copied state had no quality.
     */
    var audioQuality: String? = null
        get() = if (this is RealmObjectProxy) `realmGet$audioQuality`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$audioQuality`(value) else field = value }
    open fun `realmGet$audioQuality`(): String? = audioQuality
    open fun `realmSet$audioQuality`(value: String?) { this.audioQuality = value }

    var guid: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$guid`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$guid`(value) else field = value }
    open fun `realmGet$guid`(): String = guid
    open fun `realmSet$guid`(value: String) { this.guid = value }

    /**
     * fromPlaybackState does not set this field. toOfflinePlaybackState reads it as milliseconds
     * since the epoch through Date(Long).
     */
    var timestamp: Long = 0
        get() = if (this is RealmObjectProxy) `realmGet$timestamp`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$timestamp`(value) else field = value }
    open fun `realmGet$timestamp`(): Long = timestamp
    open fun `realmSet$timestamp`(value: Long) { this.timestamp = value }

    var playerType: String = ""
        get() = if (this is RealmObjectProxy) `realmGet$playerType`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$playerType`(value) else field = value }
    open fun `realmGet$playerType`(): String = playerType
    open fun `realmSet$playerType`(value: String) { this.playerType = value }

    /**
     * Puts -1 in the numeric fields and "" in the strings; audioQuality stays null.
     */
    init {
        trackId = -1
        state = ""
        fileSource = ""
        elapsedSeconds = -1
        source = ""
        sourceId = -1
        timestamp = -1
        guid = ""
        playerType = ""
    }

    fun fromPlaybackState(playbackState: PlaybackState): roPlaybackState {
        trackId = playbackState.trackId
        state = playbackState.state
        fileSource = playbackState.fileSource
        elapsedSeconds = playbackState.elapsedSeconds
        source = playbackState.source
        sourceId = playbackState.sourceId
        // A null guid is stored as "", and toOfflinePlaybackState turns "" back into null.
        guid = playbackState.guid.orEmpty()
        // Both enums are stored as their name strings, and valueOf turns them back in
        // toOfflinePlaybackState.
        audioQuality = playbackState.audioQuality?.name
        playerType = playbackState.playerType.name
        return this
    }

    /**
     * If timestamp was never set, it is still -1, and Date(-1) is one millisecond before the
     * epoch.
     */
    fun toOfflinePlaybackState(): OfflinePlaybackState {
        val time = Date(timestamp)
        // AudioQuality.valueOf and PlayerType.valueOf throw IllegalArgumentException for a name
        // the enum lacks. An empty playerType falls back to "MOBILE", so a fresh object's "" is
        // read as PlayerType.MOBILE.
        val track = PlaybackState(trackId = trackId, state = state, fileSource = fileSource, elapsedSeconds = elapsedSeconds, source = source, sourceId = sourceId, guid = guid.ifEmpty { null },
                audioQuality = audioQuality?.let { AudioQuality.valueOf(it) }, playerType = PlayerType.valueOf(playerType.ifEmpty { "MOBILE" }))
        return OfflinePlaybackState(time = time, state = track)
    }
}
