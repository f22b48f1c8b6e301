package app.player.presenter

import adex.config.AppConfig
import app.di2.ManagerProviders
import app.di2.ServiceProviders
import app.mapping.RepositoryHolder
import com.google.gson.Gson
import javax.inject.Provider
import mapping.SettingsAuthHolder

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class PlayerPresenterHolder private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(source: Provider<*>, first: ServiceProviders, second: ManagerProviders) : this(listOf(source, first, second), -1)
    constructor(source: Provider<*>, first: ManagerProviders, second: ServiceProviders) : this(listOf(source, first, second), -2)

    override fun get(): Any = when (kind) {
        -1 -> PremiumVideoPlayerPresenter(
            providers[0].get() as RepositoryHolder,
            providers[1].get() as AppConfig,
            providers[2].get() as Gson
        )
        -2 -> TrackDragDropPresenter(
            providers[0].get() as SettingsAuthHolder,
            providers[1].get() as Gson,
            providers[2].get() as AppConfig
        )
        else -> throw IllegalStateException("PlayerPresenterHolder: no product for kind $kind")
    }
}
