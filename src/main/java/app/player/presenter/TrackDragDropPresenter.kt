/*
 * Keeps the player queue dialog's drag-and-drop list in step with the player controller's queue.
 * onCreate loads the queue's tracks into the dialog's adapter and refreshes drag mode from the
 * settings repository. Later removals go to the controller first and then to the adapter list at
 * the same position.
 */
package app.player.presenter

import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import mapping.SettingsAuthHolder
import app.productpicker.PlayerQueueDialog
import com.google.gson.Gson
import com.galraro.data.track.model.Track
import com.galraro.presentation.track.DragDropTrackAdapter

class TrackDragDropPresenter(
    val facade: SettingsAuthHolder,
    gson: Gson,
    private val config: AppConfig,
) : Presenter {
    lateinit var view: PlayerQueueDialog

    /**
     * The bundle is ignored. The adapter must be a DragDropTrackAdapter, or the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val adapter = view.binding.recyclerView.adapter as DragDropTrackAdapter
        // Goes through the view's presenter rather than this instance directly.
        view.presenter.refreshDragMode()
        val tracks = view.playerController.queue?.tracks
        // If the controller has no queue, the adapter keeps whatever it showed before.
        tracks?.let {
            adapter.setTracks(it)
        }
    }

    override fun onResume() {}

    /** Back in front of the player, the sheet shows the queue and drag mode as they are now. */
    fun resume() = onCreate(null)

    override fun onPause() {}

    override fun onDestroy() {}

    /**
     * The controller queue and the adapter list must hold the same order, since one position
     * removes from both.
     */
    fun moveTrack(position: Int) {
        view.playerController.removeFromQueue(position, true)
        (view.binding.recyclerView.adapter as DragDropTrackAdapter).apply {
            (tracks as MutableList<Track>).removeAt(position)
            notifyItemRemoved(position)
            syncSelection()
        }
    }

    /**
     * The adapter's explicitEnabled flag is copied from the explicit-content setting.
     */
    fun refreshDragMode() {
        val enableDrag = facade.settingRepository.isExplicitContentEnabled
        (view.binding.recyclerView.adapter as DragDropTrackAdapter).explicitEnabled = enableDrag
    }
}
