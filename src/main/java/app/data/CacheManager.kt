/*
 * Bundles several unrelated jobs behind one class whose untyped fields target, source, guard and
 * holder, plus limit, are read differently by each method, so a caller must fill them with the
 * types that method casts to before calling it. As a disk file cache it hashes keys through
 * target, serializes writes per key through the locker in guard, and lazily opens an LRU cache in
 * holder from the directory in source, sized by limit. Other methods reuse the same fields to
 * prune media storage, build playback logs, schedule handler tasks, configure HTTP connections,
 * manage analytics sessions, batch events and store a run time. A field of the wrong type surfaces
 * only as a ClassCastException inside the method that casts it.
 */
package app.data

import android.content.Context
import android.os.Handler
import android.util.Log
import bitmap.BitmapStreamReader
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.common.internal.D_2
import com.google.android.gms.internal.measurement.zzhm
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roTrackProductHistory
import com.galraro.data.user.model.User
import app.bootstrap.CleverTapUtils
import core.SessionState
import diskcache.FileCache
import diskcache.WriteLock
import diskcache.WriteLockPool
import editing.CacheEditor
import files.FileWalker
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import inapp.SessionCache
import keys.CacheKey
import keys.EncodeOptions
import keys.Encoder
import lru.DiskFiles
import lru.LruDiskCache
import measurement.Flags
import measurement.PrefsStore
import measurement.UploadService
import mediacache.MediaStorage
import network.ConnectionParams
import playback.PlaybackContext
import support.DebugLog
import support.KeyHasher
import app.dispatch4.MultiTaskHelper
import support.WriteLocker
import app.home2.TaskRunnable
import app.callbacks.TextHelpers
import threading.HandlerHolder
import work.WorkToken
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.Pair

@Suppress("UNCHECKED_CAST")
class CacheManager : Consumer<Any?>, FileCache, Function<Any?, Any?> {

    /**
     * Byte cap for the disk cache and for pruning, running batch byte total in tryAddEvent,
     * postDelayed delay in milliseconds in schedule, and the duration passed to createLog in
     * apply.
     */
    @JvmField
    var limit: Long = 0L

    /**
     * Key hasher, media storage, play logger, handler holder, connection params, session state or
     * preference key, depending on the method.
     */
    @JvmField
    var target: Any? = null

    /**
     * Cache directory, kept track ids, playback context, account config, event timestamps or
     * preference key.
     */
    @JvmField
    var source: Any? = null

    /**
     * Per-key write locker, kept episode ids, track product, monitor for scheduling, or the
     * pending event list.
     */
    @JvmField
    var guard: Any? = null

    /**
     * Opened disk cache, kept chapter ids, log name, token-to-runnable map, session cache, upload
     * service or preference key.
     */
    @JvmField
    var holder: Any? = null

    /**
     * tryAddEvent reads its batch limits through the upload service stored here.
     */
    constructor(holder: UploadService) {
        this.holder = holder
    }

    constructor(
        httpUrlConnectionParams: ConnectionParams,
        bitmapInputStreamReader: BitmapStreamReader,
        sizeConstrainedPair: Pair<*, *>
    ) {
        target = httpUrlConnectionParams
        source = bitmapInputStreamReader
        guard = sizeConstrainedPair
    }

    /**
     * Uses Pair(false, 0) as the default pair.
     */
    constructor(params: ConnectionParams, reader: BitmapStreamReader) : this(params, reader, Pair(false, 0))

    /**
     * Leaves every field null and limit at 0, so fields must be assigned before calling any method
     * that casts them.
     */
    constructor() {
    }

    /**
     * Opens the cache on first use and reuses it until resetCache drops it; synchronized so two
     * threads can't open two caches over one directory, and a failed open leaves holder null so
     * the next call retries.
     */
    @Synchronized
    @Throws(IOException::class)
    fun getDiskCache(): LruDiskCache {
        if (holder == null) {
            holder = LruDiskCache.open(source as File, limit)
        }
        return holder as LruDiskCache
    }

    /**
     * Forces the next getDiskCache call to reopen the cache from disk; clear relies on this after
     * closing.
     */
    @Synchronized
    fun resetCache() {
        holder = null
    }

    /**
     * Returns the entry's first file, or null both on a miss and when the cache can't be opened or
     * read, so callers can't tell these apart.
     */
    override fun get(key: CacheKey): File? {
        val safeKey = (target as KeyHasher).safeKeyFor(key)
        if (Log.isLoggable(LABEL, Log.VERBOSE)) {
            Log.v(LABEL, "Get: Obtained: $safeKey for for Key: $key")
        }
        try {
            val result = getDiskCache().get(safeKey)
            if (result != null) {
                return (result.files as Array<File>)[0]
            }
        } catch (e: IOException) {
            if (Log.isLoggable(LABEL, Log.WARN)) {
                Log.w(LABEL, "Unable to get from disk cache", e)
            }
        }
        return null
    }

    /**
     * Concurrent puts of the same hashed key run one after another, because the locker hands out
     * one pooled WriteLock per key and counts its holders, while different keys proceed in
     * parallel.
     */
    override fun put(key: CacheKey, writer: MultiTaskHelper) {
        val safeKey = (target as KeyHasher).safeKeyFor(key)
        val locker = guard as WriteLocker
        val writeLock: WriteLock
        // Lookup, creation and holder counting share the locker's monitor so two threads can't
        // create separate locks for one key.
        synchronized(locker) {
            var lock = (locker.locks as HashMap<String, WriteLock>)[safeKey]
            if (lock == null) {
                lock = (locker.pool as WriteLockPool).obtain()
                (locker.locks as HashMap<String, WriteLock>)[safeKey] = lock
            }
            lock.holders++
            writeLock = lock
        }
        // Locked outside the monitor so waiting on one key doesn't stop other keys from getting
        // their locks.
        writeLock.lock.lock()
        // The outer finally releases the key on every exit, including the early return and the
        // IllegalStateException, which is not caught here and reaches the caller.
        try {
            if (Log.isLoggable(LABEL, Log.VERBOSE)) {
                Log.v(LABEL, "Put: Obtained: $safeKey for for Key: $key")
            }
            try {
                val cache = getDiskCache()
                // An existing entry means an earlier put already wrote this key, so the write is
                // skipped rather than replaced.
                if (cache.get(safeKey) != null) {
                    return
                }
                val editor: CacheEditor = cache.edit(safeKey)
                    ?: throw IllegalStateException("Had two simultaneous puts for: $safeKey")
                try {
                    val file = editor.file()
                    // The edit is committed only when the encoder returns true; false leaves
                    // committed unset, so the finally block aborts it.
                    if ((writer.encoder as Encoder).encode(writer.data, file, writer.options as EncodeOptions)) {
                        LruDiskCache.completeEdit(editor.cache as LruDiskCache, editor, true)
                        editor.committed = true
                    }
                } finally {
                    // An edit that was not committed is rolled back
                    if (!editor.committed) {
                        try {
                            // Abort errors are swallowed so they don't replace the outcome of the
                            // write.
                            editor.abort()
                        } catch (ignored: IOException) {
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable(LABEL, Log.WARN)) {
                    Log.w(LABEL, "Unable to put to disk cache", e)
                }
            }
        } finally {
            (guard as WriteLocker).release(safeKey)
        }
    }

    /**
     * Closes the cache and empties its directory, then drops the reference even when either step
     * threw, so the next use opens a fresh cache.
     */
    @Synchronized
    override fun clear() {
        try {
            val c: LruDiskCache = getDiskCache()
            c.close()
            DiskFiles.deleteContents(c.directory)
        } catch (e: IOException) {
            if (Log.isLoggable(LABEL, Log.WARN)) {
                Log.w(
                    LABEL, "Unable to clear disk cache or disk cache cleared externally",
                    e
                )
            }
        } finally {
            resetCache()
        }
    }

    /**
     * Prunes media storage once its size exceeds limit, using source, guard and holder as kept
     * track, episode and chapter ids. Kept files are summed first; each remaining history entry
     * then adds its files' size, and once the running total passes 80% of limit that entry's files
     * are deleted. Example: limit 1000, kept 600, entries A of 150 and B of 100: A brings 750, not
     * over 800, and stays; B brings 850 and is deleted. List order therefore decides which
     * products survive.
     */
    override fun accept(o: Any?) {
        val trackProductHistories = o as List<roTrackProductHistory>
        val storage = target as MediaStorage
        val currentSize = storage.currentSize()
        val maxSize = limit
        if (currentSize > maxSize) {
            DebugLog.log(
                TextHelpers.concat(currentSize, "%%%%%% pruneCache lv2 start current:", " max:")
                    .append(maxSize).toString()
            )
            val keptTracks = source as ArrayList<Any?>
            // Files of kept tracks, episodes and chapters count first and are never deleted
            var excludedSize = 0L
            for (id in keptTracks) {
                val trackId = (id as Number).toInt()
                for (file in FileWalker.listFiles(File(storage.trackDir, trackId.toString()))) {
                    excludedSize += (file as File).length()
                }
            }
            val keptEpisodes = guard as ArrayList<Any?>
            for (id in keptEpisodes) {
                val episodeId = (id as Number).toInt()
                for (file in FileWalker.listFiles(File(storage.episodeDir, episodeId.toString()))) {
                    excludedSize += (file as File).length()
                }
            }
            val keptChapters = holder as ArrayList<Any?>
            for (id in keptChapters) {
                val chapterId = (id as Number).toInt()
                for (file in FileWalker.listFiles(File(storage.chapterDir, chapterId.toString()))) {
                    excludedSize += (file as File).length()
                }
            }
            DebugLog.log("%%%%%% pruneCache lv2 exclude size $excludedSize")
            for (history in trackProductHistories) {
                // An entry is skipped only when its id is in the kept list matching its own kind:
                // plain tracks, episodes or chapters.
                if (!history.isEpisode && !history.isAudiobookChapter && keptTracks.contains(history.trackProductId)
                    || history.isEpisode && keptEpisodes.contains(history.trackProductId)
                    || history.isAudiobookChapter && keptChapters.contains(history.trackProductId)
                ) {
                    continue
                }
                val dir = storage.dirFor(history.isEpisode, history.isAudiobookChapter)
                val productDir = File(dir, history.trackProductId.toString())
                for (file in FileWalker.listFiles(productDir)) {
                    excludedSize += (file as File).length()
                }
                // Deleted sizes stay in the total, so after the threshold is crossed every later
                // non-kept entry is deleted as well.
                if (excludedSize > maxSize * 0.8f) {
                    DebugLog.log("%%%%%% pruneCache lv2 delete file " + productDir.name)
                    for (file in FileWalker.listFiles(productDir)) {
                        (file as File).delete()
                    }
                }
            }
            // Size is reread only for the log line.
            val sizeAfter = storage.currentSize()
            DebugLog.log("%%%%%% pruneCache ended current:" + sizeAfter + " threshold:" + maxSize * 0.8f)
            return
        }
        // At or below limit nothing is deleted.
        DebugLog.log(
            TextHelpers.concat(currentSize, "%%%%%% pruneCache ended current:", " max:")
                .append(maxSize).toString()
        )
    }

    /**
     * Builds an END play log for the user with their audio quality, taking the logger from target,
     * context from source, track from guard, name from holder and duration from limit.
     */
    override fun apply(o: Any?): Any? {
        val user = o as User
        val logger = target as PlayLogger
        val setting = PlayLogger.userSetting(logger, user)
        val event = PlayEvent.END
        val audioQuality = user.audioQuality
        val name = holder as String
        val duration = limit
        return logger.createLog(setting, source as PlaybackContext, guard as TrackProduct, name, event, duration, audioQuality)
    }

    /**
     * Removes the token's runnable from the map under guard's monitor and, only if one was
     * pending, from the handler; an unknown token does nothing.
     */
    fun cancel(token: WorkToken) {
        val runnable = synchronized(guard!!) {
            (holder as LinkedHashMap<Any?, Any?>).remove(token) as Runnable?
        }
        if (runnable != null) {
            ((target as HandlerHolder).handler as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * The runnable is recorded before posting so cancel can find it even if it runs at once;
     * scheduling a token twice replaces the map entry, leaving the older runnable posted and out
     * of cancel's reach.
     */
    fun schedule(token: WorkToken) {
        val runnable = TaskRunnable(16, this, token)
        synchronized(guard!!) {
            (holder as LinkedHashMap<Any?, Any?>).put(token, runnable)
        }
        val handlerHolder = target as HandlerHolder
        val delay = limit
        (handlerHolder.handler as Handler).postDelayed(runnable, delay)
    }

    /**
     * Instruments the connection with Firebase Performance, then applies timeouts, caching,
     * doInput and each request property from target; a URL that doesn't yield an HttpURLConnection
     * fails the cast.
     */
    fun openConnection(url: URL): HttpURLConnection {
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection?
        val httpConnection = connection as HttpURLConnection
        val params = target as ConnectionParams
        httpConnection.connectTimeout = params.connectTimeout
        httpConnection.readTimeout = params.readTimeout
        httpConnection.useCaches = params.useCaches
        httpConnection.doInput = params.doInput
        for (entry in (params.requestProperties as Map<*, *>).entries) {
            httpConnection.addRequestProperty(entry.key as String, entry.value as String)
        }
        return httpConnection
    }

    /**
     * Setting the id to 0 lets the next createSession start a new session; the source is cleared
     * under the state's monitor before medium, campaign and params are cleared.
     */
    fun destroySession() {
        val state = target as SessionState
        state.sessionId = 0
        state.setLaunchReported(false)
        val current = target as SessionState
        if (current.isFirstSession) {
            current.isFirstSession = false
        }
        val config = source as CleverTapInstanceConfig
        config.logger.verbose(
            config.accountId,
            "Session destroyed; Session ID is now 0"
        )
        val sessionState = target as SessionState
        synchronized(sessionState) {
            sessionState.sessionSource = null
        }
        (target as SessionState).clearMedium()
        (target as SessionState).clearCampaign()
        (target as SessionState).clearParams()
    }

    /**
     * Returns at once when an id above 0 is active. Otherwise the new id is the current epoch
     * seconds as an Int, and the last session length is the scoped "sexe" value minus the stored
     * lastSessionId, e.g. 1600 - 1000 = 600 seconds; when "sexe" is not positive the previous
     * length is kept. A stored lastSessionId of 0 marks the first session, and the new id is then
     * saved as lastSessionId.
     */
    fun createSession(context: Context) {
        val state = target as SessionState
        if (state.sessionId > 0) // already in a session
            return
        state.isBooting = true
        (holder as SessionCache).value = null
        state.sessionId = (System.currentTimeMillis() / 1000L).toInt()
        val config = source as CleverTapInstanceConfig
        val accountId = config.accountId
        config.logger.verbose(
            accountId,
            "Session created with ID: " + state.sessionId
        )
        val prefs = CleverTapUtils.getPrefs(context)
        val lastSessionId = CleverTapUtils.getScopedInt(context, config, "lastSessionId")
        val lastSessionEnd = CleverTapUtils.getScopedInt(context, config, "sexe")
        if (lastSessionEnd > 0) {
            state.lastSessionLength = lastSessionEnd - lastSessionId
        }
        config.logger.verbose(
            accountId,
            "Last session length: " + state.lastSessionLength + " seconds"
        )
        if (lastSessionId == 0) {
            state.isFirstSession = true
        }
        CleverTapUtils.commitPrefs(
            prefs.edit().putInt(
                CleverTapUtils.getScopedKey(config, "lastSessionId"),
                state.sessionId
            )
        )
    }

    // Events of the same hour are batched until the size or count limit is reached
    fun tryAddEvent(event: zzhm, timestamp: Long): Boolean {
        D_2.h(event)
        // Lists are created lazily: guard holds the batched events, source their timestamps in the
        // same order, limit their running byte total.
        if (guard == null) {
            guard = ArrayList<zzhm>()
        }
        if (source == null) {
            source = ArrayList<Long>()
        }
        val events = guard as ArrayList<zzhm>
        // A different hour, or a failed check below, returns false and leaves the batch untouched.
        if (events.isEmpty() || events[0].zzd() / 1000L / 60L / 60L == event.zzd() / 1000L / 60L / 60L) {
            val totalSize: Long = limit + event.zzcf()
            val service = holder as UploadService
            // With this flag on, the first event of a batch skips the size check so one oversized
            // event still forms a batch; otherwise the total must stay below MAX_BATCH_SIZE, with
            // negatives read as 0. Example: total 900, event 200, max 1000 gives 1100, so false.
            if (service.settings().isEnabled(null, Flags.SIZE_CHECK_SKIPS_FIRST)) {
                if (!events.isEmpty()) {
                    service.settings()
                    if (totalSize >= Math.max(0, Flags.MAX_BATCH_SIZE.get(null) as Int)) {
                        return false
                    }
                }
            } else {
                service.settings()
                if (totalSize >= Math.max(0, Flags.MAX_BATCH_SIZE.get(null) as Int)) {
                    return false
                }
            }
            limit = totalSize
            events.add(event)
            (source as ArrayList<Long>).add(timestamp)
            val size = events.size
            service.settings()
            // The event is already kept; false here means the batch reached MAX_BATCH_COUNT (at
            // least 1). With a max of 3 the third add returns false.
            if (size < Math.max(1, Flags.MAX_BATCH_COUNT.get(null) as Int)) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the keys named by target and source and stores the current time in milliseconds
     * under holder's key, all in one editor applied asynchronously.
     */
    fun saveLastRunTime() {
        val store = guard as PrefsStore
        store.ensureInitialized()
        val currentTimeMillis = System.currentTimeMillis()
        val editor = store.getPreferences().edit()
        editor.remove(target as String)
        editor.remove(source as String)
        editor.putLong(holder as String, currentTimeMillis)
        editor.apply()
    }

    companion object {
        private const val LABEL = "DiskLruCacheWrapper"
    }
}
