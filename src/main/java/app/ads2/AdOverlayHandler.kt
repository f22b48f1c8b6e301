/*
 * Gives fixed, mostly stateless answers for many unrelated callback interfaces; kind is the only
 * state, set once at construction and read only by get. The carousel methods together describe a
 * horizontal layout: movement, distance and visibility use x and width, while vertical queries
 * answer false or 0. Other methods trim long stack traces, turn a failed Task into a
 * FirebaseAuthException, pick a local or remote module version, act as a stream that is always at
 * its end, and hand out EmptyViewModel. The companion either starts an ad overlay directly through
 * AdLauncher or sends an Intent carrying the parcel to AdActivity.
 */
package app.ads2

import adclient.ClientFlags
import adcore.AdServices
import adlaunch.AdLauncher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.car.app.messaging.model.b_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import callbacks.ValueCallback
import carousel.CarouselLayoutManager
import carousel.Direction
import carousel.OrientationHelper
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.ads.internal.overlay.zzc
import com.google.android.gms.internal.ads.zzbbz
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzddc
import com.google.android.gms.internal.ads.zzdre
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.components.Component
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy as StackTraceTrimmer
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import app.base.Presenter as LifecycleDelegate
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions as Versions
import events.EventListener
import flags.FlagRegistry
import flags.FlagSupplier
import com.google.android.exoplayer2.FormatHolder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import kotlin.reflect.KClass
import com.google.android.exoplayer2.source.SampleStream
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import products.ProductListFragment
import recycler.RecyclerLayoutManager
import scroll.RecyclerViewProxy
import tracking.CategoryTrackListener
import transform.TimeTransformer
import viewmodels.EmptyViewModel

open class AdOverlayHandler(@JvmField val kind: Int) : Continuation<Any?, Task<Void?>>, LifecycleDelegate,
    ViewModelProvider.Factory, OrientationHelper, SampleStream, Lifecycle, StackTraceTrimmer, b_2,
    TimeTransformer, ValueCallback, VersionPolicy, ProductListFragment, EventListener, FlagSupplier {

    /**
     * Building from a Component ignores it and fixes kind at 19, which get treats like any kind
     * outside 25 to 28.
     */
    constructor(component: Component) : this(19)

    override fun onValue(value: Any?) {}

    override fun canScrollVertically(): Boolean {
        return false
    }

    /**
     * Extras are ignored; the result is whatever the one-argument create returns.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    /**
     * The listener is started at once and not kept, so removeListener has nothing to remove.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Only x moves, by the amount direction.applyTo gives for shiftAmount; y is copied unchanged
     * into outCenter.
     */
    override fun shiftViewCenter(direction: Direction, shiftAmount: Int, outCenter: Point) {
        val x = outCenter.x
        outCenter.set(direction.applyTo(shiftAmount) + x, outCenter.y)
    }

    /**
     * A positive scroll moves the center left: center x 540 scrolled by 100 gives 440, with the
     * same y.
     */
    override fun setCurrentViewCenter(recyclerCenter: Point, scrolled: Int, outPoint: Point) {
        outPoint.set(recyclerCenter.x - scrolled, recyclerCenter.y)
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    /**
     * center and interpolation are ignored, so every edge is a straight line from the current
     * point to (length, 0).
     */
    open fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        shapePath.lineTo(length, 0.0f)
    }

    /**
     * A detached view is rejected with NullPointerException before its visibility changes.
     */
    open fun hide(view: View) {
        if (view.parent != null) {
            view.visibility = 8
        } else {
            throw NullPointerException()
        }
    }

    override fun maybeThrowError() {}

    override fun onCreate(bundle: Bundle?) {}

    /**
     * Signed horizontal offset, negative when the view lies left of center, with viewCenterY
     * ignored: center x 500 and view x 380 give -120.0.
     */
    override fun getDistanceFromCenter(center: Point, viewCenterX: Int, viewCenterY: Int): Float {
        return (viewCenterX - center.x).toFloat()
    }

    /**
     * Every requested class gets a new EmptyViewModel; the cast is unchecked, so a request for
     * another ViewModel type fails only where the caller uses the result as that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EmptyViewModel() as T
    }

    override fun getViewEnd(recyclerWidth: Int, recyclerHeight: Int): Int {
        return recyclerWidth
    }

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * Identity mapping: the time comes back unchanged.
     */
    override fun transform(time: Long): Long {
        return time
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Visible when the view's horizontal span overlaps the band from -extraSpace to endBound +
     * extraSpace: center x 1050, halfWidth 50, endBound 1000 and extraSpace 20 give 1000 < 1020
     * and 1100 > -20, so true.
     */
    override fun isViewVisible(center: Point, halfWidth: Int, halfHeight: Int, endBound: Int, extraSpace: Int): Boolean {
        val x = center.x
        return x - halfWidth < endBound + extraSpace && x + halfWidth > -extraSpace
    }

    /**
     * Falls back to the interface's own implementation instead of the Class-based overloads above.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }

    override fun getPendingDy(pendingScroll: Int): Int {
        return 0
    }

    override fun onPause() {}

    override fun onResume() {}

    // Keeps the first and last 512 frames of traces longer than 1024 frames
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // With 3000 frames, indices 0 to 511 and 2488 to 2999 are kept and the middle 1976 are
        // dropped; at 1024 or fewer the same array comes back, not a copy.
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed
    }

    override fun getDistanceToChangeCurrent(childWidth: Int, childHeight: Int): Int {
        return childWidth
    }

    override fun getFlingVelocity(velocityX: Int, velocityY: Int): Int {
        return velocityX
    }

    override fun onDestroy() {}

    /**
     * Nothing is ever skipped, and isReady always reports true, so readers never wait on this
     * stream.
     */
    override fun skipData(positionUs: Long): Int {
        return 0
    }

    /**
     * A success maps to a Task with a null result; a failure becomes a failed Task with code
     * "INTERNAL_ERROR", passing an empty string to zzae.zzb when the task carries no exception.
     */
    override fun then(task: Task<Any?>): Task<Void?> {
        if (task.isSuccessful) {
            return Tasks.forResult<Void?>(null)
        }
        val exception = task.exception
        val message = if (exception != null) exception.message else ""
        return Tasks.forException(FirebaseAuthException("INTERNAL_ERROR", zzae.zzb(message)))
    }

    // Always reports the end of the stream
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.setFlags(4)
        return -4
    }

    /**
     * The proxy's layout manager must be a CarouselLayoutManager or the cast throws; children
     * shift horizontally by amount.
     */
    override fun offsetChildren(amount: Int, proxy: RecyclerViewProxy) {
        (proxy.layoutManager as CarouselLayoutManager).offsetChildrenHorizontal(amount)
    }

    override fun getPendingDx(pendingScroll: Int): Int {
        return pendingScroll
    }

    /**
     * A new item can enter on the left when the first child's left edge is past -extraSpace and it
     * is not position 0, and on the right when the last child's right edge is before layoutWidth +
     * extraSpace and it is not the last item; at least one child must be attached. With extraSpace
     * 0, a first child at left 12 and position 3 gives true.
     */
    override fun hasNewBecomeVisible(layoutManager: CarouselLayoutManager): Boolean {
        val firstChild = (layoutManager.recyclerViewProxy.layoutManager as CarouselLayoutManager).getChildAt(0)
        val proxy = layoutManager.recyclerViewProxy
        val lastIndex = (proxy.layoutManager as CarouselLayoutManager).getChildCount() - 1
        val lastChild = (proxy.layoutManager as CarouselLayoutManager).getChildAt(lastIndex)
        val extraSpace = layoutManager.extraLayoutSpace
        val rightBound = layoutManager.layoutWidth + extraSpace
        val newVisibleFromLeft = RecyclerLayoutManager.getDecoratedLeft(firstChild) > -extraSpace &&
                RecyclerLayoutManager.getPosition(firstChild) > 0
        val newVisibleFromRight = RecyclerLayoutManager.getDecoratedRight(lastChild) < rightBound &&
                RecyclerLayoutManager.getPosition(lastChild) < layoutManager.getItemCount() - 1
        return newVisibleFromLeft || newVisibleFromRight
    }

    // Selection is 0 when neither version exists, -1 for the local module and 1 for the remote one
    override fun selectModule(context: Context, moduleId: String, versions: Versions): SelectionResult {
        val result = SelectionResult()
        result.localVersion = versions.zzb(context, moduleId)
        val localVersion = result.localVersion
        var selection = 1
        var preferredVersion = 0
        val remoteVersion: Int
        if (localVersion != 0) {
            remoteVersion = versions.zza(context, moduleId, false)
            result.remoteVersion = remoteVersion
        } else {
            remoteVersion = versions.zza(context, moduleId, true)
            result.remoteVersion = remoteVersion
        }
        val local = result.localVersion
        if (local == 0) {
            if (remoteVersion == 0) {
                selection = 0
                result.selection = selection
                return result
            }
        } else {
            preferredVersion = local
        }
        if (preferredVersion >= remoteVersion) {
            selection = -1
        }
        result.selection = selection
        return result
    }

    // The kind selects which measurement flag value is supplied
    override fun get(): Any? {
        // Only kind 28 returns without reading FlagRegistry.entries; every kind other than 25 to
        // 28 takes zzqr.zzf().
        return when (kind) {
            25 -> {
                val registered = FlagRegistry.entries
                zzql.zzb()
            }
            26 -> {
                val registered = FlagRegistry.entries
                zzoy.zzc()
            }
            27 -> {
                val registered = FlagRegistry.entries
                zzrj.zzf()
            }
            28 -> zzqi.zzb()
            else -> {
                val registered = FlagRegistry.entries
                zzqr.zzf()
            }
        }
    }

    companion object {

        /**
         * The direct branch needs v equal to 4 and c null: it calls onAdClicked on b and zzdd on L
         * when present, then hands off to AdLauncher using the activity from d.zzi() only when a
         * is set, its j is true and that activity exists, else the given context. Every other
         * parcel goes to AdActivity in an Intent.
         */
        @JvmStatic
        fun launchAdOverlay(context: Context, parcel: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean, adSignals: zzdre?) {
            if (parcel.v == 4 && parcel.c == null) {
                val clickListener = parcel.b
                if (clickListener != null) {
                    clickListener.onAdClicked()
                }
                val adListener: zzddc? = parcel.L
                if (adListener != null) {
                    adListener.zzdd()
                }
                val activity: Activity? = parcel.d.zzi()
                val launcherIntent: zzc? = parcel.a
                val launchContext: Context =
                    if (launcherIntent != null && launcherIntent.j && activity != null) activity else context
                val launcher = AdServices.instance.launcher
                val intentInfo = if (launcherIntent != null) launcherIntent.i else null
                val requestId = parcel.H
                AdLauncher.launch(launchContext, launcherIntent, parcel.i, intentInfo, adSignals, requestId)
                return
            }
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.D.d)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
            // The parcel travels inside its own Bundle under the overlay key, next to the
            // useClientJar value taken from D.d.
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            // Contexts that are not an Activity get an extra launch flag added.
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            val flag: zzbbz = zzbci.zzne
            // The stored value for zzne must be a Boolean or the cast throws; when true the start
            // goes through startActivityWithPing with adSignals and H, else through plain
            // startActivity.
            if (ClientFlags.instance.store.zzb(flag) as Boolean) {
                val activityLauncher = AdServices.instance.activityLauncher
                CategoryTrackListener.startActivityWithPing(context, intent, adSignals, parcel.H)
                return
            }
            val activityLauncher = AdServices.instance.activityLauncher
            CategoryTrackListener.startActivity(context, intent)
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return true
            }
            return false
        }
    }
}
