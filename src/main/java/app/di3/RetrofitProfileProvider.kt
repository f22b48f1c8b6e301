/*
 * Builds either a Retrofit rooted at config.metadataUrl (id 0) or a ProfileRepository (any other
 * id) from four untyped providers whose expected types change with id. The Retrofit branch chains
 * NullOnEmptyConverterFactory ahead of Gson, registers RxJava 3 and RxJava 2 call adapters,
 * delivers callbacks on the IO dispatcher and uses the injected OkHttpClient. Each get()
 * constructs a new object, returned as Any.
 */
package app.di3

import android.content.Context
import adex.config.AppConfig
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import javax.inject.Provider as Provider2
import app.interceptors.NullOnEmptyConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import com.galraro.data.profile.ProfileRepository
import analytics.AnalyticsTracker
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Proveedor del Retrofit de metadatos y del repositorio de perfil
 */
class RetrofitProfileProvider(
    parent: Any?,
    val provider1: Provider2<*>,
    val provider2: Provider2<*>,
    val provider3: Provider2<*>,
    val provider4: Provider2<*>,
    val id: Int
) : Provider2<Any> {

    override fun get(): Any {
        // El id elige la dependencia que se construye
        return when (this.id) {
            0 -> {

                // Colocamos componentes en requerimientos de OBJETO
                val client = provider1.get() as OkHttpClient
                val config = provider2.get() as AppConfig
                val gsonConverterFactory = provider3.get() as GsonConverterFactory
                val nullOnEmptyConverterFactory = provider4.get() as NullOnEmptyConverterFactory

                val builder = Retrofit.Builder()

                // Retrofit asks converter factories in registration order and uses the first that
                // returns a converter, so NullOnEmptyConverterFactory gets each body type before
                // Gson does.
                builder.addConverterFactory(nullOnEmptyConverterFactory)
                builder.addConverterFactory(gsonConverterFactory)
                // The APIs answer with RxJava 3 Singles; TagApi and the station API with RxJava 2.
                builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                // Call adapter factories are also tried in order; each accepts only its own RxJava
                // version's types, so the two can coexist.
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                builder.callbackExecutor(Dispatchers.IO.asExecutor())
                builder.client(client)
                // Retrofit rejects a base URL whose path does not end in a slash, so a metadataUrl
                // without one makes this call throw IllegalArgumentException.
                builder.baseUrl(config.metadataUrl)


                builder.build()
            }

            else -> {

                // Colocamos componentes en requerimientos de OBJETO
                val context = provider1.get() as Context
                // provider2 feeds ProfileRepository's second parameter and provider3 its third;
                // both are Retrofit, so only the wiring keeps the metadata and main clients apart.
                val metadataRetrofit = provider2.get() as Retrofit
                val retrofit = provider3.get() as Retrofit
                val analytics = provider4.get() as AnalyticsTracker

                ProfileRepository(context, metadataRetrofit, retrofit, analytics)
            }
        }
    }
}
