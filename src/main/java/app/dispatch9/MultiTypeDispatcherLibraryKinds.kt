// The library's own lambdas and helpers that R8 merged into MultiTypeDispatcher: no project code
// creates these kinds or calls these members (the project builds it for its presenters' loading
// consumers). Left out of the build for good because they copy the non-public internals of
// Google Sign-In's Storage (kind 0, its shared instance and clear), the ads SDK (zz* classes:
// signal generator webview init, ad overlay, error callback) and androidx.media's browser
// service result wrapper.
// The lines stand as they were in MultiTypeDispatcher; `MultiTypeDispatcher` in them means this class.
package app.dispatch9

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

class MultiTypeDispatcherLibraryKinds {
    val kind: Int
    var target: Any? = null

    /**
     * The storage lock is held as well as this object's monitor. apply() only queues the write, so
     * the lock covers queuing the clear, not the disk write.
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

    constructor(context: Context) {
        kind = 0
        val storage = SignInStorage.getInstance(context)
        target = storage
        storage.readDefaultAccount()
        // The options key is built from the account id, so nothing is read when no default account
        // is stored.
        val accountId = storage.read("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountId)) {
            val options = storage.read(SignInStorage.prefixedKey("googleSignInOptions", accountId))
            if (options != null) {
                try {
                    // Parsing here only checks the stored options; the parsed value is not kept.
                    GoogleSignInOptions.k(options)
                } catch (e: JSONException) {
                    // stored options that fail to parse are ignored
                }
            }
        }
    }

    fun zza(error: zzaps) {
        (target as zzbzp).zzd(error)

    }

    // Unpacks parcelled media items and hands them to the browser service result.
    @Suppress("UNCHECKED_CAST")
    fun sendResult(o1: Any?) {
        val isList = o1 is List<*>
        var list: ArrayList<MediaBrowser.MediaItem>? = null
        val result = target as MediaBrowserService.Result<Any?>
        if (isList) {
            val parcels = o1 as List<Parcel>?
            if (parcels != null) {
                list = ArrayList(parcels.size)
                for (parcel in parcels) {
                    // The read starts at position 0 because a parcel left at the end of its data
                    // would yield nothing.
                    parcel.setDataPosition(0)
                    list.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                    // Each parcel is recycled right after its single read and must not be touched
                    // again.
                    parcel.recycle()
                }
            }
            // A null parcel list sends a null result, not an empty list.
            result.sendResult(list)
            return
        }
        if (o1 is Parcel) {
            o1.setDataPosition(0)
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(o1))
            o1.recycle()
            return
        }
        // Input that is neither a list nor a Parcel still completes the result, with null.
        result.sendResult(null)
    }

    fun zza(flag: Boolean, code: Int, message: String?, detail: String?) {
        (target as AdOverlay).webView?.zzaa()
    }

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
            // Setting this stops the retry loop in the failure handler.
            generator.webViewReady.set(true)

        }
    }

    fun zza(e: Throwable) {

        // The crash reporter records the failure before the retry decision below.
        AdRuntime.instance.crashReporter.zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val generator = (target as SignalGeneratorImpl)
        val attempts: AtomicInteger = generator.initAttempts
        // The failure report carries the attempt count before it is incremented below.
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
        // A retry happens only while the flag is on and no success has set webViewReady, so a
        // failure that arrives after a success does not restart initialization.
        if (flags.registry.zzb(zzjN) as Boolean && !generator.webViewReady.get()) {
            // getAndIncrement returns the count before this failure. If the counter starts at 0
            // and the limit is 3, failures that see 0, 1 and 2 start another initialization, and
            // the one that sees 3 stops.
            val attempt = attempts.getAndIncrement()
            val zzjO: zzbbz = zzbci.zzjO
            if (attempt < flags.registry.zzb(zzjO) as Int) {
                generator.initializeWebViewForSignalCollection()
            }
        }
    }


    companion object {
        var instance: MultiTypeDispatcher? = null


        @JvmStatic
        @Synchronized
        fun getSharedInstance(context: Context): MultiTypeDispatcher {

            // The application context is used so the shared instance never holds on to an
            // Activity.
            return getOrCreateInstance(context.applicationContext)
        }

        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(context: Context): MultiTypeDispatcher {

            var mInstance =
                instance
            // Both entry points are synchronized on the companion, so only one instance is ever
            // created. A context passed later is ignored once the instance exists.
            if (mInstance == null) {
                mInstance = MultiTypeDispatcher(context)
                instance =
                    mInstance
            }
            return mInstance!!
        }
    }

}
