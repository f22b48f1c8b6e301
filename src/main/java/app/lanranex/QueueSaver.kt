/*
 * Saves the player's current play queue to the product repository, at most once per five seconds,
 * as an RxJava Single. It is used as an RxJava Function whose input is ignored. When saving is
 * due, it stamps the controller's lastUpdateTime2 and then deletes the stored queue if there is
 * none. Otherwise it chains three stages: every item is saved, then one source object per item,
 * then the queue record with its type, index and position. When disabled or throttled it returns
 * an already-completed Single of Unit.
 */
package app.lanranex

import app.dispatch4.Logger
import app.mapping.CompletableConcat
import app.mapping.EmptyQueueConsumer
import app.mapping.EmptyResultFunction
import app.mapping.PlayQueueSaveFunction
import app.mapping.PlaybackPolicy
import app.mapping.QueueSaveLogger
import app.product.ProductRepository
import app.queue.PlayerSource
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class QueueSaver(
    val enabled: Boolean,
    val player: PlaybackController,
) :
    Function<Any, Any> {

    /**
     * The argument is never read; the result is always a Single, returned as Any.
     */
    override fun apply(it: Any): Any {
        // The queue is saved at most once every five seconds
        if (enabled && System.currentTimeMillis() - player.lastUpdateTime2 > 5_000) {
            // The timestamp is updated before any work is built or subscribed, so a call within
            // the next five seconds skips even if this save later fails.
            player.lastUpdateTime2 = System.currentTimeMillis()
            val queue = player.queue
            val policy = player.environment as PlaybackPolicy
            val repository = policy.realmRepository as ProductRepository
            if (queue == null) {
                // With no queue, the stored play queue is deleted instead of saved, and
                // EmptyQueueConsumer runs on success.
                return repository.deletePlayQueue().doOnSuccess(EmptyQueueConsumer)
            }
            // The playback position is kept only when the current asset is a ProductMediaAsset or
            // an ad is due; in every other case the queue is stored with position 0.
            val position = when (player.currentAsset2 is ProductMediaAsset || policy.isAdDue()) {
                true -> player.position
                else -> 0L
            }
            val tracks = player.queue!!.tracks
            val playQueueType = player.queue!!.queueType
            val indexInDisplayOrder = player.queue!!.indexInDisplayOrder
            Logger.log("******* saving queue: ${tracks.size} tracks, type ${playQueueType.name}, index $indexInDisplayOrder, position $position")
            // One save per item, chosen by its runtime type; items that are not a Track, Episode
            // or AudiobookChapter contribute a Single of Unit so they still count in the zip.
            val saves = tracks.map {
                if (it is Track) repository.saveTrack(it)
                else if (it is Episode) repository.saveEpisodes(listOf(it))
                else if (it is AudiobookChapter) repository.saveAudiobookChapters(listOf(it))
                else Single.just(Unit)
            }
            val sourceSaves = tracks.map {
                // Items without a playerSource get a default one built from their fromSystem flag,
                // which mutates the queued item. Items of other types must already carry a source,
                // or the !! below throws.
                if (it.playerSource == null) {
                    if (it is Track) it.playerSource = PlayerSource(fromSystem = it.fromSystem)
                    else if (it is Episode) it.playerSource = PlayerSource(fromSystem = it.fromSystem)
                    else if (it is AudiobookChapter) it.playerSource = PlayerSource(fromSystem = it.fromSystem)
                }
                // Only the first non-null source field is saved, in this fixed priority: station,
                // artist, album, playlist, track, podcast, episode, audiobook, chapter. For
                // example, an item whose source has both an album and a playlist saves only the
                // album.
                if (it.playerSource!!.sourceStation != null)
                    repository.saveStation(it.playerSource!!.sourceStation!!)
                else if (it.playerSource!!.sourceArtist != null)
                    repository.saveArtists(listOf(it.playerSource!!.sourceArtist!!))
                else if (it.playerSource!!.sourceAlbum != null)
                    repository.saveAlbum(it.playerSource!!.sourceAlbum!!)
                else if (it.playerSource!!.sourcePlaylist != null)
                    repository.savePlaylist(it.playerSource!!.sourcePlaylist!!)
                else if (it.playerSource!!.sourceTrack != null)
                    repository.saveTrack(it.playerSource!!.sourceTrack!!)
                else if (it.playerSource!!.sourcePodcast != null)
                    repository.savePodcasts(listOf(it.playerSource!!.sourcePodcast!!))
                else if (it.playerSource!!.sourceEpisode != null)
                    repository.saveEpisodes(listOf(it.playerSource!!.sourceEpisode!!))
                else if (it.playerSource!!.sourceAudiobook != null)
                    repository.saveAudiobooks(listOf(it.playerSource!!.sourceAudiobook!!))
                else if (it.playerSource!!.sourceAudiobookChapter != null)
                    repository.saveAudiobookChapters(listOf(it.playerSource!!.sourceAudiobookChapter!!))
                else
                    Single.just(Unit)
            }
            // Items are saved first, then their sources, then the queue itself; an empty track
            // list zips a single placeholder so the empty queue is still stored.
            return Single.zip(saves.ifEmpty { listOf(Single.just(Unit)) }, EmptyResultFunction)
                .flatMap(CompletableConcat(sourceSaves))
                .flatMap(PlayQueueSaveFunction(policy, tracks, playQueueType, indexInDisplayOrder, position))
                .doOnSuccess(QueueSaveLogger(tracks, playQueueType, indexInDisplayOrder, position))
        }
        // Disabled or throttled calls complete at once with Unit and touch neither the repository
        // nor the timestamp.
        return Single.just(Unit)
    }
}
