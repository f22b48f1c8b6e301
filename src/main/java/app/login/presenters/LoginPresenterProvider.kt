package app.login.presenters

import account.AccountPresenter2
import adex.config.AppConfig
import app.mapping.UserRepositoryHolder6
import app.mapping.UserTermsState
import facades.EmailLoginFacade
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class LoginPresenterProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(p1: Provider<*>, p2: Provider<*>, kind: Int) : this(listOf(p1, p2), kind)

    override fun get(): Any = when (kind) {
        0 -> EmailLoginPresenter(
            EmailLoginFacade((providers[0].get() as UserRepositoryHolder6).userRepository, providers[1].get() as AppConfig),
            providers[1].get() as AppConfig
        )
        1 -> AccountPresenter2(
            providers[0].get() as UserTermsState,
            providers[1].get() as AppConfig
        )
        else -> throw IllegalStateException("LoginPresenterProvider: no product for kind $kind")
    }
}
