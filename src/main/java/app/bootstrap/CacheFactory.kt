/*
 * Lazily creates single shared ImageManager and ArtistPlaylistEvent instances with double-checked
 * locking on this factory. Each static instance field is read once outside the lock and again
 * inside it, so concurrent first calls through the same factory do not each create one.
 */
package app.bootstrap

import android.content.Context
import callables.DeviceCallable
import com.clevertap.android.sdk.CleverTapInstanceConfig

class CacheFactory {
    fun getCache(context: Context, config: CleverTapInstanceConfig): ImageManager {
        val instanceRef = ImageManager.instance
        return instanceRef ?: synchronized(this) {
            val instance = ImageManager.instance
                instance ?: run {
                // Runs only when the ImageManager is first created, passing a DeviceCallable under
                // the name buildCache to the chain built from config.
                O2.a_2.a(config).a().i("buildCache", DeviceCallable(context, 10))
                ImageManager().also { ImageManager.instance = it }
            }
        }
    }

    fun getSecondaryCache()= ArtistPlaylistEvent.instance
            ?: synchronized(this) {
                ArtistPlaylistEvent.instance
                    ?: ArtistPlaylistEvent().also { ArtistPlaylistEvent.instance = it }
            }
}
