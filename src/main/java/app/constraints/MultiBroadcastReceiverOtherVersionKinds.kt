// MultiBroadcastReceiver's types 2 (screen on/off for CategoryTrackListener), 11 (ErrorCallback's
// error task) and 14 (ItemSpanLookup's refresh), moved here verbatim: they come from another version
// of the app, and no project code constructs MultiBroadcastReceiver with these types.
package app.constraints

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.broadcast.CategoryTrackListener
import app.layout.ItemSpanLookup
import app.contents.ErrorCallback
import app.errors.ErrorTask

class MultiBroadcastReceiverOtherVersionKinds(val target: Any, val type: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            2 -> {
                // Only these two actions change the flag; any other action leaves it as it was.
                val isUserPresent = intent!!.action == "android.intent.action.USER_PRESENT"
                val listener = target as CategoryTrackListener
                if (isUserPresent) {
                    listener.screenUnlocked = true
                } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                    listener.screenUnlocked = false
                }
            }
            11 -> {
                val callback = target as ErrorCallback
                val task = ErrorTask(callback, 2)
                ErrorCallback.executor.execute(task)
            }
            14 -> {
                (target as ItemSpanLookup).refresh()
            }
        }
    }
}
