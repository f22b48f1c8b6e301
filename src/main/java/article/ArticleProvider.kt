package article

import app.analytics.MacFactory
import app.mapping.LogoutDependencies2
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.user.UserSessionManager
import javax.inject.Provider
import repository.RealmRepository

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class ArticleProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>) : this(listOf(p1, p2, p3, p4, p5), -1)

    override fun get(): Any = when (kind) {
        -1 -> LogoutDependencies2(
            providers[0].get() as UserRepository,
            providers[1].get() as AuthenticationManager,
            providers[2].get() as DeviceRepository,
            providers[3].get() as RealmRepository,
            providers[4].get() as UserSessionManager
        )
        else -> throw IllegalStateException("ArticleProvider: no product for kind $kind")
    }
}
