/*
 * Builds a new OkHttpClient on each get() from OkHttpBuilderProvider's builder, which carries
 * 30-second connect, read, write and call timeouts.
 */
package app.di3

import di.AppModule
import javax.inject.Provider as Provider2
import okhttp3.OkHttpClient

class TimeoutHttpClientProvider(
    parent: AppModule,
    val builderProvider: OkHttpBuilderProvider
) : Provider2<OkHttpClient> {

    override fun get(): OkHttpClient {

        val builder = builderProvider.get()

        return builder.build()
    }
}
