/*
 * Serves as either the success or the error Consumer of an NTP time request, chosen by kind. The
 * companion provides one shared instance for each role.
 */
package app.presentation.viewbinding

import app.dispatch4.Logger
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date

class NtpResultConsumer(private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // Kind 0 casts to Date and every other kind casts to Throwable. A value of the wrong
            // type throws ClassCastException.
            0 -> accept(value as Date)
            else -> accept(value as Throwable)
        }
    }

    private fun accept(date: Date) {
        // Logs the NTP epoch milliseconds next to the local clock so the two can be compared.
        Logger.log("NTP--> NTP time ${date.time}")
        Logger.log("NTP--> local time ${System.currentTimeMillis()}")
    }

    private fun accept(err: Throwable) {
        err.printStackTrace()
    }

    companion object {
        val onSuccess: NtpResultConsumer = NtpResultConsumer(0)
        val onError: NtpResultConsumer = NtpResultConsumer(1)
    }
}
