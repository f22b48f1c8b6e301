/*
 * On each get(), creates a media cache manager or a search repository, both taking a Context from
 * the first provider.
 */
package app.di3

import javax.inject.Provider
import android.content.Context
import app.analytics.ServicesModule
import app.cache2.MediaCacheManager
import com.galraro.data.search.SearchRepository
import repository.RealmRepository
import retrofit2.Retrofit

class SearchAndCacheProvider(servicesModule: ServicesModule, val f1: Provider<*>, val f2: Provider<*>, val case: Int) : Provider<Any> {
    override fun get(): Any {
        var _f1 = f1.get()

        var _f2 = f2.get()

        when (case) {
            // The second provider must yield a RealmRepository for case 0 but a Retrofit for any
            // other case, or the cast throws ClassCastException.
            0 -> return MediaCacheManager(_f1 as Context, _f2 as RealmRepository)
            else -> return SearchRepository(_f1 as Context, _f2 as Retrofit)
        }
    }
}
