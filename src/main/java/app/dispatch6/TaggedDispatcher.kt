package app.dispatch6

import Z0.v0_2
import Z0.w0_2
import android.graphics.Typeface
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.api.ApiRequest
import app.cache2.MediaCacheManager
import app.content.ContentService
import app.feed.FollowUserPresenter
import app.image.AppImageStore
import app.interceptors.TokenRefreshInterceptor
import app.login.presenters.EmailOtpPresenter
import app.login.presenters.EmailVerifyPresenter
import app.login.state.PreferencesOnboardingPresenter
import app.login.state.SplashPresenter
import app.mapping.ItemFallback
import app.mapping.ItemMapper
import app.navigation.BottomNavigationListener
import app.podcast.PodcastRequest
import app.presenter.AuthPresenter
import app.radio.RefreshCallback
import app.ui.dialog.LoadingDialogHelper
import app.notification2.makeGone
import app.notification2.makeInvisible
import app.notification2.makeVisible
import app.utils.singleQuery
import app.utils.singleRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.Gson
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.galraro.dranera.DraneraIQ
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.station.model.Station
import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView
import com.galraro.radio.SocialRadio
import androidx.core.view.WindowInsetsCompat
import java.io.IOException
import java.io.InputStream
import java.util.Objects

// Holds one of several small callbacks; flags selects which one runs on _source.
class TaggedDispatcher(
    @JvmField val _source: Any,
    @JvmField val flags: Int
) : io.reactivex.rxjava3.functions.Consumer<Any>,
    g0.p_2,
    Y4.a_2,
    T1.k_2,
    n.j,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    w0_2,
    com.google.android.gms.common.internal.e_2,
    Z6.c_2 {

    override fun apply(): v0_2 =
        _source as Ac.e_2

    override fun accept(value: Any) {
        when (flags) {
            1 -> (_source as FollowUserPresenter).view.showLoading()

            5 -> {
                val view = (_source as EmailOtpPresenter).view
                view.binding.tvResend.makeInvisible()
                view.binding.progressBarResend.makeVisible(null)
            }

            6 -> LoadingDialogHelper.setLoading((_source as EmailVerifyPresenter).view, false)

            8 -> {
                val view = (_source as PreferencesOnboardingPresenter).view
                view.binding.rvAtmosphere.makeGone(null)
                view.binding.llAtmosphereError.makeGone(null)
                view.binding.progressBarAtmosphere.makeVisible(null)
            }

            9 -> (_source as SplashPresenter).loading = true

            14 -> {
                _source as AuthPresenter
                // The presenter's view is never set at this point.
                throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
            }

            17 -> (_source as TokenRefreshInterceptor).tokenRefreshed = true

            18 -> {
                val images = value as List<*>
                val imageStore = _source as AppImageStore
                imageStore.images = images
                val currentTimeMillis = System.currentTimeMillis()
                val preferences = imageStore.preferences
                preferences.put("app_images_last_updated", currentTimeMillis.toString())
                val json: String? = Gson().toJson(imageStore.images)
                if (json == null) {
                    preferences.put("app_images", null)
                } else {
                    preferences.put("app_images", json)
                }
            }

            26 -> {
                val token = value as AuthenticationToken
                val manager = _source as AuthenticationManager
                // The token is updated before the credential refresh and before it is read back
                // for storage, so both see the new token.
                manager.updateToken(token)
                val config = manager.config
                // Social radio takes precedence, and Dranera is refreshed only when social radio
                // is disabled.
                if (config.socialRadioEnabled) {
                    val instance = SocialRadio.instance
                    if (instance != null) {
                        instance.forceRefreshCredentials(callback = RefreshCallback(10))
                    }
                } else if (config.draneraEnabled) {
                    val instance = DraneraIQ.getInstance()
                    if (instance != null) {
                        instance.forceRefreshCredentials(callback = RefreshCallback(11))
                    }
                }
                val currentToken = manager.token
                val store = manager.store
                if (currentToken == null) {
                    store.put("authentication_token", null)
                } else {
                    store.put("authentication_token", store.gson.toJson(currentToken))
                }
            }

            else -> (_source as ProfileRepository).preferences.putEncrypted("main_profile_id", (value as Int).toString())
        }
    }

    override fun apply(value: Any): Any =
        when (flags) {
            13 -> {
                val audiobook = value as Audiobook
                val id = audiobook.id
                _source as ContentService
                val mapped = singleRequest(ApiRequest(id, 19)).e(ItemMapper(audiobook, 8))
                val fallback = ItemFallback(audiobook, 10)
                io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
            }

            21 -> {
                val cacheManager = _source as MediaCacheManager
                MediaCacheManager.clear(cacheManager, cacheManager.audioCache)
                MediaCacheManager.clear(cacheManager, cacheManager.videoCache)
                MediaCacheManager.clear(cacheManager, cacheManager.dataCache)
                // Glide's clearDiskCache must run off the main thread, so this apply is expected
                // on a background thread.
                Glide.get(cacheManager.context).clearDiskCache()
                Unit
            }

            // Flags 24, 25 and the default ignore value and return the held item.
            24 -> _source as Artist

            25 -> _source as Audiobook

            27 -> {
                val podcast = value as Podcast
                (_source as PodcastRepository).contentService as ContentService
                val podcasts = listOf(podcast)
                singleQuery(PodcastRequest(5, podcasts)).e(ItemMapper(podcast, 22))
            }

            else -> _source as Station
        }

    /**
     * Reads two bytes big-endian, because Kotlin evaluates the left f() first: bytes 0x12 then
     * 0x34 give 0x1234 (4660). Fewer than two bytes left throws EndOfFileException.
     */
    @Throws(IOException::class)
    override fun b(): Int =
        (f().toInt() shl 8) or f().toInt()

    @Throws(IOException::class)
    override fun d(byteCount: Long): Long {
        // A negative count skips nothing.
        if (byteCount < 0L) {
            return 0L
        }
        var remaining = byteCount
        while (remaining > 0L) {
            val stream = _source as InputStream
            // skip may return 0 before the end of the stream, so a single read() tells a stall
            // from the end and advances one byte.
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // Returns the count actually skipped, so asking for 10 with 4 bytes left returns 4.
        return byteCount - remaining
    }

    override fun e(typeface: Typeface) {
        val helper = _source as S4.b_2
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    @Throws(IOException::class)
    override fun f(): Short {
        // read returns 0..255 or -1, so the Short carries an unsigned byte value.
        val read = (_source as InputStream).read()
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return read.toShort()
    }

    @Throws(IOException::class)
    override fun g(byteCount: Int, buffer: ByteArray): Int {
        var offset = 0
        var read = 0
        // read may fill less than asked, so this loops until byteCount bytes arrive or the stream
        // ends.
        while (offset < byteCount) {
            read = (_source as InputStream).read(buffer, offset, byteCount - offset)
            if (read == -1) {
                break
            }
            offset += read
        }
        // End of stream throws only when no byte was read; a short read returns its count, e.g. 3
        // when 8 were asked and 3 remained.
        if (offset == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return offset
    }

    override fun h(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = _source as CoordinatorLayout
        // Equal insets return early, so a repeated dispatch causes no relayout.
        if (!Objects.equals(layout.E, insets)) {
            layout.E = insets
            val hasTopInset = insets.d() > 0
            layout.F = hasTopInset
            // Drawing stays enabled while there is a top inset or a background to paint.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            val impl = insets.a
            if (!impl.m()) {
                val childCount = layout.childCount
                for (index in 0 until childCount) {
                    val child = layout.getChildAt(index)
                    if (child.fitsSystemWindows && (child.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).a != null && impl.m()) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun i(menu: n.l_2, item: MenuItem): Boolean {
        val listener = (_source as NavigationBarView).e
        if (listener != null) {
            TunedBottomNavigationView.handleItemSelected(
                (listener as BottomNavigationListener).navigationView as TunedBottomNavigationView,
                item
            )
        }
        // Returns false whether or not a listener handled the item.
        return false
    }

    override fun k(timeUs: Long): Long =
        (_source as FlacStreamMetadata).getSampleIndex(timeUs)

    override fun r(menu: n.l_2) {}
}
