/*
 * Supplies OkHttp builders preset with an injected dispatcher, seven interceptors and 30-second
 * timeouts. get() resolves its four untyped providers and passes them to createBuilder, which
 * lives in the companion object so it can be called without a factory instance. Each call makes a
 * new builder and returns it unbuilt, so providers such as AuthenticatedHttpClientProvider can
 * append interceptors without changing what other callers get.
 */
package app.di3

import di.AppModule
import android.content.Context
import adex.config.AppConfig
import app.interceptors.ContentLanguageInterceptor
import app.interceptors.CountryInterceptor
import app.interceptors.LanguageInterceptor
import app.interceptors.StoreIdInterceptor
import app.interceptors.UserAgentInterceptor
import app.interceptors.CanceledRequestInterceptor
import app.interceptors.ConnectivityInterceptor
import javax.inject.Provider as Provider2
import com.galraro.data.device.DeviceRepository
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * Factoriza el constructor de OkHttp que coloca en orden
 * los interceptores de las peticiones.
 */
class OkHttpBuilderFactory(
    val parent: AppModule,
    val provider1: Provider2<*>,
    val provider2: Provider2<*>,
    val provider3: Provider2<*>,
    val provider4: Provider2<*>
) : Provider2<OkHttpClient.Builder> {

    override fun get(): OkHttpClient.Builder {

        // The casts set the slot order: provider1 must yield a Context, provider2 a
        // DeviceRepository, provider3 a Dispatcher and provider4 an AppConfig, or get() throws
        // ClassCastException.
        val application = provider1.get() as Context
        val deviceRepository = provider2.get() as DeviceRepository
        val dispatcher = provider3.get() as Dispatcher
        val config = provider4.get() as AppConfig

        return createBuilder(parent, application, deviceRepository, dispatcher, config)
    }

    companion object {

        @JvmStatic
        fun createBuilder(
            parent: AppModule,
            context: Context,
            deviceRepository: DeviceRepository,
            dispatcher: Dispatcher,
            config: AppConfig
        ): OkHttpClient.Builder {

            // Starts from a default client's settings, which the calls below override.
            val builder = OkHttpClient().newBuilder()

            // The injected Dispatcher governs how asynchronous calls on clients built from this
            // builder are queued and run.
            builder.dispatcher(dispatcher)
            // Application interceptors run in the order added: a request passes StoreIdInterceptor
            // first and UserAgentInterceptor last, and the response returns through them in
            // reverse.
            builder.addInterceptor(StoreIdInterceptor(config))
            builder.addInterceptor(CanceledRequestInterceptor())
            builder.addInterceptor(ConnectivityInterceptor(context, deviceRepository))
            builder.addInterceptor(ContentLanguageInterceptor(context))
            builder.addInterceptor(CountryInterceptor(context))
            builder.addInterceptor(LanguageInterceptor(context))
            builder.addInterceptor(UserAgentInterceptor(context))

            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            // callTimeout bounds the whole call, not one phase: a 10-second connect followed by a
            // 25-second wait for the response passes both per-phase limits yet is cancelled at 30
            // seconds.
            builder.callTimeout(30, TimeUnit.SECONDS)

            // Configuración condicional (ifTrue) que en esta compilación no se aplica
            ShowEmptyStateRunnable(builder, 0)

            // Returned unbuilt so callers decide when to build and may add interceptors first, as
            // AuthenticatedHttpClientProvider does.
            return builder
        }
    }
}
