/*
 * Turns one upstream value into the next RxJava step chosen by mode: a Track becomes its album
 * lookup, and a list becomes a user request whose result is mapped together with that list. mode
 * is fixed at construction, so one instance always takes the same branch.
 */
package app.mapping

import com.galraro.data.album.ConstantListFunction
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

class AlbumSearchMapper(val owner: SearchHistoryManager, val mode: Int) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return when (mode) {
            // Mode 0 expects a Track, and any other input throws ClassCastException; the album is
            // fetched by the track's releaseId.
            0 -> owner.albumRepository.getAlbum((it as Track).releaseId)
            // Modes 1 to 5 differ only in the code, 25 to 29, that is handed to
            // ConstantListFunction along with the input list.
            1 -> (owner.userRepository.createRequest().map(
                ConstantListFunction(25, it as List<Any>)
            ))
            2 -> (owner.userRepository.createRequest().map(
                ConstantListFunction(26, it as List<Any>)
            ))
            3 -> (owner.userRepository.createRequest().map(
                ConstantListFunction(27, it as List<Any>)
            ))
            4 -> (owner.userRepository.createRequest().map(
                ConstantListFunction(28, it as List<Any>)
            ))
            5 -> (owner.userRepository.createRequest().map(
                ConstantListFunction(29, it as List<Any>)
            ))
            // Mode 6 uses ListUpdateMapper 0 and every other mode, negatives included, uses
            // ListUpdateMapper 1, each on a new mutable copy of the input list.
            6 -> (owner.userRepository.createRequest().map(
                ListUpdateMapper(0, (it as List<Any>).toMutableList())
            ))
            else -> (owner.userRepository.createRequest().map(
                ListUpdateMapper(1, (it as List<Any>).toMutableList())
            ))
        }
    }

}
