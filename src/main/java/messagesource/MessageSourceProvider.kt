package messagesource

import app.analytics.MacFactory
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class MessageSourceProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, p7: Provider<*>) : this(listOf(p1, p2, p3, p4, p5, p6, p7), -1)

    override fun get(): Any = when (kind) {
        else -> throw IllegalStateException("MessageSourceProvider: no product for kind $kind")
    }
}
