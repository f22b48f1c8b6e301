/*
 * Reacts to item selection changes in the expanded player's track pager. On selection it posts a
 * delayed TaskRunnable, finds the TrackProduct at the current pager position and rebinds the song
 * info. If that track matches the id at the front of currentSongId, it fades in the lyric/chord,
 * NFT and tempo controls. Deselection cancels every pending handler message, fades those controls
 * out and stores the outgoing track in pendingTrack. The next selection logs a skip_from_swipe
 * event for that track and clears it, so a deselect must come before a select for the event to
 * fire.
 */
package app.player.callbacks

import carousel.ItemChangeListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.os.Handler
import android.os.Looper
import app.home2.TaskRunnable
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.mapping.SyncDependencies
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.Settings
import com.galraro.presentation.player.view.ExpandedPlayerContentView

/** Handles item selection changes of the track pager in [ExpandedPlayerContentView]. */
class PlayerSwipeListener(
  private val playerView: ExpandedPlayerContentView,
  private val playlist: PlayerImageAdapter
) : ItemChangeListener {

  /**
   * Set in onItemDeselected, then consumed and cleared in onItemSelected; it stays null until a
   * deselect happens.
   */
  var pendingTrack: TrackProduct? = null
  /**
   * Main-looper handler; onItemDeselected clears all of its work, so only a runnable from the
   * latest selection can still run.
   */
  private val mainHandler: Handler = Handler(Looper.getMainLooper())

  /**
   * Read fresh on each access; if the presenter's dependencies are not SyncDependencies the cast
   * throws ClassCastException.
   */
  private val settings: Settings?
    get() = (playerView.presenter.dependencies as SyncDependencies).userRepository.settings

  override fun onItemSelected(p: ViewHolder) {
    val currentItemHolder = p as ProductViewHolder

    with(playerView) {
      // A current item of -1 returns early, before the modulo lookup, so nothing is scheduled or
      // shown.
      if (binding.viewPager.currentItem == -1) {
        return
      }

      // Runs 500 ms after selection unless a deselect removes it first.
      mainHandler.postDelayed(TaskRunnable(11, playerView, playlist), 500)

      // The modulo maps the pager index onto the list, e.g. index 7 with 5 products gives index 2;
      // an empty list throws ArithmeticException, and a non-TrackProduct gives null and skips all
      // updates.
      val track = playlist.products[binding.viewPager.currentItem % playlist.products.size] as? TrackProduct
      if (track != null) {
        if (!isWaveformEnabled(null)) {
          binding.songInfoView.bindSong(
            songTitle = track.getDisplayName(context),
            artist = track.getCreatorString(context, config),
            visible = track.isExplicit,
          )
        }
        // The current song id is prefixed with the track id, separated by ":"
        currentSongId?.split(":")?.firstOrNull()?.toInt()?.let { trackId ->
          if (trackId == track.id) {
            // Lyrics, chord and NFT controls need a Track, but the tempo control below only needs
            // the ids to match.
            if (track is Track) {
              // Elvis binds tighter than &&, so missing settings allow lyrics here but block chord
              // charts on the next line.
              val showLyrics = track.hasLyrics && settings?.allowLyrics ?: true
              val showChordChart = track.hasChordChart && settings?.allowChordCharts ?: false

              if (showLyrics || showChordChart) {
                binding.lyricAndChordContainer.fadeIn()
              }

              // Called even when both flags are false, so the buttons always reflect the newly
              // selected track.
              setChordLyricButtons(lyricAvailable = showLyrics, chordAvailable = showChordChart)

              if (track.isBlockchain) {
                binding.nftBadge.fadeIn()
              }
            }

            if (config.tempoEnabled) {
              binding.tempoContainer.fadeIn()
            }
          }
        }

        pendingTrack?.let { pending ->
          analytics.logAppsFlyerEvent(
            context = analytics.context,
            event = "skip_from_swipe",
            info = mapOf("name" to pending.getDisplayName(context), "id" to pending.id, "sessionId" to sessionId)
          )
        }
        pendingTrack = null

        // Realigns the layout manager with the adapter's real position for the current pager
        // index.
        binding.viewPager.layoutManager?.scrollToPosition(
          playlist.getRealPosition(binding.viewPager.currentItem)
        )
      }
    }
  }

  override fun onItemDeselected(p: ViewHolder) {
    val currentItemHolder = p as ProductViewHolder

    // A null token removes every callback and message on this handler, including the delayed
    // TaskRunnable.
    mainHandler.removeCallbacksAndMessages(null)

    with(playerView) {
      binding.lyricAndChordContainer.fadeOut()
      binding.nftBadge.fadeOut()
      if (config.tempoEnabled) {
        binding.tempoContainer.fadeOut()
      }
      // Reads the pager's current item at deselect time, with the same modulo and null rules as
      // onItemSelected.
      pendingTrack = playlist.products[binding.viewPager.currentItem % playlist.products.size] as? TrackProduct
    }
  }

  /**
   * Both casts throw ClassCastException if either holder is not a ProductViewHolder.
   */
  override fun onItemChanged(p: ViewHolder, p1: ViewHolder) {
    p as ProductViewHolder

    p1 as ProductViewHolder
  }
}
