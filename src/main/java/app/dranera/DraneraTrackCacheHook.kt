/*
 * Stores finished track downloads on disk as one or more wrapped cache files and reads them back
 * as a single byte array. A download is split into files of about MAX_CACHE_FILE_SIZE each. The
 * files are named with the cache repository's base path plus "_1", "_2" and so on, and each is
 * written through CryptoWrapper with its file name. getCachedTrack lists those files from the
 * cached location and joins them in list order. Progress callbacks are ignored, and metadata
 * requests always return null.
 */
package app.dranera

import analytics.CryptoWrapper
import android.net.Uri
import media.cache.CacheBuffer
import com.galraro.dranera.listeners.DraneraIQMusicCacheHook
import com.galraro.automixcommon.model.tuned.TunedTrackModel
import com.galraro.service.music.MusicPlayerServiceImpl
import extensions.listCacheFiles
import facade.Controller
import app.dispatch4.Logger
import streams.writeTo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DraneraTrackCacheHook(
    private val facade: Controller,
    private val player: MusicPlayerServiceImpl
) : DraneraIQMusicCacheHook {

    override fun onTrackDownloadProgressChanged(trackId: String, progress: Float) {
    }

    override fun onTrackDownloadCompeleted(trackId: String, data: ByteArray) {
        Logger.debug("Dranera --> REST ACTION: tunedTrackFinishedDownloading $trackId, size ${data.size}")
        val trackIdInt = trackId.toIntOrNull()
        if (trackIdInt == null) {
            Logger.error("Dranera --> REST ERROR: trackId invalid")
            return
        }
        // A track that already has a cached location is not rewritten, and the player is not
        // notified in that case.
        facade.cacheRepository.findCachedLocation(trackIdInt)?.let {
            Logger.error("Dranera --> REST ERROR: track alread cached at location $it")
            return
        }

        val bytesIn = ByteArrayInputStream(data)
        val bis = bytesIn.buffered(1024 * 8)
        var readBuffer = ByteArray(1024 * 4)
        var readLen = 0

        var baos: ByteArrayOutputStream? = ByteArrayOutputStream()
        var cacheFileCounter = 0
        val filePathBase: String = facade.cacheRepository.getFilePath(trackIdInt, false, false)
        val output = mutableListOf<File>()

        try {
            // Each outer pass fills one file. The inner loop reads before it checks the size, so
            // once the buffer is full, the chunk just read stays in readBuffer and readLen. With 4
            // KB reads, 20 MB is reached after exactly 5120 chunks. A 50 MB download therefore
            // yields base, base_1 and base_2 of 20, 20 and 10 MB. Empty data gets -1 on the first
            // read and writes one empty file.
            while (true) {
                // the last read chunk is carried over when the current file is full
                while (bis.read(readBuffer).also { readLen = it } != -1 &&
                    MAX_CACHE_FILE_SIZE > baos!!.size()
                ) {
                    baos!!.write(readBuffer, 0, readLen)
                }

                val cacheFilePath = if (cacheFileCounter == 0) filePathBase
                else "${filePathBase}_${cacheFileCounter}"
                output.add(File(cacheFilePath))
                val fos = FileOutputStream(cacheFilePath).buffered()

                // The bare file name, not the full path, is passed to the wrapper, and
                // getCachedTrack tries that form first when reading.
                CryptoWrapper.getInstance().attributionWriteStream(fos, File(cacheFilePath).name).use {
                    it.write(baos!!.toByteArray())
                }


                fos.close()
                baos!!.close()
                baos = null

                // handle with next chunk
                if (readLen != -1) {
                    Logger.info("Dranera --> REST MSG: MAX_CACHE_FILE_SIZE reached on file $cacheFileCounter, ++")
                    baos = ByteArrayOutputStream()
                    baos.write(readBuffer, 0, readLen)
                    cacheFileCounter += 1
                    // loop again
                    continue
                }

                Logger.info("Dranera --> REST MSG: EOF reached and all data output into file, total ${output.size}")
                break
            }
        } catch (ex: IOException) {
            // Every file created so far is deleted, including one only partly written. Execution
            // then continues to the close and notify steps below.
            Logger.error("Dranera --> REST ERROR: IOException found, clear files")
            output.forEach { file -> file.delete() }
        }
        bis.close()
        baos?.close()

        // This is reached both after a complete write and after a cleared IOException, with the
        // same arguments.
        player.notifyTrackLoaded(trackIdInt, false, false)
    }

    override fun getCachedTrack(trackId: String): ByteArray? {
        Logger.debug("Dranera --> REST ACTION: syncGetCachedTrack $trackId")
        val trackIdInt = trackId.toIntOrNull()
        if (trackIdInt == null) {
            Logger.error("Dranera --> REST ERROR: trackId invalid")
            return null
        }

        var byteArray: ByteArray? = null // return value

        // The cached location is parsed as a URI, and its path is the starting file for
        // listCacheFiles.
        val trackUri = facade.cacheRepository.findCachedLocation(trackIdInt)?.let { Uri.parse(it) }
        if (trackUri == null) {
            Logger.info("Dranera --> REST MSG: no cache or download file found")
            return null
        }

        val trackFile = File(trackUri.path!!)
        val files = trackFile.listCacheFiles()

        for (fileIdx in files.indices) {
            val cacheBuffer = CacheBuffer()
            val fileName1 = files[fileIdx].name
            val fileName2 = files[fileIdx].path
            // Three names are tried in turn: the bare name, the full path, and the path with
            // /cache/ swapped for /files/ or the other way round. The first name that reads
            // without an exception is used.
            val fileName3 = if (files[fileIdx].path.contains("/cache/")) {
                files[fileIdx].path
                    .replace("/cache/", "/files/")
            } else {
                files[fileIdx].path
                    .replace("/files/", "/cache/")
            }
            val toTryList = listOf(fileName1, fileName2, fileName3)
            var opened = false
            for (name in toTryList) {
                var cacheFileInputStream: InputStream? = null
                try {
                    cacheFileInputStream = CryptoWrapper.getInstance()
                        .attributionReadStream(files[fileIdx].inputStream(), name)
                    cacheFileInputStream.writeTo(cacheBuffer)
                    Logger.info("Dranera --> REST MSG: opened file index $fileIdx, file size ${cacheBuffer.size()}")
                    opened = true
                    break
                } catch (e: Exception) {
                    // ignore, try next file name
                } finally {
                    cacheFileInputStream?.close()
                }
            }

            // If any one part cannot be read, the whole read returns null and the parts already
            // joined are discarded.
            if (!opened) {
                Logger.error("Dranera --> REST ERROR: could not open file index $fileIdx")
                cacheBuffer.close()
                return null
            }

            // Each part grows the result through a fresh copy. With parts of 20 MB and 5 MB, the
            // second pass allocates 25 MB, copies the first 20 MB, then places the 5 MB at offset
            // 20 MB.
            byteArray.let { byteArraySection ->
                val size = (byteArraySection?.size ?: 0) + cacheBuffer.size()
                val cacheBufferPost = ByteArray(size)

                if (byteArraySection != null) {
                    byteArraySection.copyInto(cacheBufferPost)
                }

                cacheBuffer.buffer.copyInto(cacheBufferPost, byteArraySection?.size ?: 0, 0, cacheBuffer.size())

                // check if more to read
                if (fileIdx < files.size - 1) {
                    cacheBuffer.close()
                    byteArray = cacheBufferPost
                } else {
                    byteArray = cacheBufferPost
                    Logger.info("Dranera --> REST MSG: read finished. total bytes ${cacheBufferPost.size}")
                    try {
                        cacheBuffer.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // When no cache files are listed, the loop never runs and null is returned.
        return byteArray
    }

    override fun getTrackMetadata(trackId: String?): TunedTrackModel? {
        Logger.debug("Dranera --> REST ACTION: syncGetTrackMetadata $trackId")
        return null
    }

    companion object {
        private const val MAX_CACHE_FILE_SIZE = 1024 * 1024 * 20 // 20MB in bytes
    }
}
