/*
 * Service connection that plays content once MusicPlayerServiceImpl's binder arrives and then
 * releases the binding. On connect it takes the service from the MusicPlayerBinder, logs a
 * search-result play through the activity's analytics, asks the service to play the audiobook or
 * tracks from position, and unbinds itself. The selector picks audiobook, search or
 * search-category handling.
 */
package app.audiobook.ui

import android.content.ComponentName
import android.os.IBinder
import app.ads.LifecycleActivity
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.track.model.Track
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchCategoryActivity
import app.player4.MusicPlayerBinder

class PlaybackServiceConnection(
    val activity: LifecycleActivity,
    val position: Int?,
    val list: List<*>,
    val item: Any?,
    val selector: Int
) : ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (selector) {
            0 -> {
                val musicPlayerService = (binder as MusicPlayerBinder).service

                val a = activity as AudiobookActivity

                // Audiobook plays are logged only when the search screen lies below, while the
                // search branches always log.
                if (a.isSearchOnTop()) {
                    // The logged id comes from list at position. With three chapters, position 2
                    // logs the third chapter's id, while position 5 or a null position logs null,
                    // because getOrNull and ?.let both give null.
                    a.analytics.logSearchResultPlay(
                        position?.let {
                            (list.getOrNull(
                                it
                            ) as AudiobookChapter?)?.id
                        })
                }

                musicPlayerService.playAudiobook(
                    list,
                    item as Audiobook,
                    position
                )

                // Unbinding comes after the play call, so the service is still bound while the
                // request is handed over; each instance serves this one start.
                a.unbindService(this)
            }
            1 -> {
                val musicPlayerService = (binder as MusicPlayerBinder).service


                val a = activity as SearchActivity

                // Position indexes the full list here but goes with the Track-only list below; the
                // two agree only when every element is a Track.
                a.analytics.logSearchResultPlay(position?.let { (list.getOrNull(it) as Track?)?.id })

                // The results play from the tapped one, or from the first without a position.
                musicPlayerService.playTracks(
                    list.filterIsInstance<Track>(),
                    item as Album?,
                    position
                )

                a.unbindService(this)
            }
            else -> {
                val musicPlayerService = (binder as MusicPlayerBinder).service


                val a = activity as SearchCategoryActivity

                a.analytics.logSearchResultPlay(position?.let { (list.getOrNull(it) as Track?)?.id })

                musicPlayerService.playTracks(
                    list.filterIsInstance<Track>(),
                    item as Album?,
                    position
                )

                a.unbindService(this)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        c_2.s(name)
    }
}
