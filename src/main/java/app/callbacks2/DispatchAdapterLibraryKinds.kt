// The ads SDK's own lambda that R8 merged into DispatchAdapter (zzgay's zza, building a banner
// query): no project code creates its kind or calls it (the project builds DispatchAdapter for its
// loading consumers, load control and billing callbacks). Left out of the build for good
// because it copies the ads SDK's non-public zz* internals; also Retrofit's Gson body converter, Glide's
// stream encoder and resource loader factory, Crashlytics' startup report task and event receiver,
// BottomAppBar's insets listener, an edit text helper and a size-keyed entry (no project code
// builds DispatchAdapter from a Gson adapter, an EditText or a size).
// The lines stand as they were in DispatchAdapter; `DispatchAdapter` in them means this class.
package app.callbacks2

import app.insets.InsetsListener
import app.network.BodyConverter
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.android.gms.tasks.SuccessContinuation
import app.credential.loader.LoaderFactory
import app.imaging.DataEncoder
import android.os.Bundle
import app.ads.AdQueryBuilder
import app.ads.format.AdKind
import app.ads.query.AdQueryResult
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import app.analytics.connector.EventLoggerImpl
import app.credential.loader.CopyContext
import app.credential.loader.DataLoader
import app.credential.loader.LoaderRegistry
import app.credential.loader.RegistryLoader
import app.credential.loader.ViewCallbackSource
import app.dispatch4.ExpandableGroupList
import app.dispatch4.IntEntry
import app.notification2.show
import app.imaging.EncodeOptions
import app.imaging.pool.ByteArrayPool
import app.imaging.pool.get
import app.insets.RelativePadding
import app.text.EditTextHelper
import app.tracking.EventTracker
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.Strictness
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.HashSet
import okhttp3.ResponseBody

/**
 * target holds a different object for each entry point and each method casts it to the type that
 * method needs, so calling a method that does not match target throws ClassCastException; kind is
 * read only by buildLoadData.
 */
class DispatchAdapterLibraryKinds(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : InsetsListener, BodyConverter, AnalyticsEventReceiver, SuccessContinuation<Any?, Any?>, LoaderFactory, DataEncoder {

    fun zza(): AdQueryResult {
        val builder = this.target as AdQueryBuilder
        // The banner request uses the builder's context, the BANNER name and an empty Bundle, with
        // every other argument null or 0; the !! below throws if no request is built.
        val bannerAdView =
            builder.buildRequest(
                (builder.context),
                null,
                (AdKind.BANNER.name),
                null,
                null,
                0,
                null,
                (Bundle()),
                null
            )
        return bannerAdView!!.zzb()
    }


    /**
     * Each secondary constructor stores a different target and kind: an IntEntry with 29, the
     * TypeAdapter with 5, or an EditTextHelper with 1.
     */
    constructor(size: Int) : this(IntEntry(size), 29)

    constructor(gson: Gson, adapter: TypeAdapter<*>) : this(adapter, 5)

    constructor(text: EditText) : this(EditTextHelper(text), 1)

    /**
     * The whole body is read through the TypeAdapter in LEGACY_STRICT mode; a body such as {"a":1}
     * {"b":2} leaves a second value unread, so peek is not END_DOCUMENT and JsonIOException is
     * thrown.
     */
    override fun parseBody(o: Any): Any? {
        val body = o as ResponseBody
        val reader = body.charStream()
        val jsonReader = JsonReader(reader)
        jsonReader.setStrictness(Strictness.LEGACY_STRICT)
        val result : Any?
        try {
            result = (this.target as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed whether reading succeeds or throws.
            body.close()
        }
        return result
    }

    override fun writeStream(data: Any, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val pool = this.target as ByteArrayPool
        // Copying goes through a 64 KiB buffer taken from the pool; a 150000-byte stream is
        // written as 65536, 65536 and 18928 bytes before read returns -1.
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        var out: OutputStream? = null
        var error = false
        try {
            out = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                out.write(buffer, 0, read)
            }
            out.close()
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            // An IOException is logged at debug level only when that level is loggable, and it
            // makes the method return false.
            error = true
        } finally {
            try {
                out?.close()
            } catch (ignored: IOException) {
            }
            // The stream is closed a second time with errors ignored, and the buffer always goes
            // back to the pool, even after a failure.
            pool.put(buffer)
        }
        return !error
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: RelativePadding): WindowInsetsCompat {
        val bar = this.target as BottomAppBar
        // G0 takes the bottom inset only when A0 is set, and I0 and H0 take the left and right
        // insets only when B0 and C0 are set.
        if (bar.A0) {
            bar.G0 = insets.getSystemWindowInsetBottom()
        }
        var leftChanged = false
        var rightChanged = false
        if (bar.B0) {
            leftChanged = bar.I0 != insets.getSystemWindowInsetLeft()
            bar.I0 = insets.getSystemWindowInsetLeft()
        }
        if (bar.C0) {
            rightChanged = bar.H0 != insets.getSystemWindowInsetRight()
            bar.H0 = insets.getSystemWindowInsetRight()
        }
        // A change in the bottom inset alone never reaches the calls below; only a changed left or
        // right inset cancels r0 and q0 and calls I() and H(). The insets are returned unchanged
        // in every case.
        if (!leftChanged && !rightChanged) {
            return insets
        }
        bar.r0?.cancel()
        bar.q0?.cancel()
        bar.I()
        bar.H()
        return insets
    }

    fun entries(): Set<*> {
        synchronized(this.target as HashSet<*>) {
            // The returned set is a read-only view backed by target, so later changes to the set
            // show through it.
            return Collections.unmodifiableSet(this.target as HashSet<*>)
        }
    }

    override fun then(appSettingsData: Any?): Task<Any?> {
        // Null settings end with a warning and an already-completed task, and no cached reports
        // are sent.
        if (appSettingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null as Throwable?)
            return Tasks.forResult(null as Any?)
        }
        val holder = this.target as ExpandableGroupList

        // The tracker is prepared before reports are sent with the settings value, and reportsTask
        // gets its result only after that.
        EventTracker.prepare(holder.controller as EventTracker)
        val tracker = holder.controller as EventTracker
        tracker.reportSender.send(tracker.settings.value, null)

        tracker.reportsTask.trySetResult(null)
        return Tasks.forResult(null as Any?)
    }

    /**
     * The event name is ignored; only the bundle is passed on, with the fixed "clx" and "_ae"
     * arguments.
     */
    override fun onEvent(name: String, bundle: Bundle) {
        (this.target as EventLoggerImpl).logEvent("clx", "_ae", bundle)
    }

    override fun buildLoadData(factory: CopyContext): DataLoader {
        val i : Int = this.kind
        val o : Any = this.target
        // Kind 26 wraps the target LoaderRegistry; any other kind treats target as Resources and
        // pairs it with a Uri to InputStream loader built from the factory.
        return when  (i) {
            26 -> RegistryLoader(o as LoaderRegistry, 1)
            else -> {
                val loader = factory.build(Uri::class.java, InputStream::class.java)
                val resources = (o as Resources)
                ViewCallbackSource(resources, loader)
            }
        }
    }
}
