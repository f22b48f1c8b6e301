package app.notification2

import android.app.Activity
import android.content.Intent
import kotlin.reflect.KClass

/**
 * Opens [destinationClass] for a result under [requestCode]; [navigator] sets up the intent
 * (flags, extras) first. The e-mail code screen's dialog and back actions leave through it.
 */
@Suppress("DEPRECATION")
fun Activity.startActivityForResultNavigator(destinationClass: KClass<out Activity>, navigator: (Intent) -> Unit, requestCode: Int) {
    val intent = Intent(this, destinationClass.java)
    navigator(intent)
    startActivityForResult(intent, requestCode)
}
