package app.functions

import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Function

/**
 * The product sheet's sync status of the track [id] (kind 8), read from the stored record of the
 * downloaded songs: whether the track is among them, and whether it is downloaded (it is among
 * them and the record is fully downloaded), as the other products' status pairs are.
 */
class IdFunction(val id: Int, val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val songs = value as roProduct
        val synced = songs.trackProductIds.contains(id)
        return Pair(synced, synced && songs.isFullyDownloaded)
    }
}
