package extensions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.galraro.R

/** Tells that playback has ended; its button runs [onClose]. */
fun showPlaybackEndedDialog(activity: Activity, onClose: () -> Unit): AlertDialog =
    AlertDialog.Builder(activity)
        .setMessage(R.string.playback_ended)
        .setCancelable(false)
        .setPositiveButton(R.string.ok) { _, _ -> onClose() }
        .show()
