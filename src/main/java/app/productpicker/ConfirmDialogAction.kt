/*
 * Fills in a confirmation AlertDialog whose content depends on mode. Modes 0 to 2 ask the user to
 * confirm and wire the publish button to a DialogClickListener2 built from the music player
 * service, a track list and a PlayerSource. Any other mode uses the product-accuracy title and
 * builds the listener from a ProductListActivity, a product list and an Int. Each branch gives the
 * cancel button its own DialogActionListener code.
 */
package app.productpicker

import com.galraro.R
import android.content.Context
import android.content.ContextWrapper
import app.callbacks.DialogActionListener
import app.queue.PlayerSource
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.alert.negativeButton
import app.alert.positiveButton
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track as PlayableTrack

class ConfirmDialogAction(
    private val context: Context,
    private val wrapper: ContextWrapper,
    private val list: ArrayList<*>,
    private val selected: Any,
    private val flag: Boolean,
    private val mode: Int
) : (AlertBuilder) -> Unit {
    /**
     * The casts run when the dialog is built: a context or wrapper of the wrong class, or a
     * selected value of the wrong type, throws ClassCastException here. The list casts are
     * unchecked, so their element types are not verified.
     */
    override fun invoke(alert: AlertBuilder) {
        when (mode) {
            0 -> {
                alert.setTitle(R.string.are_you_sure)
                // Modes 0 to 2 build identical dialogs and differ only in the mode number passed
                // to DialogClickListener2 and in the cancel code.
                alert.positiveButton(
                    R.string.publish_now,
                    DialogClickListener2(
                        context,
                        wrapper as MusicPlayerServiceImpl,
                        list as ArrayList<PlayableTrack>,
                        selected as PlayerSource,
                        flag,
                        0
                    )
                )
                alert.negativeButton(R.string.cancel, DialogActionListener(5))
                Unit
            }
            1 -> {
                alert.setTitle(R.string.are_you_sure)
                alert.positiveButton(
                    R.string.publish_now,
                    DialogClickListener2(
                        context,
                        wrapper as MusicPlayerServiceImpl,
                        list as ArrayList<PlayableTrack>,
                        selected as PlayerSource,
                        flag,
                        1
                    )
                )
                alert.negativeButton(R.string.cancel, DialogActionListener(6))
                Unit
            }
            2 -> {
                alert.setTitle(R.string.are_you_sure)
                alert.positiveButton(
                    R.string.publish_now,
                    DialogClickListener2(
                        context,
                        wrapper as MusicPlayerServiceImpl,
                        list as ArrayList<PlayableTrack>,
                        selected as PlayerSource,
                        flag,
                        2
                    )
                )
                alert.negativeButton(R.string.cancel, DialogActionListener(7))
                Unit
            }
            else -> {
                // Any mode other than 0, 1 or 2 lands here, including negative values, and the
                // listener always receives 3 whatever value came in.
                alert.setTitle(R.string.this_product_is_not_accurate)
                alert.positiveButton(
                    R.string.publish_now,
                    DialogClickListener2(
                        context as ProductListActivity,
                        wrapper as ProductListActivity,
                        list as ArrayList<Product>,
                        selected as Int,
                        flag,
                        3
                    )
                )
                alert.negativeButton(R.string.cancel, DialogActionListener(27))
                Unit
            }
        }
    }
}
