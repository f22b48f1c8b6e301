/*
 * Handles a bound service connection for an ExpandedPlayerContentView, and the constructor's
 * action code chooses what to read. Code 0 copies the playback speed into the tempo slider or the
 * speed button. Code 2 shows the remaining skip count. Codes other than 0, 1 and 2 sync the
 * artwork carousel with the current queue. Those three cases unbind right after their one read, so
 * each instance serves one bind. Code 1 instead stores the sync service, registers the view as its
 * listener and stays bound.
 */
package app.player.callbacks

import android.content.ComponentName
import android.os.IBinder
import app.dispatch4.Logger
import app.notification2.ViewUtils
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import app.sync.SyncServiceBinder
import com.bumptech.glide.c_2
import com.galraro.data.product.model.TrackProduct
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import app.player.callbacks.PlayerImageAdapter
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.PlaybackSpeed
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat

internal class PlayerServiceConnection2(
    val view: ExpandedPlayerContentView,
    val action: Int,
) : ServiceConnectionListener {

    override fun onServiceDisconnected(name: ComponentName) {
        c_2.s(name)
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (action) {
            0 -> {
                val binder2 = (binder as MusicPlayerBinder).service
                view.playbackSpeed = binder2.playbackSpeed
                // The duration factor is the inverse of the speed. For example, speed 1.5 gives
                // about 0.667 and speed 0.5 gives 2.
                view.primaryDurationFactor = 1f / view.playbackSpeed
                // A preset is matched by exact float equality, so a speed that no entry equals
                // falls back to X1.
                val playSpeed = PlaybackSpeed.entries.find { it.playbackSpeed == view.playbackSpeed } ?: PlaybackSpeed.X1
                if (view.config.showTempoSlider) {
                    // Tempo is the percentage above normal speed: 1.5 gives round(150 - 100) = 50,
                    // and 0.75 gives -25. This value also becomes tempoMaxValue before the seek
                    // bar is positioned.
                    val tempo = (view.playbackSpeed * 100f - 100f).roundToInt()
                    view.tempoMaxValue = tempo
                    view.binding.speedSeekBar.progress = view.tempoSliderToPosition(tempo)
                } else {
                    // Without the slider, the view's speed is replaced by the matched preset, so
                    // an unmatched speed is stored and labelled as X1. The duration factor is then
                    // recomputed from the new speed.
                    view.playbackSpeed = playSpeed.playbackSpeed
                    view.primaryDurationFactor = 1f / view.playbackSpeed
                    ViewUtils.withService(
                        view.context,
                        MusicPlayerServiceImpl::class,
                        ExpandedPlayerCallback(
                            view,
                            4
                        ),
                    )
                    view.binding.btPlaybackSpeed.setText(playSpeed.playerLabelRes)
                }
                // This runs after either branch; without it, this one-time read would leave the
                // service bound.
                view.context.unbindService(this)
            }
            1 -> {
                val service = (binder as SyncServiceBinder).service
                view.syncService = service
                Logger.log("><><><> add ExpandedPlayerContentView listener")
                // Nothing unbinds here, so the view stays registered as a listener for as long as
                // the binding lasts.
                view.syncService?.addListener(view)
            }
            2 -> {
                val serial = (binder as MusicPlayerBinder).service.getController().remainingSkips
                ViewUtils.setTextDrawable(view.binding.playerSkipsRemaining, null)
                // Zero and negative counts both show the same fixed text and colour.
                if (serial <= 0) {
                    view.binding.playerSkipsRemaining.setText(2131952754)
                    val color = ContextCompat.getColor(view.context, 2131100688)
                    view.binding.skipIcon.setColorFilter(color)
                } else {
                    // The count is used both as the plural quantity and as the format argument, so
                    // 3 selects the form for 3 and inserts 3.
                    val text = view.resources.getQuantityString(2131820558, serial, serial)
                    view.binding.playerSkipsRemaining.setText(text)
                    val color = ContextCompat.getColor(view.context, 2131099902)
                    view.binding.skipIcon.setColorFilter(color)
                }
                view.context.unbindService(this)
            }
            else -> {
                val info = (binder as MusicPlayerBinder).service.buildQueueInfo()
                // If the queue info is null, every update is skipped, but the connection is still
                // unbound below.
                if (info != null) {
                    val carouselAdapter = view.binding.playerImageList.adapter as PlayerImageAdapter
                    val newExplicitVisible = info.isExplicitTrackEnabled
                    val currentExplicitVisible = carouselAdapter.explicitVisible
                    // true when the explicit setting is unchanged or the adapter does not hold tracks
                    val value = !(currentExplicitVisible != newExplicitVisible && carouselAdapter.products.firstOrNull() is TrackProduct)
                    carouselAdapter.explicitVisible = newExplicitVisible
                    // Explicit items are renotified only when the explicit flag changed and the
                    // first product is a TrackProduct. The cast inside assumes every product is
                    // then a TrackProduct. The adapter's flag is assigned before these
                    // notifications are sent.
                    if (!value) {
                        carouselAdapter.products.forEachIndexed { index, product ->
                            if ((product as TrackProduct).isExplicit) {
                                carouselAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                    // The list is replaced only when it is unequal to the new one, so an unchanged
                    // queue keeps the adapter's current items.
                    if (carouselAdapter.products != info.queueInPlayOrder) {
                        carouselAdapter.setProducts(info.queueInPlayOrder)
                    }
                    carouselAdapter.showAsCarousel = info.isRepeatAll
                    val recyclerView = view.binding.playerImageList
                    // A pending offset of tempoBase is scrolled back and the flag is cleared
                    // before the jump to the current track.
                    if (view.isLyricAnimating) {
                        val tempoInfo = view.tempoBase
                        view.binding.playerImageList.scrollBy(-tempoInfo, 0)
                        view.isLyricAnimating = false
                    }
                    // The play-order index is mapped through getRealPosition before scrolling. If
                    // the layout manager is null, no scroll happens.
                    recyclerView.getLayoutManager()?.scrollToPosition(carouselAdapter.getRealPosition(info.indexInPlayOrder))
                }
                view.context.unbindService(this)
            }
        }
    }
}
