package app.analytics

import android.content.Context
import okio.Path as FilePath
import okio.Buffer
import okio.Path.Companion.toPath
import com.clevertap.android.sdk.inapp.images.ImageCacheAccess as MediaCache
import crypto.EngineFactory
import com.clevertap.android.sdk.ILogger

import java.io.File

/**
 * The type only selects what create() returns; createEngine ignores it.
 */
class MacFactory constructor(val type: Int) : EngineFactory, AddListener {

    companion object {
        @JvmField
        var instance: MacFactory? = null

        // The served cache keeps its own instance private; this one holds the cache built here.
        @Volatile
        private var cacheInstance: MediaCache? = null

        /** Parses [this] as a path, optionally normalizing it. */
        @JvmStatic
        fun String.fromString(normalize: Boolean): FilePath {
            // The string is written into the buffer as UTF-8 before it is parsed as a path.
            val buffer = Buffer()
            buffer.writeUtf8(this)
            return buffer.readUtf8().toPath(normalize)
        }

        @JvmStatic
        fun File.fromFile(): FilePath {
            // File paths are never normalized here.
            return toString().fromString(false)
        }
    }

    fun getImageCache(context: Context, logger: ILogger?) : MediaCache {

        // Checked once without the lock and again inside it, so only one cache is built when calls
        // race.
        return cacheInstance ?: synchronized(MacFactory) {

            cacheInstance  ?: let {
                // getDir creates each private directory if it is missing.
                val imagesCache = context.getDir("CleverTap.Images.", Context.MODE_PRIVATE)
                val gifCache = context.getDir("CleverTap.Gif.", Context.MODE_PRIVATE)
                val filesCache = context.getDir("CleverTap.Files.", Context.MODE_PRIVATE)

                val newInstance = MediaCache(imagesCache, gifCache, filesCache, logger)
                // Stored before returning, so later calls take the branch that skips the lock.
                cacheInstance = newInstance

                newInstance
            }
        }
    }

    override fun createEngine(provider: java.security.Provider?): Any {
        return if (provider == null) {
            javax.crypto.Mac.getInstance("HmacSHA512")
        } else {
            javax.crypto.Mac.getInstance("HmacSHA512", provider)
        }
    }

    override fun create(): Any {
        // Types outside 0–13 fall to the last branch.
        // The served analytics (21.3.0) has none of these flags: each type gives the plainest value, off or zero.
        return when (type) {
            0 -> false
            1 -> 0L.toInt()
            2 -> false
            3 -> false
            4 -> false
            5 -> false
            6 -> false
            7 -> 0L.toInt()
            8 -> false
            9 -> false
            10 -> 0L.toInt()
            11 -> 0L.toInt()
            12 -> false
            13 -> 0L.toInt()

            else -> 0L.toInt()
        }
    }
}
