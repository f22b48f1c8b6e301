package streams

import android.content.Context
import app.cache2.MediaCacheManager
import com.galraro.data.stream.StreamRepository
import repository.RealmRepository
import retrofit2.Retrofit

/**
 * The stream repository with what a media asset request reads beside the stream endpoints: the
 * cache its streams are written to (a cached URL skips the request, a fresh stream gets its cache
 * path), and the user and device sources the request's device id comes from.
 */
class StreamRepositoryImpl(
    context: Context,
    retrofit: Retrofit,
    realmRepository: RealmRepository,
    @JvmField val cacheManager: MediaCacheManager,
    @JvmField val userProvider: Any,
    @JvmField val deviceProvider: Any
) : StreamRepository(context, retrofit, realmRepository)
