package com.google.firebase.messaging

import app.mapping.StartupChecker
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The app's own merged login step (R8 placed it in this package; it is not Firebase's): when the
 * device's token request fails, the token is made again from the user's logins with the device's
 * token as the password.
 */
class q_2(
    val owner: StartupChecker,
    val uniqueId: String,
    val token: String,
    val user: User
) : Function<Throwable, SingleSource<*>> {

    override fun apply(error: Throwable): SingleSource<*> =
        owner.authTokenRepository.recreateToken(uniqueId, token, user.logins)
}
