/*
 * Acts as a multi-purpose callback whose behaviour is chosen by the integer kind fixed at
 * construction. It implements RxJava's Consumer and Function and Glide's ResourceEncoder, and it
 * adds helper methods for parameter descriptions, resource-class caching and migrating stored
 * history. Each constructor sets kind and places the objects that kind needs into payload and
 * extra. accept, apply and toString branch on kind. The other methods never check kind and rely on
 * the matching constructor having filled the slots with the right types, so a mismatch fails at
 * the cast.
 */
package app.dispatch4

import app.utils.ActionDispatcher
import android.animation.Animator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.animation.Animation
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import app.auto.browser.AdapterAction
import app.auto.browser.ContentBrowseLoader
import androidx.collection.ArrayMap as KeyedMap
import com.google.gson.Gson
import com.galraro.application.TunedApplication
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.device.model.Device
import com.galraro.data.page.PageRepository
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.TrackExtras
import com.galraro.data.station.model.request.LivePlaybackState
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.service.music.model.AdQueue
import com.galraro.service.music.model.IdentifierQueue
import com.galraro.service.music.model.StakkarQueue
import app.product.EpisodePlayedWriter
import app.product.HistoryWriter
import app.product.ProductRepository
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import support.MiscHelpers
import retrofit2.Response as Response2
import io.realm.c0_2
import com.bumptech.glide.util.MultiClassKey
import app.cache.CacheClearAction
import migration.SyncTimestampStep
import app.cache.TrackListType
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.core.Single
import app.lanranex.PlaybackController
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import security.prefs.EncryptedPrefs
import app.home.HomePresenter3
import repository.RealmRepository
import com.galraro.data.user.UserDataSource
import com.bumptech.glide.load.engine.Resource
import retrofit2.HttpException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.mapping.PlaybackPolicy
import app.callbacks.TextHelpers
import com.google.gson.reflect.TypeToken
import com.clevertap.android.sdk.store.preference.ICTPreference
import app.data.PlaybackUseCase
import app.notification2.ViewUtils
import app.notification2.realmTransaction
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair
import kotlin.reflect.KClass

/**
 * apply returns a different result type for each kind: a mapped list, a Single or other reactive
 * source, a Pair, or a repository result. The caller that chose the kind must expect that type.
 */
class TaskHolder : Consumer<Any>, Function<Any, Any>,
    ResourceEncoder<Any> {

    // Selects which of the shared callbacks below this instance performs.
    @JvmField
    val kind: Int

    /**
     * First object slot. What it holds depends on kind: the parameter list for kind 26, an
     * AtomicReference for kind 24, the preference store for kind 1, or the application for kind
     * 18.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second object slot. Kind 24 keeps the MultiClassKey map that putResourceClasses fills, kind
     * 26 keeps the described target, and kind 1 keeps the "inApp" key.
     */
    @JvmField
    var extra: Any? = null

    /** Kind 16: whether the episode or chapter is recorded as finished. */
    @JvmField
    var flag: Boolean = false


    /**
     * Leaves payload and extra null and flag false, so any path that casts a slot to a non-null
     * type throws.
     */
    constructor(kind: Int) {
        this.kind = kind
    }



    constructor(kind: Int, payload: Any?, extra: Any?) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    // Takes the two values in reverse order.
    constructor(kind: Int, extra: Any?, payload: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.flag = flag
    }


    /**
     * Kind 26 keeps the target in extra and starts an empty parameter list in payload. addParam
     * fills that list and toString renders it.
     */
    constructor(target: Any) : this(26, ArrayList<String>(), target)

    /**
     * Kind 24 starts with an empty AtomicReference and an ArrayMap of initial capacity 0, which
     * putResourceClasses fills.
     */
    constructor() : this(24, AtomicReference<Any>(), KeyedMap<Any?, Any?>(0))

     /**
      * Kind 1 stores the preference store and a key derived from the account. For example, account
      * "acc1" gives "inApp:acc1".
      */
     constructor(
          ctPreference: ICTPreference,
          accountId: String
    ) : this(1, ctPreference, accountId?.let { "inApp:$it" } ?: "inApp") {
    }

     /**
      * Kind 18 supplies the application and realm repository that migrateLegacyHistory reads from
      * payload and extra.
      */
     constructor(
        context: TunedApplication,
        realmRepository: RealmRepository
    ) : this(18, context, realmRepository)

    /**
     * Kind 4 puts the animation in payload and leaves extra null. The Animator constructor below
     * does the reverse, so the null slot shows which one was given.
     */
    constructor(animation: Animation) : this(4, animation, null)

    constructor(animator: Animator) : this(4, null, animator)

    /**
     * Kind 9 pairs a new Timer in payload with the search activity in extra.
     */
    constructor(activity: SearchActivity) : this(9, Timer(), activity)

    /**
     * Only valid for kind 26, whose payload is the String list. A null value is recorded as "null"
     * because toString is called on Any?.
     */
    fun addParam(value: Any?, name: String) {
        val param = TextHelpers.concatThree(name, "=", value.toString())
        (payload as ArrayList<String>).add(param)
    }

    /**
     * Kind 2 installs new playback queues. Every other kind removes a product from the home view.
     */
    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val extras = value as TrackExtras
                val controller = payload as PlaybackController
                // When the policy says an ad is due, the stored "ad_counter" is reset to the
                // string "0" before the new ad queue is installed.
                if ((controller.playbackPolicy as PlaybackPolicy).isAdDue()) {
                    val settingsRepository = (controller.playbackPolicy as PlaybackPolicy).settingRepository
                    settingsRepository.store.put("ad_counter", 0.toString())
                }
                val product: Product = extra as TrackProduct
                // All three queues are rebuilt from the fetched extras, each tagged with the
                // current product id, and they replace the controller's previous queues.
                controller.stakkarQueue = StakkarQueue(extras.stakkars, product.id)
                controller.adQueue = AdQueue(extras.ads, product.id)
                controller.identifierQueue = IdentifierQueue(extras.identifiers, product.id)
            }

            else -> (payload as HomePresenter3).view
                .removeProductById((extra as Product).id)
        }
    }

    override fun apply(value: Any): Any = when (kind) {
        5 -> {
            val artists = value as List<Artist>
            // Kind 5 turns each artist into a featured item tagged FEATURED_ARTIST, using the
            // loader's config and the Context in extra. An empty list maps to an empty list.
            artists.map { artist ->
                val loader = payload as ContentBrowseLoader
                val config = loader.config
                ContentBrowseLoader.toFeaturedItem(
                    loader,
                    extra as Context,
                    config,
                    artist,
                    AdapterAction.FEATURED_ARTIST
                )
            }
        }

        // Kind 11 ignores its input and writes a history entry for the single chapter in extra,
        // stamped with the current time. It returns the transaction's result.
        11 -> {
            val realmRepository = (payload as PlaybackUseCase).realmRepository
            val id: Int = (extra as AudiobookChapter).id
            val currentTimeMillis = System.currentTimeMillis()
            val productRepository = realmRepository as ProductRepository
            val chapterIds = listOf(id)
            realmTransaction(HistoryWriter(chapterIds, productRepository, currentTimeMillis, 2))
        }

        // Kind 12 posts the live playback state in extra, using the device index that the use
        // case's indexOfDevice extension finds on the emitted user.
        12 -> {
            val user = value as User
            val useCase = payload as PlaybackUseCase
            useCase.streamRepository.postLivePlay(
                with(useCase) { user.indexOfDevice() },
                extra as LivePlaybackState
            )
        }

        // Kind 13 behaves like kind 16 with the finished state fixed to true, but its slots are
        // swapped: the product is in payload and the use case in extra.
        13 -> {
            val product = payload as TrackProduct
            val useCase = extra as PlaybackUseCase
            if (product is Episode) {
                val id = product.id
                realmTransaction(EpisodePlayedWriter(-1L, id, true))
            } else if (product is AudiobookChapter) {
                useCase.audiobookChapterStream(product, -1L, true)
            } else {
                // The placeholder Single emits a literal string, so downstream sees a completed
                // step rather than a write result.
                Single.just("just(...)")
            }
        }

        16 -> {
            val product = extra as TrackProduct
            // A started play records an episode or audiobook chapter with the flag as its finished
            // state; any other product emits a placeholder.
            if (product is Episode) {
                realmTransaction(EpisodePlayedWriter(-1L, product.id, flag))
            } else if (product is AudiobookChapter) {
                (payload as PlaybackUseCase).audiobookChapterStream(product, -1L, flag)
            } else {
                Single.just("just(...)")
            }
        }

        // Kind 19 registers the device only when none of the user's devices shares its uniqueId.
        // Otherwise it emits the placeholder. The registration result is flat-mapped through an
        // ActionDispatcher built on the same repository.
        19 -> {
            val user = value as User
            val device = extra as Device
            if (user.devices.any { it.uniqueId == device.uniqueId }) {
                Single.just("just(...)")
            } else {
                val repository = payload as UserDataSource
                val registration = (repository as UserRepository).registerByDevice(device)
                FlatMapObservable(registration, ActionDispatcher(repository, 9), 0)
            }
        }

        // Kind 27 throws HttpException for a non-successful raw response, so the error travels
        // down the stream. On success it emits the two stored strings as a Pair and ignores the
        // body.
        27 -> {
            val response = value as Response2<*>
            if (!response.raw().isSuccessful) {
                throw HttpException(response)
            }
            Pair(payload as String, extra as String)
        }

        // Kind 28 compares the cached JSON under the key with a fresh serialization of the list.
        // For example, a cached "[1,2]" and a list that serializes to "[1,2]" give Pair(true,
        // list). A missing cache entry gives false.
        28 -> {
            val list = value as List<*>
            val repository = payload as PageRepository
            val cache = repository.cache
            val key = extra as String
            // Stored values are read as String; the other branches mirror the typed preference reader.
            val valueType: KClass<*> = String::class
            val cached: Any? = when (valueType) {
                String::class -> cache.getDecrypted(key)
                Boolean::class -> cache.getDecrypted(key)?.toBoolean() as String?
                Short::class -> cache.getDecrypted(key)?.toShort() as String?
                Int::class -> cache.getDecrypted(key)?.toInt() as String?
                Long::class -> cache.getDecrypted(key)?.toLong() as String?
                Double::class -> cache.getDecrypted(key)?.toDouble() as String?
                Float::class -> cache.getDecrypted(key)?.toFloat() as String?
                else -> {
                    val json = cache.getDecrypted(key)
                    if (json != null) c0_2.h(cache.gson, String::class.java, json) else null
                }
            }
            Pair(cached == repository.gson.toJson(list), list)
        }

        else -> {
            // Any other kind replaces the playlist's cover image with one English string taken
            // from payload. It then saves the playlist through the repository held by the
            // PlaylistRepositoryImpl in extra.
            val playlist = value as Playlist
            playlist.coverImage = mutableListOf(LocalisedString("en", payload as String))
            ((extra as PlaylistRepositoryImpl).realmRepository as ProductRepository).savePlaylist(playlist)
        }
    }

    /**
     * Returns TRANSFORMED whatever the options, so Glide writes the transformed resource to its
     * disk cache.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {

        return EncodeStrategy.TRANSFORMED
    }

    // Moves the locally stored local-mix tracks and stream history into the realm repository.
    fun migrateLegacyHistory() {
        // Only valid for an instance built with the application/repository constructor, which is
        // kind 18.
        val context: Context = payload as TunedApplication
        // The station preference file is named from the package name plus "_station_preferences",
        // so each installed package reads its own file.
        val stationPrefs = EncryptedPrefs(
            context,
            MiscHelpers.concatStrings(context.packageName, "_station_preferences")
        )
        val gson = stationPrefs.gson
        val tracksType: KClass<*> = String::class
        val localMixJson: String? = when (tracksType) {
            String::class -> stationPrefs.getDecrypted("local_mix_tracks")
            Boolean::class -> stationPrefs.getDecrypted("local_mix_tracks")?.toBoolean() as String?
            Short::class -> stationPrefs.getDecrypted("local_mix_tracks")?.toShort() as String?
            Int::class -> stationPrefs.getDecrypted("local_mix_tracks")?.toInt() as String?
            Long::class -> stationPrefs.getDecrypted("local_mix_tracks")?.toLong() as String?
            Double::class -> stationPrefs.getDecrypted("local_mix_tracks")?.toDouble() as String?
            Float::class -> stationPrefs.getDecrypted("local_mix_tracks")?.toFloat() as String?
            else -> {
                val stored = stationPrefs.getDecrypted("local_mix_tracks")
                (if (stored != null) c0_2.h(gson, String::class.java, stored) else null) as String?
            }
        }
        val realmRepository = extra as RealmRepository
        // The local-mix migration runs only when stored track JSON exists. The stream-history
        // migration below runs either way.
        if (localMixJson != null) {
            val syncedType: KClass<*> = Long::class
            val lastSyncedValue: Any? = when (syncedType) {
                String::class -> stationPrefs.getDecrypted("local_mix_last_synced") as Long?
                Boolean::class -> stationPrefs.getDecrypted("local_mix_last_synced")?.toBoolean() as Long?
                Short::class -> stationPrefs.getDecrypted("local_mix_last_synced")?.toShort() as Long?
                Int::class -> stationPrefs.getDecrypted("local_mix_last_synced")?.toInt() as Long?
                Long::class -> stationPrefs.getDecrypted("local_mix_last_synced")?.toLong()
                Double::class -> stationPrefs.getDecrypted("local_mix_last_synced")?.toDouble() as Long?
                Float::class -> stationPrefs.getDecrypted("local_mix_last_synced")?.toFloat() as Long?
                else -> {
                    val stored = stationPrefs.getDecrypted("local_mix_last_synced")
                    if (stored != null) c0_2.h(gson, Long::class.javaObjectType, stored) else null
                }
            }
            // A missing last-synced value becomes -1 before it is handed to the sync step.
            val lastSynced = (lastSyncedValue as Long?) ?: -1L
            val typeToken: TypeToken<*> = TrackListType()
            // A fresh Gson decodes the JSON with TrackListType's type so the list elements come
            // back as Track objects.
            val tracks = Gson().fromJson<Any>(localMixJson, typeToken.type) as List<Track>?
            val type = ProductType.LOCAL_MIX.value
            val trackIds = tracks!!.map { it.id }
            val currentTimeMillis = System.currentTimeMillis()
            // Saves a LOCAL_MIX product holding the decoded track ids and the current time. The
            // chain then runs TaskStep with the tracks, then SyncTimestampStep with lastSynced, so
            // the timestamp step follows the track step.
            val saved = (realmRepository as ProductRepository).saveProduct(-1, type, trackIds, currentTimeMillis)
            val withTracks = FlatMapObservable(saved, TaskStep(21, this, tracks), 0)
            val withSyncTime = FlatMapObservable(withTracks, SyncTimestampStep(this, lastSynced, 0), 0)
            // The result is observed on the main thread, so the CacheClearAction for the station
            // preferences runs there after the whole chain.
            val observed = app.single.zip.ObserveOnObservable(withSyncTime, AndroidSchedulers.mainThread(), 0)
            ViewUtils.subscribe(observed, CacheClearAction(stationPrefs, 1))
        }
        val streamPrefs = EncryptedPrefs(
            context,
            MiscHelpers.concatStrings(context.packageName, "_stream_preferences")
        )
        val historyType: KClass<*> = LinkedList::class
        val storedHistory: Any? = when (historyType) {
            String::class -> streamPrefs.getDecrypted("stream_history") as LinkedList<*>?
            Boolean::class -> streamPrefs.getDecrypted("stream_history")?.toBoolean() as LinkedList<*>?
            Short::class -> streamPrefs.getDecrypted("stream_history")?.toShort() as LinkedList<*>?
            Int::class -> streamPrefs.getDecrypted("stream_history")?.toInt() as LinkedList<*>?
            Long::class -> streamPrefs.getDecrypted("stream_history")?.toLong() as LinkedList<*>?
            Double::class -> streamPrefs.getDecrypted("stream_history")?.toDouble() as LinkedList<*>?
            Float::class -> streamPrefs.getDecrypted("stream_history")?.toFloat() as LinkedList<*>?
            else -> {
                val stored = streamPrefs.getDecrypted("stream_history")
                if (stored != null) c0_2.h(streamPrefs.gson, LinkedList::class.java, stored) else null
            }
        }
        // Returns when there is no stored history. Each entry is parsed with toInt, so ["12","7"]
        // becomes [12, 7], and a non-numeric entry throws NumberFormatException.
        val history = storedHistory as LinkedList<String>? ?: return
        val trackIds = history.map { it.toInt() }
        val currentTimeMillis = System.currentTimeMillis()
        val productRepository = realmRepository as ProductRepository
        // Writes the parsed ids as history with the current time. The stream preferences are
        // handed to CacheClearAction only through the subscription, after the write emits on the
        // main thread.
        val loaded = realmTransaction(HistoryWriter(trackIds, productRepository, currentTimeMillis, 0))
        val observed = app.single.zip.ObserveOnObservable(loaded, AndroidSchedulers.mainThread(), 0)
        ViewUtils.subscribe(observed, CacheClearAction(streamPrefs, 0))
    }

    /**
     * Needs the kind 24 map in extra. The lock serializes puts from different threads because
     * ArrayMap has no locking of its own. The same class triple replaces its earlier list.
     */
    fun putResourceClasses(
        modelClass: Class<*>,
        resourceClass: Class<*>,
        transcodeClass: Class<*>,
        resourceClasses: List<*>
    ) {
        synchronized(extra as KeyedMap<Any?, Any?>) {
            (extra as KeyedMap<Any?, Any?>).put(MultiClassKey(modelClass, resourceClass, transcodeClass), resourceClasses)
        }
    }

    /**
     * Unwraps the drawable's bitmap and wraps it in a BitmapResource with the pool from payload.
     * It then delegates to the BitmapEncoder in extra and returns that encoder's success flag. A
     * resource that is not a BitmapDrawable throws at the cast.
     */
    override fun encode(
        data: Resource<Any>, file: File, options: Options
    ): Boolean {
        val bitmap = ((data as Resource<*>).get() as BitmapDrawable).bitmap
        val pool = payload as BitmapPool
        val bitmapResource = BitmapResource(bitmap, pool)
        return (extra as BitmapEncoder).encode(bitmapResource, file, options)
    }

    /**
     * Only kind 26 builds a description; other kinds fall back to the default Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            26 -> {
                // The capacity of 100 only presizes the builder; longer descriptions grow it.
                val sb = StringBuilder(100)
                sb.append(extra!!.javaClass.simpleName)
                sb.append('{')
                val params = payload as ArrayList<*>
                val size: Int = params.size
                for (i in 0 until size) {
                    sb.append(params[i] as String?)
                    // The separator is added only between entries, so entries "id=3" and "name=x"
                    // on a Foo give "Foo{id=3, name=x}", and an empty list gives "Foo{}".
                    if (i < size - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}').toString()
            }
            else -> {
                super.toString()
            }
        }
    }
}
