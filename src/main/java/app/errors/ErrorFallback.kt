package app.errors

import auth.LoginStatus
import auth.SplashStep
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.functions.Function

/**
 * The value a failed single is replaced with, chosen by [kind]: a returning user whose login
 * fails keeps the stored user and goes on (18), or, where login is by OTP, verifies again (19); a chunk of offline plays that fails to post stays stored for the next
 * sync and the other chunks go on (24); a session check on return to the foreground that fails is
 * handed on as a status that holds its error (23); a downloaded song whose removal steps fail still
 * ends as removed, so the download option comes back (10).
 * Any other kind passes the error on.
 */
class ErrorFallback(val kind: Int) : Function<Throwable, Any> {

    override fun apply(t: Throwable): Any = when (kind) {
        18 -> LoginStatus(SplashStep.LOGIN_SUCCESS)
        19 -> LoginStatus(SplashStep.OTP_REQUIRED)
        23 -> ZipStatus(null, t)
        24 -> Any()
        10 -> Any()
        else -> throw t
    }
}
