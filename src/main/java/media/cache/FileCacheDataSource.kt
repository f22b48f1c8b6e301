/*
 * Serves a local asset that is split across the files FileIndexer lists under the path of the
 * asset location. open sums their lengths, each less 30 bytes, as the total. read decodes one
 * whole file at a time into a CacheBuffer through AttributionListener, hands its bytes out, and
 * moves to the next file once the current one is used up. fileIndex, bytesRead and cacheBuffer
 * carry the position between calls, so open must run before read.
 */
package media.cache

import android.net.Uri
import analytics.AttributionListener
import com.galraro.data.stream.model.MediaAsset
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import kotlin.text.contains
import kotlin.text.replace
import app.notification2.FileIndexer
import app.resources.ResourceUtils

class FileCacheDataSource(private val mediaAsset: MediaAsset) : com.google.android.exoplayer2.upstream.DataSource {
    private var totalLength: Long = 0
    private lateinit var cachedFiles: ArrayList<File>
    private var fileIndex = 0
    private var bytesRead: Long = 0
    private var cacheBuffer: CacheBuffer? = null

    override fun addTransferListener(transferListener: com.google.android.exoplayer2.upstream.TransferListener) {
    }

    override fun open(dataSpec: com.google.android.exoplayer2.upstream.DataSpec): Long {
        // The path comes from the asset location through getUri, not from dataSpec.
        val filePath = uri.path
        cachedFiles = FileIndexer.listFiles(File(filePath!!))

        totalLength = 0
        for (file in cachedFiles) {
            // every cached file counts 30 bytes less than its length
            totalLength += file.length() - (30).toLong()
        }

        // Checked after summing, so an empty listing throws rather than returning a length of
        // zero.
        if (cachedFiles.isEmpty()) {
            throw IOException("File not found")
        }

        fileIndex = 0
        bytesRead = 0

        return totalLength
    }

    override fun getResponseHeaders(): MutableMap<String, MutableList<String>> {
        return Collections.emptyMap()
    }

    override fun close() {
        try {
            cacheBuffer?.close()
            cacheBuffer = null
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun getUri(): Uri {
        return Uri.parse(mediaAsset.location!!)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // A zero or negative length is returned as is, without touching any file.
        if (readLength <= 0) {
            return readLength
        }

        while (true) {
            // A null buffer means the current file is not decoded yet, and the whole file is
            // decoded into memory before any byte is returned.
            if (cacheBuffer == null) {
                cacheBuffer = CacheBuffer()
                var lastError: Exception? = null

                // the file name, its path and its path in the other folder are tried in turn
                loop@ for (cachePath in listOf(
                    cachedFiles[fileIndex].name,
                    cachedFiles[fileIndex].path,
                    if (cachedFiles[fileIndex].path.contains("/cache/"))
                        cachedFiles[fileIndex].path.replace("/cache/", "/files/")
                    else cachedFiles[fileIndex].path.replace("/files/", "/cache/"))
                ) {
                    var fis: InputStream? = null
                    var raw: FileInputStream? = null

                    try {
                        // Each attempt reopens the same file; only the name passed to
                        // openDecryptStream changes. For example, /x/cache/a yields a, then
                        // /x/cache/a, then /x/files/a.
                        raw = FileInputStream(cachedFiles[fileIndex])
                        fis = AttributionListener.instance()
                            .openDecryptStream(raw, cachePath)
                        ResourceUtils.copyStream(fis, cacheBuffer!!)

                        // Success clears an earlier candidate's error, so the check after the loop
                        // does not throw.
                        lastError = null
                        break@loop
                    } catch (e: Exception) {
                        // go on with the next candidate
                        lastError = e
                    } finally {
                        fis?.close()
                        raw?.close()
                    }
                }

                // Reached only when every candidate failed. The buffer is dropped, so the next
                // read starts this file again, and the last failure is rethrown.
                lastError?.let {
                    cacheBuffer!!.close()
                    cacheBuffer = null
                    throw IOException(it)
                }
            }

            val remaining = cacheBuffer!!.size() - bytesRead
            // At the end of a file that is not the last, the loop loads the next one. After the
            // last file, remaining stays zero and read returns -1 below.
            if (remaining == 0L) {
                if (fileIndex < cachedFiles.size - 1) {
                    cacheBuffer!!.close()
                    cacheBuffer = null
                    fileIndex++
                    bytesRead = 0
                    continue
                }
            }

            // For example, with 1000 bytes left and readLength 4096, 1000 bytes are copied; with
            // 10000 left, 4096 are.
            val readSize = remaining.coerceAtMost(readLength.toLong())

            if (readSize <= 0) {
                return -1
            }

            // Copies straight from the backing array, starting bytesRead bytes into the current
            // file.
            System.arraycopy(
                cacheBuffer!!.buffer,
                bytesRead.toInt(),
                buffer,
                offset,
                readSize.toInt()
            )

            bytesRead += readSize

            return readSize.toInt()
        }
    }
}
