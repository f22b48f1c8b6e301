package playback

import app.queue.PlayerSource
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.Single

/**
 * What the playback controller asks of the rest of the app: the user's rights and limits, the
 * player settings it keeps, and the product and track info it loads. PlaybackPolicy implements it.
 */
interface Controller {
    fun getUser(): User?
    fun hasTrackPlayRight(): Boolean
    fun getPlayLimit(): Long
    fun isOffline(): Boolean
    fun isAdFree(): Boolean
    fun isDmcaEnabled(): Boolean
    fun isPlayLimited(): Boolean
    fun isSkipLimited(): Boolean
    fun canPlayTrack(): Boolean
    fun isAdDue(): Boolean
    fun resetAdFlag()
    fun decrementAdCounter()
    fun getPlaybackSpeed(): Float
    fun recordPlaybackTime(time: Long)
    fun clearSessionFlag()
    fun getAudioQualityInfo(audioQuality: AudioQuality): Single<Any>
    fun fetchTrackInfo(trackId: Int): Single<Any>
    fun getProductPlaybackInfo(source: PlayerSource): Single<Any>
    fun getProductStreamInfo(source: PlayerSource): Single<Any>

    /**
     * Whether the Dranera engine may mix the queue: the same answer as [canPlayTrack], which
     * PlaybackPolicy gives from the config's availability and the user's Dranera setting.
     */
    fun isDraneraEnabled(): Boolean = canPlayTrack()
}
