/*
 * Stateless RxJava mapper: its type picks one small conversion, and shared named instances are
 * kept in the companion. apply unwraps booleans, turns an HTTP error into a device-availability
 * result, pulls fields out of responses and converts times. accept only logs an NTP time next to
 * the local clock.
 */
package com.galraro.data.user

import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.otp.model.response.OtpProviderResponse
import com.galraro.data.user.model.PromoCode
import com.galraro.data.util.WrappedValue
import app.dispatch4.Logger
import retrofit2.HttpException
import java.util.Date

class ValueMapper(
    val type: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Logs the NTP time and the local time together, so the gap between them can be compared.
     */
    override fun accept(t: Any) {
        val time = (t as Date).time
        Logger.debug("NTP--> NTP time $time")
        Logger.debug("NTP--> local time ${System.currentTimeMillis()}")
    }

    override fun apply(t: Any): Any {
        return when (type) {
            // A null value inside the wrapper fails the stream rather than giving false.
            0 -> (t as WrappedValue<*>).value as Boolean

            1 -> true

            // Meant as an error mapper: it returns a Single rather than a plain value, so it fits
            // a flatMap or resume step.
            2 -> {
                if (t is HttpException) {
                    val code = t.code()
                    // Status 403 or 400 becomes DeviceNotAvailableException. Any other status, or
                    // an error that is not HTTP, resolves to false.
                    if (code == 403 || code == 400) {
                        return io.reactivex.rxjava3.core.Single.error<Boolean>(DeviceNotAvailableException())
                    }
                }
                io.reactivex.rxjava3.core.Single.just(false)
            }

            3 -> (t as PromoCode).action

            // A Date becomes its epoch time in milliseconds.
            5, 9 -> (t as Date).time

            // Converts milliseconds to whole seconds as text, truncated: 1234567 gives "1234".
            6 -> ((t as Long) / 1000).toString()

            // A missing provider reads as "None".
            7 -> (t as OtpProviderResponse).otpProvider ?: "None"

            else -> ((t as Long) / 1000).toString()
        }
    }

    /**
     * The names follow the kind numbers. Kinds 4, 8 and 10 have no case of their own in apply, so
     * they take the seconds-string branch, which casts to Long.
     */
    companion object {
        @JvmField
        val UNWRAP_BOOLEAN: ValueMapper = ValueMapper(0)
        @JvmField
        val ALWAYS_TRUE: ValueMapper = ValueMapper(1)
        @JvmField
        val DEVICE_UNAVAILABLE_CHECK: ValueMapper = ValueMapper(2)
        @JvmField
        val PROMO_ACTION: ValueMapper = ValueMapper(3)
        @JvmField
        val NTP_LOG: ValueMapper = ValueMapper(4)
        @JvmField
        val EPOCH_SECONDS: ValueMapper = ValueMapper(5)
        @JvmField
        val TO_SECONDS_STRING: ValueMapper = ValueMapper(6)
        @JvmField
        val OTP_PROVIDER_NAME: ValueMapper = ValueMapper(7)
        @JvmField
        val SECONDS_STRING: ValueMapper = ValueMapper(8)
        @JvmField
        val DATE_TO_MILLIS: ValueMapper = ValueMapper(9)
        @JvmField
        val SECONDS_OR_NONE: ValueMapper = ValueMapper(10)
    }
}
