/*
 * Runs station screen actions picked by index: 0 builds and shows an action sheet for the current
 * station, 1 shares, 2 toggles favourite, and any other index previews the cover image. Every
 * branch goes through the activity's presenter. The sheet and the preview take presenter.view as
 * their context.
 */
package app.station

import android.view.View
import bottomsheet.BottomSheetOption
import app.notification2.localise as pickImageUrl
import app.productpicker.ActionSheetDialog
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.station.view.StationActivity
import kotlinx.coroutines.CoroutineScope

class StationSuspendAction(val activity: StationActivity, val index: Int) :
    suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (index) {
            0 -> {
                with(activity) {
                    // Nothing happens while presenter.station is null; the station is captured
                    // here, so the sheet's handlers act on the station that was current when it
                    // opened.
                    presenter.station?.let {
                        val station = it
                        with(presenter.view) {
                            // Each call replaces the actionSheetDialog field with a new sheet
                            // before showing it. VIEW_STATION and any option not listed do
                            // nothing.
                            actionSheetDialog = ActionSheetDialog(this) { option ->
                                when (option) {
                                    BottomSheetOption.SHARE -> presenter.showShareDialog()
                                    BottomSheetOption.VIEW_STATION -> {
                                    }
                                    BottomSheetOption.ADD_TO_COLLECTION -> presenter.toggleFavorite()
                                    BottomSheetOption.REMOVE_FROM_COLLECTION -> presenter.toggleFavorite()
                                    BottomSheetOption.VIEW_IMAGE -> presenter.openImagePreview()
                                    BottomSheetOption.REPORT_CONTENT -> reportContent(station)
                                    BottomSheetOption.REMOVE_BLOCK_CONTENT -> {
                                        // A station whose blocked flag is true is unblocked; false
                                        // or null blocks it.
                                        if (station.blocked == true) unblockContent(station) else blockContent(
                                            station
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }
                            actionSheetDialog?.show()
                        }
                    }
                }
            }
            1 -> {
                activity.presenter.showShareDialog()
            }
            2 -> {
                activity.presenter.toggleFavorite()
            }
            else -> {
                with(activity) {
                    // The preview is skipped when the station has no cover image or when
                    // pickImageUrl returns null for it.
                    val presenterView = presenter.view
                    (presenter.station?.coverImage)?.let { urls ->
                        (presenterView.pickImageUrl(urls))?.let { imageUrl ->
                            ImagePreviewDialog(context = presenterView, image = imageUrl).show()
                        }
                    }
                }
            }
        }
    }

}
