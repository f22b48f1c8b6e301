/*
 * Builds an OkHttpClient with everything OkHttpBuilderFactory sets up plus a
 * TokenRefreshInterceptor. get() takes a fresh builder from the factory, resolves the
 * interceptor's four dependencies from untyped providers, appends it and builds. Because the
 * interceptor is added after the factory's interceptors, it sees each request last on the way out
 * and each response first on the way back.
 */
package app.di3

import di.AppModule
import android.content.Context
import adex.config.AppConfig
import javax.inject.Provider as Provider2
import com.galraro.data.device.DeviceRepository
import com.galraro.data.authentication.AuthenticationManager
import app.interceptors.TokenRefreshInterceptor
import okhttp3.OkHttpClient

class AuthenticatedHttpClientProvider(
    parent: AppModule,
    val builderFactory: OkHttpBuilderFactory,
    val contextProvider: Provider2<*>,
    val authTokenProvider: Provider2<*>,
    val deviceRepositoryProvider: Provider2<*>,
    val configProvider: Provider2<*>
) : Provider2<OkHttpClient> {

    override fun get(): OkHttpClient {

        // Colocamos componentes en requerimientos de OBJETO
        val builder = builderFactory.get()
        // A provider wired to a different type fails here with ClassCastException on every get().
        val context = contextProvider.get() as Context
        val authTokenRepository = authTokenProvider.get() as AuthenticationManager
        val deviceRepository = deviceRepositoryProvider.get() as DeviceRepository
        val config = configProvider.get() as AppConfig

        // Configuramos el builder con los componentes
        builder.addInterceptor(TokenRefreshInterceptor(context, authTokenRepository, deviceRepository, config))

        // Retornamos el resultado
        return builder.build()
    }
}
