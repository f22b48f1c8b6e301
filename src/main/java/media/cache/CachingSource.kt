/*
 * Sits between an OkHttp response body and its buffered reader and sees every chunk read from it.
 * In mode 0, each read first waits until the HttpCacheDataSource has a cache buffer below 8388608
 * bytes. It then appends the new bytes to that buffer and, at end of input, stores the byte total
 * as the content length. Cancellation or an IOException is saved in the data source's ioException
 * before being thrown. In mode 1, reads pass straight through, and an IOException is saved in the
 * ProgressResponseBody's payload.
 */
package media.cache

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

class CachingSource : ForwardingSource {
    private val mode: Int
    /**
     * Holds the HttpCacheDataSource in mode 0 or the ProgressResponseBody in mode 1, and read
     * casts it according to mode.
     */
    private val source: Any
    /** Bytes of the body read so far (mode 0). */
    private var total: Long = 0

    constructor(delegate: BufferedSource, source: HttpCacheDataSource) : super(delegate) {
        this.mode = 0
        this.source = source
    }

    constructor(source: ProgressResponseBody, delegate: BufferedSource) : super(delegate) {
        this.mode = 1
        this.source = source
    }

    override fun read(sink: Buffer, byteCount: Long): Long {

        when (mode) {
            0 -> return HttpCacheDataSource::class.java.cast(source)?.let { cds ->

                if (cds.call == null || cds.call!!.isCanceled()){
                    cds.ioException = IOException("Download canceled")
                    throw cds.ioException!!
                }
                // wait until there is a cache buffer with room left
                while (cds.cacheBuffer == null || cds.cacheBuffer!!.size() >= 8388608) {
                    if (cds.call == null || cds.call!!.isCanceled()) {
                        cds.ioException = IOException("Download canceled")
                        throw cds.ioException!!
                    }
                    Thread.sleep(100)
                }


                return try {
                    val bytesRead = super.read(sink, byteCount)
                    if (bytesRead != -1L) {
                        total += bytesRead
                        // The new bytes sit at the end of sink. For example, a sink of 100 bytes
                        // that reads 50 more has size 150, so bytes 100 to 149 are copied. A
                        // buffer already set to null by the reader skips the copy.
                        cds.cacheBuffer?.let { buffer ->
                            sink.copyTo(buffer, sink.size - bytesRead, bytesRead)
                        }
                    } else {
                        // At the end the data source learns the total, which an unknown length lacked.
                        cds.contentLength = total
                    }
                    bytesRead
                } catch (exception: IOException) {
                    cds.ioException = exception
                    throw exception
                }
            }!!

            else -> return try {
                super.read(sink, byteCount)
            } catch (e: IOException) {
                source as ProgressResponseBody
                source.payload = e
                throw e
            }
        }
    }
}
