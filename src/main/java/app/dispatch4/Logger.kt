/*
 * Routes every log call to android.util.Log under the one tag in TAG, with several aliases per
 * level: debug, info, warn, error, and verbose for Q, B and g. Message overloads log
 * message.toString(), so a null message prints as the text null. Throwable overloads also pass the
 * throwable, so Log appends its stack trace. The rest fetch system services from a Context and
 * cast them to their manager types.
 */
package app.dispatch4

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.util.Log

/**
 * The app's log (tag "Galraro") and the system services that many callers fetch through it.
 */
object Logger {
    private const val TAG = "Galraro"

    @JvmStatic fun log(message: String?) { Log.d(TAG, message.toString()) }

    @JvmStatic fun debug(message: String?) { Log.d(TAG, message.toString()) }

    @JvmStatic fun d(message: String?) { Log.d(TAG, message.toString()) }

    @JvmStatic fun logDebug(message: String?) { Log.d(TAG, message.toString()) }

    @JvmStatic fun info(message: String?) { Log.i(TAG, message.toString()) }

    @JvmStatic fun i(message: String?) { Log.i(TAG, message.toString()) }

    /** A user or SDK action, logged as info (the Dranera actions). */
    @JvmStatic fun logAction(message: String?) = info(message)

    /**
     * Logs the throwable's message as text and hands the throwable to Log for its stack trace; a
     * null throwable logs a null message with no trace.
     */
    @JvmStatic fun i(throwable: Throwable?) { Log.i(TAG, throwable?.message, throwable) }

    @JvmStatic fun warn(message: String?) { Log.w(TAG, message.toString()) }

    @JvmStatic fun error(message: String?) { Log.e(TAG, message.toString()) }

    @JvmStatic fun error(throwable: Throwable?) { Log.e(TAG, throwable?.message, throwable) }

    @JvmStatic fun logError(message: String?) { Log.e(TAG, message.toString()) }

    /**
     * A Throwable is logged with message and stack trace, anything else by its toString(), so a
     * null argument logs the text null.
     */
    @JvmStatic fun logError(throwable: Any?) {
        if (throwable is Throwable) Log.e(TAG, throwable.message, throwable) else Log.e(TAG, throwable.toString())
    }

    /** Dranera engine events and status. */
    @JvmStatic fun Q(message: String?) { Log.v(TAG, message.toString()) }

    @JvmStatic fun B(message: String?) { Log.v(TAG, message.toString()) }

    @JvmStatic fun g(message: String?) { Log.v(TAG, message.toString()) }

    /**
     * The as cast throws if getSystemService returns null or another type, so callers get a
     * manager or an exception, never null.
     */
    @JvmStatic fun connectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @JvmStatic fun notificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic fun alarmManager(context: Context): AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @JvmStatic fun audioManager(context: Context): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmStatic fun getAudioManager(context: Context): AudioManager = audioManager(context)

    @JvmStatic fun activityManager(context: Context): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}
