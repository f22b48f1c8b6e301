/*
 * Builds a new presenter or browser on each get() from two injected providers, chosen by the kind
 * fixed at construction; kinds 0 to 4 are known, and any other throws IllegalStateException. Every
 * branch takes its dependency bundle from the first provider and AppConfig from the second,
 * casting each, so swapped providers fail the cast.
 */
package app.search.actions

import adex.config.AppConfig
import app.auto.browser.ProductListBrowser
import app.mapping.CatalogRepositoryHub
import app.mapping.SearchTrackDependencies
import app.login.presenters.RichLoginSelectionPresenter
import app.mapping.SessionDependencies4
import app.mapping.SessionRepositories
import app.mapping.ProductRepositories
import app.home.HomePresenter2
import account.MyProfilePresenter
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class ServiceSearchProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(p1: Provider<*>, p2: Provider<*>, kind: Int) : this(listOf(p1, p2), kind)

    /**
     * Both providers are read on every call, so each get() yields a separate instance.
     */
    override fun get(): Any = when (kind) {
        0 -> AdvancedSearchPresenter(
            providers[0].get() as SearchTrackDependencies,
            providers[1].get() as AppConfig
        )
        1 -> RichLoginSelectionPresenter(
            providers[0].get() as SessionDependencies4,
            providers[1].get() as AppConfig
        )
        2 -> HomePresenter2(
            providers[0].get() as ProductRepositories,
            providers[1].get() as AppConfig
        )
        3 -> MyProfilePresenter(
            providers[0].get() as SessionRepositories,
            providers[1].get() as AppConfig
        )
        4 -> ProductListBrowser(
            providers[0].get() as CatalogRepositoryHub,
            providers[1].get() as AppConfig
        )
        else -> throw IllegalStateException("ServiceSearchProvider: no product for kind $kind")
    }
}
