package app.product

import com.google.android.exoplayer2.ExoPlayer
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import app.player4.FadeUpdateListener
import com.galraro.data.realm.model.roTrackProductHistory
import com.galraro.service.music.MusicPlayerServiceImpl
import io.realm.Realm

/**
 * Writes one history row per element id, all with the same date.
 */
class HistoryWriter(
        private val elements: List<Int>,
        private val repository: ProductRepository,
        private val date: Long,
        private val type: Int
) : (Realm) -> Unit {
    companion object {
        const val TYPE_TRACK = 0
        const val TYPE_EPISODE = 1
        const val TYPE_AUDIOBOOK_CHAPTERS = 2
    }

    override fun invoke(realm: Realm) {
        val list = elements.map {
            roTrackProductHistory().apply {
                hash = with(repository) {
                    // Tracks and episodes share episodeHash and differ only by the flag, so the
                    // same id gives different keys. Any type other than 0 or 1 is treated as an
                    // audiobook chapter.
                    when (type) {
                        TYPE_TRACK -> episodeHash(it, false)
                        TYPE_EPISODE -> episodeHash(it, true)
                        else -> audioBookHash(it, true)
                    }
                }
                trackProductId = it
                lastPlayedDate = date
                // These flags are only ever set, never cleared, so a track row carries neither.
                if (type == TYPE_EPISODE) this.isEpisode = true
                if (type == TYPE_AUDIOBOOK_CHAPTERS) this.isAudiobookChapter = true
            }
        }
        realm.P(list)
    }
}

// Starts the service's volume animator from 0 up to its fade volume.
class FadeInStarter(
        private val service: MusicPlayerServiceImpl,
        private val duration: Long,
        private val player: ExoPlayer
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // Each call stores a new animator in the service, and the calls below act on whatever that
        // field holds.
        service.fadeAnimator = ValueAnimator.ofFloat(0.0f, service.fadeVolume)
        service.fadeAnimator?.addUpdateListener(FadeUpdateListener(player, service, 1))
        service.fadeAnimator?.setInterpolator(LinearInterpolator())
        // Duration is in milliseconds. The interpolator is linear, so with fadeVolume 1.0 over
        // 2000 ms the volume is 0.5 at 1000 ms.
        service.fadeAnimator?.setDuration(duration)
        service.fadeAnimator?.start()
    }
}
