package app.di3

import di.AppModule
import javax.inject.Provider as Provider2
import okhttp3.OkHttpClient

class HttpClientProvider(
    parent: AppModule,
    val builderFactory: OkHttpBuilderFactory
) : Provider2<OkHttpClient> {

    /**
     * Proporcionar el cliente App
     */
    override fun get(): OkHttpClient {

        // Colocamos componentes en requerimientos de OBJETO
        val builder = builderFactory.get()

        // Retornamos el resultado
        return builder.build()
    }
}
