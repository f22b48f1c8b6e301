package navigation

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import kotlin.reflect.KClass

/** Opens [target] as the only screen of a new task, [configure] setting its intent. */
fun Activity.openActivityClearTask(target: KClass<out Activity>, configure: Intent.() -> Unit) {
    val intent = Intent(this, target.java).apply(configure)
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}

/**
 * Tells the user that this device can't run the app (Google Play services can't be set up on it,
 * as the phone start says too) and runs [onClose] once the message is closed.
 */
fun Activity.runOnError(onClose: () -> Unit) {
    AlertDialog.Builder(this)
        .setCancelable(false)
        .setMessage("This device is not supported")
        .setPositiveButton(android.R.string.ok) { _, _ -> onClose() }
        .show()
}
