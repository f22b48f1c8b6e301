/*
 * Provides two steps for the repository pipeline. apply stores an artist through the realm
 * repository and returns that save's Single. accept broadcasts an update-count intent for artists
 * with is_add_count set to false.
 */
package com.galraro.data.artist

import android.content.Intent
import com.galraro.data.artist.model.Artist
import common.broadcast
import common.putPairExtras
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single

class ArtistFollowDecrementer(private val repository: ArtistRepository): Function<Any, Single<Artist>>, Consumer<Any> {

    override fun apply(t: Any): Single<Artist> {
        val artist = t as Artist
        return repository.realmRepository.saveArtist(artist)
    }

    override fun accept(t: Any) {
        val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
        intent.putPairExtras(Pair("update_count_type", "ARTIST"), Pair("is_add_count", false))
        repository.context.broadcast(intent)
    }
}
