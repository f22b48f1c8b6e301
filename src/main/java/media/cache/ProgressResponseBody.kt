/*
 * Forwards content type and length to the wrapped body and serves every read through a single
 * CachingSource per instance.
 */
package media.cache

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

/**
 * Mode 0 feeds reads into an HttpCacheDataSource, and mode 2 builds its CachingSource at
 * construction.
 */
class ProgressResponseBody : ResponseBody {

    private val mode: Int
    val responseBody: ResponseBody
    private var bufferedSource: BufferedSource? = null
    /**
     * Holds the HttpCacheDataSource in mode 0. In mode 2, CachingSource stores a read IOException
     * here.
     */
    var payload: Any? = null

    constructor(source: HttpCacheDataSource, responseBody: ResponseBody) {
        this.mode = 0
        this.payload = source
        this.responseBody = responseBody
    }

    constructor(responseBody: ResponseBody) {
        this.mode = 2
        this.responseBody = responseBody
        this.bufferedSource = CachingSource(this, responseBody.source()).buffer()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    /**
     * Mode 0 builds the CachingSource on first use and returns the same one afterwards, so all
     * reads share one total and one buffer.
     */
    override fun source(): BufferedSource {
        when (mode) {
            0 -> {
                if (bufferedSource == null) {
                    bufferedSource = CachingSource(
                            responseBody.source(),
                            payload as HttpCacheDataSource
                        ).buffer()
                }
                return bufferedSource!!
            }
            else -> return bufferedSource!!
        }
    }

    override fun close() {
        when (mode) {
            // Mode 0 falls back to ResponseBody.close, which closes source() and so builds the
            // CachingSource if nothing was read yet.
            2 -> responseBody.close()
            else -> super.close()
        }
    }
}
