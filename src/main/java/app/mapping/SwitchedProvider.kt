package app.mapping

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import com.galraro.data.album.ConstantListPairFunction as SwitchedMapper
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.AudiobookRepository as AudioBookRepository
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import adex.config.AppConfig as Configuration
import javax.inject.Provider
import javax.inject.Provider as LocalRepositoryProvider
import javax.inject.Provider as UserDataProvider
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings as SettingRepository
import app.mapping.UserSettingsSource as UserSettingUseCase
import facades.EmailOtpFacade as UserConfigUseCase
import app.product.ProductRepository
import java.util.Collections
import java.util.concurrent.Executor
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.work.impl.StartStopTokens
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.exoplayer2.util.Util

/**
 * One class serves several interfaces; kind picks the branch in get() and apply(), and what target
 * and source hold depends on which role the instance plays.
 */
class SwitchedProvider(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
    @JvmField val source: Any?
) : io.reactivex.rxjava3.functions.Function<Any, Any>, javax.inject.Provider<Any>, Subtitle, retrofit2.Callback<Any> {

    /**
     * The module argument is not stored; first goes to target and second to source.
     */
    constructor(module: app.analytics.MacFactory, first: javax.inject.Provider<*>, second: javax.inject.Provider<*>, kind: Int) : this(kind, first, second)

    /**
     * Always kind 11: the callback sits in target and the executor in source, which d() and f()
     * rely on.
     */
    constructor(callbackExecutor: Executor, callback: retrofit2.Callback<Any>) : this(11, callback, callbackExecutor)

    /**
     * Kind 8 with a fresh private object in source; the token methods below synchronize on that
     * object.
     */
    constructor(delegate: StartStopTokens) : this(8, delegate, Any())

    /**
     * Kinds 4, 5 and 6 are handled explicitly; any other kind builds a UserSettingUseCase, so
     * target and source must then match that branch.
     */
    override fun get(): Any {
        return when (kind) {
            4 -> {
                val configuration = (source as javax.inject.Provider<*>).get() as Configuration
                (target as modules.ProviderFactory).javaClass
                com.facebook.internal.CallbackManagerImpl()
            }

            5 -> {
                val audioBookRepository = (target as Provider<*>).get() as AudioBookRepository
                val realmRepository = (source as UserDataProvider<*>).get() as RealmRepository
                AudiobookRepositories(audioBookRepository, realmRepository)
            }

            6 -> {
                val userRepository = (target as UserDataProvider<*>).get() as UserRepository
                val config = (source as Provider<*>).get() as Configuration
                UserConfigUseCase(userRepository, config)
            }

            else -> {
                val settingRepository = (target as LocalRepositoryProvider<*>).get() as SettingRepository
                val userRepository = (source as UserDataProvider<*>).get() as UserRepository
                UserSettingUseCase(settingRepository, userRepository)
            }
        }
    }

    // emoji2's span callback result (its callback interface is package-private in the served emoji2)
    fun h(): Any? {
        return target as Spannable?
    }

    /**
     * A search result equal to times.size means no usable entry and is reported as -1.
     */
    override fun getNextEventTimeIndex(l: Long): Int {
        val times: LongArray = source as LongArray
        val binarySearch = Util.binarySearchCeil(times, l, false, false)
        return if (binarySearch < times.size) binarySearch else -1
    }

    override fun getEventTimeCount(): Int {
        return (source as LongArray).size
    }

    override fun getEventTime(i: Int): Long {
        // The index must lie in 0 until times.size; both bounds are checked before the read.
        com.google.android.exoplayer2.util.Assertions.checkArgument(i >= 0)
        val times: LongArray = source as LongArray
        com.google.android.exoplayer2.util.Assertions.checkArgument(i < times.size)
        return times[i]
    }

    /**
     * target is read at the position found in source, so the two arrays must stay the same length
     * and order.
     */
    override fun getCues(l: Long): List<Cue> {
        val binarySearch = Util.binarySearchFloor(source as LongArray, l, false, false)
        if (binarySearch != -1) {
            val obj = (target as Array<Cue>)[binarySearch]
            // The Cue.EMPTY entry counts as nothing here and gives an empty list, like a failed
            // search.
            if (obj !== Cue.EMPTY) {
                return Collections.singletonList(obj)
            }
        }
        return Collections.emptyList()
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> (o as List<*>).let { list ->
                val repository = (target as AlbumUseCase).realmRepository
                (source as Album).id.let { id2 ->
                    (repository as ProductRepository).queryAlbum(id2).map(
                        SwitchedMapper(
                            26,
                            list
                        )
                    )
                }
            }

            1 -> (o as List<*>).let { list ->
                val addDates = source as List<*>?
                val useCase = target as AlbumUseCase
                // addDates must be set for this kind; a null source throws here.
                AlbumUseCase.pairWithAddDates(list, addDates!!, SwitchedFunction(useCase, 0))
            }

            // Only a true value reads the stored tracks; false skips the repository entirely.
            2 -> (o as Boolean).let { it ->
                val a = if (!it) {
                    A8.w_2.a("just(...)")
                } else {
                    val useCase = target as TrackSyncUseCase
                    val a2 = (useCase.realmRepository as ProductRepository).getStoredTracks()
                    val consumer = SwitchedConsumer(
                        6,
                        source as List<*>,
                        useCase
                    )
                    app.single.zip.DoOnSubscribeObservable(a2, consumer, 2)
                }
                a
            }

            else -> (o as User).let { user: User ->
                val repository = (target as UserUseCase).userRepository
                val userId = user.userId
                val str = source as String
                (repository as UserRepositoryImpl).updateProfile(userId, str)
            }
        }
    }

    fun apply(sequence: CharSequence, start: Int, end: Int, span: TypefaceEmojiRasterizer): Boolean {
        // Emojis marked for the system to render (excluded) are accepted without being added.
        if (span.isPreferredSystemRender) {
            return true
        }
        // Created once on first use; an existing Spannable is used as is, anything else is copied,
        // and later calls keep adding to this same target.
        if (target == null) {
            val spannable: Spannable =
                if (sequence is Spannable) sequence else SpannableString(sequence)
            target = spannable
        }
        // only checks that the span factory is present
        (source as EmojiCompat.SpanFactory).javaClass
        val spanWithAttributes = TypefaceEmojiSpan(span)
        (target as Spannable).setSpan(
            spanWithAttributes,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Always reports success, so every span is treated as handled.
        return true
    }

    /**
     * The response is handed to the executor rather than run on the calling thread; a failure
     * below is handed on the same way.
     */
    override fun onResponse(
        call: retrofit2.Call<Any>,
        response: retrofit2.Response<Any>
    ) {
        (source as Executor).execute { (target as retrofit2.Callback<Any>).onResponse(call, response) }
    }

    override fun onFailure(
        call: retrofit2.Call<Any>,
        e1: Throwable
    ) {
        (source as Executor).execute { (target as retrofit2.Callback<Any>).onFailure(call, e1) }
    }

    /**
     * All token operations lock the same source object, so lookups never interleave with removals.
     */
    fun containsToken(id: androidx.work.impl.model.WorkGenerationalId): Boolean {
        return synchronized(source!!) {
            val delegate = target as StartStopTokens
            delegate.contains(id)
        }
    }

    fun removeTokens(workSpecId: String): List<Any?> {
        return synchronized(source!!) {
            (target as StartStopTokens).remove(workSpecId)
        }
    }

    fun removeToken(id: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken? {
        return synchronized(source!!) {
            (target as StartStopTokens).remove(id)
        }
    }

    fun lookupToken(id: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken? {
        return synchronized(source!!) {
            (target as StartStopTokens).tokenFor(id)
        }
    }
}
