/*
 * Passes a fresh builder from OkHttpBuilderFactory, not a built client, to a new StreamFetcher on
 * each get().
 */
package app.di3

import di.AppModule
import javax.inject.Provider as Provider2
import app.loader.StreamFetcher

class OkHttpBuilderWrapperProvider(
    parent: AppModule,
    val builderFactory: OkHttpBuilderFactory
) : Provider2<StreamFetcher> {

    override fun get(): StreamFetcher {

        val builder = builderFactory.get()

        return StreamFetcher(builder)
    }
}
