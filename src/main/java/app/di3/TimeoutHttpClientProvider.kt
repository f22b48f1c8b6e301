package app.di3

import javax.inject.Provider as Provider2
import okhttp3.OkHttpClient

class TimeoutHttpClientProvider(
    parent: TrackingHost,
    val builderProvider: OkHttpBuilderProvider
) : Provider2<OkHttpClient> {

    /**
     * Plain client with timeouts only: no interceptors and no shared dispatcher.
     */
    override fun get(): OkHttpClient {

        val builder = builderProvider.get()

        return builder.build()
    }
}
