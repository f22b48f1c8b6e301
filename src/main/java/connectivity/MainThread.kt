package connectivity

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Runs action with context on the main thread: at once when already on it, else posted there. */
fun runOnUiThread(context: Context, action: (Any?) -> Any?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action(context)
    } else {
        Handler(Looper.getMainLooper()).post { action(context) }
    }
}

/** The same, by the name the passcode sheet's timer hands its digit update back with. */
fun whenConnected(context: Context, action: (Any?) -> Any?) = runOnUiThread(context, action)
