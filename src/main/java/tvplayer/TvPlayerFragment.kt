package tvplayer

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.galraro.data.track.model.Track

/**
 * The TV player's controls over its screen: what the screen hands it (the track in play, the
 * position, play or pause) once it has a view.
 */
class TvPlayerFragment : Fragment() {
    var track: Track? = null
    var position = 0L
    var playing = false

    /** Whether the fragment is added to its screen. */
    fun y(): Boolean = isAdded

    /** Its view, null before it is made. */
    fun o(): View? = view

    /** A remote's key: the fragment has no controls of its own yet, so the screen handles each. */
    fun handleKeyEvent(event: KeyEvent): Boolean = false
}
