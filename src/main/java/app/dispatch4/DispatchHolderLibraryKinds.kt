// The library's own lambdas that R8 merged into DispatchHolder; no project code creates these kinds.
// Left out of the build because they copy the non-public internals of Glide (animated image decoder,
// SourceGenerator's data callback), Firebase Sessions (kinds 12 and 16 of get), Firebase Installations
// (kind 1's state listener), Firebase Auth (GenericIdpActivity), Material (ExtendedFloatingActionButton
// size), RecyclerView (ConcatAdapter's isolated stable id lookup, kind 25), ExoPlayer (TsExtractor's
// private program association reader, kind 28), Room (the invalidation tracker's table observer, kind 26)
// and kind 8's component registry with its synchronized instance map, which no project code builds.
package app.dispatch4

import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import callbacks.StateCallback
import clients.GmsClientHolder
import collection.LongMap
import com.google.android.gms.internal.firebase_auth_api.zzadv
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.auth.internal.GenericIdpActivity
import decode.HeaderDecodedListener
import engine.RunReason
import com.bumptech.glide.load.engine.SourceGenerator
import factory.FixedFactory
import ids.IdCounter
import java.io.IOException
import keys.DecodeOptions
import kotlin.coroutines.CoroutineContext
import com.google.firebase.installations.StateListener
import model.LoadData
import javax.inject.Provider as InstanceSource
import resource.AnimatedDrawableResource
import sessions.AppInfo
import sessions.SessionComponent
import sessions.SessionConfig
import sessions.SessionSource
import settings.SettingsFetcher
import sizes.FabSize
import tabs.TabIntentBuilder
import android.util.Log
import android.view.View
import java.util.HashSet
import com.google.android.gms.tasks.OnCompleteListener
import ids.IdMapper
import sizing.ButtonSize
import registry.ServiceRegistry
import java.util.Collections
import java.util.HashMap
import com.google.android.exoplayer2.extractor.ExtractorOutput
import observers.TableCallback
import com.google.android.exoplayer2.util.ParsableBitArray as BitReader
import com.google.android.exoplayer2.util.ParsableByteArray as ParsableBytes
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader
import com.google.android.exoplayer2.extractor.ts.SectionReader
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator
import streams.TransportStreamReader
import tables.ProgramMapReader

/**
 * Holds two untyped slots and a kind, and implements several unrelated callback interfaces. Each
 * constructor fixes the kind and fills first and second with what the matching interface methods
 * cast back out, so a method called on an instance built for another use throws
 * ClassCastException.
 */
class DispatchHolderLibraryKinds : OnCompleteListener<Any?>,
    com.bumptech.glide.load.data.d_2<Any?>, ButtonSize, IdMapper, SectionPayloadReader {

    /**
     * The type of first depends on kind: a HashSet for 1, a LongMap for 25, a table-name array for
     * 26, a 4-byte scratch bit reader for 28 and the service registry for 8.
     */
    @JvmField var first: Any? = null
    /**
     * Holds the state callback (1), the id counter (25), the table callback (26), the stream
     * reader (28) or a synchronized map (8). The size, Glide and sign-in methods instead expect an
     * ExtendedFloatingActionButton, a SourceGenerator or a String here.
     */
    @JvmField var second: Any? = null
    @JvmField var kind: Int = 0

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): AnimatedDrawableResource {
            // Decoding is delegated to ImageDecoder with a HeaderDecodedListener carrying the
            // requested width, height and options; ImageDecoder calls that listener once the
            // header is read.
            val d: Drawable = ImageDecoder.decodeDrawable(
                source,
                HeaderDecodedListener(width, height, options)
            )
            // Only an AnimatedImageDrawable is accepted; any other drawable fails with an
            // IOException naming that drawable.
            if (d !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $d")
            }
            return AnimatedDrawableResource(d, 2)
        }
    }

    /**
     * For kinds 12 and 16, builds a fresh object from two injected sources on each call; every
     * other kind yields null rather than throwing.
     */
    fun get(): Any? {
        return when (kind) {
            12 -> SessionComponent(
                (first as InstanceSource<*>).get() as SessionSource,
                (second as InstanceSource<*>).get() as SessionConfig
            )
            16 -> {
                val appInfo = (first as InstanceSource<*>).get() as AppInfo
                // The coroutine context is taken from the FixedFactory's stored instance, not from
                // a provider's get().
                SettingsFetcher(appInfo, (second as FixedFactory<*>).instance as CoroutineContext)
            }
            else -> null
        }
    }

    override fun getPaddingEnd(): Int {
        return (second as ExtendedFloatingActionButton).R
    }

    override fun getPaddingStart(): Int {
        return (second as ExtendedFloatingActionButton).Q
    }

    /**
     * The result depends on the button's b0 value. At -1 it fits the parent's inner height; at 0
     * or -2 it uses the measured height of the FabSize button; any other value is returned
     * unchanged.
     */
    override fun getHeight(): Int {
        val fab = second as ExtendedFloatingActionButton
        val fabHeight = fab.b0
        val button: View = (first as FabSize).button as ExtendedFloatingActionButton
        if (fabHeight == -1) {
            // The measured height is also used when there is no View parent or the parent wraps
            // its content (-2), since a wrapping parent gives no fixed height to fit.
            if (fab.parent !is View) return button.measuredHeight
            val view = fab.parent as View
            val parentParams = view.layoutParams
            if (parentParams != null && parentParams.height == -2) return button.measuredHeight
            var height = view.height
            val paddingTop = view.paddingTop
            val paddingBottom = view.paddingBottom
            var margins = 0
            if (fab.layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = fab.layoutParams as ViewGroup.MarginLayoutParams
                margins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin
            }
            // Example: an 800 px parent with 16 px top and bottom padding and 8 px top and bottom
            // margins gives 800 - 16 - 32 = 752.
            height = height - margins - (paddingTop + paddingBottom)
            return height
        }
        return if (fabHeight != 0) {
            if (fabHeight == -2) {
                button.measuredHeight
            } else {
                fabHeight
            }
        } else button.measuredHeight
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = second as ExtendedFloatingActionButton
        val settingHeight = fab.b0
        // Width is always -1 (match parent). Height is wrap content (-2) when b0 is 0 and b0
        // itself otherwise, so a b0 of -1 also yields match parent.
        return ViewGroup.LayoutParams(-1, if (settingHeight == 0) -2 else settingHeight)
    }

    /**
     * Uses the same fitting rule as getHeight, on the horizontal axis and with no b0 switch. The
     * FabSize width is used only when there is no View parent or the parent wraps its width.
     * Example: a 1080 px parent with 24 px left and right padding and 16 px margins on each side
     * gives 1080 - 32 - 48 = 1000.
     */
    override fun getWidth(): Int {
        val fab = second as ExtendedFloatingActionButton
        if (fab.parent !is View) return (first as FabSize).width
        val view = fab.parent as View
        val parentParams = view.layoutParams
        if (parentParams != null && parentParams.width == -2) return (first as FabSize).width
        var width = view.width
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        var margins = 0
        if (fab.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = fab.layoutParams as ViewGroup.MarginLayoutParams
            margins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin
        }
        width = width - margins - (paddingLeft + paddingRight)
        return width
    }

    /**
     * Opens the URI the task produced. If no activity resolves a plain VIEW intent, the device
     * gets an error log and the zzadv.zzb call instead. Otherwise the link goes to an installed
     * Custom Tabs service if there is one, or else to a browser VIEW intent. task.result throws if
     * the task did not succeed.
     */
    override fun onComplete(task: Task<Any?>) {
        GenericIdpActivity.Q
        val intent = Intent("android.intent.action.VIEW")
        val activity = first as GenericIdpActivity
        val resolveActivity = activity.packageManager.resolveActivity(intent, 0)
        val applicationId = second as String?
        if (resolveActivity == null) {
            Log.e("GenericIdpActivity", "Device cannot resolve intent for: " + intent.action)
            zzadv.zzb(activity, applicationId)
            return
        }
        val queryIntentServices = activity.packageManager.queryIntentServices(
            Intent("android.support.customtabs.action.CustomTabsService"),
            0
        )
        // A non-empty query result means at least one installed app provides a Custom Tabs
        // service, so the link opens in a tab instead of a separate browser window.
        if (queryIntentServices != null && queryIntentServices.isNotEmpty()) {
            val builder = TabIntentBuilder(8, false)
            val tabLauncher = builder.build()
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
            tabLauncher.launchUrl(activity, task.result as Uri?)
        } else {
            val intent2 = Intent("android.intent.action.VIEW", task.result as Uri?)
            intent2.putExtra("com.android.browser.application_id", applicationId)
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
            intent2.addFlags(1073741824)
            intent2.addFlags(268435456)
            activity.startActivity(intent2)
        }
    }

    /**
     * Forwards a fetch failure only when the generator's current loadData is this same LoadData
     * instance, compared by identity rather than equality. A callback for a load the generator no
     * longer holds is dropped, and so is one arriving while loadData is null.
     */
    override fun c(exception: Exception?) {
        val generator = second as SourceGenerator
        val loadData = first as LoadData
        if (generator.loadData != null) {
            if (generator.loadData === loadData) {
                generator.callback.onDataFetcherFailed(
                    generator.originalKey,
                    exception,
                    loadData.fetcher,
                    loadData.fetcher.d()
                )
            }
        }
    }

    /**
     * Applies the same identity check as c. Non-null data that the disk cache strategy marks
     * cacheable for fetcher.d() is stored in dataToCache, and the job is rescheduled with
     * SWITCH_TO_SOURCE_SERVICE, returning before onDataFetcherReady. Null or non-cacheable data
     * goes straight to onDataFetcherReady with the original key.
     */
    override fun j(data: Any?) {
        val generator = second as SourceGenerator
        val loadData = first as LoadData
        if (generator.loadData != null) {
            if (generator.loadData === loadData) {
                val cacheStrategy = generator.helper.diskCacheStrategy
                if (data != null && cacheStrategy.isDataCacheable(loadData.fetcher.d())) {
                    generator.dataToCache = data
                    generator.callback.reschedule(RunReason.SWITCH_TO_SOURCE_SERVICE)
                    return
                }
                generator.callback.onDataFetcherReady(
                    loadData.sourceKey,
                    data,
                    loadData.fetcher,
                    loadData.fetcher.d(),
                    generator.originalKey
                )
            }
        }
    }

    // Returns the id already assigned to the key, or assigns the counter's next id.
    override fun mapId(key: Long): Long {
        val ids = first as LongMap<Long>
        var value: Long? = ids.get(key)
        if (value == null) {
            // Post-increment hands out the counter's current value. Example: with next at 5, key
            // 100 gets 5 and next becomes 6; asking for key 100 again returns 5 without touching
            // the counter.
            value = (second as IdCounter).next++
            ids.put(key, value)
        }
        return value
    }

    /**
     * The listener is registered before first is assigned, so first is still null while zzC runs.
     */
    constructor(clientHolder: GmsClientHolder, callback: StateCallback) {
        kind = 1
        second = callback
        val listener = StateListener(this, 0)
        clientHolder.client.zzC(listener)
        first = HashSet<Any?>()
    }

    /**
     * Kind 25 starts with an empty map, so the first id handed out is whatever the counter's next
     * holds at that time.
     */
    constructor(counter: IdCounter) {
        kind = 25
        second = counter
        first = LongMap<Long>()
    }

    // Reads a program association section and registers a section reader for every program's PID.
    override fun consume(data: ParsableBytes) {
        // A first byte other than 0 means the section is not a program association table, so it is
        // ignored. The 7 bytes skipped next are the rest of the section header.
        if (data.readUnsignedByte() != 0) return
        data.skipBytes(7)
        // Each program entry is 4 bytes, so 12 bytes left give 3 entries; integer division drops a
        // trailing partial entry.
        val programCount = data.bytesLeft() / 4
        for (index in 0 until programCount) {
            (first as BitReader).let { scratch ->
                data.readBytes(scratch.data, 0, 4)
                // The same 4-byte scratch buffer is refilled for every entry, so its bit position
                // must be reset to 0 before each read.
                scratch.setPosition(0)
                // Each entry holds a 16-bit program number, 3 skipped bits, then a 13-bit PID.
                // Program number 0 carries a network PID, which gets no reader.
                val programNumber: Int = scratch.readBits(16)
                scratch.skipBits(3)
                if (programNumber == 0) {
                    scratch.skipBits(13)
                } else {
                    val pid = scratch.readBits(13)
                    val reader = second as TransportStreamReader
                    // A PID that already has a reader gets no new one and does not raise
                    // remainingPmts, so each PID is counted at most once, even if the table lists
                    // it twice.
                    if (reader.payloadReaders.get(pid) == null) {
                        reader.payloadReaders.put(pid, SectionReader(ProgramMapReader(reader, pid)))
                        reader.remainingPmts++
                    }
                }
            }
        }
        // Unless mode is 2, the reader at PID 0 is removed after one table, so later association
        // tables are no longer parsed.
        if ((second as TransportStreamReader).mode != 2) {
            (second as TransportStreamReader).payloadReaders.remove(0)
        }
    }


    override fun init(
        adjuster: TimestampAdjuster,
        output: ExtractorOutput,
        idGenerator: TrackIdGenerator
    ) {
    }


    /**
     * Kind 26 keeps the observed table names in first and the callback in second.
     */
    constructor(tables: Array<String>, callback: TableCallback) {
        kind = 26
        second = callback
        kind = 26
        first = tables
    }


    /**
     * The 4-byte scratch buffer for kind 28 matches the size of one program entry read by consume.
     */
    constructor(reader: TransportStreamReader) {
        kind = 28
        second = reader
        first = BitReader(ByteArray(4), 4)
    }

    /**
     * Kind 8 keeps the registry in first and a synchronized map in second, so concurrent puts and
     * gets on that map are serialized.
     */
    constructor(registry: ServiceRegistry) {
        kind = 8
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = registry
    }
}
