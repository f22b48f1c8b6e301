package com.galraro.service.music.dranera.model

import com.galraro.dranera.model.DraneraIQWaveformData

/**
 * The waveforms the expanded player draws for an automix track: the current track's (plain and
 * with its enter transition) and, when the mix goes on into a next track, that track's waveform
 * and the current track's time in seconds (-1 when none) at which the next one starts.
 */
data class DraneraWaveformDataAndTransition(
    val nextTrack0SecondAnchorTime: Float,
    val waveformForCurrentTrack: DraneraIQWaveformData,
    val waveformForCurrentTrackWithEnterTransition: DraneraIQWaveformData,
    val waveformForNextTrack: DraneraIQWaveformData?,
)
