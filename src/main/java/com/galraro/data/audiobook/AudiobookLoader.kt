package com.galraro.data.audiobook

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The audiobook load of Android Auto's audiobook play, as TrackFetchHandler is for albums: mode 0,
 * the fallback after an error, fetches the audiobook from the catalogue (and stores it); any other
 * mode reads the stored audiobook, or ends with "Refresh Required" when its input is true.
 */
class AudiobookLoader(val repository: AudiobookRepository, val audiobookId: Int, val mode: Int) :
    Function<Any, Single<out Any>> {

    override fun apply(t: Any): Single<out Any> = when (mode) {
        0 -> repository.fetchAudiobook(audiobookId)
        else -> {
            if (t as Boolean) {
                throw IllegalStateException("Refresh Required")
            }
            repository.realmRepository.queryAudiobook(audiobookId)
        }
    }
}
