/*
 * Serves an HTTP media asset to the player while an OkHttp call downloads it on another thread.
 * open resets all state and enqueues the call, then polls until a length, at least 8 buffered
 * bytes or an error appears. After that, the interceptors fill cacheBuffer through CachingSource,
 * while read copies from it and polls until data arrives. Both sides share cacheBuffer,
 * contentLength, call and ioException. The writer pauses once the buffer holds 8388608 bytes, and
 * read swaps in an empty buffer after it has consumed a full one. An error stored by either side
 * is rethrown by open or read.
 */
package media.cache

import android.net.Uri
import app.callbacks2.DispatchAdapter as CallbackAdapter
import app.dispatch4.Logger
import com.galraro.data.stream.model.MediaAsset
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Call
import time.NtpClock

class HttpCacheDataSource(
    /** [MediaAsset] to download */
    val mediaAsset: MediaAsset,
    httpClientBuilder: OkHttpClient.Builder
) : com.google.android.exoplayer2.upstream.DataSource {
    /**
     * readPosition counts bytes handed out across all buffers, while cacheOffset is the next
     * unread byte within the current buffer and returns to 0 whenever a new buffer is swapped in.
     */
    private var readPosition: Long = 0
    private var cacheOffset: Long = 0
    /**
     * Stays -1 while unknown. CdnFailureInterceptor sets it from the response's declared length,
     * and CachingSource sets it to the byte total at body end.
     */
    var contentLength: Long = -1
    var cacheBuffer: CacheBuffer? = null
    var call: Call? = null
    var response: Response? = null
    var requestTimeMillis: Long? = null
    var trueRequestTime: Long? = null
    /**
     * Set by the interceptor, CachingSource or a cancellation check. Once set, open and read
     * rethrow it.
     */
    var ioException: IOException? = null
    private val client: OkHttpClient

    init {
        // Zero disables OkHttp's whole-call timeout, since the network interceptor holds the call
        // open until the body is fully read.
        httpClientBuilder.callTimeout(0, TimeUnit.SECONDS)
        val cdnFailureInterceptor = CdnFailureInterceptor(this)
        httpClientBuilder.addNetworkInterceptor(cdnFailureInterceptor)
        httpClientBuilder.addInterceptor(SessionIdInterceptor(this))
        client = httpClientBuilder.build()
    }

    override fun addTransferListener(transferListener: com.google.android.exoplayer2.upstream.TransferListener) {
    }

    override fun open(dataSpec: com.google.android.exoplayer2.upstream.DataSpec): Long {
        readPosition = 0
        cacheOffset = 0
        contentLength = -1
        ioException = null
        response = null
        // A buffer must exist before enqueue, because CachingSource waits while it is null.
        cacheBuffer = CacheBuffer()
        val request = Request.Builder()
            .url(mediaAsset.location!!.toHttpUrlOrNull()!!)
            .build()

        // Both timestamps are read only by CdnFailureInterceptor, which logs them for a failed
        // response.
        requestTimeMillis = System.currentTimeMillis()

        trueRequestTime = when {
            NtpClock.isInitialized() -> NtpClock.now().time
            else -> null
        }

        call = client.newCall(request)

        call!!.enqueue(
            CallbackAdapter(this, 6)
        )

        // wait until the length is known, some data has arrived or the download fails
        while (ioException == null && contentLength == -1L) {
            // At least 8 buffered bytes end the wait even when no length has arrived.
            if (cacheBuffer!!.size() >= 8 || readPosition != 0L) {
                break;
            }

            if (call == null || call!!.isCanceled()) {
                val errorConnecting = IOException("Download canceled")
                ioException = errorConnecting
                break
            }
            Thread.sleep(10)
        }
        if (ioException != null) {
            Logger.logError(ioException)
            throw ioException!!
        }

        // May be -1 when the body length is unknown.
        return contentLength
    }

    override fun getResponseHeaders(): MutableMap<String, MutableList<String>> {
        return Collections.emptyMap()
    }

    override fun close() {
        cacheBuffer?.close()
        cacheBuffer = null
        // Cancelling makes the waiting loops here and in CachingSource throw Download canceled.
        if (call != null) call!!.cancel()
        if (response != null) response!!.body?.close()
    }

    override fun getUri(): Uri? {
        return Uri.parse(mediaAsset.location!!)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // E.g. a length of 5000 with 3000 already read leaves 2000.
        // An unknown length (-1) bounds nothing until CachingSource sets the total at the body's end.
        val remaining: Long = if (contentLength == -1L) Long.MAX_VALUE else contentLength - readPosition
        if (ioException != null) {
            throw ioException!!
        }

        if (remaining <= 0) {
            return -1
        } else if (length == 0) {
            return 0
        }

        // For example, asking for 4096 bytes with only 2000 left limits this read to 2000.
        val read: Long = length.toLong().coerceAtMost(remaining)

        if (buffer.size < read) {
            throw ArrayIndexOutOfBoundsException()
        }

        while (true) {
            val readSize: Long = (read).coerceAtMost(cacheBuffer!!.size() - cacheOffset)

            // Every byte of a full buffer has been read. A new empty buffer lets CachingSource,
            // which waits while size is at or above 8388608, resume writing.
            if (readSize <= 0 && cacheBuffer!!.size() >= 8388608) {
                cacheBuffer?.close()
                cacheBuffer = null
                cacheBuffer = CacheBuffer()
                cacheOffset = 0;
                continue
            }

            // For example, if 4096 bytes are wanted but only 1500 are unread, 1500 are copied and
            // returned.
            if (readSize > 0) {
                System.arraycopy(
                    cacheBuffer!!.buffer,
                    (cacheOffset).toInt(),
                    buffer,
                    offset,
                    readSize.toInt()
                )
                cacheOffset += readSize
                readPosition += readSize
                return readSize.toInt()
            }

            // The body ended while this waited, with its length unknown until then.
            if (readPosition == contentLength) return -1

            if (call == null || call!!.isCanceled()) {
                ioException =
                    IOException("Download canceled")
                throw ioException!!
            }
            // Neither data nor end has arrived yet, so it polls again every 100 ms.
            Thread.sleep(100)
        }
    }
}
