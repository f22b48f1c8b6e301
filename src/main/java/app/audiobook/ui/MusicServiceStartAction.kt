/*
 * Packs the arguments for one of six playback starts into three untyped slots and runs the chosen
 * start later with no arguments. Each public constructor fixes how its parameters land in first,
 * second and list. Invoke then casts those slots back by selector, either calling startPlayback on
 * an audiobook screen directly or binding MusicPlayerServiceImpl with a connection object built
 * from them. A slot whose runtime type does not match its selector's cast throws
 * ClassCastException when invoked, not when constructed.
 */
package app.audiobook.ui

import android.content.Context
import android.view.KeyEvent
import app.contents.AlbumPlayAction
import app.notification2.bindService
import app.station.FeedScreen
import app.station.PlayTracksConnection
import app.station.StationServiceConnection
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.service.music.MusicPlayerServiceImpl

class MusicServiceStartAction private constructor(
    val selector: Int,
    val context: Context,
    val first: Any?,
    val second: Any?,
    val list: Any?
) :
    () -> Unit {

    /**
     * Always selector 1: screen becomes first, station second and tracks list.
     */
    constructor(context: Context, screen: FeedScreen, station: Station, tracks: List<*>) :
            this(1, context, screen, station, tracks)

    /**
     * Note the order: extra goes to second and payload to list. For selector 3, for example,
     * callback must be the LiveChannelActivity, payload the LiveShow and extra the LiveChannel.
     */
    constructor(context: Context, callback: KeyEvent.Callback, payload: Any?, extra: Any?, selector: Int) :
            this(selector, context, callback, extra, payload)

    /**
     * Selector 0 with the activity as context; position lands in second and chapters in list, and
     * flag is not stored.
     */
    constructor(
        activity: AudiobookActivity,
        audiobook: Audiobook,
        chapters: List<*>,
        position: Int?,
        flag: Boolean
    ) : this(0, activity, audiobook, position, chapters)

    override fun invoke() {
        when (selector) {
            0 -> (context as AudiobookActivity).startPlayback(
                first as Audiobook,
                list as List<AudiobookChapter>,
                second as Int?
            )

            1 -> context.bindService(
                MusicPlayerServiceImpl::class,
                PlayTracksConnection(first as FeedScreen, second as Station, list as List<Track>)
            )

            // Selector 2 reads the Station from list and a String from second, the reverse of
            // where selector 1 keeps its Station.
            2 -> context.bindService(
                MusicPlayerServiceImpl::class,
                StationServiceConnection(first as FeedScreen, list as Station, second as String, 0)
            )

            3 -> (context as LiveChannelActivity).bindService(
                MusicPlayerServiceImpl::class,
                AlbumPlayAction(first as LiveChannelActivity, list as LiveShow, second as LiveChannel, 1)
            )

            4 -> (context as PlaylistActivity).bindService(
                MusicPlayerServiceImpl::class,
                AlbumPlayAction(first as PlaylistActivity, list as ArrayList<Track>, second as Playlist, 9)
            )

            else -> (context as AlbumActivity).bindService(
                MusicPlayerServiceImpl::class,
                AlbumPlayAction(first as AlbumActivity, list as List<Track>, second as Album)
            )
        }
    }
}
