package app.inapp

import app.analytics.MacFactory
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class InAppProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, p7: Provider<*>, p8: Provider<*>, p9: Provider<*>, p10: Provider<*>, p11: Provider<*>, p12: Provider<*>, p13: Provider<*>, p14: Provider<*>) : this(listOf(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14), -1)

    override fun get(): Any = when (kind) {
        // The fourteen providers' product: the music service's playback policy (the ad repository
        // comes twelfth, the stream fetcher eleventh).
        -1 -> app.mapping.PlaybackPolicy(p(0), p(1), p(2), p(3), p(4), p(5), p(6), p(7), p(8), p(9), p(11), p(10), p(12), p(13))
        else -> throw IllegalStateException("InAppProvider: no product for kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> p(index: Int): T = providers[index].get() as T
}
