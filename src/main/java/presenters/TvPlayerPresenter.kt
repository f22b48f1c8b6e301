package presenters

import app.base.Presenter
import app.mapping.PlaybackPolicy
import com.galraro.presentation.tv.player.view.TvPlayerActivity
import io.reactivex.rxjava3.core.Single

/** The TV player's presenter, under the name its screen gives it. */
typealias AppConfig = TvPlayerPresenter

/**
 * The TV player's presenter: the kind of track in play and its stream request, over the playback
 * policy's repositories (streams, cache, user and device) that the music service plays with.
 */
class TvPlayerPresenter(val streamRepository: PlaybackPolicy) : Presenter {

    lateinit var view: TvPlayerActivity

    /** The stream request in flight; a new track's request waits until it is answered. */
    var streamRequest: Single<*>? = null

    var isKaraoke = false
    var isVideo = false

    fun updateTrackType(isKaraoke: Boolean, isVideo: Boolean) {
        this.isKaraoke = isKaraoke
        this.isVideo = isVideo
    }
}
