/*
 * When invoked, binds to MusicPlayerServiceImpl with a PlayerServiceConnection that loads the
 * given tracks once the service connects.
 */
package app.home2

import android.content.Context
import app.notification2.ViewUtils
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl

class BindPlayerServiceAction(
    private val context: Context,
    private val presenter: RecentProductView,
    private val position: Int,
    private val list: ArrayList<Track>,
    private val flag: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        // The four-argument constructor selects variant 0, which quits current playback before
        // loading the queue.
        val connection = PlayerServiceConnection(presenter, position, list, flag)
        ViewUtils.bindService(context, MusicPlayerServiceImpl::class, connection)
    }
}
