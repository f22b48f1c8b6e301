/*
 * Configures an alert builder for one track: the positive button hands activity, context, track
 * and autoPlay to PlayConfirmClickListener, and the negative one gets a DialogActionListener built
 * with 19.
 */
package app.mydownloads2

import app.callbacks.DialogActionListener
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import com.galraro.data.track.model.Track
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

class DownloadAlertCallback(
    val activity: MyDownloadsActivity,
    val context: MyDownloadsActivity,
    val track: Track,
    val autoPlay: Boolean,
): Function1<AlertBuilder, Unit> {
    override fun invoke(alert: AlertBuilder) {
        alert.setMessage(2131951782)
        alert.setPositiveButton(2131951980, PlayConfirmClickListener(activity, context, track, autoPlay))
        alert.setNegativeButton(2131951978, DialogActionListener(19))
    }
}
