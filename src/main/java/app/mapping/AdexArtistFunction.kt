/*
 * Turns a User emitted into an Rx chain into a FlatMapObservable over the Adex advertising id
 * source, paired with an ArtistFollowRequest for this artist, items and the user's id.
 */
package app.mapping

import com.galraro.data.adex.AdexRepository as AdexRepositoryImpl
import com.galraro.data.adex.ArtistFollowRequest
import com.galraro.data.user.model.User

class AdexArtistFunction(
    val repositories: AdexRepositories,
    val artistName: String,
    val items: List<*>?,
    val mode: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(o: Any): Any {
        // Any input that is not a User fails here with ClassCastException.
        val user = o as User
        val adexRepository = repositories.adexRepository
        val id = user.userId
        val adex = adexRepository
        // [mode] is passed on to the event function as 0 or 1.
        return if (mode == 0) {
            app.single.zip.FlatMapObservable(adex.advertisingId(), ArtistFollowRequest(adex, items, artistName, id, 0), 0)
        } else {
            app.single.zip.FlatMapObservable(adex.advertisingId(), ArtistFollowRequest(adex, items, artistName, id, 1), 0)
        }
    }
}
