/*
 * Packs one of several deferred jobs into a callable object: target, an int value, an optional
 * payload and a kind code are stored, and invoke() casts them back according to kind. Kind 0
 * starts a smooth scroll to position value. Kind 1 removes a download and refreshes the screen
 * hosting the action sheet. Any other kind, including the 2 set by the secondary constructor,
 * writes next-track waveform data into the player's waveform view. Callers must pair kind with
 * matching target and payload types, or the casts throw ClassCastException.
 */
package app.service

import app.productpicker.ActionSheetDialog
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.common.CenterScrollLinearLayoutManager
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition

class DeferredAction(private val target: Any, private val value: Int, private val payload: Any?, private val kind: Int): () -> Unit {

    /**
     * Shows the next track's waveform data as the secondary wave
     */
    constructor(
        view: ExpandedPlayerContentView,
        draneraWaveformDataAndTransition: DraneraWaveformDataAndTransition,
        nextTrackDuration: Int
    ) : this(view, nextTrackDuration, draneraWaveformDataAndTransition, 2)

    override fun invoke() {
        // These aliases matter only to the last branch; the other branches read value and payload
        // directly.
        val nextTrackDuration = value
        val draneraWaveformDataAndTransition = payload

        when (kind) {
            0 -> {
                val current = target as CenterSmoothScroller
                // The target position is set on the scroller just before the scroll starts, so the
                // layout manager gets the destination.
                current.targetPosition = value
                (payload as CenterScrollLinearLayoutManager).startSmoothScroll(current)
            }
            1 -> {
                (target as ExpandedPlayerContentView).presenter.removeDownload(value)
                (payload as ActionSheetDialog).apply {
                    // The dialog's context picks the refresh: the downloads screen reloads songs
                    // with the same value, the product list drops one row, any other context gets
                    // no refresh.
                    if (context is MyDownloadsActivity) {
                        (context as MyDownloadsActivity).apply {
                            presenter.loadProducts(value, ProductType.SONGS, false)
                        }
                    } else if (context is ProductListActivity) {
                        (context as ProductListActivity).apply {
                            // Dropped locally only when the list holds downloaded songs and
                            // isDownloadsPage() also holds.
                            if (productType == ProductListType.MY_DOWNLOADS_SONGS && isDownloadsPage()) {
                                removeProductById(value)
                            }
                        }
                    }
                }
            }
            else -> {
                (target as ExpandedPlayerContentView).apply {
                    // The !! operators throw NullPointerException when the payload has no
                    // next-track waveform or no y values.
                    binding.waveformView.secondaryWaveData = (draneraWaveformDataAndTransition as DraneraWaveformDataAndTransition).waveformForNextTrack!!.yAxis!!
                    // Seconds become milliseconds here and on the next line: an anchor of 12 gives
                    // 12000 and a 180-second duration gives 180000.
                    binding.waveformView.transitionStart = draneraWaveformDataAndTransition.nextTrack0SecondAnchorTime * 1000
                    binding.waveformView.secondaryDuration = (nextTrackDuration * 1000)
                }
            }
        }
    }
}
