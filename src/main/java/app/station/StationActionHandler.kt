/*
 * Handles two station screen callbacks by index: 2 sends a chosen bottom-sheet option to the
 * presenter, and any other index sets up an alert dialog builder. The return type is Any? so that
 * one class can return both a Boolean and Unit.
 */
package app.station

import bottomsheet.BottomSheetOption
import app.callbacks.DialogClickHandler
import com.galraro.R
import com.galraro.presentation.station.view.StationActivity

class StationActionHandler(
    val activity: StationActivity,
    val index: Int
) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val result: Boolean
        when (index) {
            2 -> {
                val option = p1 as BottomSheetOption
                with(activity) {
                    when (option) {
                        BottomSheetOption.SHARE -> presenter.showShareDialog()
                        // Adding and removing both call toggleFavorite, so the presenter's current
                        // state decides which one happens.
                        BottomSheetOption.ADD_TO_COLLECTION -> presenter.toggleFavorite()
                        BottomSheetOption.REMOVE_FROM_COLLECTION -> presenter.toggleFavorite()
                        BottomSheetOption.CLEAR_VOTE -> presenter.clearVote()
                        else -> return false
                    }
                }
                // True marks the option as handled; options not listed return false above.
                result = true
                return result
            }
            else -> {
                val param = p1 as androidx.appcompat.app.AlertDialog.Builder
                with(activity) {
                    // The title uses the block wording when config.blockContentEnabled is true and
                    // the report wording otherwise.
                    param.setTitle(if (config.blockContentEnabled) R.string.station_action_block_dialog_title else R.string.station_action_report_dialog_title)
                    // The positive button shows the cancel string and passes clicks to
                    // DialogClickHandler with code 8.
                    param.setPositiveButton(R.string.cancel, DialogClickHandler(this, 8))
                }
                // With cancelable off, back presses and outside taps do not close the dialog, so
                // it closes only through its button.
                param.setCancelable(false)
                return Unit
            }
        }
    }
}
