package app.compat

import io.reactivex.rxjava3.plugins.RxJavaPlugins

object ActionBarCompat {

    /** Hands an error that no observer could take to RxJava's global error handler. */
    @JvmStatic
    fun reportError(error: Throwable) {
        RxJavaPlugins.onError(error)
    }
}
