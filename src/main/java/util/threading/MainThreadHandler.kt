/*
 * Builds asynchronous Handlers and keeps a coroutine dispatcher made from one on the main looper.
 * createMainHandler chooses by API level. From API 28 it calls Handler.createAsync through
 * reflection. Earlier levels try the hidden (Looper, Callback, boolean) constructor with async set
 * to true, and use a plain Handler if that constructor is missing. mainHandler is null if any step
 * throws.
 */
package util.threading

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

@SuppressLint("DiscouragedPrivateApi", "SoonBlockedPrivateApi", "BlockedPrivateApi")
object MainThreadHandler {

    private val mainHandler = runCatching {
        createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Creates an asynchronous Handler; below API 28 the hidden async constructor is used when present
    @JvmStatic
    fun createMainHandler(looper: Looper?): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

}
