/*
 * Builds a fresh presenter on each get() from two injected providers, picking the presenter by the
 * kind fixed at construction. Each branch casts the providers' values in order, so providers
 * passed in another order fail the cast. The constructor without a kind uses -1, which builds
 * PreferencesOnboardingPresenter with AppConfig from the first provider, unlike every other kind,
 * where AppConfig comes second.
 */
package app.search.actions

import adex.config.AppConfig
import app.login.state.PreferencesOnboardingPresenter
import app.login.presenters.CreateAccountPresenter
import app.mapping.LogoutDependencies
import app.artist.ArtistPresenter
import app.mapping.ArtistSyncHandler
import app.mapping.ShareContentLoader
import app.contents.presenter.ShelfPresenter
import app.mapping.RepositoryBundle3
import app.mapping.RepositoryContainer
import app.station.shelf.StationOverviewPresenter
import app.mapping.TagSyncDependencies
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class ActionsProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    /**
     * Both providers are kept and read again on every get().
     */
    constructor(p1: Provider<*>, p2: Provider<*>, kind: Int) : this(listOf(p1, p2), kind)
    constructor(p1: Provider<*>, p2: Provider<*>) : this(listOf(p1, p2), -1)

    /**
     * Branches match by value, so listing kind 5 before 2 changes nothing; kind 4 and any other
     * unlisted value throw.
     */
    override fun get(): Any = when (kind) {
        0 -> SearchCategoryPresenter(
            providers[0].get() as RepositoryBundle3,
            providers[1].get() as AppConfig
        )
        1 -> StationOverviewPresenter(
            providers[0].get() as RepositoryContainer,
            providers[1].get() as AppConfig
        )
        5 -> ArtistPresenter(
            providers[0].get() as ArtistSyncHandler,
            providers[1].get() as AppConfig
        )
        2 -> ShelfPresenter(
            providers[0].get() as ShareContentLoader,
            providers[1].get() as AppConfig
        )
        3 -> CreateAccountPresenter(
            providers[0].get() as LogoutDependencies,
            providers[1].get() as AppConfig
        )
        -1 -> PreferencesOnboardingPresenter(
            providers[0].get() as AppConfig,
            providers[1].get() as TagSyncDependencies
        )
        else -> throw IllegalStateException("ActionsProvider: no product for kind $kind")
    }
}
