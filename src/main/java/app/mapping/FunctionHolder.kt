/*
 * Builds on each get call a new holder that pairs two repositories, taken from two providers. The
 * kind picks which holder is built and so which casts apply to the providers' values. An unknown
 * kind throws only when get is called, not at construction.
 */
package app.mapping

import app.analytics.MacFactory
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.subscription.SubscriptionRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.terms.TermsRepository
import com.galraro.data.user.UserRepository
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class FunctionHolder private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    /**
     * p1 becomes providers[0] and p2 becomes providers[1]; both are read on every get.
     */
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, kind: Int) : this(listOf(p1, p2), kind)

    override fun get(): Any = when (kind) {
        9 -> ProfilePlaylistRepos(
            providers[0].get() as ProfileRepository,
            providers[1].get() as PlaylistRepository
        )
        8 -> UserSubscriptionRepos(
            providers[0].get() as UserRepository,
            providers[1].get() as SubscriptionRepository
        )
        6 -> SearchTagRepositories(
            providers[0].get() as SearchRepository,
            providers[1].get() as TagRepository
        )
        7 -> FenriRixHolder(
            providers[0].get() as FenriRixRepository,
            providers[1].get() as UserRepository
        )
        // Kind 10 reverses the usual order: p2 must yield the TermsRepository and p1 the
        // UserRepository.
        10 -> UserTermsState(
            providers[1].get() as TermsRepository,
            providers[0].get() as UserRepository
        )
        else -> throw IllegalStateException("FunctionHolder: no product for kind $kind")
    }
}
