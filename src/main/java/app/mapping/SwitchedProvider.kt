package app.mapping

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import com.galraro.data.album.SwitchedMapper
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
import app.product.ProductRepository
import java.util.Collections

/**
 * One class serves several interfaces; kind picks the branch in get() and apply(), and what target
 * and source hold depends on which role the instance plays.
 */
class SwitchedProvider(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
    @JvmField val source: Any?
) : io.reactivex.rxjava3.functions.Function<Any, Any>, javax.inject.Provider<Any>, q7.e_2, y0.k_2, retrofit2.Callback<Any> {

    /**
     * The module argument is not stored; first goes to target and second to source.
     */
    constructor(module: app.analytics.MacFactory, first: javax.inject.Provider<*>, second: javax.inject.Provider<*>, kind: Int) : this(kind, first, second)

    /**
     * Always kind 11: the callback sits in target and the executor in source, which d() and f()
     * rely on.
     */
    constructor(callbackExecutor: zc.m_2, callback: retrofit2.Callback<Any>) : this(11, callback, callbackExecutor)

    /**
     * Kind 8 with a fresh private object in source; the token methods below synchronize on that
     * object.
     */
    constructor(delegate: a1.q_2) : this(8, delegate, Any())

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
                AudioBookUseCase(audioBookRepository, realmRepository)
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

    override fun h(): Any? {
        return target as y0.t_2?
    }

    /**
     * A search result equal to times.size means no usable entry and is reported as -1.
     */
    override fun b(l: Long): Int {
        val times: LongArray = source as LongArray
        val binarySearch = D7.u_2.b(times, l, false, false)
        return if (binarySearch < times.size) binarySearch else -1
    }

    override fun g(): Int {
        return (source as LongArray).size
    }

    override fun c(i: Int): Long {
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
    override fun e(l: Long): List<Any?> {
        val binarySearch = D7.u_2.c(source as LongArray, l, false)
        if (binarySearch != -1) {
            val obj = (target as Array<q7.b_2>)[binarySearch]
            // The q7.b_2.F entry counts as nothing here and gives an empty list, like a failed
            // search.
            if (obj !== q7.b_2.F) {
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
                    (repository as ProductRepository).findAlbum(id2).e(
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

    override fun apply(sequence: CharSequence, start: Int, end: Int, span: y0.q_2): Boolean {
        // Spans with bit 4 set in c are accepted without being added.
        if ((span.c and 4) > 0) {
            return true
        }
        // Created once on first use; an existing Spannable is used as is, anything else is copied,
        // and later calls keep adding to this same target.
        if (target == null) {
            val spannable: Spannable =
                if (sequence is Spannable) sequence else SpannableString(sequence)
            target = y0.t_2(spannable)
        }
        // only checks that the span factory is present
        (source as q4.t_2).javaClass
        val spanWithAttributes = y0.r_2(span)
        (target as y0.t_2).setSpan(
            spanWithAttributes,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Always reports success, so every span is treated as handled.
        return true
    }

    /**
     * The response is handed to the executor rather than run on the calling thread; the final 0
     * marks it as a response, 1 below marks a failure.
     */
    override fun onResponse(
        call: retrofit2.Call<Any>,
        response: retrofit2.Response<Any>
    ) {
        (source as zc.m_2).a.execute(zc.l_2(this, target as retrofit2.Callback<Any>, response, 0))
    }

    override fun onFailure(
        call: retrofit2.Call<Any>,
        e1: Throwable
    ) {
        (source as zc.m_2).a.execute(zc.l_2(this, target as retrofit2.Callback<Any>, e1, 1))
    }

    /**
     * All token operations lock the same source object, so lookups never interleave with removals.
     */
    fun containsToken(id: androidx.work.impl.model.WorkGenerationalId): Boolean {
        return synchronized(source!!) {
            val delegate = target as a1.q_2
            delegate.a.containsKey(id)
        }
    }

    fun removeTokens(workSpecId: String): List<Any?> {
        return synchronized(source!!) {
            (target as a1.q_2).b(workSpecId)
        }
    }

    fun removeToken(id: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken? {
        return synchronized(source!!) {
            (target as a1.q_2).c(id)
        }
    }

    fun lookupToken(id: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken? {
        return synchronized(source!!) {
            (target as a1.q_2).d(id)
        }
    }
}
