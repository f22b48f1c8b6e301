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
        else -> throw IllegalStateException("InAppProvider: no product for kind $kind")
    }
}
