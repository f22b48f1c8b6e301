/*
 * Keeps the player's artwork carousel on the real item when a scroll starts, and fades the action
 * buttons back in when it ends.
 */
package app.player.callbacks

import android.os.Handler
import android.os.Looper

import com.galraro.presentation.player.view.HPPlayerContentView

import app.notification2.ViewUtils
import com.yarolegovich.discretescrollview.DiscreteScrollView

class PlayerPagerCallback(val playerView: HPPlayerContentView, val layoutHelper: PlayerImageAdapter) : DiscreteScrollView.ScrollStateChangeListener<PlayerImageViewHolder> {
    /**
     * Created on the main looper; onScrollEnd clears everything pending on it.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    override fun onScrollStart(currentItemHolder: PlayerImageViewHolder, adapterPosition: Int) {
        // With currentItem at -1 nothing happens; otherwise the layout manager jumps to the real
        // position mapped from currentItem.
        if (playerView.binding.rvSongImages.currentItem != -1) {
            val manager = playerView.binding.rvSongImages.layoutManager
            if (manager != null) {
                manager.scrollToPosition(layoutHelper.getRealPosition(playerView.binding.rvSongImages.currentItem))
                return
            }
            return
        }
    }

    override fun onScrollEnd(currentItemHolder: PlayerImageViewHolder, adapterPosition: Int) {
        handler.removeCallbacksAndMessages(null)
        // Only buttons whose flag is set are faded in; hidden ones are left alone.
        if (playerView.shouldShowDownload) {
            ViewUtils.fadeIn(playerView.binding.playerDownload)
        }
        if (playerView.shouldShowFavourite) {
            ViewUtils.fadeIn(playerView.binding.playerFavourite)
        }
        if (playerView.shouldShowAddToPlaylist) {
            ViewUtils.fadeIn(playerView.binding.playerAddToPlaylist)
        }
    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: PlayerImageViewHolder?,
        newCurrent: PlayerImageViewHolder?
    ) {
    }
}
