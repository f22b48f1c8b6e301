/*
 * One class whose behaviour depends on kind and on the runtime types of target and source. As a
 * Provider it builds an object chosen by kind. As a Subtitle it reads event times from a LongArray
 * source and cues from a parallel Cue array target. As a retrofit Callback it forwards to target
 * on the source executor. The emoji apply method fills target with a Spannable, and the token
 * methods guard a StartStopTokens target with a lock on source. Which members work depends on the
 * constructor that was used.
 */
package app.mapping

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import com.galraro.data.audiobook.AudiobookRepository
import adex.config.AppConfig
import javax.inject.Provider
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import app.mapping.UserSettingsSource as UserSettingUseCase
import facades.EmailOtpFacade
import java.util.Collections
import java.util.concurrent.Executor
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.work.impl.StartStopTokens
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.exoplayer2.util.Util

class SwitchedProvider(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
    @JvmField val source: Any?
) : javax.inject.Provider<Any>, Subtitle, retrofit2.Callback<Any> {

    /**
     * The module argument is not stored; first becomes target and second becomes source.
     */
    constructor(module: app.analytics.MacFactory, first: javax.inject.Provider<*>, second: javax.inject.Provider<*>, kind: Int) : this(kind, first, second)

    constructor(callbackExecutor: Executor, callback: retrofit2.Callback<Any>) : this(11, callback, callbackExecutor)

    /**
     * A fresh Any is the lock object that every token method below synchronizes on.
     */
    constructor(delegate: StartStopTokens) : this(8, delegate, Any())

    override fun get(): Any {
        // Only kinds 4 to 6 are explicit; every other kind, including 8 and 11 from the other
        // constructors, falls to the settings use case and needs Provider target and source.
        return when (kind) {
            4 -> {
                val configuration = (source as javax.inject.Provider<*>).get() as AppConfig
                (target as modules.ProviderFactory).javaClass
                com.facebook.internal.CallbackManagerImpl()
            }

            5 -> {
                val audioBookRepository = (target as Provider<*>).get() as AudiobookRepository
                val realmRepository = (source as Provider<*>).get() as RealmRepository
                AudiobookRepositories(audioBookRepository, realmRepository)
            }

            6 -> {
                val userRepository = (target as Provider<*>).get() as UserRepository
                val config = (source as Provider<*>).get() as AppConfig
                EmailOtpFacade(userRepository, config)
            }

            else -> {
                val settingRepository = (target as Provider<*>).get() as PlayerSettings
                val userRepository = (source as Provider<*>).get() as UserRepository
                UserSettingUseCase(settingRepository, userRepository)
            }
        }
    }

    // emoji2's span callback result (its callback interface is package-private in the served emoji2)
    fun h(): Any? {
        // Gives null while apply has not yet stored a Spannable in a null target.
        return target as Spannable?
    }

    override fun getNextEventTimeIndex(l: Long): Int {
        val times: LongArray = source as LongArray
        // With inclusive false this is the first index whose time is strictly after l; for times
        // [0, 1000, 2000], l 1000 gives 2, and l 2500 gives 3, which is reported as -1.
        val binarySearch = Util.binarySearchCeil(times, l, false, false)
        return if (binarySearch < times.size) binarySearch else -1
    }

    override fun getEventTimeCount(): Int {
        return (source as LongArray).size
    }

    override fun getEventTime(i: Int): Long {
        // Together these checks throw IllegalArgumentException for any index outside 0 until the
        // array size.
        com.google.android.exoplayer2.util.Assertions.checkArgument(i >= 0)
        val times: LongArray = source as LongArray
        com.google.android.exoplayer2.util.Assertions.checkArgument(i < times.size)
        return times[i]
    }

    override fun getCues(l: Long): List<Cue> {
        // Finds the last time at or before l, so cues must line up with times by index; for times
        // [0, 1000], l 500 picks cue 0, and l below 0 gives -1.
        val binarySearch = Util.binarySearchFloor(source as LongArray, l, true, false)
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

    fun apply(sequence: CharSequence, start: Int, end: Int, span: TypefaceEmojiRasterizer): Boolean {
        // Emojis marked for the system to render (excluded) are accepted without being added.
        if (span.isPreferredSystemRender) {
            return true
        }
        // The first accepted span fixes target, wrapping a plain sequence in a SpannableString;
        // later calls add spans to that same object.
        if (target == null) {
            val spannable: Spannable =
                if (sequence is Spannable) sequence else SpannableString(sequence)
            target = spannable
        }
        // only checks that the span factory is present
        (source as EmojiCompat.SpanFactory).javaClass
        // Each emoji gets its own span over start to end, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted later at either edge outside it.
        val spanWithAttributes = TypefaceEmojiSpan(span)
        (target as Spannable).setSpan(
            spanWithAttributes,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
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

    fun containsToken(id: androidx.work.impl.model.WorkGenerationalId): Boolean {
        // Each token method locks on source, so source must be non-null, or the !! throws, and
        // calls from several threads never interleave on the shared StartStopTokens.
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
