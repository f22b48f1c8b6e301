/*
 * Runs one of five actions chosen by owner when invoked. For owner 1, 2, 3 and any other value
 * except 0, it treats the argument as an Intent, closes and clears the shared loading dialog held
 * by LoadingDialogHelper, then starts that Intent from the target. For owner 0 it ignores the
 * argument and turns DraneraIQ on with callbacks bound to the target. A target whose type does not
 * match its owner throws ClassCastException at the cast.
 */
package app.lanranex

import android.content.Intent
import app.dispatch4.Logger
import app.productpicker.BottomSheetProductPicker
import app.ui.dialog.LoadingDialogHelper
import com.galraro.dranera.DraneraIQ
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.playlist.view.PlaylistActivity

class ActivityNavigator : Function1<Any, Unit> {
    /**
     * Cast per branch: BottomSheetProductPicker for 1, MyProfileActivity for 2, PlaylistActivity
     * for 3, PlaybackController for 0 and AlbumActivity otherwise.
     */
    val target: Any?

    val owner: Int

    constructor(target: Any?, owner: Int) {
        this.target = target
        this.owner = owner
    }

    override fun invoke(intent: Any) {
        when (this.owner) {
            1 -> {
                val intent1 = intent as Intent

                // Any exception from dismiss is swallowed, so the activity launch below still
                // happens.
                LoadingDialogHelper.loadingDialog?.run {
                    try {
                        this.dismiss()
                    } catch (e: Exception) {
                    }

                }

                // Cleared even when dismiss threw, so a later navigation does not try to close the
                // same dialog again.
                LoadingDialogHelper.loadingDialog = null
                (this.target as BottomSheetProductPicker).context.startActivity(intent1)
            }
            2 -> {
                val intent2 = intent as Intent

                LoadingDialogHelper.loadingDialog?.run {
                    try {
                        this.dismiss()
                    } catch (e: Exception) {
                    }

                }

                LoadingDialogHelper.loadingDialog = null
                (this.target as MyProfileActivity).startActivity(intent2)
            }
            3 -> {
                val intent3 = intent as Intent

                LoadingDialogHelper.loadingDialog?.run {
                    try {
                        this.dismiss()
                    } catch (e: Exception) {
                    }

                }

                LoadingDialogHelper.loadingDialog = null
                (this.target as PlaylistActivity).startActivity(intent3)
            }
            // The argument is not read in this branch, and the two callbacks are built with the
            // fixed codes 26 and 27.
            0 -> {
                val message = "Dranera --> ACTION: turning dranera on right after initialise"

                Logger.info(message)
                // If DraneraIQ.instance is null, nothing is turned on.
                DraneraIQ.instance?.draneraOn(PlayerCallback((this.target as PlaybackController), 26), DraneraErrorHandler((this.target as PlaybackController), 27))
            }
            else -> {
                // Reached by every owner outside 0 to 3, such as 4 or -1.
                val intent4 = intent as Intent

                LoadingDialogHelper.loadingDialog?.run {
                    try {
                        this.dismiss()
                    } catch (e: Exception) {
                    }

                }

                LoadingDialogHelper.loadingDialog = null
                (this.target as AlbumActivity).startActivity(intent4)
            }
        }
    }
}
