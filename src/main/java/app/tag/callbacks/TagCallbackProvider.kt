package app.tag.callbacks

import adex.config.AppConfig
import app.feed.RecentFeedPresenter
import app.mapping.RepositoryBundle2
import app.mapping.TagContentSource
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class TagCallbackProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(p1: Provider<*>, p2: Provider<*>) : this(listOf(p1, p2), -1)
    constructor(p1: Provider<*>, p2: Provider<*>, kind: Int) : this(listOf(p1, p2), kind)

    override fun get(): Any = when (kind) {
        0 -> TagPresenter(
            providers[0].get() as TagContentSource,
            providers[1].get() as AppConfig
        )
        1 -> RecentFeedPresenter(
            providers[0].get() as RepositoryBundle2,
            providers[1].get() as AppConfig
        )
        else -> throw IllegalStateException("TagCallbackProvider: no product for kind $kind")
    }
}
