package app.mapping

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of the login selection and startup screens' Facebook chains (FacebookLoginCallback
 * kinds 0 and 1): once the user is signed in and stored, the chain reports success, as the number
 * login's chain does (LoginDependencies.loginWithMsisdn); the screens' result handlers take the Boolean.
 */
object LoginResultMappers {
    @JvmField
    val PLERN_LOGIN_RESULT: Function<Any, SingleSource<Boolean>> = Function { Single.just(true) }

    @JvmField
    val PLERN_STARTUP_RESULT: Function<Any, SingleSource<Boolean>> = Function { Single.just(true) }
}
