package group

import app.mapping.LiveRepositoryHolder
import com.google.gson.Gson
import javax.inject.Provider
import live.channel.LiveShowUpcomingPresenter

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class ExpandableGroupList private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(kind: Int, source: Provider<*>, group: Provider<*>, expanded: Boolean) : this(listOf(source, group), kind)

    override fun get(): Any = when (kind) {
        24 -> LiveShowUpcomingPresenter(
            providers[0].get() as LiveRepositoryHolder,
            providers[1].get() as Gson
        )
        else -> throw IllegalStateException("ExpandableGroupList: no product for kind $kind")
    }
}
