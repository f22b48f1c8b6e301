/*
 * Shortcuts to Android system services and to the app's logger. Each property or function asks the
 * context for the service under its name on every read and casts it to the manager's type, so a
 * null answer makes the cast throw instead of returning null.
 */
package extensions

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.dispatch4.Logger

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

val Context.telephonyManager: TelephonyManager
    get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

fun logDebug(message: String) = Logger.debug(message)

val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

fun inputMethodManager(context: Context): android.view.inputmethod.InputMethodManager =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
