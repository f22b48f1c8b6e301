/*
 * Maps search responses by ordinal. Ordinal 0 takes a SearchResults object, marks its playlists
 * and stations as tier-locked or not from the current user's tier, and pairs the result with a
 * user-repository call through ActionDispatcher. Every other ordinal takes a plain list and pairs
 * it with the same call through ConstantListPairFunction, using one code per ordinal. Each branch
 * casts its input, so a wrong input type throws ClassCastException.
 */
package app.mapping

import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.search.model.SearchResults
import com.galraro.data.user.UserRepository
import io.reactivex.rxjava3.functions.Function

// The ordinal selects which kind of search result list is mapped.
class SearchResultMapper(val owner: SearchHistoryManager, val ordinal: Int) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        when (ordinal) {
            0 -> {
                // Tier locks are set from the current user's content tier, which is null when
                // there is no current user, before the results are passed to ActionDispatcher.
                o as SearchResults
                if (o.playlists != null) for (playlist in o.playlists!!) playlist.initIsTierLocked((owner.userRepository as UserRepository).currentUser?.contentTier)
                if (o.stations != null) for (station in o.stations!!) station.initIsTierLocked((owner.userRepository as UserRepository).currentUser?.contentTier)
                // Mode 0 wraps the whole SearchResults object, while the other modes wrap a plain
                // list.
                return com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map(ActionDispatcher(o, 5))
            }
            // Ordinals 1 to 6 differ only in the code given to ConstantListPairFunction, 27 to 32
            // in order.
            1 -> {
                o as List<*>
                return com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map(ConstantListPairFunction(27, o))
            }
            2 -> {
                o as List<*>
                return com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map(ConstantListPairFunction(28, o))
            }
            3 -> {
                o as List<*>
                return com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map(ConstantListPairFunction(29, o))
            }
            4 -> {
                o as List<*>
                return com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map(ConstantListPairFunction(30, o))
            }
            5 -> {
                o as List<*>
                return com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map(ConstantListPairFunction(31, o))
            }
            6 -> {
                o as List<*>
                return com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map(ConstantListPairFunction(32, o))
            }
            else -> {
                o as List<*>
                return com.bumptech.glide.c_2.k(owner.userRepository, false, 3).map(ConstantListPairFunction(33, o))
            }
        }
    }
}
