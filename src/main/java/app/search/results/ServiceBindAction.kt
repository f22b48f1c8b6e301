/*
 * A no-argument callback that binds the music player service from owner. Kind 0 maps to connection
 * kind 0 and any other kind maps to connection kind 2, so it never requests kind 1.
 */
package app.search.results

import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.ViewUtils

class ServiceBindAction(val owner: SearchActivity, val activity: SearchActivity, val track: Track, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> ViewUtils.bindService(owner, MusicPlayerServiceImpl::class, SearchServiceConnection(activity, track, 0))
            else -> ViewUtils.bindService(owner, MusicPlayerServiceImpl::class, SearchServiceConnection(activity, track, 2))
        }
    }
}
