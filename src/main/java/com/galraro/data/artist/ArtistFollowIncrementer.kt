/*
 * Provides a save step and a broadcast step. apply casts its input to an album list, saves it
 * through the realm repository and maps the result with ConstantListPairFunction. accept
 * broadcasts an artist update-count intent with is_add_count set to true.
 */
package com.galraro.data.artist

import android.content.Intent
import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.album.model.Album
import common.broadcast
import common.putPairExtras
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ArtistFollowIncrementer(private val repository: ArtistRepository): Function<Any, Any>, Consumer<Any> {

    override fun apply(trackListResult: Any): Any {
        val albums = trackListResult as List<Album>
        return repository.realmRepository.saveAlbums(albums)
                .map(ConstantListPairFunction(1, albums))
    }

    override fun accept(it: Any) {
        val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
        intent.putPairExtras(Pair("update_count_type", "ARTIST"), Pair("is_add_count", true))
        repository.context.broadcast(intent)
    }
}
