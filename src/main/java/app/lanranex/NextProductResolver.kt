/*
 * Saves playback progress for a PlaybackController, and the constructor's argument order picks the
 * mode: (controller, flag) sets 1 and (flag, controller) sets 0. Mode 0 saves the position against
 * a queued track id, or calls getProductStreamInfo when no id is found. Mode 1 saves episode or
 * audiobook chapter progress. Both ignore the apply argument and emit Single.just(Unit) when the
 * flag is false or there is nothing to save.
 */
package app.lanranex

import app.mapping.PlaybackPolicy
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import io.reactivex.rxjava3.core.Single

class NextProductResolver : Function<Any, Any> {
    val mJobWrapper: Int

    val mSubscriptions: PlaybackController

    val mCondition: Boolean

    constructor(mSubscriptions: PlaybackController, mCondition: Boolean) {
        this.mJobWrapper = 1
        this.mSubscriptions = mSubscriptions
        this.mCondition = mCondition
    }

    constructor(mCondition: Boolean, mSubscriptions: PlaybackController) {
        this.mJobWrapper = 0
        this.mSubscriptions = mSubscriptions
        this.mCondition = mCondition
    }

    override fun apply(responses: Any): Any =
        when (this.mJobWrapper) {
            0 -> {
                if (this.mCondition && this.mSubscriptions.source != null) {
                    val id3 =
                            (if (this.mSubscriptions.currentAsset2 is TrackProductAsset) {
                                this.mSubscriptions.queue?.current()
                            } else {
                                this.mSubscriptions.queue?.peekNext()
                            })?.id
                    val position =
                            if (this.mSubscriptions.currentAsset2 is TrackProductAsset || (this@NextProductResolver.mSubscriptions.environment as PlaybackPolicy).canPlayTrack()) {
                                this.mSubscriptions.position
                            } else {
                                0L
                            }
                    if (id3 != null) {
                        (this.mSubscriptions.environment as PlaybackPolicy).savePlaybackInfo(this.mSubscriptions.source!!, id3, position)
                    } else {
                        (this.mSubscriptions.environment as PlaybackPolicy).getProductStreamInfo(this.mSubscriptions.source!!)
                    }
                } else {
                    Single.just(Unit)
                }
            }
            else -> {
                val current = this@NextProductResolver.mSubscriptions.currentAsset2
                // Anything other than a TrackProductAsset leaves product null and falls through to
                // Unit.
                val product = (current as? TrackProductAsset)?.trackProduct
                // Positions are stored in seconds.
                if (product is Episode && this.mCondition) {
                    // Integer division truncates, so a position of 125999 is saved as 125.
                    this.mSubscriptions.playbackSettings.saveEpisodeProgress(this.mSubscriptions.position / 1000, product.id)
                } else if (product is AudiobookChapter && this.mCondition) {
                    this.mSubscriptions.playbackSettings.saveChapterProgress(product, this.mSubscriptions.position / 1000)
                } else {
                    Single.just(Unit)
                }
            }
        }
}
