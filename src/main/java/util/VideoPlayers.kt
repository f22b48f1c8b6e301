package util

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.notification2.ViewUtils
import app.player4.MusicPlayerBinder
import extensions.formatTime
import kotlin.reflect.KClass
import videoservice.PremiumVideoBinder

// Helpers of the video player screens.

fun Activity.isPortrait(): Boolean = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

fun Activity.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** Full screen: status and navigation bars hidden until the user swipes them in. */
fun Window.hideSystemBars() {
    WindowCompat.getInsetsController(this, decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

/** [this] milliseconds as m:ss, or h:mm:ss from an hour on. */
fun Long.toTimeString(context: Context): String = formatTime(this, context)

fun Bundle.putPairs(vararg pairs: Pair<String, Any?>) = ViewUtils.putPairs(this, *pairs)

/** The service behind the binder of one of the app's bound services. */
private fun serviceOf(binder: IBinder?): Service? = when (binder) {
    is MusicPlayerBinder -> binder.service
    is PremiumVideoBinder -> binder.service
    else -> null
}

/** Binds [service], runs [onConnected] on it once it is connected, then unbinds. */
fun <T : Service> Context.connectToService(service: KClass<T>, onConnected: (T) -> Unit) {
    bindService(Intent(this, service.java), object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            serviceOf(binder)?.let { onConnected(service.java.cast(it)!!) }
            unbindService(this)
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }, Context.BIND_AUTO_CREATE)
}

/** Runs [action] on the bound [service]. */
fun <T : Service> Context.withService(service: KClass<T>, action: (T) -> Unit) = connectToService(service, action)
