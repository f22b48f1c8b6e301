package app.search.results

import app.notification2.ViewUtils
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Runs once the player service has quit what it was playing: binds it again with the connection
 * that plays [track] from the search screen and lets go at once (SearchServiceConnection's kind 1).
 * [kind] is the caller's number for the step: 0 after a plain quit, 1 after a quit that stopped
 * the player.
 */
class AdapterAction(private val activity: SearchActivity, private val track: Track, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        ViewUtils.bindService(activity, MusicPlayerServiceImpl::class, SearchServiceConnection(activity, track, 1))
}
