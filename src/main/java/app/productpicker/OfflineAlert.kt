package app.productpicker

import androidx.appcompat.app.AlertDialog
import com.galraro.R

/** Fills the alert shown when a download is asked for with no mobile or Wi-Fi network. */
object OfflineAlert : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.offline_error_title)
        builder.setMessage(R.string.no_internet_activity_is_offline)
        builder.setPositiveButton(R.string.ok, null)
    }
}
