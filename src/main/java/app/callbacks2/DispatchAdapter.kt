/*
 * One object implements several callback interfaces and forwards each call to target, cast to the
 * type that callback needs. The pairing of target and kind chosen at construction therefore
 * decides which methods can run without a ClassCastException. Rx-style callbacks go to a
 * UserActionHost, and accept picks a presenter or video controller by kind. The OkHttp callback
 * splits a response body into encrypted cache files for an HttpCacheDataSource, buffer callbacks
 * size and reset a BufferAllocator, and onSuccess activates an ActivationController. No state
 * lives across calls apart from target, kind and the volatile companion instance.
 */
package app.callbacks2

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import app.actions.ProductCodeAction
import app.activation.ActivationController
import app.activation.ActivationState
import app.allocation.BufferAllocator
import app.bottomsheet.presenter.BottomSheetProductPresenter
import media.cache.HttpCacheDataSource
import app.callbacks.TextHelpers
import app.compat.ActionBarCompat
import analytics.CryptoWrapper
import dagger.internal.InstanceFactory
import app.di.ScopedProvider
import app.dispatch3.NoOpCallbacks
import app.notification2.applySchedulers
import app.notification2.hide
import app.notification2.ViewUtils
import app.notification2.show
import app.notification2.subscribeBy
import app.imaging.pool.get
import app.mapping.ArtistShuffleMapper
import app.mapping.SwitchedTask
import app.callback.CallbackDispatcher
import app.player2.BufferControl
import app.player2.TrackRenderer
import app.product.RealmSeekAction
import app.reactive.UserActionHost
import io.reactivex.rxjava3.disposables.Disposable
import app.reactive.functions.ValueConsumer
import app.reactive.functions.ValueFunction
import app.reward.message.MessagePresenter
import app.search.actions.AdvancedSongSearchPresenter
import app.selection.TrackSelectionSet
import app.selection.selections
import sheetgesture.SheetSwipeHelper
import app.single.zip.DoOnSubscribeObservable
import app.station.shelf.StationOverviewPresenter
import app.tasks.SuccessListener
import app.ui.dialog.LoadingDialogHelper
import io.reactivex.rxjava3.exceptions.Exceptions as ResourceUtils
import app.videoplayer.VideoPlaybackController
import com.google.android.gms.internal.ads.zzgay
import com.google.android.exoplayer2.source.TrackGroupArray
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import fenririx.landing.EditFenriRixPresenter
import io.reactivex.rxjava3.exceptions.CompositeException
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import subscription.process.BillingCallback
import subscription.process.InAppBillingPresenter

/**
 * Shared adapter whose behaviour depends on [kind]; [target] is the object each variant delegates to.
 * The served play-services-ads makes zzgay a final class, so its zza is a plain member, kept in the LibraryKinds file beside it.
 */
class DispatchAdapter : UserActionHost, ValueConsumer, Callback, BufferControl,
    SuccessListener {
    /**
     * Receiver of every forwarded call; each override casts it, so its runtime type must match the
     * methods used with the given kind.
     */
    @JvmField
    val target: Any
    /**
     * Selects the branch taken in accept and, in the second constructor, which fresh target is
     * built.
     */
    @JvmField
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Builds its own target instead of taking one: kind 8 yields an empty CopyOnWriteArrayList, 9
     * a new BufferAllocator, and any other value an empty HashSet. marker is never read and only
     * gives this constructor a signature distinct from the first.
     */
    constructor(kind: Int, marker: Byte) {
        val s2 : Any = when (kind) {
            8 -> CopyOnWriteArrayList<Any>()
            9 -> BufferAllocator()
            else -> HashSet<Any>()
        }
        this.target = s2
        this.kind = kind
    }

    override fun onComplete() {
        (this.target as UserActionHost).onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        (this.target as UserActionHost).onSubscribe(d)
    }

    override fun accept(disposable: Any) {
        val o : Any = this.target
        // Kinds not listed here fall through to the EditFenriRixPresenter branch, so the
        // target must be that presenter for any other kind.
        when(this.kind) {
            // Kinds 4 and 10 pass the presenter's view itself to LoadingDialogHelper.show, while
            // kind 12 passes the view's context; each branch returns so the EditFenriRixPresenter
            // fallback is not reached.
            4 -> {
                (o as MessagePresenter).view.let {
                    LoadingDialogHelper.show(it, false)
                }
                return
            }
            10 -> {
                (o as AdvancedSongSearchPresenter).view.let {
                    LoadingDialogHelper.show(it, false)
                }
                return
            }
            12 -> {
                (o as BottomSheetProductPresenter).view.let {
                    LoadingDialogHelper.show(it.context, false)
                }
                return
            }
            22 -> {
                val service = (o as VideoPlaybackController).player
                // Every listener is reset before the new state is published; a listener that is
                // not a PremiumVideoPlayerActivity throws ClassCastException, which skips the
                // remaining listeners and the state update.
                for (listener in service.listeners) {
                    (listener as PremiumVideoPlayerActivity)
                        .presenter
                        .view
                        .resetPlayback()
                }
                val builder = ViewUtils.newPlaybackStateBuilder(service.videoMediaSession, true)
                // Marks the media session as buffering while carrying the player's current
                // position and speed into the published state.
                builder.setState(PlaybackStateCompat.STATE_BUFFERING, service.player.currentPosition, service.player.playbackParameters.speed)
                val compat : PlaybackStateCompat = builder.build()
                service.updatePlaybackState(compat)
                return
            }
        }
        (o as EditFenriRixPresenter).view.let {
            // Fallback for every kind not matched above: clears the action button text and shows
            // its progress bar.
            it.binding.btnAction.setText("")
            it.binding.progressBarAction.show(null)
        }
    }


    /**
     * Always false, and getTimeoutMillis returns Long.MAX_VALUE, so this listener sets no
     * completion or time limit of its own.
     */
    override fun isDone(): Boolean {
        return false
    }

    override fun onResponse(call: Call, response: Response) {
        val cacheByteStream = this.target as HttpCacheDataSource
        val mediaAsset = cacheByteStream.mediaAsset
        // Provided : cachePath is not-null and response code is OK
        if (mediaAsset.cachePath == null || !response.isSuccessful) { response.close(); return }
        val byteStream = response.body!!.source().inputStream()
        // Wraps only when needed, so the 4096-byte reads below draw from an 8192-byte buffer.
        val bis = if (byteStream is BufferedInputStream) byteStream else BufferedInputStream(byteStream, 8192)
        val cachedFiles  = ArrayList<File>()
        var baos : ByteArrayOutputStream = ByteArrayOutputStream()
        val buffer  = ByteArray(4096)
        // Only left set when a failure interrupted the caching, so the pending chunk gets closed
        var unclosed : ByteArrayOutputStream? = null
        try {
            var part : Int = 0
            while (true) {
                val read = bis.read(buffer)
                // A chunk flushes only when a read finds it already at MAX_SIZE, so a part can
                // exceed MAX_SIZE by up to 4095 bytes; the read that triggered the flush starts
                // the next chunk.
                if (read != -1 && baos.size() < MAX_SIZE) {
                    baos.write(buffer, 0, read)
                    continue
                }
                // In case of single file, SUFFIX is omitted.
                val cacheFile = File(if (part == 0) mediaAsset.cachePath!!
                    else "${mediaAsset.cachePath!!}_$part")
                cachedFiles.add(cacheFile)
                // Case : Part * MAX_SIZE data reached. Write to File.
                val out = BufferedOutputStream(FileOutputStream(cacheFile.path))
                // The file name is handed to openEncryptStream for each part, so every part is
                // encrypted as its own stream.
                CryptoWrapper.getInstance().openEncryptStream(out, cacheFile.name).use {
                    it.write(baos.toByteArray())
                }
                out.close()
                baos.close()
                // Case : No data left in response
                if (read == -1) break
                // Prepare for next chunk
                baos = ByteArrayOutputStream()
                baos.write(buffer, 0, read)
                part++
            }
        } catch (e: IOException) {
            // Deletes every part written so far and keeps the pending in-memory chunk so it can be
            // closed below.
            cachedFiles.forEach { file -> file.delete() }
            unclosed = baos
        }
        bis.close()
        unclosed?.close()
    }

    /**
     * Records the transport failure on the data source instead of throwing; nothing is cached.
     */
    override fun onFailure(call: Call, e: IOException) {
        (this.target as HttpCacheDataSource).ioException = e
        e.printStackTrace()
    }


    /**
     * Sums a fixed byte budget for each renderer with a non-null selection and passes the total to
     * the allocator. Example: selected renderers of track types 1 and 3 give 3538944 + 131072 =
     * 3670016. An unknown track type throws IllegalArgumentException before the allocator is
     * touched.
     */
    override fun updateBufferSize(renderers: Array<TrackRenderer>, trackGroups: TrackGroupArray, trackSelections: TrackSelectionSet) {
        val list1 = ArrayList<Int>()
        for (i in renderers.indices) {
            if (trackSelections.selections[i] != null) {
                list1.add(i)
            }
        }
        var totalBufferSize: Int = 0
        val iterator = list1.iterator()
        while (iterator.hasNext()) {
            val rendererIndex : Int = (iterator.next())
            when(renderers[rendererIndex].trackType) {
                // Type 6 is accepted but adds nothing, unlike unknown types, which throw.
                6 -> totalBufferSize += 0
                0 -> totalBufferSize += 36438016
                1 -> totalBufferSize += 3538944
                2 -> totalBufferSize += 32000 * 1024
                3 -> totalBufferSize += 1024 * 128
                4 -> totalBufferSize += 1024 * 128
                5 -> totalBufferSize += 1024 * 128
                else -> throw IllegalArgumentException()
            }
        }
        (this.target as BufferAllocator).setTargetBufferSize(totalBufferSize)
    }


    override fun getTimeoutMillis(): Long {
        return Long.MAX_VALUE
    }

    override fun onPrepared() {
    }

    /**
     * Requires 5000000 buffered microseconds when playWhenReady is set and 2500000 otherwise. For
     * example, 3000000 buffered returns false when playWhenReady is true and true when it is
     * false.
     */
    override fun canStartPlayback(bufferedDurationUs: Long, playbackSpeed: Float, playWhenReady: Boolean): Boolean {
        val sufficientBufferedDuration = if (playWhenReady) 5000000 else 2500000
        return sufficientBufferedDuration <= 0 || bufferedDurationUs >= sufficientBufferedDuration.toLong()
    }

    override fun canSkip(bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        // Always true, whatever the buffered amount or speed.
        return true
    }


    /**
     * Ignores result; any success moves the controller to ACTIVATED.
     */
    override fun onSuccess(result: Any?) {
        val segment : ActivationState? = ActivationState.ACTIVATED
        (this.target as ActivationController).setState(segment!!)
    }

    /**
     * onStopped and onReleased both call reset on the same allocator; onPrepared does nothing.
     */
    override fun onStopped() {
        (this.target as BufferAllocator).reset()
    }

    /**
     * Returns target itself, so the allocator sized in updateBufferSize is the one handed out.
     */
    override fun getAllocator(): BufferAllocator {
        return this.target as BufferAllocator
    }

    override fun onReleased() {
        (this.target as BufferAllocator).reset()
    }

    /**
     * The received value is not forwarded; target gets a fresh NoOpCallbacks(0) instead.
     */
    override fun onNext(o: Any) {
        if (o == null) {
            throw NullPointerException("response == null")
        }
        val observer = NoOpCallbacks(0)
        (this.target as UserActionHost).onNext(observer)
    }

    /**
     * Calls target.onNext and then onComplete. If onNext throws, the throwable goes to
     * target.onError and onComplete is skipped. If onError throws too, throwIfFatal rethrows fatal
     * errors, and other errors are joined with the first into a CompositeException for
     * reportError. e itself is never forwarded.
     */
    override fun onError(e: Throwable) {
        val o : UserActionHost = this.target as UserActionHost
        try {
            if (e == null) {
                throw NullPointerException("error == null")
            }
            val observer = NoOpCallbacks(0)
            o.onNext(observer)
        } catch (t: Throwable) {
            try {
                o.onError(t)
            } catch (inner: Throwable) {
                ResourceUtils.throwIfFatal(inner)
                val error : CompositeException = (CompositeException(t, inner))
                ActionBarCompat.reportError(error)
            }
            return
        }
        o.onComplete()
    }

    companion object {
        @JvmField
        @Volatile
        var instance : DispatchAdapter? = null

        /**
         * Per-part chunk threshold in bytes for onResponse, equal to 20 × 1024 × 1024.
         */
        private const val MAX_SIZE = 20971520
    }
}
