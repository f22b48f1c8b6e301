/*
 * Watches a lifecycle's start and stop to mark when the application is visible. On each change it
 * flips application.contextReady and broadcasts an APPLICATION_VISIBILITY_CHANGE intent to
 * ApplicationVisibilityReciever. The intent's move_to_foreground extra is true on start and false
 * on stop. The other callbacks are empty.
 */
package app.presentation.viewbinding

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.notification2.ViewUtils
import com.galraro.application.TunedApplication
import com.galraro.service.appstatus.ApplicationVisibilityReciever

class AppVisibilityObserver(val application: TunedApplication) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * contextReady is set to true before the broadcast goes out.
     */
    override fun onStart(owner: LifecycleOwner) {
        application.contextReady = true
        // Naming the receiver class makes this an explicit intent aimed only at
        // ApplicationVisibilityReciever.
        val intent = Intent(application.applicationContext, ApplicationVisibilityReciever::class.java)
        intent.action = "android.intent.action.APPLICATION_VISIBILITY_CHANGE"
        intent.putExtra("move_to_foreground", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ViewUtils.sendBroadcastIntent(application, intent)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Mirrors onStart with the flag and the extra both false.
        application.contextReady = false
        val intent = Intent(application.applicationContext, ApplicationVisibilityReciever::class.java)
        intent.action = "android.intent.action.APPLICATION_VISIBILITY_CHANGE"
        intent.putExtra("move_to_foreground", false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ViewUtils.sendBroadcastIntent(application, intent)
    }

}
