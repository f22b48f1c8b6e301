// The library's own lambdas and helpers that R8 merged into MultiTypeDispatcher: no project code
// creates these kinds or calls these members (the project builds it for its presenters' loading
// consumers). Left out of the build for good because they copy the non-public internals of
// Google Sign-In's Storage (kind 0, its shared instance and clear), the ads SDK (zz* classes:
// signal generator webview init, ad overlay, error callback) and androidx.media's browser
// service result wrapper; also Glide's model loader and fetcher factories (kind 25's 500-entry
// cache), a Firebase components provider, the ads SDK's request body log, CleverTap's FCM token
// callback, DialogFragment's view observer, a layout manager's child removal and a text view helper.
// The lines stand as they were in MultiTypeDispatcher; `MultiTypeDispatcher` in them means this class.
package app.dispatch9

import androidx.lifecycle.Observer
import callbacks.Callback
import adsutil.JsonLoggable
import com.google.firebase.inject.Provider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import loader.LoaderFactory
import loader.FetcherFactory
import adoverlay.AdOverlay
import ads.AdFormat
import adsconfig.AdFlags
import adslog.LogConfig
import adsruntime.AdRuntime
import adsutil.AdLog
import app.media.ResourceUtils
import signals.SignalGeneratorImpl
import android.content.Context
import android.media.browse.MediaBrowser
import android.os.Parcel
import android.service.media.MediaBrowserService
import android.text.TextUtils
import android.util.Pair
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.ads.zzaps
import com.google.android.gms.internal.ads.zzbbz
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbzp
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import adsutil.Hashes
import adsutil.RequestLogger
import config.ServiceConfig
import com.google.firebase.components.ComponentFactory
import core.ServiceModule
import com.google.firebase.components.Dependency
import fragment.DialogFragmentBase
import layoutmanager.CustomLayoutManager
import loader.Loader
import loader.LoaderCache
import loader.LoaderRegistry
import loader.PassThroughLoader
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import push.FcmTokenRequest
import pushtoken.TokenHandler
import recycler.ChildLayoutManager
import state.InitState
import state.StateMachine
import text.TextViewHelper
import wiring.DependencyBundle
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.io.IOException

/**
 * The type that target is cast to depends on which member runs. Kind is fixed at construction: 0
 * by the Context constructor, 1 by the TextView constructor, and the given value by the Int
 * constructor.
 */
class MultiTypeDispatcherLibraryKinds : Observer<Any?>, JsonLoggable, Provider<Any>, Callback,
    OnCompleteListener<Any?>, SuccessListener<Any?>, LoaderFactory, FetcherFactory {
    val kind: Int
    var target: Any? = null

    /**
     * Clearing holds both this object's monitor and the storage's own lock, and the try/finally
     * releases the lock even if clearing throws; apply() writes the empty preferences
     * asynchronously.
     */
    @Synchronized
    fun clear() {
        val storage = target as SignInStorage
        val lock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Target becomes the shared storage instance, and the default account id is read. If that id
     * is null or empty, the options lookup is skipped.
     */
    constructor(context: Context) {
        kind = 0
        val storage = SignInStorage.getInstance(context)
        target = storage
        storage.readDefaultAccount()
        val accountId = storage.read("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountId)) {
            // The options are looked up under a key built from "googleSignInOptions" and the
            // account id; the parsed options are discarded, and a parse failure is swallowed.
            val options = storage.read(SignInStorage.prefixedKey("googleSignInOptions", accountId))
            if (options != null) {
                try {
                    GoogleSignInOptions.k(options)
                } catch (e: JSONException) {
                    // stored options that fail to parse are ignored
                }
            }
        }
    }

    /**
     * Forwards the error to the target unchanged.
     */
    fun zza(error: zzaps) {
        (target as zzbzp).zzd(error)

    }

    // Unpacks parcelled media items and hands them to the browser service result.
    @Suppress("UNCHECKED_CAST")
    fun sendResult(o1: Any?) {
        // A List input must hold Parcels, and any list, even an empty one, is answered with a
        // list. A single Parcel yields one item, and anything else, including null, sends null.
        val isList = o1 is List<*>
        var list: ArrayList<MediaBrowser.MediaItem>? = null
        val result = target as MediaBrowserService.Result<Any?>
        if (isList) {
            val parcels = o1 as List<Parcel>?
            if (parcels != null) {
                list = ArrayList(parcels.size)
                for (parcel in parcels) {
                    // Each parcel is rewound to position 0 before it is read and recycled right
                    // after, so callers must not reuse the parcels they pass in.
                    parcel.setDataPosition(0)
                    list.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                    parcel.recycle()
                }
            }
            result.sendResult(list)
            return
        }
        if (o1 is Parcel) {
            o1.setDataPosition(0)
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(o1))
            o1.recycle()
            return
        }
        result.sendResult(null)
    }

    /**
     * All four arguments are ignored, and nothing happens when the overlay has no web view.
     */
    fun zza(flag: Boolean, code: Int, message: String?, detail: String?) {
        (target as AdOverlay).webView?.zzaa()
    }

    /**
     * When the zzjN flag is off, nothing is reported and webViewReady is left untouched; when it
     * is on, the "sgs" report carries the current attempt count before the ready flag is set.
     */
    fun zzb(result: Any?) {

        val logLevel = LogConfig.level
        AdLog.info("Initialized webview successfully for SDKCore.")
        val zzjN: zzbbz = zzbci.zzjN
        if (AdFlags.instance.registry.zzb(
                zzjN
            ) as Boolean
        ) {
            val generator = target as SignalGeneratorImpl
            ResourceUtils.report(
                generator.reporter,
                "sgs",
                Pair(
                    "se",
                    "query_g"
                ),
                Pair("ad_format", AdFormat.BANNER.name),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair(
                    "sgi_rn",
                    Integer.toString(
                        generator.initAttempts.get()
                    )
                )
            )
            generator.webViewReady.set(true)

        }
    }

    /**
     * Every failure is reported to the crash reporter and as an "sgf" event with the message and
     * attempt count. A retry happens only while the zzjN flag is on and the web view is not yet
     * ready.
     */
    fun zza(e: Throwable) {

        AdRuntime.instance.crashReporter.zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val generator = (target as SignalGeneratorImpl)
        val attempts: AtomicInteger = generator.initAttempts
        ResourceUtils.report(
            generator.reporter,
            "sgf",
            Pair("sgf_reason", e.message),
            Pair("se", "query_g"),
            Pair("ad_format", AdFormat.BANNER.name),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(attempts.get()))
        )
        val logLevel = LogConfig.level
        AdLog.error("Failed to initialize webview for loading SDKCore. ", e)
        val zzjN: zzbbz = zzbci.zzjN
        val flags = AdFlags.instance
        if (flags.registry.zzb(zzjN) as Boolean && !generator.webViewReady.get()) {
            // getAndIncrement returns the value before incrementing, so with the counter at 0 and
            // a limit of 2, the first failure retries at 0, the second at 1, and the third sees 2
            // and stops.
            val attempt = attempts.getAndIncrement()
            val zzjO: zzbbz = zzbci.zzjO
            if (attempt < flags.registry.zzb(zzjO) as Int) {
                generator.initializeWebViewForSignalCollection()
            }
        }
    }


    /**
     * This lazily created singleton is guarded by the companion's monitor; after the first call,
     * every caller gets the same instance whatever context it passes.
     */
    companion object {
        var instance: MultiTypeDispatcher? = null


        @JvmStatic
        @Synchronized
        fun getSharedInstance(context: Context): MultiTypeDispatcher {

            // The application context is used so the instance does not hold on to an activity.
            return getOrCreateInstance(context.applicationContext)
        }

        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(context: Context): MultiTypeDispatcher {

            var mInstance =
                instance
            if (mInstance == null) {
                mInstance = MultiTypeDispatcher(context)
                instance =
                    mInstance
            }
            return mInstance!!
        }
    }


    /**
     * Children are removed from the highest index down, so the remaining indices stay valid during
     * removal.
     */
    fun removeAllChildren() {
        val layoutManager: ChildLayoutManager = target as CustomLayoutManager
        for (i in layoutManager.childCount() - 1 downTo 0) {
            layoutManager.children.removeAt(i)
        }
    }

    constructor(
        view: TextView
    ) {
        kind = 1

        val helper = TextViewHelper(view)

        target = helper
    }

    /**
     * Kind 25 starts with a loader cache of size 500, and every other kind starts with an empty
     * HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            25 -> LoaderCache(500L)
            else -> HashSet<Any>()
        }
    }

    fun sendMessage(what: Int) {

        (target  as Handler).sendEmptyMessage(what)
    }

    /**
     * Each call builds a new module from the bundle's parts; note that the constructor takes them
     * in a different order than they are read here.
     */
    override fun get(): Any {
        val shared = ServiceModule.shared
        val bundle = target as DependencyBundle
        val source = bundle.source as Dependency
        val factory = bundle.factory as ComponentFactory<*>
        val fallbackFactory = bundle.fallbackFactory as ComponentFactory<*>
        val store = bundle.store as Dependency
        val cache = bundle.cache as Dependency
        val loader = bundle.loader as Dependency
        val settings = bundle.settings as ServiceConfig


        return ServiceModule(
            source, store, cache, loader, factory, fallbackFactory, settings
        )
    }

    @Throws(IOException::class)
    override fun writeTo(writer: JsonWriter) {

        val requestLog = RequestLogger.instance
        writer.name("params").beginObject()

        // Base64 flag 0 is DEFAULT, which inserts line breaks. The 10000 threshold applies to the
        // raw byte count, so 9999 bytes are logged inline, while 10000 bytes are logged only as an
        // MD5 digest of the encoded text, and only when that digest is non-null.
        val bytes = target  as ByteArray
        val size = bytes.size
        val encodeToString =
            Base64.encodeToString(bytes, 0)
        if (size < 10000) {
            writer.name("body").value(encodeToString)
        } else {

            val digest: String? = Hashes.digest(encodeToString, "MD5")
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        // The raw length is written in both cases.
        writer.name("bodylength").value(size.toLong())
        writer.endObject()
    }

    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {

        // The fetcher wraps the target content resolver with the URI and 0.
        return com.bumptech.glide.load.data.a_2(
            (target as ContentResolver), uri, 0
        )
    }

    /**
     * Kind 26 builds a resource loader over the target Resources; every other kind builds a URI
     * loader over this object.
     */
    override fun build(registry: LoaderRegistry): Loader {
        when (kind) {
            26 -> return ResourceLoader(target as Resources, PassThroughLoader.instance)
            else -> return UriLoader(this@MultiTypeDispatcher)
        }
    }

    /**
     * The result is ignored; any success moves the state machine to INIT.
     */
    override fun onSuccess(o1: Any?) {
        (target as StateMachine).moveTo(InitState.INIT)

    }

    /**
     * On failure the exception is logged and the listener receives null. On success it receives
     * the task's string result, or null when there is none.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        var token: String? = null
        val request = this.target as FcmTokenRequest
        if (!successful) {
            (request.config as CleverTapInstanceConfig).log("PushProvider", "FCMFCM token using googleservices.json failed", task.exception)
            (request.tokenListener as TokenHandler).onToken(null)
            return
        }
        if (task.result != null) {
            token = task.result as String
        }
        (request.config as CleverTapInstanceConfig).log("PushProvider", "FCMFCM token using googleservices.json - $token")
        (request.tokenListener as TokenHandler).onToken(token)
    }

    /**
     * Null values are ignored, and nothing is done unless the fragment shows a dialog; a view that
     * already has a parent throws, and a missing dialog leaves the view unattached.
     */
    override fun onChanged(o1: Any?) {
        if (o1 != null) {
            val dialogFragment = target as DialogFragmentBase
            if (dialogFragment.showsDialog) {
                val view: View = dialogFragment.requireView()
                if (view.parent != null) {
                    throw java.lang.IllegalStateException("DialogFragment can not be attached to a container view")
                }
                val dialog = dialogFragment.dialog
                if (dialog != null) {
                    if (androidx.fragment.app.d_2.G(3)) {
                        Log.d(
                            "FragmentManager",
                            "DialogFragment $this setting the content view on $dialog"
                        )
                    }
                    dialog.setContentView(view)
                }
            }
        }
    }
}
