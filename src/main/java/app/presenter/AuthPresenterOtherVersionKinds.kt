/*
 * Builds, only when onCreate gets a saved state bundle, a Single that requests users/generate-code
 * under the repository's base URL. It keeps that Single, with schedulers applied, in
 * encodedPayload, and a DispatchTask in extraBytes. The chain takes a time and turns it into a
 * timestamp. It then runs SignatureFunction with the resource key and secret, the encoded URL and
 * a random UUID, and ends with UserRequestFunction. code must hold a LogoutDependencies2 before
 * onCreate runs, or the cast throws.
 */
package app.presenter

import android.os.Bundle
import app.mapping.LogoutDependencies2
import app.notification2.ViewUtils
import app.runner.DispatchTask
import io.reactivex.rxjava3.core.Single
import app.handlers.SubscriptionConsumer
import app.rx.DeferredSingle
import app.signing.SignatureFunction
import app.sync.TimeSyncFunction
import app.time.ClockGate
import com.galraro.data.user.UserFunctions
import com.galraro.data.user.UserRequestFunction
import ob.e_2
import java.net.URLEncoder
import java.util.regex.Pattern
import java.util.UUID
import java.util.Locale
import kotlin.jvm.internal.Ref

// The presenter role (kind 0) of AuthPresenter: another version's device-code screen, which nothing
// here builds (no caller passes LogoutDependencies2 alone). Its onCreate body stands here as it was,
// out of the build.
class AuthPresenterOtherVersionKinds {
    var code: Any? = null
    var encodedPayload: Any? = null
    var extraBytes: Any? = null

    fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val userRepositoryB = (code as LogoutDependencies2).userRepository
            val ctx = userRepositoryB.context
            // string resources holding the HMAC key and secret
            val key = ctx.getString(2131952242)
            val secret = ctx.getString(2131952243)
            val generateCode =
                (if (key.isEmpty() || secret.isEmpty()) {
                    Single.error<Any>(IllegalStateException("hmac config not found"))
                } else {
                    val codeUrl = userRepositoryB.config.baseUrl + "users/generate-code"
                    // The encoded URL sits in a Ref holder that SignatureFunction receives, and
                    // its final lower-case value is set before that function is built.
                    val contributionName = Ref.ObjectRef<String>()
                    contributionName.element = URLEncoder.encode(codeUrl, "UTF-8")
                    // lower-case the hex digits of every percent escape
                    val buffer = StringBuffer()
                    val matcher = Pattern.compile("%[0-9A-Fa-f]{2}").matcher(contributionName.element)
                    while (matcher.find()) {
                        val escape = matcher.group()
                        // appendReplacement copies the text before each match and then the
                        // lower-case escape, so a:b/c encodes to a%3Ab%2Fc and ends as a%3ab%2fc;
                        // an escape holds no $ or backslash, so the replacement text is taken as
                        // it stands.
                        matcher.appendReplacement(buffer, escape.lowercase(Locale.getDefault()))
                    }
                    matcher.appendTail(buffer)
                    contributionName.element = buffer.toString()
                    val sampleStamp = UUID.randomUUID().toString()
                    // A ready clock gives the time at once; otherwise a time sync runs, and its
                    // failure is replaced by TimeSyncFunction(28)'s value, so the chain still
                    // reaches the request.
                    val epochTimeSingle: Single<Long> = if (ClockGate.isReady()) {
                        Single.just(ClockGate.now().time)
                    } else {
                        DeferredSingle(TimeSyncFunction(27), 2)
                            .observeOn(e_2.b)
                            .doOnSuccess(UserFunctions.onTimeSync)
                            .map(UserFunctions.toServerTime)
                            .onErrorReturn(TimeSyncFunction(28))
                    }
                    epochTimeSingle.map(UserFunctions.toTimestamp)
                        .map(SignatureFunction(key, contributionName, sampleStamp, secret, 10))
                        .flatMap(UserRequestFunction(userRepositoryB, 0))
                }).doOnSubscribe(
                    SubscriptionConsumer(this, 14)
                )
            this.encodedPayload = ViewUtils.applySchedulers(generateCode)
            this.extraBytes = DispatchTask(this, 20)
        }
    }
}
