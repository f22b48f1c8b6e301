package app.work2

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.util.SparseArray
import android.view.Choreographer
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView
import app.cache2.MediaCacheManager
import app.callbacks.TextHelpers
import androidx.emoji2.text.MetadataRepo as q_2
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.page.PageRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import adex.config.AppConfig
import app.auto.DeviceInfoProvider as DeviceRepositoryImpl
import app.ui.dialog.ModalDialog
import emoji.EmojiProcessCallback
import androidx.emoji2.text.EmojiCompat.GlyphChecker
import emoji.MetadataNode
import androidx.emoji2.text.TypefaceEmojiRasterizer as SpanStyle
import androidx.emoji2.text.EmojiSpan as SpanWrapper
import exclusion.ExclusionCallback
import app.extensions.ViewExtensions
import frame.FrameCallbackAdapter
import io.reactivex.rxjava3.functions.Function
import retrofit2.Retrofit as ApiClient
import javax.inject.Provider as Provider2
import io.realm.c0_2
import app.mapping.AlarmSaver
import app.mapping.ArtistShuffleMapper
import app.mapping.ArtistSyncDependencies
import mapping.DeviceAuthHolder
import mapping.LossOfNetworkFacade
import app.mapping.TagContentSource as PageTagHolder
import mapping.PlaylistTagHolder
import app.mapping.SearchSettingsHolder
import mapping.SettingsAuthHolder
import mapping.UserCacheHolder
import app.mapping.UserProfileTagHolder
import androidx.emoji2.text.flatbuffer.MetadataItem
import app.analytics.ServicesModule as NetworkModule
import app.analytics.ServicesModule
import androidx.emoji2.text.EmojiCompat.SpanFactory
import app.base.Presenter
import app.di2.CoreProviders
import app.di2.ManagerProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import remoteconfig.ConfigStore
import com.galraro.data.device.DeviceRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository
import app.factory.ServiceFactory
import app.settings2.PlayerSettings
import app.single.zip.FlatMapObservable
import textprocessing.EmojiStateMachine
import app.ui.dialog.BaseDialog
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import kotlin.reflect.KClass

/**
 * One object serves many roles chosen by kind, and what base, second and third hold depends on
 * that kind.
 */
class ProviderFactory : Provider2<Any?>, Presenter, Function<Any, Any> {

    @JvmField
    var kind: Int = 0
    @JvmField
    var base: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor(base: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.base = base
        this.second = second
        this.third = third
    }

    constructor(module: Any?, baseProvider: Provider2<*>, secondProvider: Provider2<*>, thirdProvider: Provider2<*>, kind: Int) {
        this.kind = kind
        this.base = baseProvider
        this.second = secondProvider
        this.third = thirdProvider
    }

    /**
     * Kind 1 holds three ten-element arrays. Any other kind gets the empty list in base and
     * second, with third left null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                this.base = LongArray(10)
                this.second = LongArray(10)
                this.third = LongArray(10)
                this.kind = 1
            }
            else -> {
                this.base = Collections.EMPTY_LIST
                this.second = this.base
            }
        }
    }

    constructor(lossOfNetworkFacade: LossOfNetworkFacade) {
        this.kind = 12
        this.base = lossOfNetworkFacade
    }

    /**
     * second must be assigned before the loop, because segmentEmoji reads it. With a limit of 1
     * and animation disabled, at most one emoji per entry reaches the exclusion callback, and the
     * glyph check never runs.
     */
    constructor(metadataSource: q_2, spanFactory: SpanFactory, glyphChecker: GlyphChecker, set: Set<*>) {
        this.kind = 15
        this.base = spanFactory
        this.second = metadataSource
        this.third = glyphChecker
        if (!set.isEmpty()) {
            for (codePoints in set as Set<IntArray>) {
                val text = String(codePoints, 0, codePoints.size)
                val exclusion = ExclusionCallback(text, 6)
                segmentEmoji(text, 0, text.length, 1, true, exclusion)
            }
        }
    }

    /**
     * The frame callback adapter receives this instance.
     */
    constructor(dialog: BaseDialog) {
        this.kind = 14
        this.kind = 14
        this.base = dialog
        this.second = Choreographer.getInstance()
        this.third = FrameCallbackAdapter(this)
    }

    /**
     * Copies the arrays, so both instances never share storage. other must have the kind 1 layout
     * or the casts throw.
     */
    constructor(other: ProviderFactory) {
        this.kind = 1
        this.base = Arrays.copyOf(other.base as LongArray, 10)
        this.second = Arrays.copyOf(other.second as LongArray, 10)
        this.third = Arrays.copyOf(other.third as LongArray, 10)
    }

    /**
     * Each slot must be a provider yielding the stated type, or the cast throws. Every kind
     * outside 2 to 10 builds SettingsAuthHolder.
     */
    override fun get(): Any? {
        when (this.kind) {
            2 -> {
                val servicesRetrofit = (this.second as Provider2<*>).get() as ApiClient
                val metadataRetrofit = (this.third as Provider2<*>).get() as ApiClient
                this.base as NetworkModule
                return ServiceFactory(22)
            }
            3 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val profileRepository = (this.second as CoreProviders).get() as ProfileRepository
                val tagRepository = (this.third as RepositoryProviders).get() as TagRepository
                return UserProfileTagHolder(userRepository, profileRepository, tagRepository)
            }
            4 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val searchRepository = (this.second as ManagerProviders).get() as SearchRepository
                val settingRepository = (this.third as CoreProviders).get() as PlayerSettings
                return SearchSettingsHolder(userRepository, searchRepository, settingRepository)
            }
            5 -> {
                val streamRepository = (this.base as ManagerProviders).get() as StreamRepository
                val realmRepository = (this.second as RepositoryProviders).get() as RealmRepository
                val cacheRepository = (this.third as CoreProviders).get() as MediaCacheManager
                return AlarmSaver(streamRepository, realmRepository, cacheRepository)
            }
            6 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val artistRepository = (this.second as RepositoryProviders).get() as ArtistRepository
                val tagRepository = (this.third as RepositoryProviders).get() as TagRepository
                return ArtistSyncDependencies(userRepository, artistRepository, tagRepository)
            }
            7 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val cacheRepository = (this.second as CoreProviders).get() as MediaCacheManager
                val config = (this.third as ServiceProviders).get() as AppConfig
                return UserCacheHolder(userRepository, cacheRepository, config)
            }
            8 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val deviceRepository = (this.second as ManagerProviders).get() as DeviceRepository
                val authenticationManager = (this.third as ManagerProviders).get() as AuthenticationManager
                return DeviceAuthHolder(userRepository, deviceRepository, authenticationManager)
            }
            9 -> {
                val playlistRepository = (this.base as ServiceProviders).get() as PlaylistRepository
                val tagRepository = (this.second as RepositoryProviders).get() as TagRepository
                val userRepository = (this.third as RepositoryProviders).get() as UserRepository
                val holder = PlaylistTagHolder()
                holder.tagRepository = tagRepository
                holder.userRepository = userRepository
                return holder
            }
            10 -> {
                val tagRepository = (this.base as RepositoryProviders).get() as TagRepository
                val userRepository = (this.second as RepositoryProviders).get() as UserRepository
                val pageRepository = (this.third as CoreProviders).get() as PageRepository
                return PageTagHolder(tagRepository, userRepository, pageRepository)
            }
            else -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val settingRepository = (this.second as CoreProviders).get() as PlayerSettings
                val authenticationManager = (this.third as ManagerProviders).get() as AuthenticationManager
                return SettingsAuthHolder(userRepository, settingRepository, authenticationManager)
            }
        }
    }

    companion object {

        /**
         * Deletes a whole SpanWrapper span in one key press and returns true when it did. For a
         * span covering 4 to 6, backspace triggers with the cursor at 4 or 5, and forward delete
         * with it at 5 or 6. Only the first matching span is removed.
         */
        @JvmStatic
        fun handleDeleteKey(editable: Editable, keyEvent: KeyEvent, isBackspace: Boolean): Boolean {
            // Any modifier key leaves the event to default handling.
            if (KeyEvent.metaStateHasNoModifiers(keyEvent.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // -1 means the editable has no selection, and a ranged selection is also left
                // alone.
                if (selectionStart != -1 && selectionEnd != -1) {
                    if (selectionStart == selectionEnd) {
                        val spans =
                            editable.getSpans(selectionStart, selectionEnd, SpanWrapper::class.java)
                        if (spans != null && spans.isNotEmpty()) {
                            for (span in spans) {
                                val start = editable.getSpanStart(span)
                                val end = editable.getSpanEnd(span)
                                val shouldDelete = if (isBackspace) {
                                    start == selectionStart || selectionStart in (start + 1)..<end
                                } else {
                                    end == selectionStart || selectionStart in (start + 1)..<end
                                }
                                if (shouldDelete) {
                                    editable.delete(start, end)
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * Users without an active subscription first request a token for this device. The cast
     * requires DeviceRepositoryImpl.
     */
    override fun apply(userModel: Any): Any {
        val user = userModel as User
        if (!user.hasActiveSub) {
            val deviceId = ((this.second as DeviceRepository) as DeviceRepositoryImpl).uniqueId
            val tokenRequest = (this.base as AuthenticationManager).requestToken(deviceId, true)
            val userMapper = ArtistShuffleMapper(this.third as UserRepository, 27)
            return FlatMapObservable(tokenRequest, userMapper, 0)
        }
        return TextHelpers.writeEquivalence("just(...)")
    }

    /** The offline dialog's presenter (kind 12) keeps its dialog as view (third) and router (second). */
    fun bind(view: Any?, router: Any?) {
        this.third = view
        this.second = router
    }

    override fun onDetach() {}

    override fun onPause() {}

    override fun onResume() {}

    /**
     * The offline check runs before the view check, so base is cast even when no view is set.
     * Forced offline shows the go-offline container and hides the reconnecting text, and otherwise
     * the reverse.
     */
    override fun updateOfflineState(mainView: Bundle?) {
        val shouldForceOfflineMode = shouldForceOfflineMode(this.base as LossOfNetworkFacade)
        val view = this.third as ModalDialog?
        if (view == null) {
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        if (shouldForceOfflineMode) {
            val container: LinearLayout = view.offlineBinding.llGoOfflineContainer
            ViewExtensions.show(container, null)
            val reconnecting: TextView = view.offlineBinding.tvReconnecting
            ViewExtensions.hide(reconnecting, null)
        } else {
            val container: LinearLayout = view.offlineBinding.llGoOfflineContainer
            ViewExtensions.hide(container, null)
            val reconnecting: TextView = view.offlineBinding.tvReconnecting
            ViewExtensions.show(reconnecting, null)
        }
    }

    /**
     * Offline is forced only when offline mode is enabled, the user's settings allow it (missing
     * settings count as no), force online has not expired and the force_online flag is false or
     * missing. When reward offline is enabled, a missing or unsubscribed user also needs reward
     * time left. A set lockdown flag always blocks it.
     */
    private fun shouldForceOfflineMode(facade: LossOfNetworkFacade): Boolean {
        val config: AppConfig = facade.config
        if (config.isOfflineModeEnabled) {
            val userRepository = facade.userRepository
            val settings = (userRepository as UserRepositoryImpl).settings
            if (settings?.allowOffline ?: false) {
                val settingRepository = facade.settingRepository
                if (!settingRepository.isForceOnlineExpired()) {
                    val forceOnline = readValue<Boolean>(settingRepository.configStore, "force_online") ?: false
                    if (!forceOnline) {
                        if (config.isEvriNoEnabled) {
                            val currentUser = userRepository.currentUser
                            if (currentUser == null || !currentUser.hasActiveSub) {
                                val currentUser2 = userRepository.currentUser
                                val remainingOffline: Long
                                if (currentUser2?.hasActiveSub ?: false) {
                                    settingRepository.clearEvriNo()
                                    remainingOffline = 0L
                                } else {
                                    remainingOffline = settingRepository.getEvriNoRemaining()
                                }
                                // No remaining reward offline time means offline is not forced.
                                if (remainingOffline <= 0L) {
                                    return false
                                }
                            }
                        }
                        val versionRepository = facade.versionRepository
                        val isAppLockDown = readValue<Boolean>(versionRepository.configStore, "is_app_lock_down") ?: false
                        return !isAppLockDown
                    }
                }
            }
        }
        return false
    }

    // Reads a stored string and converts it to the requested type; unknown types go through the store's parser.
    private inline fun <reified T : Any> readValue(store: ConfigStore, key: String): T? {
        // A missing key yields null for every type. Numeric conversions throw
        // NumberFormatException on malformed text, and Boolean is true only for "true" in any
        // case.
        val type: KClass<*> = T::class
        return when (type) {
            String::class -> store.getString(key) as T?
            Boolean::class -> store.getString(key)?.toBoolean() as T?
            Short::class -> store.getString(key)?.toShort() as T?
            Int::class -> store.getString(key)?.toInt() as T?
            Long::class -> store.getString(key)?.toLong() as T?
            Double::class -> store.getString(key)?.toDouble() as T?
            Float::class -> store.getString(key)?.toFloat() as T?
            else -> {
                val value = store.getString(key)
                if (value != null) {
                    c0_2.h(store.parser, T::class.java, value) as T?
                } else {
                    null
                }
            }
        }
    }

    /**
     * The served rasterizer caches the result: 0 means unchecked, 2 means a glyph exists and 1 means
     * none, its exclusion bit kept; the served glyph checker draws the code points with its paint.
     */
    fun checkGlyphSupport(result: CharSequence, start: Int, end: Int, s: SpanStyle): Boolean {
        if (s.hasGlyph == 0) {
            val glyphChecker = this.third as GlyphChecker
            s.setHasGlyph(glyphChecker.hasGlyph(result, start, end, s.sdkAdded.toInt()))
        }
        return s.hasGlyph == 2
    }

    /**
     * Walks code points in [start, end) through the metadata trie. Matches whose glyph the paint
     * can draw are skipped unless animation is disabled, and all other matches go to the callback.
     * It stops after maxEmojiToAnimate reported matches or when the callback returns false.
     */
    fun segmentEmoji(
        result: CharSequence,
        start: Int,
        end: Int,
        maxEmojiToAnimate: Int,
        disableAnimation: Boolean,
        callback: EmojiProcessCallback
    ): Any? {
        val emoji = EmojiStateMachine((this.second as q_2).d as MetadataNode)
        // start must be a valid index into result, because it is read before any bounds check.
        var codePoint = Character.codePointAt(result, start)
        var shouldContinue = true
        var processed = 0
        var currentIndex = start

        main@ while (true) {
            val currentStart = currentIndex
            while (currentIndex < end && processed < maxEmojiToAnimate && shouldContinue) {
                val children: SparseArray<*>? = (emoji.currentNode as MetadataNode).children
                val node = if (children == null) null else children.get(codePoint) as MetadataNode?
                // action: 1 = no emoji here, 2 = keep matching, 3 = emoji found
                val action: Int

                // State 2 means a match is in progress.
                if (emoji.state != 2) {
                    if (node == null) {
                        emoji.reset()
                        action = 1
                    } else {
                        emoji.state = 2
                        emoji.currentNode = node
                        emoji.currentDepth = 1
                        action = 2
                    }
                } else if (node != null) {
                    emoji.currentNode = node
                    emoji.currentDepth++
                    action = 2
                } else if (codePoint == 65038) {
                    emoji.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = emoji.currentNode as MetadataNode
                    if (current.data != null) {
                        // A single code point counts only when isEmojiStyle() is true, while
                        // longer sequences always count.
                        if (emoji.currentDepth == 1) {
                            if (!emoji.isEmojiStyle()) {
                                emoji.reset()
                                action = 1
                            } else {
                                emoji.flushNode = emoji.currentNode
                                emoji.reset()
                                action = 3
                            }
                        } else {
                            emoji.flushNode = current
                            emoji.reset()
                            action = 3
                        }
                    } else {
                        emoji.reset()
                        action = 1
                    }
                } else {
                    action = 2
                }

                emoji.lastCodepoint = codePoint

                when (action) {
                    1 -> {
                        // A failed match resumes one code point after where it began, so a three
                        // code point sequence failing at its third retries from its second.
                        currentIndex = Character.charCount(Character.codePointAt(result, currentStart)) + currentStart
                        if (currentIndex < end) {
                            codePoint = Character.codePointAt(result, currentIndex)
                        }
                        continue@main
                    }
                    2 -> {
                        currentIndex = Character.charCount(codePoint) + currentIndex
                        if (currentIndex < end) {
                            codePoint = Character.codePointAt(result, currentIndex)
                        }
                    }
                    3 -> {
                        // currentIndex is not advanced here, so the code point that ended the
                        // match starts the next scan. Matches skipped for glyph support are not
                        // counted in processed.
                        if (!disableAnimation && checkGlyphSupport(result, currentStart, currentIndex, (emoji.flushNode as MetadataNode).data)) {
                            continue@main
                        }
                        shouldContinue = callback.handleEmoji(result, currentStart, currentIndex, (emoji.flushNode as MetadataNode).data)
                        processed++
                        continue@main
                    }
                }
            }

            // A match still open when the input ends is reported by the same rules: a single code
            // point needs emoji style, and the limit and callback result are honoured.
            if (emoji.state == 2 &&
                (emoji.currentNode as MetadataNode).data != null &&
                (emoji.currentDepth > 1 || emoji.isEmojiStyle()) &&
                processed < maxEmojiToAnimate && shouldContinue &&
                (disableAnimation || !checkGlyphSupport(result, currentStart, currentIndex, (emoji.currentNode as MetadataNode).data))
            ) {
                callback.handleEmoji(result, currentStart, currentIndex, (emoji.currentNode as MetadataNode).data)
            }
            return callback.getResult()
        }
    }
}
