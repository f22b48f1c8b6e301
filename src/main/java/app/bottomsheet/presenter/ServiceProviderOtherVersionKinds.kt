// Kind 5 of ServiceProvider, from another version: a tag cache built from an HTTP client provider.
// Neither class is in this version; AppServices hands its setting-repository source to kind 0.
package app.bottomsheet.presenter

import app.mapping.HttpClientProvider2
import app.tagcache.TagCache
import javax.inject.Provider

class ServiceProviderOtherVersionKinds(val provider: Provider<*>, val kind: Int) : Provider<Any> {
    override fun get(): Any {
        return when (kind) {
            5 -> TagCache(provider.get() as HttpClientProvider2)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
