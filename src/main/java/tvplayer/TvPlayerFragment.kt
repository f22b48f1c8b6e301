package tvplayer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galraro.R
import com.galraro.data.track.model.Track
import com.galraro.presentation.tv.player.view.TvPlayerActivity

/**
 * The TV player's controls over its screen: the track in play, its position, and play or pause,
 * as the screen hands them over once the view is made. The remote's play/pause, next, previous,
 * fast-forward and rewind keys and the two buttons work the screen's player.
 */
class TvPlayerFragment : Fragment() {
    var track: Track? = null
        set(value) { field = value; show() }
    var position = 0L
        set(value) { field = value; show() }
    var playing = false
        set(value) { field = value; show() }

    private val handler = Handler(Looper.getMainLooper())

    /** While the controls show, the position follows the player each second. */
    private val tick = object : Runnable {
        override fun run() {
            screen()?.player?.let { position = it.currentPosition }
            handler.postDelayed(this, 1000)
        }
    }

    /** Whether the fragment is added to its screen. */
    fun y(): Boolean = isAdded

    /** Its view, null before it is made. */
    fun o(): View? = view

    private fun screen() = activity as TvPlayerActivity?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tv_player_controls, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_tv_player_play_pause).setOnClickListener { screen()?.togglePlayPause() }
        view.findViewById<View>(R.id.btn_tv_player_tracks).setOnClickListener { screen()?.showTrackSelectionDialog() }
        show()
    }

    override fun onResume() {
        super.onResume()
        handler.post(tick)
    }

    override fun onPause() {
        handler.removeCallbacks(tick)
        super.onPause()
    }

    private fun show() {
        val view = view ?: return
        val screen = screen() ?: return
        val track = track
        view.findViewById<TextView>(R.id.tv_tv_player_title).text = track?.getDisplayName(screen)
        view.findViewById<TextView>(R.id.tv_tv_player_artist).text = track?.getArtistString(screen, screen.config)
        view.findViewById<TextView>(R.id.tv_tv_player_position).text = getString(R.string.tv_player_position,
                DateUtils.formatElapsedTime(position / 1000), DateUtils.formatElapsedTime(track?.duration ?: 0L))
        view.findViewById<TextView>(R.id.btn_tv_player_play_pause)
                .setText(if (playing) R.string.tv_player_pause else R.string.tv_player_play)
    }

    /** A remote's key: the player's keys work the screen; any other key goes on to the screen. */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        val screen = screen() ?: return false
        val action: () -> Unit = when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> screen::togglePlayPause
            KeyEvent.KEYCODE_MEDIA_PLAY -> { { if (!playing) screen.togglePlayPause() } }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> { { if (playing) screen.togglePlayPause() } }
            KeyEvent.KEYCODE_MEDIA_NEXT -> ::skipToNext
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> screen::skipToPrevious
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> screen::seekForward
            KeyEvent.KEYCODE_MEDIA_REWIND -> screen::seekBackward
            else -> return false
        }
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) action()
        return true
    }

    /** The queue's next track plays; at the end of a queue that does not repeat, the screen tells playback ended. */
    fun skipToNext() {
        val screen = screen() ?: return
        val controller = screen.playerController
        if (controller.queue?.next() == null) screen.onEvent(0, null) else controller.playCurrent()
    }
}
