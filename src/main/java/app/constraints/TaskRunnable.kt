package app.constraints

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.WorkDatabase
import dranera.DraneraController
import app.lanranex.DraneraErrorHandler
import dranera.DraneraOffCallback
import callbacks.ItemsCallback
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.galraro.R
import com.galraro.dranera.DraneraIQ
import com.galraro.data.playlist.model.Playlist
import com.galraro.presentation.live.view.LiveChannelActivity
import app.live.show.LiveShowAdapter
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.track.DragDropTrackAdapter
import core.FormatEventDispatcher
import core.ListUpdateRequest
import core.VideoEventDispatcher
import di.DeferredProvider
import di.LazyCollection
import execution.CallableHolder
import androidx.core.content.res.ResourcesCompat.FontCallback
import host.LifecycleHost
import inject.ValueProvider
import androidx.work.impl.constraints.ConstraintListener
import messaging.MessageDispatcher
import messaging.QueuedMessage
import metadata.SessionMetadata
import paging.PageLoader
import paging.PageRequest
import playback.ListenerHolder
import playback.ListenerInvocation
import playback.PlaybackInternal
import com.google.android.exoplayer2.PlayerMessage
import playback.VideoEventListener
import playback.VideoPlayerImpl
import app.videoplayer.PlayerListener
import app.productpicker.PlayerQueueDialog
import reporting.CrashReporter
import reporting.ReportingKeys
import reports.ReportUploadQueue
import results.ResultCallback
import results.ResultDispatch
import rxutil.RxSchedulers
import storage.MetadataStore
import storage.Sanitizer
import support.Dimensions
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import tags.ViewTagConfig
import tasks.MetadataTask
import threads.PriorityRunnableConfig
import threads.SettableTaskFuture
import transport.UploadPriority
import uploads.UploadContext
import uploads.UploadRuntime
import app.notification2.ViewUtils as Extensions
import video.SurfaceController
import workers.BackgroundWorkers
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * One Runnable that does a different job per kind. The target and argument are cast to the types
 * that kind expects, so a wrong pairing fails with ClassCastException only when run() executes.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Takes the owner first and the kind last. The list becomes target and the owner becomes
     * argument, which is the layout kind 0 reads.
     */
    constructor(owner: Any?, list: List<*>?, kind: Int) : this(kind, list, owner)

    override fun run() {
        when (kind) {

            14 -> {
                val viewModel =
                    (target as SearchActivity).getViewModel()

                // The query is trimmed and lowercased with the default locale, so "  Jazz " and
                // "jazz" run the same search. Lowercasing can differ by locale for some letters.
                viewModel.search(
                    (argument as String)
                        .trim()
                        .lowercase(Locale.getDefault())
                )
            }

            25 -> {
                ((target as FormatEventDispatcher).listener as PlayerListener)
                    .onVideoInputFormatChanged(argument as Format)
            }

            9 -> {
                ((target as VideoEventDispatcher)
                    .listener as VideoEventListener)
                    .onVideoSurfaceDestroyed(argument as Surface)
            }

            8 -> {
                ((target as VideoEventDispatcher)
                    .listener as VideoEventListener)
                    .onVideoInputFormatChanged(argument as Format)
            }

            16 -> {
                val holder =
                    argument as ListUpdateRequest

                val callback =
                    holder.onItems as ItemsCallback

                val items =
                    target as List<*>

                // The callback gets the new items before they are compared with
                // holder.previousItems.
                callback.invoke(items)

                val lastTargetSize =
                    holder.previousItems as List<*>

                if (!true && lastTargetSize.size != items.size) {
                    val next =
                        ItemsCallback(holder, 9)

                    Extensions.postTo(
                        holder.owner as LifecycleHost,
                        next
                    )
                }
            }

            26 -> {
                Extensions.openUri(
                    target as Context,
                    argument as Uri,
                    false,
                    true,
                    null,
                    10
                )
            }

            24 -> {
                deliverMessage()
            }

            12 -> {
                val config =
                    target as PriorityRunnableConfig

                // The priority and StrictMode policy are set on the current thread and not
                // restored afterwards, so they outlast the wrapped runnable.
                Process.setThreadPriority(
                    config.threadPriority
                )

                // A null policy leaves the thread's existing StrictMode policy in place.
                config.policy?.let {
                    StrictMode.setThreadPolicy(it)
                }

                (argument as Runnable).run()
            }

            // The new texture and surface are stored and handed to the player before the old ones
            // are released. The player therefore never points at a released surface.
            2 -> {
                val controller =
                    target as SurfaceController

                val oldSurfaceTexture =
                    controller.surfaceTexture

                val oldSurface =
                    controller.surface

                val texture =
                    argument as SurfaceTexture

                controller.surfaceTexture =
                    texture

                val surface =
                    Surface(texture)

                controller.surface =
                    surface

                controller.textureListener?.let {
                    (it as VideoPlayerImpl).setVideoSurface(surface)
                }

                // The old texture and surface are released only after the swap. Either may be null
                // on the first call.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }

            3 -> {
                val controller =
                    argument as DraneraController

                val success =
                    DraneraOffCallback(
                        controller,
                        14
                    )

                val error =
                    DraneraErrorHandler(
                        controller,
                        15
                    )

                (target as DraneraIQ)
                    .draneraOff(
                        success,
                        error
                    )
            }

            7 -> {
                // The ids of the unfinished work tagged "offline_ping_sender_work" (state not
                // succeeded, failed or cancelled), read through the work database's own query.
                val ids =
                    (target as WorkDatabase).workSpecDao()
                        .getUnfinishedWorkWithTag("offline_ping_sender_work")

                // Every id is read before the scheduler is called, so the cursor is already closed
                // while scheduling runs.
                ids.forEach {

                    com.bumptech.glide.c_2.b(
                        it,
                        argument as WorkScheduler
                    )

                }
            }

            6 -> {
                val uuid =
                    (argument as UUID)
                        .toString()

                com.bumptech.glide.c_2.b(
                    uuid,
                    target as WorkScheduler
                )
            }

            15 -> {
                val bundle =
                    target as Bundle

                // A missing key yields -1 for both the track id and the index.
                val trackId =
                    bundle.getInt(
                        "current_track_id_key",
                        -1
                    )

                val index =
                    bundle.getInt(
                        "current_index_key",
                        -1
                    )

                (argument as PlayerQueueDialog)
                    .binding
                    .tracksRV
                    .adapter
                    .let {
                        (it as DragDropTrackAdapter)
                            .setCurrentTrack(
                                Pair(
                                    trackId,
                                    index
                                )
                            )
                    }
            }

            28 -> {
                (target as FontCallback)
                    .onFontRetrieved(
                        argument as Typeface
                    )
            }

            18 -> {
                applyQuery()
            }

            0 -> {
                val controller =
                    argument as ConstraintController

                // Listeners receive currentValue as it is when this runs, not when it was posted.
                // If the value changed in between, they see the newer value.
                for (listener in target as List<*>) {
                    (listener as ConstraintListener<Any?>)
                        .onConstraintChanged(controller.currentValue)
                }
            }

            27 -> {
                scrollToPinnedShowIfNeeded(argument as String)
            }

            23 -> {
                val listeners =
                    target as CopyOnWriteArrayList<*>

                val sink =
                    argument as ListenerInvocation

                // Iterating a CopyOnWriteArrayList walks a snapshot, so adding or removing
                // listeners during dispatch neither throws nor changes this pass.
                for (holder in listeners) {
                    (holder as ListenerHolder)

                    // Holders whose now flag is set are skipped and do not receive the invocation.
                    if (holder.now) {
                        continue
                    }

                    sink.invoke(
                        holder.callback
                    )
                }
            }

            4 -> {
                val controller =
                    target as DraneraController

                val trackId =
                    argument as String?

                if (trackId == null) {
                    // A null track id reports nothing.
                    return
                }

                controller.source?.let { source ->

                    val asset = when {
                        trackId == (
                                controller.currentAsset?.id?.toString()
                                ).toString() -> {
                            controller.currentAsset
                                ?: return
                        }

                        trackId == (
                                controller.pendingAsset?.id
                                ).toString() -> {
                            controller.pendingAsset
                                ?: return
                        }

                        else -> return
                    }

                    // A cached duration wins. Otherwise the media duration is multiplied by 1000,
                    // so 215 becomes 215000.
                    val duration =
                        controller.cache[trackId]
                            ?: (
                                    asset.media.duration
                                            * 1000L
                                    )

                    // The cache entry is dropped, so a later report for the same id falls back to
                    // the media duration.
                    controller.cache.remove(
                        trackId
                    )

                    Extensions
                        .subscribeSafely(
                            controller
                                .playbackSettings
                                .reportPlayback(
                                    source,
                                    asset.media,
                                    duration,
                                    asset.sessionId
                                )
                                .observeOn(
                                    RxSchedulers.observer()
                                )
                        )

                    controller
                        .analytics
                        .refresh()

                    // Re-reads controller.source rather than the captured value. Sync runs only
                    // when enabled and the source is a Playlist.
                    if (
                        controller.config.playlistSyncEnabled &&
                        controller.source
                        is
                        Playlist
                    ) {
                        controller.syncPlaylist()
                    }
                }
            }

            1 -> {
                val dispatcher =
                    target as MessageDispatcher

                val message =
                    argument as QueuedMessage

                dispatcher.dispatch(
                    message.key,
                    message.payload
                )
            }

            20 -> {
                val holder =
                    target as ViewTagConfig

                val views =
                    argument as Array<View>

                // -1 means no tag key is configured. The listener key gets the current nanoTime,
                // and the target key is cleared to null.
                if (holder.listener != -1) {
                    views.forEach {
                        it.setTag(
                            holder.listener,
                            System.nanoTime()
                        )
                    }
                }

                if (holder.target != -1) {
                    views.forEach {
                        it.setTag(
                            holder.target,
                            null
                        )
                    }
                }
            }

            21 -> {
                ((target as ResultDispatch).callback as ResultCallback)
                    .onSuccess(argument)
            }

            22 -> {
                val request =
                    target as ReportUploadQueue

                // Any Exception from the upload is swallowed, so countDown below still runs and a
                // thread waiting on the latch is released.
                try {
                    val transport =
                        request
                            .transport

                    val priority =
                        UploadPriority.HIGHEST

                    val uploadContext =
                        (transport.context as UploadContext)
                            .withPriority(priority)

                    UploadRuntime
                        .getInstance()
                        .uploader
                        .upload(
                            uploadContext,
                            1
                        )

                } catch (
                    ignored: Exception
                ) {
                }

                (argument as CountDownLatch)
                    .countDown()
            }

            13 -> {
                val callable =
                    target as Callable<*>

                val holder =
                    argument as CallableHolder

                val future =
                    holder
                        .future as SettableTaskFuture

                // The future completes with either the callable's result or the Exception it
                // threw.
                try {
                    future.set(
                        callable.call()
                    )
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

            5 -> {
                target as PageLoader

                PageLoader.load(
                    argument as PageRequest
                )
            }

            17 -> {
                (target as ReportingKeys)
                    .setKey(
                        argument as String,
                        false
                    )
            }

            19 -> {
                val holder =
                    argument as SessionMetadata

                (holder.store as MetadataStore)
                    .write(
                        holder.sessionId as String,
                        target as List<*>
                    )
            }

            10 -> {
                val holder =
                    target as DeferredProvider

                val listener =
                    argument as ValueProvider

                // A second provide() on the same holder throws, because the delegate is no longer
                // EMPTY.
                if (
                    holder.delegate !==
                    DeferredProvider.EMPTY
                ) {
                    throw IllegalStateException(
                        "provide() can be called only once."
                    )
                }

                // The handler is taken and nulled, and the delegate installed, under one lock, so
                // the handler is taken only once.
                val handler =
                    synchronized(holder) {
                        holder.handler.also {
                            holder.handler = null
                            holder.delegate = listener
                        }
                    }

                // The handler is called outside the lock, with the same provider that became the
                // delegate.
                handler!!.handle(listener)
            }

            11 -> {
                resolveOrQueue()
            }

            else -> {
                val view =
                    target as HomeView

                // Nothing scrolls while the view's now flag is set.
                if (view.now.not()) {

                    val binding =
                        view.binding

                    val layoutManager =
                        (binding
                            .carousel
                            .layoutManager
                                as LinearLayoutManager)

                    val position =
                        layoutManager.X0()

                    val carousel =
                        binding.carousel

                    // With an empty adapter the last index is -1. With 5 items, position 4 counts
                    // as the end.
                    if (
                        position
                        ==
                        (carousel
                            .adapter
                            ?.itemCount
                            ?: 0) - 1
                    ) {
                        // At the last item the carousel goes back to position 0 instead of moving
                        // forward.
                        carousel
                            .r0(0)
                    } else {
                        // The step forward is itemWidth plus the extra amount in the IntRef, e.g.
                        // 300 + 16 = 316.
                        carousel
                            .q0(
                                view.itemWidth
                                        +
                                        (
                                                argument
                                                        as Ref.IntRef
                                                ).element,
                                0,
                                false
                            )
                    }
                }
            }
        }
    }

    private fun resolveOrQueue() {
        val holder =
            target as LazyCollection

        val provider =
            argument as ValueProvider

        // Queueing and direct adding share the holder's lock, so a provider cannot be lost while
        // values switches from null to a list.
        synchronized(holder) {
            val values =
                holder.values

            // While values is null, providers are kept in pending instead of being resolved.
            if (values == null) {
                holder.pending.add(
                    provider
                )
            } else {
                values.add(
                    provider.get()
                )
            }
        }
    }

    private fun applyQuery() {
        val holder =
            target as CrashReporter

        val userId =
            argument as String?

        val metadata =
            holder.core
                .metadata

        // The id is capped at 1024 characters before comparison and storage. A null id stays
        // allowed.
        val sanitized =
            Sanitizer.truncate(
                1024,
                userId
            )

        val userIdRef =
            metadata.userId as AtomicMarkableReference<String?>

        synchronized(userIdRef) {
            if (
                sanitized == userIdRef.reference
            ) {
                return
            }

            // The mark is set to true together with the new id.
            userIdRef.set(
                sanitized,
                true
            )
        }

        (metadata.worker as BackgroundWorkers)
            .diskWrite
            .submit(
                MetadataTask(
                    metadata,
                    11
                )
            )
    }

    private fun deliverMessage() {
        val message =
            argument as PlayerMessage

        target as PlaybackInternal

        try {
            synchronized(message) {}

            try {
                message.target.handleMessage(
                    message.type,
                    message.payload
                )
            } finally {
                // The message is marked processed even when handleMessage throws, so code waiting
                // on it is not left hanging.
                message.markAsProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            Log.e(
                "ExoPlayerImplInternal",
                "Unexpected error delivering message on external thread.",
                e
            )
            // After logging, the playback exception is rethrown unchecked.
            throw RuntimeException(e)
        }
    }

    // Finds the show's row in either list and scrolls it towards the middle of the screen when it sits too low.
    private fun scrollToPinnedShowIfNeeded(
        showId: String
    ) {
        val activity =
            target as LiveChannelActivity

        val fullShows =
            activity.binding
                .showsList

        val fullAdapter =
            (activity.binding
                .showsList
                .adapter
                    as LiveShowAdapter)

        val fullShowIndex =
            fullAdapter.shows.indexOfFirst { show ->
                show.stringIdField ==
                        showId
            }

        // indexOfFirst gives -1 when the show is absent, and getChildAt then returns null for that
        // list.
        val fullShowView =
            fullShows
                .getChildAt(
                    fullShowIndex
                )

        val pinnedShows =
            activity.binding
                .pinnedShowsList

        val pinnedAdapter =
            (activity.binding
                .pinnedShowsList
                .adapter
                    as LiveShowAdapter)

        val pinnedShowIndex =
            pinnedAdapter.shows.indexOfFirst { show ->
                show.stringIdField ==
                        showId
            }

        val pinnedShowView =
            pinnedShows
                .getChildAt(
                    pinnedShowIndex
                )

        // The full list is preferred. With the show in neither list, nothing happens.
        val showView =
            fullShowView
                ?: pinnedShowView
                ?: return

        val list =
            if (fullShowView != null) {
                activity.binding.showsList
            } else {
                activity.binding.pinnedShowsList
            }

        // This triggers when the visible top is within one show height plus the radius dimension
        // of the screen bottom. For example, a 2000 screen, a 200 show and a 16 radius trigger at
        // top >= 1784.
        if (
            Extensions
                .visibleRect(showView)
                .top >=
            Extensions
                .screenHeight(activity)
                    -
                    showView.height
                    -
                    Dimensions.pixelSize(
                        R.dimen.radius_bs,
                        activity
                    )
        ) {

            activity.binding
                .header
                .f(
                    false,
                    true,
                    true
                )

            val heightToScroll =
                showView.top

            // The offset of the show relative to the scroll content is the list's top plus the
            // row's top.
            val listOffset =
                list.top +
                        heightToScroll

            val withStatusBar =
                Extensions.statusBarHeight(
                    activity
                ) + listOffset

            val plus =
                Extensions.toolbarHeight(
                    activity
                ) + withStatusBar

            // Scrolls only when the show's centre, after the status and action bars, sits at or
            // below mid-screen.
            if (
                showView.height /
                2 +
                plus >=
                Extensions
                    .screenHeight(
                        activity
                    ) / 2
            ) {

                val scrollView =
                    activity.binding
                        .scrollView

                // The target offset puts the show's centre at mid-screen, again counting the
                // status and action bar heights.
                val centered =
                    listOffset -
                            Extensions
                                .screenHeight(
                                    activity
                                ) / 2

                val centeredWithStatusBar =
                    Extensions.statusBarHeight(
                        activity
                    ) + centered

                val target =
                    Extensions.toolbarHeight(
                        activity
                    ) + centeredWithStatusBar

                scrollView
                    .v(
                        showView.height /
                                2 +
                                target,
                        500,
                        false
                    )
            }
        }
    }
}
