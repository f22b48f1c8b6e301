package app.cache2

import app.cacheops.CacheOperations
import android.content.Context
import android.os.StatFs
import app.dispatch4.Logger
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import kotlin.io.FileWalkDirection
import repository.RealmRepository
import java.io.File
import java.security.MessageDigest

/**
 * Files under filesDir are kept. Files under cacheDir may be removed by the system when storage
 * runs low.
 */
class MediaCacheManager(
    @JvmField val context: Context,
    @JvmField val realmRepository: RealmRepository
) {
    @JvmField val songsFilesDir = File("${context.filesDir}/songs/")
    @JvmField val songsCacheDir = File("${context.cacheDir}/songs/")
    @JvmField val episodesFilesDir = File("${context.filesDir}/episodes/")
    @JvmField val episodesCacheDir = File("${context.cacheDir}/episodes/")
    @JvmField val chaptersFilesDir = File("${context.filesDir}/audiobookChapters/")
    @JvmField val chaptersCacheDir = File("${context.cacheDir}/audiobookChapters/")
    @JvmField val alarmsDir = File("${context.filesDir}/alarms/")
    @JvmField val imagesDir = File("${context.filesDir}/images/")
    /**
     * Unlike the other directories, this one is not created in init.
     */
    @JvmField val imageDiskCacheDir = File(context.cacheDir, "image_manager_disk_cache")

    init {
        // Create the media directories
        if (!songsFilesDir.exists()) { songsFilesDir.mkdirs() }
        if (!songsCacheDir.exists()) { songsCacheDir.mkdirs() }
        if (!episodesFilesDir.exists()) { episodesFilesDir.mkdirs() }
        if (!episodesCacheDir.exists()) { episodesCacheDir.mkdirs() }
        if (!chaptersFilesDir.exists()) { chaptersFilesDir.mkdirs() }
        if (!chaptersCacheDir.exists()) { chaptersCacheDir.mkdirs() }
        if (!alarmsDir.exists()) { alarmsDir.mkdirs() }
        // Create the image directory
        if (!imagesDir.exists()) { imagesDir.mkdirs() }
    }

    /**
     * isEpisode is checked first, so passing both flags as true selects the episodes directory.
     */
    fun cacheDirFor(isEpisode: Boolean, isChapter: Boolean): File {
        return when {
            isEpisode -> episodesCacheDir
            isChapter -> chaptersCacheDir
            else -> songsCacheDir
        }
    }

    fun filesDirFor(isEpisode: Boolean, isChapter: Boolean): File {
        return when {
            isEpisode -> episodesFilesDir
            isChapter -> chaptersFilesDir
            else -> songsFilesDir
        }
    }

    fun getPathById(id: Int, isEpisode: Boolean, isChapter: Boolean): String {
        // This always points into the cache directory. For song id 42 it is "<cacheDir>/songs/42".
        return cacheDirFor(isEpisode, isChapter).path + "/" + id
    }

    fun getFileUri(id: Int, isEpisode: Boolean, isChapter: Boolean): String? {
        val trackFile = File(filesDirFor(isEpisode, isChapter), id.toString())
        val cacheFile = File(cacheDirFor(isEpisode, isChapter), id.toString())
        // A kept copy in the files directory wins over a cached one.
        return when {
            trackFile.exists() -> "file://" + trackFile.path
            cacheFile.exists() -> "file://" + cacheFile.path
            else -> null
        }
    }

    fun getImagePath(url: String): String? {
        val pngImageFile = File(imagesDir, imageFileName(url, transparent = false))
        val jpgImageFile = File(imageDiskCacheDir, imageFileName(url, transparent = false))

        return when {
            pngImageFile.exists() -> pngImageFile.path
            jpgImageFile.exists() -> jpgImageFile.path
            else -> null
        }
    }

    fun deleteImages(imageUrls: ArrayList<String>): Boolean {
        var imagesExisted = false

        imageUrls.forEach { url ->
            val file = File(imagesDir, imageFileName(url, transparent = false))
            val diskFile = File(imageDiskCacheDir, imageFileName(url, transparent = false))

            // Returns true if any URL had a file in either place. Deletion runs for every URL
            // regardless.
            if (diskFile.exists() || file.exists()) {
                imagesExisted = true
            }

            relatedFiles(file).forEach { it.delete() }
            relatedFiles(diskFile).forEach { it.delete() }
        }
        return imagesExisted
    }

    fun promoteImageToCache(url: String): Boolean {
        val file = File(imagesDir, imageFileName(url, transparent = false))
        val diskFile = File(imageDiskCacheDir, imageFileName(url, transparent = false))
        return when {
            // The disk cache copy wins, and any duplicate in imagesDir is deleted. Otherwise the
            // kept file is moved into the cache.
            diskFile.exists() -> {
                if (file.exists()) {
                    file.delete()
                }
                true
            }
            file.exists() -> {
                imageDiskCacheDir.mkdirs()
                file.renameTo(diskFile)
            }
            else -> false
        }
    }

    /**
     * Moves a kept (downloaded) file into the cache, as [promoteImageToCache] does for images: a
     * copy already in the cache wins and the kept one is deleted.
     */
    fun promoteToCache(id: Int, isEpisode: Boolean, isChapter: Boolean): Boolean {
        val file = File(filesDirFor(isEpisode, isChapter), id.toString())
        val cacheFile = File(cacheDirFor(isEpisode, isChapter), id.toString())
        return when {
            cacheFile.exists() -> {
                if (file.exists()) file.delete()
                true
            }
            file.exists() -> file.renameTo(cacheFile)
            else -> false
        }
    }

    /** A track whose download was removed goes to the cache. */
    fun cacheTrack(id: Int) = CacheOperations.promoteTrack(this, id, 6)

    /** The file of [id] goes to the cache; [kind] is CacheOperations' kind code. */
    fun trackCacheEntry(id: Int, kind: Int) = CacheOperations.promoteTrack(this, id, kind)

    /** A batch of files went to the cache: it is pruned back under its limit. */
    fun finishCacheBatch() = CacheOperations.cleanUpDownloads(this)

    fun flush() = finishCacheBatch()

    fun getImageFile(imageUrl: String, transparent: Boolean): File {
        return File("${imageDiskCacheDir.path}/${imageFileName(imageUrl, transparent)}")
    }

    /**
     * A file of the image cache for an image the app makes itself (a share sticker or background),
     * named after [name] as [getImageFile] names a URL's image: PNG when [transparent], else JPEG.
     * The directory is made first, as the image loader may not have made it yet.
     */
    fun getCacheFile(name: String, transparent: Boolean): File =
        getImageFile(name, transparent).also { it.parentFile?.mkdirs() }

    // Total size of the song, episode and audiobook chapter cache directories.
    fun getCacheSize(): Long {
        // Image directories are not counted here, so pruning ignores them.
        return listFilesRecursive(songsCacheDir).sumOf { it.length() } +
                listFilesRecursive(episodesCacheDir).sumOf { it.length() } +
                listFilesRecursive(chaptersCacheDir).sumOf { it.length() }
    }

    fun pruneCache(excludeTrackProducts: List<Any>) {
        Logger.log("%%%%%% pruneCache start")
        Logger.log("%%%%%% pruneCache exclude track product ids ${excludeTrackProducts.joinToString { (it as Product).id.toString() }}")

        val st = StatFs(context.cacheDir.path)
        val blockSize = st.blockSizeLong
        val availableSize = st.availableBlocksLong * blockSize
        // At most 1 GiB, and never more than half of the free space
        val max = minOf(1073741824L, availableSize / 2)

        val current = getCacheSize()
        // A cache exactly at the limit is left alone.
        if (current > max) {
            Logger.log("%%%%%% pruneCache lv1 start current:$current max:$max")

            // Excluded ids are split by product type so that each kind is matched only against its
            // own ids.
            val excludeTracksIds = excludeTrackProducts.filterIsInstance(Track::class.java).map(Track::id)
            val excludeEpisodesIds = excludeTrackProducts.filterIsInstance(Episode::class.java).map(Episode::id)
            val excludeAudiobookChaptersIds = excludeTrackProducts.filterIsInstance(AudiobookChapter::class.java).map(AudiobookChapter::id)

            // The cached files, oldest first, less the excluded ones of each kind
            val products = Single.fromCallable {
                listOf(songsCacheDir to excludeTracksIds, episodesCacheDir to excludeEpisodesIds, chaptersCacheDir to excludeAudiobookChaptersIds)
                    .flatMap { (dir, excluded) -> listFilesRecursive(dir).filter { it.isFile && it.name.toIntOrNull() !in excluded } }
                    .sortedBy { it.lastModified() }
            }
            // Deletes from the oldest until the cache fits
            val pruned = products.map { files ->
                var size = current
                files.asSequence().takeWhile { size > max }.forEach { size -= it.length(); it.delete() }
                size
            }
            // The pruning chain is observed on the main thread scheduler.
            val observed = pruned.observeOn(AndroidSchedulers.mainThread())
            observed.subscribe({ Logger.log("%%%%%% pruneCache ended current:$it max:$max") }, { Logger.log("%%%%%% pruneCache failed $it") })
        } else {
            Logger.log("%%%%%% pruneCache ended current:$current max:$max")
        }
    }

    /**
     * A playlist's full track list, as loaded from the server: when the playlist is downloaded, its
     * stored tracks and product follow the list (the product is stored again, so it counts as not
     * fully downloaded until the sync service has fetched the added tracks, and that service is
     * started). A playlist that is not stored is left alone.
     */
    fun cachePlaylistTracks(context: Context, playlistId: Int, tracks: List<Track>) {
        val type = com.galraro.data.realm.model.ProductType.PLAYLIST.value
        val stored = realmRepository.queryProduct(playlistId, type).onErrorComplete().blockingGet()
            as com.galraro.data.realm.model.roProduct? ?: return
        val trackIds = tracks.map { it.id }
        if (trackIds == stored.trackProductIds.toList()) return
        realmRepository.saveTracks(tracks).blockingGet()
        realmRepository.saveProduct(playlistId, type, trackIds, stored.addedDate).blockingGet()
        context.startService(android.content.Intent().setClassName(context, "com.galraro.service.sync.SyncServiceImpl"))
    }

    companion object {

        @JvmStatic
        fun clearDirectory(manager: MediaCacheManager, directory: File) {
            // Only direct children are deleted. File.delete fails on non-empty subdirectories, so
            // they remain. A null listing deletes nothing.
            if (directory.isDirectory) {
                val names = directory.list() ?: emptyArray()
                for (name in names) {
                    File(directory, name).delete()
                }
            }
        }

        @JvmStatic
        fun imageFileName(url: String, transparent: Boolean) = "${toFileName(url)}.${if (transparent) "png" else "jpg"}"

        // The image's address as a file name: the hex MD5 of the URL
        @JvmStatic
        fun toFileName(url: String): String =
            MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

        // The file and the ones stored beside it under the same name with another suffix
        @JvmStatic
        fun relatedFiles(file: File): List<File> =
            file.parentFile?.listFiles { f -> f.name.startsWith(file.nameWithoutExtension) }?.toList() ?: emptyList()

        // All files below the directory, without the directory itself
        @JvmStatic
        fun listFilesRecursive(file: File): List<File> {
            // A top-down walk yields the root first, which is dropped. Subdirectories stay in the
            // list.
            return if (!file.exists()) emptyList() else file.walk(FileWalkDirection.TOP_DOWN).toMutableList().apply { if (isNotEmpty()) { removeAt(0) } }
        }
    }
}
