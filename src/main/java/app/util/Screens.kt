package app.util

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.notification2.ViewUtils
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

// The downloads screen's helpers: its requests, clicks, navigation and countdown text.

/** Loads on the I/O scheduler and delivers on the main thread. */
fun <T : Any> Single<T>.observe(): Single<T> = ViewUtils.applySchedulers(this)

/** A request that runs [callable] when it is subscribed. */
fun <T : Any> singleFrom(callable: () -> T): Single<T> = ViewUtils.singleFrom(callable)

/** Runs [action] unless this screen is already finishing or gone. */
fun Activity.runIfAlive(action: () -> Any?) {
    if (!isFinishing && !isDestroyed) action()
}

/** A click runs [action]; further clicks within half a second of it are ignored. */
fun View.setDebouncedClickListener(action: () -> Any?) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500L) {
            lastClick = now
            action()
        }
    }
}

/** Opens [target] with the intent [configure] fills in, finishing this screen when [finish] is set. */
fun Activity.goToActivity(target: KClass<out Activity>, finish: Boolean, configure: ((Intent) -> Any?)?) =
    ViewUtils.launchActivity(this, target, finish, configure)

/** A remaining time as hours, minutes and seconds, e.g. 5400000 gives "1:30:00". */
fun formatIntervalMillis(millis: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
}
