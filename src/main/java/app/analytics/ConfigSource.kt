package app.analytics

import okhttp3.Dispatcher

/**
 * Index-based provider of AppComponent. Kind 18, the one AppComponent creates, gives the OkHttp
 * Dispatcher that every API client built by OkHttpBuilderFactory shares.
 */
class ConfigSource(@JvmField val kind: Int) : javax.inject.Provider<Any> {

    /** The module argument is ignored. */
    constructor(module: Any?, kind: Int) : this(kind)

    override fun get(): Any = Dispatcher()
}
