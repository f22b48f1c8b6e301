package app.actions

import app.data.PlaybackUseCase
import app.notification2.realmTransaction
import app.product.HistoryWriter
import app.product.ProductRepository
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct
import io.reactivex.rxjava3.functions.Function

/**
 * After the 30-second play log (kind 19): the product counts as played, and goes into the play
 * history (tracks, episodes and audiobook chapters each under their own key), dated now.
 */
class PlayAction(val useCase: PlaybackUseCase, val kind: Int) : Function<Any, Any> {

    override fun apply(played: Any): Any {
        val product = played as TrackProduct
        val type = when (product) {
            is Episode -> HistoryWriter.TYPE_EPISODE
            is AudiobookChapter -> HistoryWriter.TYPE_AUDIOBOOK_CHAPTERS
            else -> HistoryWriter.TYPE_TRACK
        }
        return realmTransaction(HistoryWriter(listOf(product.id), useCase.realmRepository as ProductRepository, System.currentTimeMillis(), type))
    }
}
