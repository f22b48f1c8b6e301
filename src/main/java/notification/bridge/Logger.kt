package notification.bridge

import app.dispatch4.Logger as AppLogger
import io.reactivex.rxjava3.functions.Function

/**
 * Passes a value on and logs it, picked by [kind]: 3 the stream location the API gave for the
 * product [subject].
 */
class Logger(private val subject: Any, private val kind: Int) : Function<String, String> {
    override fun apply(value: String): String {
        if (kind == 3) AppLogger.debug("Stream location of product $subject: $value")
        return value
    }
}
