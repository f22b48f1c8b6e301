// Kinds of ActionLambda from another version of the app: the audiobook queue's start (kind 0, over
// a queue class that exists nowhere here), the list and episode rows' refresh (kinds 3 and 5) and
// the single-track sync (kind 4). No code in this tree builds them (it builds kinds 1, 2, 7, 9 and
// 11). Left out of the build.
package app.lanranex

import app.audiobook.ui.AudiobookChapterViewHolder
import app.notification2.ViewUtils.bindService
import app.notification2.ViewUtils.putExtras as putExtraPairs
import app.extensions.updateAsteriskView
import app.extensions.updateDigitView
import app.notification2.ViewUtils
import app.player.presenter2.ExpandedPlayerPresenter
import podcast.episodes.EpisodeHolder
import app.productpicker.ProductSheet
import sync.download.SyncDownloadManager
import app.ui.dispatch.ListItemViewHolder
import app.audiobook.ui.SyncServiceConnection
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.service.music.model.AudiobookTrackQueue
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.ErrorStrategy
import android.content.Intent
import android.widget.Toast
import io.realm.RealmList

class ActionLambdaOtherVersionKinds(val target: Any, val index: Int, val kind: Int) {
    fun invoke(p1: Any?): Any {
        when(kind) {
            0 -> {
                // For kind 0, p1 must be a list of TrackProduct and index becomes the queue's
                // current position.
                val queue = AudiobookTrackQueue(p1 as List<com.galraro.data.realm.model.TrackProduct>)
                (target as PlaybackController).queue = queue
                queue.currentIndex = index
                target.durationMs = queue.totalElapsedTime
                val isTrackFinished = queue.isFinished
                // A finished queue counts its whole length as elapsed, so progress is 1.0. For
                // example, 30000 of 120000 gives 0.25. The division is floating point, so a zero
                // totalTime gives NaN or Infinity instead of throwing.
                val elapsed = if (isTrackFinished) queue.totalTime else queue.totalElapsedTime
                val progress = elapsed.toFloat() / queue.totalTime
                target.player.updateAudiobookProgress(queue.audiobookId, isTrackFinished, elapsed, progress)
            }
            3 -> {
                target as ListItemViewHolder
                // Kinds 3 and 5 do the same thing and differ only in the holder type.
                ViewUtils.updateView(target.itemView, index)
            }
            4 -> {
                val prod = p1 as roProduct
                prod.errorStrategy = ErrorStrategy.SKIP_TRACK
                // The product is changed in place to cover only the track id index before the sync
                // starts.
                prod.trackProductIds = RealmList(index)
                (target as SyncDownloadManager).startSync(prod)
            }
            5 -> {
                target as EpisodeHolder
                ViewUtils.updateView(target.itemView, index)
            }
        }
        return Unit
    }
}
