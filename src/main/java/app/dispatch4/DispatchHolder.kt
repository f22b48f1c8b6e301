/*
 * Holds two untyped slots and a kind code, and serves several unrelated jobs through the
 * interfaces it implements. These jobs are reading and writing WorkManager's Preference table
 * through Room, wrapping a MediaControllerCompat with a guarded callback set, memoizing SHA-256
 * hex digests of Glide keys, taking an unmodifiable snapshot of a map, mapping chapter lists or
 * content containers in apply, and joining a JSON item and queue in toString. The constructor
 * chosen fixes what first and second hold, and a method called on an instance built for another
 * job fails on its cast. apply and toString branch on kind, while get's when has only an else
 * branch.
 */
package app.dispatch4

import com.galraro.R
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import androidx.work.impl.WorkDatabase_Impl
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.page.ContentEmptyException
import com.galraro.data.page.PageRepository
import com.galraro.data.page.model.Content
import com.galraro.data.page.model.ContentContainer
import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import app.mapping.UserTagHolder as ContentFacade
import com.google.firebase.components.ComponentFactory
import javax.inject.Provider as ValueProvider
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as InsetsHandler
import com.google.android.material.internal.ViewUtils.RelativePadding
import app.login.state.GenreOnboardingPresenter
import io.realm.c0_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import com.bumptech.glide.load.Key
import com.bumptech.glide.util.LruCache
import com.bumptech.glide.util.Util
import java.security.MessageDigest
import app.base.Presenter
import app.cache2.MediaCacheManager
import org.json.JSONArray
import org.json.JSONObject
import app.di2.ManagerProviders
import androidx.room.RoomSQLiteQuery
import androidx.room.EntityInsertionAdapter
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference
import io.reactivex.rxjava3.functions.Function
import analytics.AnalyticsTracker
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Each instance does one job, picked by kind; what first and second hold depends on the
 * constructor used, and every method casts them to the types that job needs.
 */
// (No kind of it is a Firebase ComponentFactory: it has no create, so it does not implement that type.)
class DispatchHolder : Function<Any, Any>,
    Presenter,
    InsetsListener, ValueProvider<Any?> {

    /**
     * Both slots are public, mutable JVM fields; getUnmodifiableMap also writes second lazily
     * after construction.
     */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    /**
     * apply treats 23 as the audiobook path and anything else as the content path, and toString
     * treats 9 as the JSON queue.
     */
    @JvmField var kind: Int = 0

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The SHA-256 digest of the key's disk-cache bytes as lower-case hex, through Glide's served
     * Util.sha256BytesToHex (which writes into its shared char array under its lock).
     */
    fun computeHexDigest(key: Key): String {
        // A fresh MessageDigest is made per call, so concurrent callers never share digest state.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        key.updateDiskCacheKey(messageDigest)
        return Util.sha256BytesToHex(messageDigest.digest())
    }

    fun getLongPreference(key: String?): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        // Room's bindString rejects null, so a null key is bound as SQL NULL instead.
        if (key == null) query.bindNull(1) else query.bindString(1, key)
        (first as WorkDatabase_Impl).assertNotSuspendingTransaction()
        // Stays null both when no row matches and when the row's long_value is NULL, so callers
        // cannot tell those cases apart.
        var value: Long? = null
        val cursor = roomQuery(first as WorkDatabase_Impl, query, false, null)
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    value = cursor.getLong(0)
                }
            }
            return value
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** The served controller reads the framework metadata back as the compat type. */
    fun getMediaMetadataCompat(): MediaMetadataCompat? = (first as MediaControllerCompat).metadata

    /**
     * The served controller asks the session's binder first and falls back to the framework
     * controller; null means neither has a state.
     */
    fun getPlaybackStateCompat(): PlaybackStateCompat? = (first as MediaControllerCompat).playbackState

    fun getQueueTitle(): CharSequence? = (first as MediaControllerCompat).queueTitle

    fun getRepeatMode(): Int = (first as MediaControllerCompat).repeatMode

    fun getOrComputeHexDigest(key: Key): String {
        // Only instances from the kind 17 constructor hold this cache, whose maximum size is 1000.
        val cache = first as LruCache<Key, String>
        // Lookup and store each lock the cache, but the digest is computed outside the lock, so
        // two threads missing on the same key may both compute it; both get the same string. A hit
        // still runs the put below, storing the same value again.
        var it = synchronized(cache) { cache.get(key) }
        if (it == null) {
            it = computeHexDigest(key)
        }
        return synchronized(cache) {
            cache.put(key, it)
            it
        }
    }

    fun getShuffleMode(): Int = (first as MediaControllerCompat).shuffleMode

    /**
     * The lock stops two threads from both building the snapshot.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (second == null) {
            // The copy is taken once and cached in second. For example, with first holding {a=1},
            // the first call returns {a=1}; after first.put("b", 2), later calls still return the
            // cached {a=1}.
            second = Collections.unmodifiableMap(HashMap<Any?, Any?>(first as HashMap<Any?, Any?>))
        }
        return second as Map<*, *>
    }

    /**
     * insert runs between beginTransaction and endTransaction. setTransactionSuccessful runs only
     * when insert returns normally, while endTransaction runs on both paths.
     */
    fun runInTransaction(preference: Preference) {
        val db = first as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        // The adapter from the database constructor uses INSERT OR REPLACE, so inserting an
        // existing key overwrites its long_value.
        try {
            (second as EntityInsertionAdapter<Preference>).insert(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun registerCallback(callback: MediaControllerCompat.Callback?) {
        if (callback == null) {
            throw IllegalArgumentException("callback must not be null")
        }
        // The synchronized set from the kind 27 constructor dedupes, so registering the same
        // callback twice reaches the controller only once.
        if (!(second as MutableSet<Any?>).add(callback)) {
            Log.w("MediaControllerCompat", "the callback has already been registered")
            return
        }
        // The served controller binds the callback to this thread's Looper and registers it with
        // the framework controller and the session's binder.
        (first as MediaControllerCompat).registerCallback(callback, Handler())
    }

    fun unregisterCallback(callback: MediaControllerCompat.Callback?) {
        if (callback == null) {
            throw IllegalArgumentException("callback must not be null")
        }
        // Only callbacks added through this holder are forwarded; one registered straight on the
        // controller is logged here and left registered.
        if (!(second as MutableSet<Any?>).remove(callback)) {
            Log.w("MediaControllerCompat", "the callback has never been registered")
            return
        }
        // The served controller clears the callback's handler when it unregisters it.
        (first as MediaControllerCompat).unregisterCallback(callback)
    }

    override fun get(): Any? {
        return when (kind) {
            else -> {
                // Every call builds a new presenter, pulling a fresh facade from the provider in
                // first and an analytics tracker from the ManagerProviders in second.
                val contentFacade = (first as ValueProvider<*>).get() as ContentFacade
                GenreOnboardingPresenter(contentFacade, (second as ManagerProviders).get() as AnalyticsTracker)
            }
        }
    }

    @Throws(ContentEmptyException::class)
    override fun apply(value: Any): Any {
        return when (kind) {
            23 -> {
                // value holds the read histories, while first holds the chapters, which are
                // updated in place.
                val histories = value as List<*>
                for (audiobookChapter in this.first as List<AudiobookChapter>) {
                    // Linear search per chapter; if several histories share a chapter id, the
                    // first in list order wins.
                    val readHistory: roAudiobookChapterReadHistory? =
                        histories.firstOrNull { history ->
                            (history as roAudiobookChapterReadHistory).audiobookChapterId == audiobookChapter.id
                        } as roAudiobookChapterReadHistory?
                    audiobookChapter.isCached = (
                        java.io.File(
                            (second as MediaCacheManager).cacheDirFor(false, true),
                            audiobookChapter.id.toString()
                        ).exists()
                    )
                    // Both flags test for a file named by the chapter id, so chapter 42 counts as
                    // downloaded when a file named 42 exists in the files directory.
                    audiobookChapter.isDownloaded = (
                        java.io.File(
                            (second as MediaCacheManager).filesDirFor(false, true),
                            audiobookChapter.id.toString()
                        ).exists()
                    )
                    // A chapter with no history is marked unplayed with elapsedTime -1.
                    audiobookChapter.isPlayed = readHistory != null && readHistory.isPlayed
                    audiobookChapter.elapsedTime = readHistory?.elapsedTime ?: -1L
                }
                // Returns the same list object that first holds, now annotated.
                this.first!!
            }
            else -> {
                val contentConatiner = value as ContentContainer
                // An empty payload throws before any parsing is attempted.
                if (contentConatiner.value.length == 0) {
                    throw ContentEmptyException()
                }
                val content = c0_2.h(
                    (first as PageRepository).gson,
                    Content::class.java,
                    contentConatiner.value
                ) as Content
                // second holds the content key, which may be null.
                content.setContentKey(second as String?)
                content.setAllowShare(contentConatiner.allowShare)
                // The match ignores case, so "CAMPAIGN" and "campaign" both mark the content as a
                // campaign.
                content.setCampaign(
                    contentConatiner.contentType
                        .equals("Campaign", ignoreCase = true)
                )
                content
            }
        }
    }

    /**
     * The Presenter lifecycle callbacks do nothing here.
     */
    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    override fun onCreate(bundle: Bundle?) {}

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The stored padding is copied on every call, so the handler can change its copy while
        // second keeps the initial padding for the next insets pass.
        val padding = RelativePadding(second as RelativePadding)
        return (first as InsetsHandler).onApplyWindowInsets(view, insets, padding)
    }

    override fun toString(): String {
        return when (kind) {
            // With current {"a":1} and queue [{"b":2}], substring(1) drops the queue's opening
            // bracket and gives [{"a":1},{"b":2}]. An empty queue takes its own branch because the
            // general form would produce [{"a":1},], and a null current yields the queue alone.
            9 -> {
                val queue = second as JSONArray
                val current = first as JSONObject?
                val s: String
                if (current == null) {
                    s = queue.toString()
                } else if (queue.length() == 0) {
                    s = "[" + current.toString() + "]"
                } else {
                    // Puts the current item in front of the queue's items.
                    s = "[" + current.toString() + "," + queue.toString().substring(1)
                }
                s
            }
            else -> super.toString()
        }
    }

    /**
     * Takes second before first; the Boolean parameter only tells this overload apart from the
     * three-argument one above.
     */
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(current: JSONObject?, queue: JSONArray) {
        kind = 9
        first = current
        second = queue
    }

    /**
     * first holds the database and second its Preference insertion adapter, the pair
     * runInTransaction and getLongPreference cast to.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        // The served Room adapter of the Preference table, as WorkManager's preference DAO holds it.
        second = object : EntityInsertionAdapter<Preference>(database) {
            override fun createQuery() = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

            // key goes to the first placeholder and long_value to the second, with a null value
            // bound as SQL NULL.
            override fun bind(statement: SupportSQLiteStatement, entity: Preference) {
                statement.bindString(1, entity.key)
                val value = entity.value
                if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
            }
        }
    }

    /**
     * Stores the context in first with second left empty.
     */
    constructor(context: Context) {
        kind = 11
        first = context
        second = null
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 7 leaves both slots null, 14 starts two counters at zero, 17 prepares the digest
        // cache, and every other kind gets a HashMap for getUnmodifiableMap.
        when (kind) {
            7 -> {}
            14 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            17 -> {
                first = LruCache<Key, String>(1000L)
            }
            else -> first = HashMap<Any?, Any?>()
        }
    }

    constructor(context: Context, token: MediaSessionCompat.Token?) {
        kind = 27
        // A null token throws before any field is set.
        if (token == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        // The set is synchronized so registerCallback and unregisterCallback called from different
        // threads keep its membership consistent.
        second = Collections.synchronizedSet(HashSet<Any?>())
        // The served controller picks its API 21 or API 29 implementation itself.
        first = MediaControllerCompat(context, token)
    }

}
