// PlaylistSyncStep's modes that only other versions of the app built: no constructor call in this
// version passes them (it is built with modes 0, 1 and 2), and the cover mode's step reads the stored
// tracks as the playlist whose cover it stores.
// The lines stand as they were in PlaylistSyncStep.
package com.galraro.data.playlist

import app.mapping.FlatMapStep
import com.galraro.data.util.LocalisedString
import fallback.ErrorValueFunction

class PlaylistSyncStepOtherVersionKinds(private val repository: PlaylistRepositoryImpl, private val playlistId: Int, private val mode: Int) {

    fun apply(any: Any): Any {
        return when(mode) {
            3 -> {
                // A true input aborts with "Refresh Required" before any tracks are observed.
                if (any as Boolean) {
                    throw IllegalStateException("Refresh Required")
                }
                repository.realmRepository.observeTracks(playlistId)
            }
            else -> (any as LocalisedString).let { imageString ->
                io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(
                    app.single.zip.FlatMapObservable(repository.realmRepository.observeTracks(playlistId), FlatMapStep(3, imageString, repository, false), 0),
                    ErrorValueFunction(23), null)
            }
        }
    }
}
