/*
 * Serves as an RxJava consumer that rejects a batch of tracks when the stored download count plus
 * the batch would exceed the user's download limit. It also serves as a function that saves the
 * batch's tracks through the DownloadManager's Realm store cast to ProductRepository.
 */
package app.mapping

import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository
import com.galraro.presentation.common.LimitReachedException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.product.ProductRepository

class DownloadLimitCheck(val episodes: List<Track?>, val downloads: DownloadManager) : Consumer<Int>, Function<Any, Any> {

    /**
     * Builds the same object with the arguments swapped, for call sites that pass the manager
     * first.
     */
    constructor(downloads: DownloadManager, episodes: List<Track?>) : this(episodes, downloads)

    override fun accept(currentDownloadCount: Int) {
        val totalDownloads = currentDownloadCount + episodes.size
        // With no settings the limit is 0, so any nonzero total throws. For example, 3 stored plus
        // 2 new gives 5, which passes only when the limit is at least 5.
        val limit = (downloads.userRepository as UserRepository).getSettings()?.maxDownloadLimit ?: 0
        if (totalDownloads > limit) {
            throw LimitReachedException("Maximum download limit exceeded")
        }
    }

    override fun apply(t: Any): Any {
        // The cast is unchecked, so the nullable list reaches saveTracks as it is.
        return (downloads.realmRepository as ProductRepository).saveTracks(episodes as List<Track>)
    }
}
