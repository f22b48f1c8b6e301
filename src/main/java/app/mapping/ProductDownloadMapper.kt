/*
 * Kind 0 reads the track with the target id and passes e a ProductTrackMapper built from the input
 * product. Other kinds treat the input as a Boolean, where true downloads and false removes the
 * audiobook with that id.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.realm.model.roProduct

class ProductDownloadMapper(
    val owner: AudiobookUseCases,
    val targetId: Int,
    val kind: Int
) :
    Function<Any?, Any> {
    override fun apply(p0: Any?): Any = when (kind) {
        0 -> {
            val product = p0 as roProduct
            owner.realmRepository.getTrack(this.targetId).e(ProductTrackMapper(product, 0))
        }

        else -> {
            if (p0 as Boolean) {
                this.owner.audiobookRepository.downloadAudiobook(targetId)
            } else {
                this.owner.audiobookRepository.removeAudiobook(targetId)
            }
        }
    }
}
