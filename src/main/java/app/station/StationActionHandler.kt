package app.station

import android.graphics.Bitmap
import android.view.View
import bottomsheet.BottomSheetOption
import app.callbacks.DialogClickHandler
import app.ui.click
import com.galraro.R
import com.galraro.presentation.station.view.StationActivity

class StationActionHandler(
    val activity: StationActivity,
    val index: Int
) :
    Function1<Any?, Any?> {
    /**
     * p1 is cast to a different type per index, so a wrong argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val result: Boolean
        when (index) {
            0 -> {
                val bitmap = p1 as Bitmap
                activity.accentColor = androidx.palette.graphics.Palette.Builder(bitmap).generate().getColorForTarget(androidx.palette.graphics.Target.VIBRANT, activity.accentColor)
                return Unit
            }
            1 -> {
                // A nullable cast stores null as it is instead of failing.
                activity.isSaved = p1 as Boolean?
                return Unit
            }
            2 -> {
                val option = p1 as BottomSheetOption
                with(activity) {
                    // Returns true only for the options handled here; other options return false.
                    when (option) {
                        BottomSheetOption.SHARE -> presenter.showShareDialog()
                        // Add and remove both call toggleFavorite, so the presenter's state
                        // decides the direction.
                        BottomSheetOption.ADD_TO_COLLECTION -> presenter.toggleFavorite()
                        BottomSheetOption.REMOVE_FROM_COLLECTION -> presenter.toggleFavorite()
                        BottomSheetOption.CLEAR_VOTE -> presenter.clearVote()
                        else -> return false
                    }
                }
                result = true
                return result
            }
            3 -> {
                val insets = p1 as androidx.core.view.WindowInsetsCompat
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.binding.viewPager, insets)
                return Unit
            }
            4 -> {
                val view = p1 as View
                with(activity) {
                    // Only FeedScreen views are wired; any other view is ignored.
                    if (view is FeedScreen) {
                        with(view) {
                            setDirectSearchChildren(isSearchOnTop())
                            binding.buttonMore.click(block = StationSuspendAction(activity, 0))
                        }
                        // StationViewBinder index 1 invokes this later to redraw the outline.
                        directSearchOutlineUpdate = { setupDirectSearchOutline(view) }
                    }
                }
                return Unit
            }
            else -> {
                val param = p1 as androidx.appcompat.app.AlertDialog.Builder
                with(activity) {
                    // The dialog title follows config.blockContentEnabled, which switches between
                    // the block and report titles.
                    param.setTitle(if (config.blockContentEnabled) R.string.station_action_block_dialog_title else R.string.station_action_report_dialog_title)
                    param.setPositiveButton(R.string.cancel, DialogClickHandler(this, 8))
                }
                param.setCancelable(false)
                return Unit
            }
        }
    }
}
