/*
 * Routes the success and error results of the presenter role's three Single subscriptions back
 * into the shared AuthPresenter fields, with kind choosing the handler. Kinds 2 and 3 handle the
 * code Single, 4 and the default branch handle the token Single, and 0 and 1 handle the user
 * Single. Each handler first clears the field that held its Single. The token success handler
 * starts the user chain, and the token error handler schedules a retry.
 */
package app.presenter

import android.os.Handler
import app.auto.DeviceInfoProvider
import app.dispatch7.CallbackAdapter
import app.mapping.ArtistShuffleMapper
import app.mapping.CallbackWrapper
import app.mapping.LogoutDependencies2
import app.mapping.MultiFactory
import app.notification2.ViewUtils
import app.runner.DispatchTask
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User
import io.realm.v_2

class PresenterCallback(
    val owner: AuthPresenter,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val user = arg as User
            // Besides clearing the Single field, this drops every callback and message on the
            // owner's Handler, including any pending token retry, and then throws.
            owner.uptimeMillis = null
            (owner.payloadBytes as Handler).removeCallbacksAndMessages(null)
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        1 -> {
            val error = arg as Throwable
            owner.uptimeMillis = null
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        2 -> {
            // The received String replaces the empty transportName set by the presenter
            // constructor before the branch throws.
            val value = arg as String
            owner.encodedPayload = null
            owner.transportName = value
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        3 -> {
            val error = arg as Throwable
            owner.encodedPayload = null
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        4 -> {
            val token = arg as AuthenticationToken
            owner.eventMillis = null
            // The facade stored in code by the presenter constructor supplies the device
            // repository, which must be a DeviceInfoProvider, and the user repository for the
            // whole chain.
            val deps = owner.code as LogoutDependencies2
            val device: Device = (deps.deviceRepository as DeviceInfoProvider)
                .createDevice()
            // The chain authenticates the created device and then runs two flatMap steps with the
            // device and token. The doOnSuccess and doOnError steps fire when it finishes, and
            // doOnSubscribe fires when the subscription below starts.
            val authChain = ViewUtils.applySchedulers(
                deps.userRepository
                    .authenticateDevice(device)
                    .flatMap(v_2(deps, device, token, 29))
                    .flatMap(MultiFactory(1, deps, token))
                    .doOnSuccess(ArtistShuffleMapper(deps, 16))
                    .doOnError(CallbackWrapper(deps, 20))
                    .doOnSubscribe(CallbackAdapter(owner, 14))
            )
            // The chain is stored before it is subscribed, and callbacks 0 and 1 clear it when it
            // finishes. If onPause disposes it first, the stored chain lets the next onResume
            // subscribe it again.
            owner.uptimeMillis = authChain
            owner.pseudonym = ViewUtils.subscribeWith(
                authChain,
                PresenterCallback(owner, 0),
                PresenterCallback(owner, 1)
            )
            Unit
        }
        else -> {
            // Also reached for kind 5 and every other value not listed above. A null extraBytes
            // throws instead of scheduling the retry.
            val error = arg as Throwable
            owner.eventMillis = null
            // retry fetching the token after a delay
            (owner.payloadBytes as Handler).postDelayed(
                owner.extraBytes as DispatchTask?
                    ?: throw UninitializedPropertyAccessException("lateinit property getTokenRunnable has not been initialized"),
                2000L
            )
            Unit
        }
    }
}
