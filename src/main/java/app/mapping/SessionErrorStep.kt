/*
 * Recovers from a failed session request and then rebuilds the session, choosing its role by kind.
 * Kind 0 takes a Throwable, logs out, and reads the OAuth error code. Code 604 either reports
 * maintenance or re-registers the device through a chain of mappers. Codes 603 and 600 become a
 * SERVICE_NOT_AVAILABLE state, and anything else is re-emitted as an error. Kind 1 runs inside
 * that chain and hands false to kind 2.
 */
package app.mapping

import app.callbacks.TextHelpers
import app.notification2.ViewUtils
import subscription.state.SubscriptionState
import subscription.state.SubscriptionStatus
import com.galraro.data.authentication.model.AuthenticationToken

class SessionErrorStep(
    val deps: SessionDependencies,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(v: Any): Any {
        when (kind) {
            0 -> {
                val throwable = v as Throwable
                // Logout runs before the error is inspected, so the session is cleared even when
                // the throwable is re-emitted at the end.
                deps.logoutManager.logout()
                val oAuthError = ViewUtils.getOAuthError(throwable)
                if (oAuthError != null) {
                    // A missing or non-numeric errorCode becomes null, matches no branch, and
                    // falls through to Single.error.
                    val code = oAuthError.errorCode?.toIntOrNull()
                    if (code == 604) {
                        // The maintenance check comes before any device is created, so no
                        // registration happens while maintenance mode is on.
                        if (deps.config.maintenanceMode) {
                            return io.reactivex.rxjava3.core.Single.just(
                                SubscriptionState(SubscriptionStatus.SERVICE_NOT_AVAILABLE, code)
                            )
                        }
                        // Keeps the text after the last '|', e.g. "a|b|c" gives "c", and a
                        // description without '|' is kept whole. A null description throws
                        // NullPointerException from !!.
                        val desc = (oAuthError.errorDescription!!.split("|")).last() as String
                        val device = deps.deviceRepository.createDevice()
                        // Register the device again and rebuild the session on top of it
                        val registered = deps.userRepository.registerByDevice(device)
                        // Each stage is fed the previous stage's result in this order: register,
                        // token, description, state, login, kind 1, device session, and then the
                        // checks.
                        val authorised = app.single.zip.FlatMapObservable(registered, AuthTokenMapper(deps, device, 1), 0)
                        val described = app.single.zip.FlatMapObservable(authorised, io.realm.v_2(deps, desc, device, 28), 0)
                        val stated = app.single.zip.FlatMapObservable(described, AuthStateMapper(deps, 2), 0)
                        val loggedIn = app.single.zip.FlatMapObservable(stated, LoginMapper(deps, device, 1), 0)
                        val refreshed = app.single.zip.FlatMapObservable(loggedIn, SessionErrorStep(deps, 1), 0)
                        val deviceSession = app.single.zip.FlatMapObservable(refreshed, DeviceSessionMapper(deps, device, 1), 0)
                        val checked = app.single.zip.DoOnSubscribeObservable(deviceSession, UserSessionHandler(deps, 2), 2)
                                .e(UserSessionCheck(deps))
                        return app.single.zip.DoOnSubscribeObservable(checked, AuthStateMapper(deps, 3), 0)
                    }
                    // 603 and 600 also report the service as unavailable
                    if (code == 603 || code == 600) {
                        return io.reactivex.rxjava3.core.Single.just(
                            SubscriptionState(SubscriptionStatus.SERVICE_NOT_AVAILABLE, code)
                        )
                    }
                }
                return io.reactivex.rxjava3.core.Single.error(throwable)
            }
            1 -> {
                v as AuthenticationToken
                return app.single.zip.FlatMapObservable(io.reactivex.rxjava3.core.Single.just(false), SessionErrorStep(deps, 2), 0)
            }
            else -> {
                // Kind 1 supplies false, so on that path the result is createEmptyBean; only a
                // true input reaches the user repository call.
                val isGuest = v as Boolean
                if (isGuest) {
                    return com.bumptech.glide.c_2.B(
                        deps.userRepository,
                        null, null, null, null, null, null, null, null, null, null, null,
                        5118
                    )
                }
                return TextHelpers.createEmptyBean("just(...)")
            }
        }
    }
}
