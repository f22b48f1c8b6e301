/*
 * Builds one of six data repositories, chosen by the id fixed at construction, from five untyped
 * providers. What each slot must hold depends on id: provider1 and provider2 are a Context and a
 * Retrofit for every id, but provider3 is an AdexConfiguration for id 0 and a second Retrofit
 * otherwise, and provider5 is an AnalyticsTracker, a Gson or a MediaCacheManager. Each get()
 * resolves all five providers and constructs a new repository, returned as Any for the caller to
 * cast.
 */
package app.di3

import android.content.Context
import analytics.AnalyticsTracker
import app.cache2.MediaCacheManager
import javax.inject.Provider as Provider2
import repository.RealmRepository
import adex.config.AdexConfiguration
import com.google.gson.Gson
import app.analytics.ServicesModule
import com.galraro.data.adex.AdexRepository
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.podcast.PodcastRepository
import retrofit2.Retrofit

class RepositorySwitchingProvider(
    module: ServicesModule,
    val provider1: Provider2<*>,
    val provider2: Provider2<*>,
    val provider3: Provider2<*>,
    val provider4: Provider2<*>,
    val provider5: Provider2<*>,
    val id: Int
) : Provider2<Any> {

    override fun get(): Any {
        // El id elige el repositorio que se construye
        return when (id) {
            // The only branch that reads an AdexConfiguration from provider3, a Gson from
            // provider4 and an AnalyticsTracker from provider5, so an instance with id 0 needs
            // wiring unlike every other id.
            0 -> {

                // Colocamos componentes en requerimientos de OBJETO
                val context = provider1.get() as Context
                val retrofit = provider2.get() as Retrofit
                val appConfiguration = provider3.get() as AdexConfiguration
                val gson = provider4.get() as Gson
                val analyticsRepository = provider5.get() as AnalyticsTracker

                AdexRepository(context, retrofit, appConfiguration, gson, analyticsRepository)
            }

            1 -> {
                val context = provider1.get() as Context
                // provider2 and provider3 both yield Retrofit, so no cast catches a swap; only the
                // argument order keeps the main and metadata clients apart, and swapping the
                // providers would silently swap them.
                val retrofit = provider2.get() as Retrofit
                val metadataRetrofit = provider3.get() as Retrofit
                val realmRepository = provider4.get() as RealmRepository
                val cacheRepository = provider5.get() as MediaCacheManager

                AlbumRepository(context, retrofit, metadataRetrofit, realmRepository, cacheRepository)
            }

            // Same slots as ids 1, 3 and 4 except provider5, which here must be a Gson: wired with
            // a MediaCacheManager as for id 1, the cast at provider5 throws ClassCastException.
            2 -> {
                val context = provider1.get() as Context
                val retrofit = provider2.get() as Retrofit
                val metadataRetrofit = provider3.get() as Retrofit
                val realmRepository = provider4.get() as RealmRepository
                val gson = provider5.get() as Gson

                ArtistRepository(context, retrofit, metadataRetrofit, realmRepository, gson)
            }

            3 -> {
                val context = provider1.get() as Context
                val retrofit = provider2.get() as Retrofit
                val metadataRetrofit = provider3.get() as Retrofit
                val realmRepository = provider4.get() as RealmRepository
                val cacheRepository = provider5.get() as MediaCacheManager

                AudiobookRepository(context, retrofit, metadataRetrofit, realmRepository, cacheRepository)
            }

            4 -> {
                val context = provider1.get() as Context
                val retrofit = provider2.get() as Retrofit
                val metadataRetrofit = provider3.get() as Retrofit
                val realmRepository = provider4.get() as RealmRepository
                val cacheRepository = provider5.get() as MediaCacheManager

                PlaylistRepositoryImpl(context, retrofit, metadataRetrofit, realmRepository, cacheRepository)
            }

            else -> {

                // Colocamos componentes en requerimientos de OBJETO
                val context = provider1.get() as Context
                // Every id outside 0 to 4, including negative ones, lands here and builds a
                // PodcastRepository rather than failing.
                val retrofit = provider2.get() as Retrofit
                val metadataRetrofit = provider3.get() as Retrofit
                val realmRepository = provider4.get() as RealmRepository
                val cacheRepository = provider5.get() as MediaCacheManager

                PodcastRepository(context, retrofit, metadataRetrofit, realmRepository, cacheRepository)
            }
        }
    }
}
