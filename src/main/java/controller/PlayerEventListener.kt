package controller

import android.os.Bundle

/** What a screen of the TV player hears from the player controller and its players. */
interface PlayerEventListener {
    /** The playback state changed (a Player.STATE_*). */
    fun onPlaybackChanged(state: Int)

    /** Playing or paused within the same state. */
    fun onPlaybackUpdated(state: Int)

    /** A controller event: 0 playback ended, 1 the track could not be played, 4 the app restarts. */
    fun onEvent(state: Int, bundle: Bundle?)
}
