/*
 * Connects the player content view to a bound service, and the mode chooses what happens. In modes
 * 0 and 1 it stores the sync service on the view and adds the view as its listener, and the
 * connection stays bound. In any other mode it reads the music player's queue once. It fills the
 * view's segments with running start offsets, sets the progress bar, total and current times, and
 * posts any pending update. It then aligns the image list with the current source and unbinds
 * itself.
 */
package app.player.callbacks

import android.content.ComponentName
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import org.jetbrains.anko.runOnUiThread
import app.dispatch4.Logger
import app.notification2.ViewUtils
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import app.sync.SyncServiceBinder
import com.bumptech.glide.c_2
import com.galraro.data.track.model.Track
import com.galraro.presentation.player.view.HPPlayerContentView

/**
 * Service connection for [HPPlayerContentView]. Modes 0 and 1 register the view as a listener of the
 * sync service; any other mode loads the music player's queue into the view and then unbinds.
 */
class PlayerServiceConnection(
	val contentView: HPPlayerContentView,
	val mode: Int
) :
	ServiceConnectionListener {

	override fun onServiceConnected(name: ComponentName, binder: IBinder) {
		when (mode) {
			0 -> {
				// The cast throws if the bound service hands back another binder type, so the mode
				// must match the service that was bound.
				val pMusicPlayer = (binder as SyncServiceBinder).service
				contentView.syncService = pMusicPlayer
				Logger.log("><><><> add HPPlayerContentView listener")

				contentView.syncService?.addListener(contentView)
			}
			1 -> {
				val pMusicPlayer = (binder as SyncServiceBinder).service
				contentView.syncService = pMusicPlayer
				Logger.log("><><><> add HPPlayerContentView listener")
				contentView.syncService?.addListener(contentView)
			}
			else -> {
				val pMusicPlayer = (binder as MusicPlayerBinder).service
				val queueInfo = pMusicPlayer.buildQueueInfo()
				if (queueInfo != null) {
					val datahPlayer = contentView.songSegments
					// Clearing first means a repeated connection rebuilds the segment list instead
					// of appending to it.
					datahPlayer.clear()
					// Running offset within the queue: durations 180, 240 and 200 give starts 0,
					// 180 and 420.
					var startDurationInList: Long = 0
					for (p in queueInfo.queueInPlayOrder) {
						datahPlayer.add(
							SimpleMetadata(
								p.getDisplayName(contentView.context), p.getCreatorString(contentView.context, contentView.config),
								p.duration, startDurationInList
							)
						)
						startDurationInList += p.duration
					}
					// Times are in seconds; hours are shown once the whole queue lasts an hour or more
					contentView.binding.progressBar.max = datahPlayer.sumOf { it.duration }.toInt()
					contentView.binding.totalTimeText.text = ViewUtils.formatTime(contentView.binding.progressBar.max,
						contentView.context, contentView.binding.progressBar.max >= 3600, 24)

					// Progress is the summed durations of items before the current index, plus
					// lastPlaybackPosition divided by 1000. For example, index 2 with durations
					// 180 and 240 and a position of 30000 gives 450. An index below 0 leaves
					// progress at 0.
					var progressInMs = 0L
					if (queueInfo.indexInPlayOrder >= 0) {
						for (elem in datahPlayer.subList(0, queueInfo.indexInPlayOrder)) {
							progressInMs += elem.duration
						}
						progressInMs += contentView.lastPlaybackPosition / 1000
					}
					contentView.binding.progressBar.progress = progressInMs.toInt()
					contentView.binding.currentTimeText.text = ViewUtils.formatTime(contentView.binding.progressBar.progress,
						contentView.context, contentView.binding.progressBar.max >= 3600, 24)

					val firstSource = queueInfo.queueInPlayOrder.firstOrNull()

					contentView.playerSource = firstSource?.playerSource
					// Only Track items from the queue reach playlistItems.
					contentView.playlistItems = queueInfo.queueInPlayOrder.filterIsInstance(Track::class.java)

					contentView.currentSegmentIndex = queueInfo.indexInPlayOrder
					// Posting to the main looper runs the pending update on the UI thread after
					// this callback returns.
					contentView.pendingUpdate?.let { Handler(Looper.getMainLooper()).post(it) }
					// Loading is shown only for premium users when the current source has no
					// source playlist.
					contentView.isLoading = contentView.presenter.isPremium() && contentView.playerSource?.sourcePlaylist == null


					contentView.context.apply {
						runOnUiThread(PlayerProductHandler(contentView, 1))
					}
				}
				// This runs even when queueInfo was null, using the controller's queue instead.
				val sourceList = pMusicPlayer.getController().queue?.tracks

				if (sourceList != null) {
					val binding = contentView.binding
					ViewUtils.setupScrollView(binding.rvSongImages, null)
					ViewUtils.setChildView(binding.flStaticImageContainer, null)
					val adapter = binding.rvSongImages.adapter as PlayerImageAdapter
					// Once true, forceEnable stays true; otherwise it follows the playing flag.
					adapter.forceEnable = adapter.forceEnable || HPPlayerContentView.isPlaying
					adapter.selectedId = contentView.playerSource?.sourceId ?: -1
					val currentList = adapter.products
					// The adapter list is replaced only when it differs.
					if (currentList != sourceList) adapter.setProducts(sourceList)
					adapter.showAsCarousel = false
					val lm = binding.rvSongImages.layoutManager
					lm?.apply {
						// Stays -1 when no item's id matches the current source id.
						var dest = -1
						for ((id, gr) in currentList.withIndex()) {
							if (gr.id == contentView.playerSource?.sourceId) {
								dest = id

								break
							}
						}
						this.scrollToPosition(adapter.getRealPosition(dest))
					}
				}
				// Unbinding here makes this mode a one-time read of the queue.
				contentView.context.unbindService(this)
			}
		}
	}

	override fun onServiceDisconnected(name: ComponentName) {
		// Every mode makes the same call.
		when (mode) {
			0 -> c_2.s(name)
			1 -> c_2.s(name)
			else -> c_2.s(name)
		}
	}


}
