// The default mode of SearchEpisodeConnection, from another version of the search screen: the
// episode queued straight onto the music service. No constructor call in this version builds it
// (the search's deferred task builds mode 0).
package app.search.results

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.player4.MusicPlayerBinder
import com.galraro.data.podcast.model.Episode
import com.galraro.presentation.search.view.SearchActivity

class SearchEpisodeConnectionOtherVersionKinds(
    @JvmField val activity: SearchActivity,
    @JvmField val episode: Episode,
    @JvmField val mode: Int
) : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {}

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (mode) {
            else -> {
                // Analytics are logged before queueing, so a play is recorded even if mapping or
                // queueing throws.
                val musicPlayer = (binder as MusicPlayerBinder).service

                // Track the search result play
                activity.analytics.logSearchResultPlay(episode.id)

                // Play the episode
                musicPlayer.queueTracks(listOf(episode))

                // Unbind the service
                activity.unbindService(this)
            }
        }
    }
}
