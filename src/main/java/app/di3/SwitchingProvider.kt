/*
 * Builds, by id, a Retrofit rooted at the Adex base URL (id 0), an ImageManager (id 1) or a
 * StationRepository (any other id), each from four untyped providers whose expected types change
 * with id. Every get() constructs a new object and returns it as Any, and a provider wired with
 * the wrong type throws ClassCastException at its cast.
 */
package app.di3

import android.content.Context
import adex.config.AdexConfiguration
import adex.config.AppConfig
import app.cache2.MediaCacheManager
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import javax.inject.Provider as Provider2
import app.interceptors.NullOnEmptyConverterFactory
import app.loader.ImageManager
import repository.RealmRepository
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import com.galraro.data.station.StationRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class SwitchingProvider(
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
                // Unlike the metadata clients in the other providers, the base URL here comes from
                // AdexConfiguration rather than AppConfig, so provider2 must supply that type.
                val adexConfig = provider2.get() as AdexConfiguration
                val gsonConverterFactory = provider3.get() as GsonConverterFactory
                val nullOnEmptyConverterFactory = provider4.get() as NullOnEmptyConverterFactory

                // Contruimos el componente Retrofit
                val builder = Retrofit.Builder()

                builder.addConverterFactory(nullOnEmptyConverterFactory)
                builder.addConverterFactory(gsonConverterFactory)
                // The APIs answer with RxJava 3 Singles; TagApi and the station API with RxJava 2.
                builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                builder.callbackExecutor(Dispatchers.IO.asExecutor())
                builder.client(client)
                // adexConfig.baseUrl must end its path in a slash, or Retrofit throws
                // IllegalArgumentException here.
                builder.baseUrl(adexConfig.baseUrl)

                builder.build()
            }

            1 -> {
                // ImageManager receives an OkHttpClient straight from provider2, not a Retrofit,
                // so which client it uses depends only on how this instance is wired.
                val context = provider1.get() as Context
                val client = provider2.get() as OkHttpClient
                val config = provider3.get() as AppConfig
                val cacheRepository = provider4.get() as MediaCacheManager

                ImageManager(context, client, config, cacheRepository)
            }


            else -> {

                // Every id other than 0 and 1 falls here, negatives included. StationRepository
                // takes provider2's Retrofit before provider3's, and the casts cannot tell the two
                // Retrofit instances apart.
                val context = provider1.get() as Context
                val retrofit = provider2.get() as Retrofit
                val metadataRetrofit = provider3.get() as Retrofit
                val realmRepository = provider4.get() as RealmRepository

                StationRepository(context, retrofit, metadataRetrofit, realmRepository)
            }

        }
    }
}
