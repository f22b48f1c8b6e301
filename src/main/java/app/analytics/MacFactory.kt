package app.analytics

import android.content.Context
import bytes.FilePath
import bytes.WriteBuffer
import byteutils.PathParser
import cache.MediaCache
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.internal.measurement.zzqr
import crypto.EngineFactory
import notification.bridge.Logger

import java.io.File

/**
 * The type only selects what create() returns; createEngine ignores it.
 */
class MacFactory constructor(val type: Int) : EngineFactory, AddListener {

    companion object {
        @JvmField
        var instance: MacFactory? = null

        /** Parses [this] as a path, optionally normalizing it. */
        @JvmStatic
        fun String.fromString(normalize: Boolean): FilePath {
            // The string is written into the buffer as UTF-8 before it is parsed as a path.
            val buffer = WriteBuffer()
            buffer.writeUtf8(this)
            return PathParser.toPath(buffer, normalize)
        }

        @JvmStatic
        fun File.fromFile(): FilePath {
            // File paths are never normalized here.
            return toString().fromString(false)
        }
    }

    fun getImageCache(context: Context, logger: Logger?) : MediaCache {

        // Checked once without the lock and again inside it, so only one cache is built when calls
        // race.
        return MediaCache.instance ?: synchronized(this) {

            MediaCache.instance  ?: let {
                // getDir creates each private directory if it is missing.
                val imagesCache = context.getDir("CleverTap.Images.", Context.MODE_PRIVATE)
                val gifCache = context.getDir("CleverTap.Gif.", Context.MODE_PRIVATE)
                val filesCache = context.getDir("CleverTap.Files.", Context.MODE_PRIVATE)

                val newInstance = MediaCache(imagesCache, gifCache, filesCache, logger)
                // Stored before returning, so later calls take the branch that skips the lock.
                MediaCache.instance = newInstance

                newInstance
            }
        }
    }

    override fun createEngine(provider: java.security.Provider?): Any {
        return if (provider == null) {
            javax.crypto.Mac.getInstance("SHA-512")
        } else {
            javax.crypto.Mac.getInstance("SHA-512", provider)
        }
    }

    override fun create(): Any {
        // Types outside 0–13 fall to the last branch.
        return when (type) {
            0 -> zzpz.zzb()
            1 -> zzpb.zzY().toInt()
            2 -> zzpb.zzaj()
            3 -> zzpb.zzz()
            4 -> zzpb.zzG()
            5 -> zzqr.zzg()
            6 -> zzpb.zzJ()
            7 -> zzpb.zzac().toInt()
            8 -> zzpb.zzy()
            9 -> zzqo.zzb()
            10 -> zzpb.zzc().toInt()
            11 -> zzpb.zzi().toInt()
            12 -> zzpb.zzas()
            13 -> zzpb.zzK().toInt()

            else -> zzpb.zzu().toInt()
        }
    }
}
