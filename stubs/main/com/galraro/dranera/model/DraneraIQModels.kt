// Stand-in for the DraneraIQ engine SDK's status and event models (not served); see DraneraIQ.
package com.galraro.dranera.model

/** The engine's status as its listener and callbacks receive it. */
class DraneraIQStatus(
    val playing: Boolean,
    val playingTrackIdentifier: String?,
    val playingTrackIndex: Int,
    val playingTrackCurrentTime: Float,
    val playingTrackTotalTime: Float,
    val playingTrackStreamingProgress: Float,
    val playlist: List<String>,
    val transitionStartTimeSeconds: Float,
    /** Whether the engine is mixing into the next track. */
    val mixing: Boolean = false
) {
    /** The value that one status variable names. */
    fun getValue(variable: DraneraIQStatusVariable): Any? = when (variable) {
        DraneraIQStatusVariable.PLAYING -> playing
        DraneraIQStatusVariable.PLAYING_TRACK_IDENTIFIER -> playingTrackIdentifier
        DraneraIQStatusVariable.PLAYING_TRACK_INDEX -> playingTrackIndex
        DraneraIQStatusVariable.PLAYING_TRACK_CURRENT_TIME -> playingTrackCurrentTime
        DraneraIQStatusVariable.PLAYING_TRACK_STREAMING_PROGRESS -> playingTrackStreamingProgress
        DraneraIQStatusVariable.PLAYLIST -> playlist
    }
}

enum class DraneraIQStatusVariable {
    PLAYING,
    PLAYING_TRACK_IDENTIFIER,
    PLAYING_TRACK_INDEX,
    PLAYING_TRACK_CURRENT_TIME,
    PLAYING_TRACK_STREAMING_PROGRESS,
    PLAYLIST
}

enum class DraneraIQPlaybackEventType {
    TRACK_PLAY_START_MIXING_INTO_NEXT,
    TRACK_PLAY_HEARTBEAT_30_SECS,
    TRACK_PLAY_PLAYED_5_SECS,
    TRACK_PLAY_START,
    TRACK_PLAY_FINISHED,
    TRACK_PLAY_SKIPPED,
    MIX_PLAYBACK_ENDED
}

/** A track's waveform: its points and the transition times around it, in seconds. */
class DraneraIQWaveformData(
    val yAxis: List<Float>?,
    val placeholder: Boolean,
    val rightTransitionStartTime: Float,
    val nextTrack0SecondsAnchorTime: Float,
    val trackDurationSeconds: Float
)
