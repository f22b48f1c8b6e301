package tvplayer

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatDialog
import com.galraro.R
import com.galraro.presentation.tv.player.view.TvPlayerActivity
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider

/**
 * The TV player's track choice, over its screen: the audio tracks of the stream in play, by the
 * labels that ExoPlayer UI gives them; the one picked is selected by its label.
 */
class TrackSelectionDialog(private val activity: TvPlayerActivity) : AppCompatDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.tv_player_tracks)
        val names = DefaultTrackNameProvider(activity.resources)
        val groups = activity.trackSelector.mappedTracks?.getTrackGroups(1)
        val labels = (0 until (groups?.length ?: 0)).flatMap { i ->
            val group = groups!!.get(i)
            (0 until group.length).map { names.getTrackName(group.getFormat(it)) }
        }
        val list = ListView(activity)
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels)
        list.setOnItemClickListener { _, _, position, _ ->
            activity.selectTrackByName(labels[position])
            dismiss()
        }
        setContentView(list)
    }
}
