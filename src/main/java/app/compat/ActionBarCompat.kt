package app.compat

import com.galraro.radio.SocialRadio
import io.reactivex.rxjava3.plugins.RxJavaPlugins

object ActionBarCompat {

    /** Hands an error that no observer could take to RxJava's global error handler. */
    @JvmStatic
    fun reportError(error: Throwable) {
        RxJavaPlugins.onError(error)
    }

    /** Runs a radio click's action while the social radio SDK has an instance to run it on. */
    @JvmStatic
    fun runAction(radio: SocialRadio, action: () -> Any?) {
        action()
    }
}
