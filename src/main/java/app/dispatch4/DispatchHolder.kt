package app.dispatch4

import com.galraro.R
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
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
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase_Impl
import browse.BrowseItemSource
import browse.BrowseTreeBuilder
import callbacks.StateCallback
import clients.GmsClientHolder
import collection.LongMap
import com.google.android.gms.internal.firebase_auth_api.zzadv
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.auth.internal.GenericIdpActivity
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.page.ContentEmptyException
import com.galraro.data.page.PageRepository as ContentRepository
import com.galraro.data.page.model.Content
import com.galraro.data.page.model.ContentContainer
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import decode.HeaderDecodedListener
import engine.RunReason
import com.bumptech.glide.load.engine.SourceGenerator
import com.google.android.exoplayer2.extractor.ExtractorOutput
import app.mapping.UserTagHolder as ContentFacade
import facade.FacadeAction
import facade.FacadeCompletionStep
import facade.SessionFacadeImpl
import facade.StationStep
import facade.StationTracksStep
import facade.TrackListStep
import facade.UpgradePremiumFacade
import com.google.firebase.components.ComponentFactory
import factory.FixedFactory
import ids.IdCounter
import ids.IdMapper
import javax.inject.Provider as ValueProvider
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as InsetsHandler
import com.google.android.material.internal.ViewUtils.RelativePadding
import app.login.state.GenreOnboardingPresenter as ContentInteractor
import io.realm.c0_2
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import keys.DecodeOptions
import com.bumptech.glide.load.Key
import com.bumptech.glide.util.LruCache
import com.bumptech.glide.util.Util
import java.security.MessageDigest
import kotlin.coroutines.CoroutineContext
import app.base.Presenter as ScreenLifecycle
import com.google.firebase.installations.StateListener
import mediacache.MediaCache
import mediafiles.MediaFileLookup
import model.LoadData
import observers.TableCallback
import org.json.JSONArray
import org.json.JSONObject
import com.google.android.exoplayer2.util.ParsableBitArray as BitReader
import com.google.android.exoplayer2.util.ParsableByteArray as ParsableBytes
import com.google.android.exoplayer2.util.TimestampAdjuster
import playback.PlaybackPresenter
import products.ProductRepositoryImpl
import app.di2.ManagerProviders as ContentServiceProvider
import javax.inject.Provider as InstanceSource
import androidx.room.RoomSQLiteQuery
import androidx.room.EntityInsertionAdapter
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import registry.ServiceRegistry
import resource.AnimatedDrawableResource
import retrofit2.HttpException
import app.single.zip.FlatMapObservable as SingleChain
import app.single.zip.DoOnSubscribeObservable as SingleSideEffect
import io.reactivex.rxjava3.core.Single as Singles
import analytics.AnalyticsTracker as ContentService
import sessions.AppInfo
import sessions.SessionComponent
import sessions.SessionConfig
import sessions.SessionSource
import settings.SettingsFetcher
import sizes.FabSize
import sizing.ButtonSize
import stationsync.StationDownloader
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader
import com.google.android.exoplayer2.extractor.ts.SectionReader
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator
import streams.TransportStreamReader
import tables.ProgramMapReader
import tabs.TabIntentBuilder
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper

/**
 * Each instance does one job, picked by kind; what first and second hold depends on the
 * constructor used, and every method casts them to the types that job needs.
 */
// (No kind of it is a Firebase ComponentFactory: it has no create, so it does not implement that type.)
class DispatchHolder : Consumer<Any>, Function<Any, Any>, OnCompleteListener<Any?>,
    ScreenLifecycle, com.bumptech.glide.load.data.d_2<Any?>, ButtonSize,
    InsetsListener, ValueProvider<Any?>, IdMapper, SectionPayloadReader {

    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var kind: Int = 0

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): AnimatedDrawableResource {
            val d: Drawable = ImageDecoder.decodeDrawable(
                source,
                HeaderDecodedListener(width, height, options)
            )
            if (d !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $d")
            }
            return AnimatedDrawableResource(d, 2)
        }
    }

    /**
     * The SHA-256 digest of the key's disk-cache bytes as lower-case hex, through Glide's served
     * Util.sha256BytesToHex (which writes into its shared char array under its lock).
     */
    fun computeHexDigest(key: Key): String {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        key.updateDiskCacheKey(messageDigest)
        return Util.sha256BytesToHex(messageDigest.digest())
    }

    /**
     * Returns null when no row matches or when long_value is SQL NULL. The cursor is closed and
     * the query released even if reading throws.
     */
    fun getLongPreference(key: String?): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        if (key == null) query.bindNull(1) else query.bindString(1, key)
        (first as WorkDatabase_Impl).assertNotSuspendingTransaction()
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

    /**
     * Returns -1 when there is no binder or the call fails; getShuffleMode does the same.
     */
    fun getRepeatMode(): Int = (first as MediaControllerCompat).repeatMode

    /**
     * The cache lock is held only for the lookup and the store, not during hashing. Two threads
     * missing the same key may both compute it, and each stores the same value.
     */
    fun getOrComputeHexDigest(key: Key): String {
        val cache = first as LruCache<Key, String>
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
     * Builds one unmodifiable copy of the map in first and returns that copy from then on, so
     * entries added to first later never show up in it.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (second == null) {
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
        try {
            (second as EntityInsertionAdapter<Preference>).insert(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The set in second rejects duplicates before any registration work, so a repeat call only
     * logs. The no-argument Handler binds to the calling thread's Looper, so this must run on a
     * thread that has one.
     */
    fun registerCallback(callback: MediaControllerCompat.Callback?) {
        if (callback == null) {
            throw IllegalArgumentException("callback must not be null")
        }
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
        if (!(second as MutableSet<Any?>).remove(callback)) {
            Log.w("MediaControllerCompat", "the callback has never been registered")
            return
        }
        // The served controller clears the callback's handler when it unregisters it.
        (first as MediaControllerCompat).unregisterCallback(callback)
    }

    override fun accept(value: Any) {
        when (kind) {
            // Drops the head of the request queue, if any, then processes the pending list in
            // second.
            2 -> {
                val error = value as Throwable
                val recordList = (this.first as PlaybackPresenter).requestQueue
                if (!recordList.isEmpty()) {
                    recordList.removeAt(0)
                }
                (this.first as PlaybackPresenter).processQueue(second as ArrayList<Any?>)
            }
            else -> {
                val error = value as Throwable
                (this.first as PlaybackPresenter).handleTrackError(second as TrackProduct)
                // 426 sets upgradeRequired and stops playback. A 403 stops playback whether or not
                // the session is logged in, as does DeviceNotAvailableException. Any other error
                // leaves the player running after handleTrackError.
                if (error is HttpException && error.code() == 426) {
                    (this.first as PlaybackPresenter).upgradeRequired = true
                    (this.first as PlaybackPresenter).player.stopPlayback()
                } else if (((error is HttpException && error.code() == 403) &&
                        ((this.first as PlaybackPresenter).sessionFacade as SessionFacadeImpl).isLoggedIn()) ||
                    error is DeviceNotAvailableException
                ) {
                    (this.first as PlaybackPresenter).player.stopPlayback()
                } else if (error is HttpException && error.code() == 403 &&
                    !((this.first as PlaybackPresenter).sessionFacade as SessionFacadeImpl).isLoggedIn()
                ) {
                    (this.first as PlaybackPresenter).player.stopPlayback()
                }
            }
        }
    }

    override fun get(): Any? {
        return when (kind) {
            12 -> SessionComponent(
                (first as InstanceSource<*>).get() as SessionSource,
                (second as InstanceSource<*>).get() as SessionConfig
            )
            16 -> {
                val appInfo = (first as InstanceSource<*>).get() as AppInfo
                SettingsFetcher(appInfo, (second as FixedFactory<*>).instance as CoroutineContext)
            }
            else -> {
                val contentFacade = (first as ValueProvider<*>).get() as ContentFacade
                ContentInteractor(contentFacade, (second as ContentServiceProvider).get() as ContentService)
            }
        }
    }

    @Throws(ContentEmptyException::class)
    override fun apply(value: Any): Any {
        return when (kind) {
            // Keeps at most the first three items and appends the playlists entry only when the
            // input had three or more. Five items give 3 + 1 = 4, and two items come back
            // unchanged.
            5 -> {
                val list = value as List<*>
                val arrayList = list.take(3).toMutableList()
                if (list.size >= 3) {
                    arrayList.add(
                        BrowseTreeBuilder.createProductListItem(
                            second as Context,
                            ProductListType.MY_PLAYLISTS,
                            (second as Context).getString(2131952979),
                            null,
                            (second as Context).getString(2131952541)
                        )
                    )
                }
                arrayList
            }
            6 -> {
                val trendingStations = value as List<Station>
                val arrayList2 = ArrayList<Any?>(trendingStations.size)
                // One station item per input station, in input order.
                for (station in trendingStations) {
                    val cVar = this.first as BrowseTreeBuilder
                    arrayList2.add(
                        BrowseTreeBuilder.createStationItem(
                            cVar,
                            second as Context?,
                            cVar.mediaConfig,
                            station,
                            BrowseItemSource.TRENDING_STATION
                        )
                    )
                }
                arrayList2
            }
            10 -> {
                val tracks = value as List<*>
                val impl = (this.first as StationDownloader).facade
                val station = second as Station

                val userManager = impl.userRepository as UserRepositoryImpl
                SingleSideEffect(
                    SingleChain(
                        SingleChain(
                            SingleChain(
                                SingleChain(
                                    Singles.just(userManager.getSettings()?.limitDownloads == true),
                                    TrackListStep(2, impl, tracks),
                                    0
                                ),
                                StationTracksStep(impl, station, tracks),
                                0
                            ),
                            StationStep(0, impl, station),
                            0
                        ),
                        FacadeAction(1, impl, tracks),
                        0
                    ),
                    FacadeCompletionStep(impl),
                    2
                )
            }
            23 -> {
                val histories = value as List<*>
                // Chapters in first are changed in place, and the same list is returned. For each
                // chapter the first history with its id is used.
                for (audiobookChapter in this.first as List<AudiobookChapter>) {
                    val readHistory: roAudiobookChapterReadHistory? =
                        histories.firstOrNull { history ->
                            (history as roAudiobookChapterReadHistory).audiobookChapterId == audiobookChapter.id
                        } as roAudiobookChapterReadHistory?
                    audiobookChapter.isCached = (
                        MediaFileLookup.cachedPath(
                            second as MediaCache,
                            audiobookChapter.id,
                            2
                        ) != null
                    )
                    audiobookChapter.isDownloaded = (
                        MediaFileLookup.isDownloaded(
                            second as MediaCache,
                            audiobookChapter.id,
                            2
                        )
                    )
                    audiobookChapter.isPlayed = readHistory != null && readHistory.isPlayed
                    // A chapter with no history gets elapsed time -1 and is marked not played.
                    audiobookChapter.elapsedTime = readHistory?.elapsedTime ?: -1L
                }
                this.first!!
            }
            21 -> {
                val product = value as roProduct
                val repository = (first as RepositoryHolder).repository
                (repository as ProductRepositoryImpl).saveProducts(second as List<Any?>)
            }
            else -> {
                val contentConatiner = value as ContentContainer
                // Empty content is rejected before it is parsed. The Campaign check ignores case.
                if (contentConatiner.value.length == 0) {
                    throw ContentEmptyException()
                }
                val content = c0_2.h(
                    (first as ContentRepository).gson,
                    Content::class.java,
                    contentConatiner.value
                ) as Content
                content.setContentKey(second as String?)
                content.setAllowShare(contentConatiner.allowShare)
                content.setCampaign(
                    contentConatiner.contentType
                        .equals("Campaign", ignoreCase = true)
                )
                content
            }
        }
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    override fun getPaddingEnd(): Int {
        return (second as ExtendedFloatingActionButton).R
    }

    override fun getPaddingStart(): Int {
        return (second as ExtendedFloatingActionButton).Q
    }

    /**
     * b0 of -1 means filling the parent's height minus the parent's vertical padding and the fab's
     * vertical margins. A parent of 200 with padding 8 + 8 and margins 4 + 4 gives 200 - 4 - 8 - 4
     * - 8 = 176. With no View parent, or a parent that wraps its content (-2), the measured height
     * is used.
     */
    override fun getHeight(): Int {
        val fab = second as ExtendedFloatingActionButton
        val fabHeight = fab.b0
        val button: View = (first as FabSize).button as ExtendedFloatingActionButton
        if (fabHeight == -1) {
            if (fab.parent !is View) return button.measuredHeight
            val view = fab.parent as View
            val parentParams = view.layoutParams
            if (parentParams != null && parentParams.height == -2) return button.measuredHeight
            var height = view.height
            val paddingTop = view.paddingTop
            val paddingBottom = view.paddingBottom
            var margins = 0
            if (fab.layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = fab.layoutParams as ViewGroup.MarginLayoutParams
                margins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin
            }
            height = height - margins - (paddingTop + paddingBottom)
            return height
        }
        // b0 of 0 or -2 uses the measured height; any other value is used as a fixed height.
        return if (fabHeight != 0) {
            if (fabHeight == -2) {
                button.measuredHeight
            } else {
                fabHeight
            }
        } else button.measuredHeight
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = second as ExtendedFloatingActionButton
        val settingHeight = fab.b0
        // Width is always -1, and a b0 of 0 becomes -2.
        return ViewGroup.LayoutParams(-1, if (settingHeight == 0) -2 else settingHeight)
    }

    /**
     * Same rule as getHeight, applied to width: parent width less horizontal padding and margins,
     * or the stored width when there is no View parent or the parent wraps its content.
     */
    override fun getWidth(): Int {
        val fab = second as ExtendedFloatingActionButton
        if (fab.parent !is View) return (first as FabSize).width
        val view = fab.parent as View
        val parentParams = view.layoutParams
        if (parentParams != null && parentParams.width == -2) return (first as FabSize).width
        var width = view.width
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        var margins = 0
        if (fab.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = fab.layoutParams as ViewGroup.MarginLayoutParams
            margins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin
        }
        width = width - margins - (paddingLeft + paddingRight)
        return width
    }

    override fun onComplete(task: Task<Any?>) {
        GenericIdpActivity.Q
        val intent = Intent("android.intent.action.VIEW")
        val activity = first as GenericIdpActivity
        // The intent has no data, so this only asks whether any activity handles a bare VIEW
        // action; if none does, the failure goes through zzadv with the application id.
        val resolveActivity = activity.packageManager.resolveActivity(intent, 0)
        val applicationId = second as String?
        if (resolveActivity == null) {
            Log.e("GenericIdpActivity", "Device cannot resolve intent for: " + intent.action)
            zzadv.zzb(activity, applicationId)
            return
        }
        val queryIntentServices = activity.packageManager.queryIntentServices(
            Intent("android.support.customtabs.action.CustomTabsService"),
            0
        )
        // With a custom-tabs service present the link opens in a tab; otherwise it opens in a
        // browser, which gets the application id as an extra.
        if (queryIntentServices != null && queryIntentServices.isNotEmpty()) {
            val builder = TabIntentBuilder(8, false)
            val tabLauncher = builder.build()
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
            tabLauncher.launchUrl(activity, task.result as Uri?)
        } else {
            val intent2 = Intent("android.intent.action.VIEW", task.result as Uri?)
            intent2.putExtra("com.android.browser.application_id", applicationId)
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
            intent2.addFlags(1073741824)
            intent2.addFlags(268435456)
            activity.startActivity(intent2)
        }
    }

    // Reads a program association section and registers a section reader for every program's PID.
    override fun consume(data: ParsableBytes) {
        if (data.readUnsignedByte() != 0) return
        data.skipBytes(7)
        val programCount = data.bytesLeft() / 4
        for (index in 0 until programCount) {
            (first as BitReader).let { scratch ->
                data.readBytes(0, scratch.data, 4)
                // The 4-byte scratch in first is reused for every entry, so its position must go
                // back to 0 before each read.
                scratch.setPosition(0)
                // Each entry is a 16-bit program number, 3 skipped bits and a 13-bit PID. Entries
                // with program number 0 register nothing.
                val programNumber: Int = scratch.readBits(16)
                scratch.skipBits(3)
                if (programNumber == 0) {
                    scratch.skipBits(13)
                } else {
                    val pid = scratch.readBits(13)
                    val reader = second as TransportStreamReader
                    reader.payloadReaders.put(pid, SectionReader(ProgramMapReader(reader, pid)))
                    // Each registered PID adds one to remainingPmts.
                    reader.remainingPmts++
                }
            }
        }
        // Unless mode is 2, the reader at key 0 is dropped after one section, so later sections on
        // that PID are not read.
        if ((second as TransportStreamReader).mode != 2) {
            (second as TransportStreamReader).payloadReaders.remove(0)
        }
    }

    /**
     * A failure is forwarded only if the generator's current loadData is this very object; results
     * of a load it has since replaced are dropped.
     */
    override fun c(exception: Exception?) {
        val generator = second as SourceGenerator
        val loadData = first as LoadData
        if (generator.loadData != null) {
            if (generator.loadData === loadData) {
                generator.callback.onDataFetcherFailed(
                    generator.originalKey,
                    exception,
                    loadData.fetcher,
                    loadData.fetcher.d()
                )
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {}

    override fun init(
        adjuster: TimestampAdjuster,
        output: ExtractorOutput,
        idGenerator: TrackIdGenerator
    ) {
    }

    override fun j(data: Any?) {
        val generator = second as SourceGenerator
        val loadData = first as LoadData
        if (generator.loadData != null) {
            if (generator.loadData === loadData) {
                val cacheStrategy = generator.helper.diskCacheStrategy
                // Only non-null data whose source the disk strategy marks as cacheable is held for
                // caching, followed by a reschedule. Everything else, null included, goes straight
                // to onDataFetcherReady.
                if (data != null && cacheStrategy.isDataCacheable(loadData.fetcher.d())) {
                    generator.dataToCache = data
                    generator.callback.reschedule(RunReason.SWITCH_TO_SOURCE_SERVICE)
                    return
                }
                generator.callback.onDataFetcherReady(
                    loadData.sourceKey,
                    data,
                    loadData.fetcher,
                    loadData.fetcher.d(),
                    generator.originalKey
                )
            }
        }
    }

    // Returns the id already assigned to the key, or assigns the counter's next id.
    override fun mapId(key: Long): Long {
        val ids = first as LongMap<Long>
        var value: Long? = ids.get(key)
        if (value == null) {
            value = (second as IdCounter).next++
            ids.put(key, value)
        }
        return value
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsWrapper
    ): WindowInsetsWrapper {
        // The stored padding is copied each time, so changes made by applyInsets never reach the
        // initial values in second.
        val padding = RelativePadding(second as RelativePadding)
        return (first as InsetsHandler).onApplyWindowInsets(view, insets, padding)
    }

    override fun toString(): String {
        return when (kind) {
            9 -> {
                val queue = second as JSONArray
                val current = first as JSONObject?
                val s: String
                if (current == null) {
                    s = queue.toString()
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
     * Takes second before first, the reverse of the three-argument constructor.
     */
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(clientHolder: GmsClientHolder, callback: StateCallback) {
        kind = 1
        second = callback
        val listener = StateListener(this, 0)
        clientHolder.client.zzC(listener)
        first = HashSet<Any?>()
    }

    constructor(current: JSONObject?, queue: JSONArray) {
        kind = 9
        first = current
        second = queue
    }

    constructor(upgradePremiumFacade: UpgradePremiumFacade) {
        kind = 13
        first = upgradePremiumFacade
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        // The served Room adapter of the Preference table, as WorkManager's preference DAO holds it.
        second = object : EntityInsertionAdapter<Preference>(database) {
            override fun createQuery() = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: Preference) {
                statement.bindString(1, entity.key)
                val value = entity.value
                if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
            }
        }
    }

    constructor(context: Context) {
        kind = 11
        first = context
        second = null
    }

    constructor(registry: ServiceRegistry) {
        kind = 8
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = registry
    }

    constructor(counter: IdCounter) {
        kind = 25
        second = counter
        first = LongMap<Long>()
    }

    /**
     * Kind 7 leaves both fields null. Kind 14 holds two counters. Kind 17 holds the digest cache
     * built with 1000L and a thread-safe pool of 10. Every other kind gets an empty HashMap in
     * first, which getUnmodifiableMap copies.
     */
    constructor(kind: Int) {
        this.kind = kind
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

    constructor(tables: Array<String>, callback: TableCallback) {
        kind = 26
        second = callback
        kind = 26
        first = tables
    }

    constructor(context: Context, token: MediaSessionCompat.Token?) {
        kind = 27
        // A null token throws before any field is set.
        if (token == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        second = Collections.synchronizedSet(HashSet<Any?>())
        // The served controller picks its API 21 or API 29 implementation itself.
        first = MediaControllerCompat(context, token)
    }

    constructor(reader: TransportStreamReader) {
        kind = 28
        second = reader
        // A 4-byte scratch, one program association entry at a time.
        first = BitReader(ByteArray(4), 4)
    }
}
