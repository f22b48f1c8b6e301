/*
 * Holds an integer kind and four untyped slots, and apply and get branch on that kind and cast the
 * slots to whatever the branch needs. As a function, kind 10 turns a timestamp into an HMAC-SHA256
 * signed authorization header, and any other kind turns a User into a music stream request. As a
 * provider, kinds 18 and 19 and every other kind each build a repository bundle from four
 * providers. The kind 3 form backs the sticker share dialog: the dialog stores itself in view and
 * in quaternary, its option callbacks launch ShareProductAction, and shareSticker later dismisses
 * the loading dialog and opens the story intent.
 */
package app.dispatch4

import android.os.Bundle
import android.util.Base64
import androidx.core.graphics.drawable.IconCompat
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.live.LiveChannelClient
import com.galraro.data.page.PageRepository
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import com.galraro.data.track.TrackRepository
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import adex.config.AppConfig
import delegate.ScreenDelegate
import app.auto.DeviceInfoProvider
import extensions.ModelUtils
import javax.inject.Provider
import app.ui.dialog.LoadingDialogHelper as ProgressDialogs
import io.reactivex.rxjava3.functions.Function as Function3
import java.io.File
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref.ObjectRef
import app.analytics.MacFactory
import androidx.core.app.*
import app.base.Presenter
import javax.inject.Provider as Provider2
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.productpicker.StoryShareDialog as StickerShareDialog
import app.data.PlaybackUseCase as CreateStreamUseCase
import app.mapping.SessionDependencies3 as PageFacade
import app.mapping.PlaylistRepositories as PlaylistFacade
import app.mapping.ShareTracker as StickerFacade
import app.mapping.RepositoryHolder as TrackFacade
import app.notification2.ViewUtils as Extensions
import app.productpicker.ShareProductAction
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class TaggedHolder :
    Presenter,
    Function3<Any, Any>,
    ScreenDelegate,
    Provider2<Any?>
{
    /**
     * Chooses the branch that apply and get take; the constructors set it once and nothing changes
     * it afterwards.
     */
    @JvmField val kind: Int
    /**
     * The slots carry whatever the chosen kind needs, so pairing a kind with values of the wrong
     * type fails at the cast with ClassCastException.
     */
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var quaternary: Any? = null

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    override fun onStart() {}

    override fun onDestroy() {}

    private fun onDestroyView() {}

    private fun onLowMemory() {}

    override fun onCreate(bundle: Bundle?) {}

    private fun onViewStateRestored(bundle: Bundle?) {}

    override fun onAttach() {}

    private fun onDetach() {}

    override fun onStop() {}

    /**
     * For kind 10, o is the request timestamp. The signed text is clientKey, "GET", path, nonce
     * and timestamp joined with no separators, so key k, path /a, nonce n and timestamp 5 sign
     * "kGET/an5". The result is the scheme prefix followed by clientKey:signature:nonce:timestamp.
     * A null key or nonce is appended as the text "null".
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    override fun apply(o: Any): Any {
        return when (kind) {
            10 -> {
                val timestamp = o as String
                // The path is read through the ObjectRef on each call, so a change made to that
                // ref between calls is picked up.
                val path = (secondary as ObjectRef<*>).element
                val builder = StringBuilder()
                val clientKey = primary as String?
                val prefix = builder.append(clientKey).append("GET").append(path)
                val nonce = tertiary as String?
                val data = prefix.append(nonce).append(timestamp).toString()
                val privateKey = quaternary as String
                // The private key slot holds Base64 text, and the decoded bytes, not the text, are
                // the HMAC key.
                val key = Base64.decode(privateKey, 0)
                val bytes = data.toByteArray(Charsets.UTF_8)
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(key, "HmacSHA256"))
                val signature = Base64.encodeToString(mac.doFinal(bytes), 2)
                val header = StringBuilder("Acme-HMAC ")
                header.append(clientKey)
                header.append(":")
                header.append(signature).append(":").append(nonce).append(":")
                header.append(timestamp).toString()
            }
            else -> {
                // Every kind other than 10 lands here. o is the User, whose devices are used to
                // resolve the device id from this device's unique id.
                val user = o as User
                val useCase = primary as CreateStreamUseCase
                val streamRepository = useCase.streamRepository
                val devices = user.devices
                val deviceId = ModelUtils.deviceId((useCase.deviceRepository as DeviceInfoProvider).uniqueId, devices)
                val trackId = (secondary as Track).id
                val type = StreamType.Music
                // The stream type is always Music; the track id comes from secondary, and the
                // tertiary string and quaternary provider are passed through unchanged.
                streamRepository.getStream(deviceId, trackId, tertiary as String, type, quaternary as StreamProvider)
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle?) {}

    /**
     * Each call calls get on all four slot providers and wraps the results in a new bundle; the
     * AppConfig always comes from quaternary.
     */
    override fun get(): Any? {
        return when (kind) {
            18 -> {
                val userRepository = (primary as Provider<*>).get() as UserRepository
                val playlistRepository = (secondary as Provider<*>).get() as PlaylistRepository
                val realmRepository = (tertiary as Provider<*>).get() as RealmRepository
                val config = (quaternary as Provider<*>).get() as AppConfig
                PlaylistFacade(userRepository, playlistRepository, realmRepository, config)
            }
            19 -> {
                val pageRepository = (primary as Provider<*>).get() as PageRepository
                val userRepository = (secondary as Provider<*>).get() as UserRepository
                val authenticationTokenRepository = (tertiary as Provider<*>).get() as AuthenticationManager
                val config = (quaternary as Provider<*>).get() as AppConfig
                PageFacade(pageRepository, userRepository, authenticationTokenRepository, config)
            }
            else -> {
                // Any kind other than 18 and 19 builds the track bundle.
                val trackRepository = (primary as Provider<*>).get() as TrackRepository
                val userRepository = (secondary as Provider<*>).get() as UserRepository
                val liveRepository = (tertiary as Provider<*>).get() as LiveChannelClient
                val config = (quaternary as Provider<*>).get() as AppConfig
                TrackFacade(trackRepository, userRepository, liveRepository, config)
            }
        }
    }

    /**
     * Used with the kind 3 layout: secondary must be the AppConfig and primary the share tracker.
     * Tracking runs before the router check, so a share is recorded even when the router is
     * missing and the method then throws.
     */
    fun shareSticker(stickerFile: File, alternative: Boolean) {
        if ((secondary as AppConfig).adsEnabled) {
            (primary as StickerFacade).trackShareDone()
        }
        // true opens the Instagram story intent and false the Facebook one; the two paths are
        // otherwise the same.
        if (alternative) {
            val router = quaternary as StickerShareDialog?
            if (router == null) {
                // Raises the same error a lateinit read would give, because the router lives in a
                // nullable slot.
                throw UninitializedPropertyAccessException("lateinit property router has not been initialized")
            }
            val dialog = ProgressDialogs.dialog
            if (dialog != null) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    // Dismiss failures are ignored.
                }
            }
            // The reference is cleared even when dismiss threw, so a stale loading dialog is never
            // dismissed twice.
            ProgressDialogs.dialog = null
            // A missing sticker file shows a toast instead of starting the share; in both cases
            // the share dialog is dismissed afterwards.
            if (stickerFile.exists()) {
                router.context.startActivity(router.buildInstagramStoryIntent(stickerFile))
            } else {
                val context = router.context
                Extensions.showToast(2131952205, context, 0)
            }
            router.dismiss()
        } else {
            val router = quaternary as StickerShareDialog?
            if (router == null) {
                throw UninitializedPropertyAccessException("lateinit property router has not been initialized")
            }
            val dialog = ProgressDialogs.dialog
            if (dialog != null) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    // Dismiss failures are ignored.
                }
            }
            ProgressDialogs.dialog = null
            if (stickerFile.exists()) {
                router.context.startActivity(router.buildFacebookStoryIntent(stickerFile))
            } else {
                val context = router.context
                Extensions.showToast(2131952205, context, 0)
            }
            router.dismiss()
        }
    }

    /** The sticker share dialog this presenter updates (kind 3); the dialog sets itself here. */
    lateinit var view: StickerShareDialog

    /** The same dialog as the router that starts the share; shareSticker reads it from quaternary. */
    var router: StickerShareDialog?
        get() = quaternary as StickerShareDialog?
        set(value) {
            quaternary = value
        }

    /** The share tracker the sticker presenter was built with (kind 3). */
    val assetRepository: Any?
        get() = primary

    /** The same share tracker, typed, as the story share dialog reads its files through it. */
    val repository: StickerFacade
        get() = primary as StickerFacade

    /**
     * These entry points only map the chosen option to its share kind.
     */
    fun onMoreOptionsSelected() = share(0)

    fun onInstagramStorySelected() = share(1)

    fun onFacebookStorySelected() = share(2)

    // Runs the dialog's share action of that kind (0 link, 1 Instagram story, 2 Facebook story) on
    // the main thread in the dialog's lifecycle scope. The story shares show the loading dialog
    // first; shareSticker, or the failure path, dismisses it. The link share shows it on subscribe.
    private fun share(kind: Int) {
        val dialog = view
        if (kind != 0) {
            ProgressDialogs.show(dialog.context, false)
        }
        val root = dialog.binding.root
        // Falls back to a new main-thread scope when the root has no lifecycle owner; that scope
        // is not tied to the dialog's lifecycle.
        val scope = root.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        // The action runs as a coroutine, so share returns before the sticker is ready.
        scope.launch { ShareProductAction(dialog, kind).invoke(this, root) }
    }

    override fun onPause() {}

    override fun onResume() {}

    /**
     * Stores the three providers and the config provider in slot order, the layout that get
     * expects for kinds 18 and 19.
     */
    constructor(
        module: MacFactory,
        first: Provider2<*>,
        second: Provider2<*>,
        third: Provider2<*>,
        configProvider: Provider<*>,
        kind: Int,
    ) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        quaternary = configProvider
    }

    /**
     * The sticker form: tertiary stays null, and quaternary stays null until the dialog assigns
     * router, which shareSticker requires.
     */
    constructor(facade: StickerFacade, config: AppConfig) {
        kind = 3
        primary = facade
        secondary = config
    }


    /**
     * Leaves all four slots null, so apply and get fail at their casts unless the slots are
     * assigned first.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            else -> {}
        }
    }
}
