package com.galraro.service.music.model

import com.galraro.R

/**
 * Playback speeds the player offers, evenly spaced and in ascending order: the speed dialog
 * indexes the entries by seek bar progress.
 */
enum class PlaybackSpeed(val playbackSpeed: Float, val playerLabelRes: Int) {
    X0_5(0.5f, R.string.playback_speed_0_5),
    X0_75(0.75f, R.string.playback_speed_0_75),
    X1(1.0f, R.string.playback_speed_1),
    X1_25(1.25f, R.string.playback_speed_1_25),
    X1_5(1.5f, R.string.playback_speed_1_5),
    X1_75(1.75f, R.string.playback_speed_1_75),
    X2(2.0f, R.string.playback_speed_2)
}
