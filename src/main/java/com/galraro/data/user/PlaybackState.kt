package com.galraro.data.user

import com.galraro.data.stream.model.PlayerType

/** Values stored with a saved playback state (roPlaybackState). */
object PlaybackState {
    /** The player type of playback on this device, stored by name as roPlaybackState reads it back. */
    val PLAYER_LOCAL = PlayerType.MOBILE.name
}
