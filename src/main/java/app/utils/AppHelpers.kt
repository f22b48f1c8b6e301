package app.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import com.google.android.datatransport.runtime.logging.Logging

/**
 * The app's own merged static helpers.
 */
object AppHelpers {
    private const val PLAYER_WIDGET = "com.galraro.presentation.widget.PlayerWidget"

    /**
     * Asks the placed player widgets to redraw from the current playback: at start, after boot and
     * on every playback state change. Nothing is sent when no widget is placed.
     */
    @JvmStatic
    fun K(context: Context) {
        val widget = ComponentName(context, PLAYER_WIDGET)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(widget)
        if (ids.isNotEmpty()) {
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(widget)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }

    /** The country the phone number screen starts on: the first one it offers (null when it offers none). */
    @JvmStatic
    fun o(config: adex.config.AppConfig, countries: List<com.galraro.data.otp.model.Country>): com.galraro.data.otp.model.Country? =
        countries.firstOrNull()

    /** Adds an enabled back callback that runs onBackPressed. */
    @JvmStatic
    fun a(dispatcher: OnBackPressedDispatcher, onBackPressed: (OnBackPressedCallback) -> Any?): OnBackPressedCallback =
        dispatcher.addCallback { onBackPressed(this) }

    /** The signed-in user, as stored ([fromServer] false) or fetched anew ([mask] is the defaults' mask). */
    @JvmStatic
    fun p(repository: com.galraro.data.user.UserRepository, fromServer: Boolean, mask: Int): io.reactivex.rxjava3.core.Single<com.galraro.data.user.model.User> =
        repository.refreshUser(fromServer, false)

    /** The log tag of the transport runtime for tag (cut to 23 characters before API 26). */
    @JvmStatic
    fun z(tag: String): String =
        if (Build.VERSION.SDK_INT < 26) ("TRuntime." + tag).take(23) else "TRuntime." + tag

    @JvmStatic
    fun k(error: Throwable, tag: String, message: String) = Logging.e(tag, message, error)

    @JvmStatic
    fun i(argument: Any?, tag: String, format: String) = Logging.d(tag, format, argument)
}
