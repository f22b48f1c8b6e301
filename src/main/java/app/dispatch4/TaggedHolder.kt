package app.dispatch4

import adex.config.AppConfig
import app.analytics.MacFactory
import app.mapping.RepositoryHolder
import app.mapping.SessionDependencies3
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.live.LiveChannelClient
import com.galraro.data.page.PageRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class TaggedHolder private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4), kind)

    override fun get(): Any = when (kind) {
        20 -> RepositoryHolder(
            providers[0].get() as TrackRepository,
            providers[1].get() as UserRepository,
            providers[2].get() as LiveChannelClient,
            providers[3].get() as AppConfig
        )
        19 -> SessionDependencies3(
            providers[0].get() as PageRepository,
            providers[1].get() as UserRepository,
            providers[2].get() as AuthenticationManager,
            providers[3].get() as AppConfig
        )
        else -> throw IllegalStateException("TaggedHolder: no product for kind $kind")
    }
}
