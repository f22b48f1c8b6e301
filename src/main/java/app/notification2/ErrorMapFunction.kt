/*
 * Rx adapter around handler: accept logs a Throwable and forwards it unless it is a
 * NoConnectivityException, while apply passes a String through handler.
 */
package app.notification2

import app.dispatch4.Logger
import app.interceptors.ConnectivityInterceptor.NoConnectivityException

class ErrorMapFunction(
    val handler: (Any?) -> Any?
) : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun accept(p1: Any) {
        val p1 = p1 as Throwable
        Logger.logError(p1)
        if (p1 !is NoConnectivityException)
            handler(p1)
    }

    /**
     * A null handler result throws NullPointerException.
     */
    override fun apply(o: Any): Any =
        handler(o as String)!!
}
