// Stand-in for the DraneraIQ automix engine SDK, which is not served. The engine (mixing, waveforms,
// its own cache and REST session) is not rebuilt: this build has no engine, so getInstance()
// answers null and the app's Dranera paths (all reached through a null-safe call) stay off.
package com.galraro.dranera

import com.galraro.automixcommon.model.DraneraIQError
import com.galraro.dranera.model.DraneraIQStatus
import com.galraro.dranera.model.DraneraIQWaveformData

abstract class DraneraIQ {

    /** Whether the engine is mixing. */
    abstract fun on(): Boolean

    abstract fun draneraOn(
        onSuccess: (DraneraIQStatus?) -> Any?,
        onError: (DraneraIQError, DraneraIQStatus?) -> Any?
    )

    abstract fun draneraOff(
        onSuccess: (DraneraIQStatus?) -> Any?,
        onError: (DraneraIQError, DraneraIQStatus?) -> Any?
    )

    abstract fun next(
        onSuccess: ((DraneraIQStatus?) -> Any?)? = null,
        onError: ((DraneraIQError, DraneraIQStatus?) -> Any?)? = null
    )

    abstract fun playTrackUntilEndThenPause(onPause: () -> Unit)

    abstract fun waveformDataForTrack(
        identifier: String,
        withEnterTransition: Boolean,
        withExitTransition: Boolean
    ): DraneraIQWaveformData?

    abstract fun placeholderWaveformDataForTrack(identifier: String): DraneraIQWaveformData?

    abstract fun forceRefreshCredentials(callback: (Any?) -> Any?)

    abstract fun clearCache(action: () -> Any?)

    /** Drops the running mix and its state (after an engine error). */
    abstract fun reset()

    /** Frees what the engine holds (players, cache handles). */
    abstract fun release()

    companion object {
        /** The started engine: none in this build. */
        @JvmStatic
        fun getInstance(): DraneraIQ? = null

        @get:JvmName("instance")
        @JvmStatic
        val instance: DraneraIQ?
            get() = getInstance()
    }
}
