/*
 * Builds, by id, one of two Retrofit clients or a TagRepository from four untyped providers. Ids 0
 * and 1 set up Retrofit identically (converter chain, both RxJava call adapters, IO callback
 * executor, injected OkHttpClient) and differ only in base URL: metadataUrl for 0, servicesUrl for
 * 1. Any other id builds a TagRepository, reading a Context, two Retrofit instances and a
 * RealmRepository from the same four slots.
 */
package app.di3

import android.content.Context
import adex.config.AppConfig
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import javax.inject.Provider as Provider2
import app.interceptors.NullOnEmptyConverterFactory
import repository.RealmRepository
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import com.galraro.data.tag.TagRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Proveedor de los Retrofit de metadatos y servicios y del repositorio de etiquetas
 */
class RetrofitTagProvider(
    parent: Any?,
    val provider1: Provider2<*>,
    val provider2: Provider2<*>,
    val provider3: Provider2<*>,
    val provider4: Provider2<*>,
    val id: Int
) : Provider2<Any> {

    override fun get(): Any {
        // El id elige la dependencia que se construye
        return when (id) {
            0 -> {

                // Colocamos componentes en requerimientos de OBJETO
                val client = provider1.get() as OkHttpClient
                val config = provider2.get() as AppConfig
                val gsonConverterFactory = provider3.get() as GsonConverterFactory
                val nullOnEmptyConverterFactory = provider4.get() as NullOnEmptyConverterFactory

                // Contruimos el componente Retrofit
                val builder = Retrofit.Builder()

                // NullOnEmptyConverterFactory is registered first, so it is consulted before Gson
                // for every body type.
                builder.addConverterFactory(nullOnEmptyConverterFactory)
                builder.addConverterFactory(gsonConverterFactory)
                // The APIs answer with RxJava 3 Singles; TagApi and the station API with RxJava 2.
                builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks of enqueued calls run on a thread of the IO dispatcher, not on
                // Android's main thread, so callers must switch threads before touching views.
                builder.callbackExecutor(Dispatchers.IO.asExecutor())
                builder.client(client)
                builder.baseUrl(config.metadataUrl)

                builder.build()
            }

            // Mirrors id 0 line for line apart from the base URL; a change to converters or
            // adapters made in only one branch leaves the two clients decoding differently.
            1 -> {
                val client = provider1.get() as OkHttpClient
                val config = provider2.get() as AppConfig
                val gsonConverterFactory = provider3.get() as GsonConverterFactory
                val nullOnEmptyConverterFactory = provider4.get() as NullOnEmptyConverterFactory

                val builder = Retrofit.Builder()

                builder.addConverterFactory(nullOnEmptyConverterFactory)
                builder.addConverterFactory(gsonConverterFactory)
                // The APIs answer with RxJava 3 Singles; TagApi and the station API with RxJava 2.
                builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                builder.callbackExecutor(Dispatchers.IO.asExecutor())
                builder.client(client)
                // The only line that differs from id 0, pointing the same client setup at
                // servicesUrl.
                builder.baseUrl(config.servicesUrl)

                builder.build()
            }

            else -> {

                // Slots mean something else here: provider1 must yield a Context and provider4 a
                // RealmRepository, so this instance needs wiring unlike ids 0 and 1, whose
                // provider1 is an OkHttpClient.
                val context = provider1.get() as Context
                val metadataRetrofit = provider2.get() as Retrofit
                val retrofit = provider3.get() as Retrofit
                val realmRepository = provider4.get() as RealmRepository

                TagRepository(context, metadataRetrofit, retrofit, realmRepository)
            }
        }
    }
}
