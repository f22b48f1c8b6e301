/*
 * Handles a skip click: it starts MusicPlayerServiceImpl with an intent whose action code depends
 * on direction, refreshes the presenter's remaining-skip count, and then logs the skip to
 * analytics with the station or the plain track event, depending on the current metadata.
 */
package app.player.callbacks

import android.view.View
import android.support.v4.media.session.MediaControllerCompat
import app.notification2.getMid
import app.notification2.getPic
import app.notification2.getTrackTitle
import app.notification2.isStationTrack
import app.notification2.startService
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import kotlinx.coroutines.CoroutineScope

class PlaybackAnalyticsLambda(
    val view: ExpandedPlayerContentView,
    val metadataSrc: MediaControllerCompat,
    val direction: Int
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, clicked: View?) {
        // Direction 0 gives action code 2; any other value gives 3.
        val intentAction = if (direction == 0) 2 else 3
        view.context.startService(MusicPlayerServiceImpl::class, IntentConfigurator(intentAction))

        view.presenter.updateSkipsRemaining()

        // The service call and the skip update have already run at this point, so null metadata
        // suppresses only the analytics log.
        val metadata = metadataSrc.metadata ?: return
        with(view.analytics) {
            // A missing title is logged as an empty string.
            val title = getTrackTitle(metadata) ?: ""
            if (isStationTrack(metadata)) {
                logStationSkipWithSession(getMid(metadata), title, getPic(metadata))
            } else {
                logSkipTrack(getMid(metadata), title, getPic(metadata))
            }
        }
    }
}
