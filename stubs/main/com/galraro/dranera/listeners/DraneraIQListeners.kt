// Stand-in for the DraneraIQ engine SDK's listener interfaces (not served); see DraneraIQ.
package com.galraro.dranera.listeners

import com.galraro.automixcommon.model.tuned.TunedTrackModel
import com.galraro.dranera.model.DraneraIQPlaybackEventType
import com.galraro.dranera.model.DraneraIQStatus
import com.galraro.dranera.model.DraneraIQStatusVariable

interface DraneraIQStatusListener {
    fun onPlaybackEvent(
        type: DraneraIQPlaybackEventType,
        trackProductId: String?,
        playedTrackId: String?,
        atomicStatus: DraneraIQStatus?
    )

    fun onStatusChanged(variables: List<DraneraIQStatusVariable>, status: DraneraIQStatus)

    fun onWaveformDataAvailable(identifier: String)
}

/** The app's cache for the engine's track downloads. */
interface DraneraIQMusicCacheHook {
    fun onTrackDownloadProgressChanged(trackId: String, progress: Float)

    fun onTrackDownloadCompeleted(trackId: String, data: ByteArray)

    fun getCachedTrack(trackId: String): ByteArray?

    fun getTrackMetadata(trackId: String?): TunedTrackModel?
}
