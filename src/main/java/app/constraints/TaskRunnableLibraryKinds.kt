// The library's own lambdas that R8 merged into TaskRunnable; no project code creates these kinds (the project
// builds app.constraints.TaskRunnable only with kinds 0, 4 and 15; kind 13 only CleverTap's own task copy,
// clevertap/inapp/InAppCallable). Left out of the build: they copy the
// non-public internals of ExoPlayer (video event dispatch, listener set, player messages, spherical surface),
// AsyncListDiffer, ResourcesCompat's font callback, WorkManager and datatransport scheduling and uploads, Firebase
// components (deferred and lazy-set providers, event bus), Play services tasks and Crashlytics (keys, user id,
// session metadata, thread priorities).
package app.constraints

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import androidx.work.impl.WorkDatabase
import callbacks.ItemsCallback
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import core.FormatEventDispatcher
import core.ListUpdateRequest
import core.VideoEventDispatcher
import di.DeferredProvider
import di.LazyCollection
import androidx.core.content.res.ResourcesCompat.FontCallback
import host.LifecycleHost
import inject.ValueProvider
import messaging.MessageDispatcher
import messaging.QueuedMessage
import metadata.SessionMetadata
import playback.ListenerHolder
import playback.ListenerInvocation
import playback.PlaybackInternal
import com.google.android.exoplayer2.PlayerMessage
import playback.VideoEventListener
import playback.VideoPlayerImpl
import app.videoplayer.PlayerListener
import reporting.CrashReporter
import reporting.ReportingKeys
import reports.ReportUploadQueue
import results.ResultCallback
import results.ResultDispatch
import storage.MetadataStore
import storage.Sanitizer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import tasks.MetadataTask
import threads.PriorityRunnableConfig
import transport.UploadPriority
import uploads.UploadContext
import uploads.UploadRuntime
import video.SurfaceController
import workers.BackgroundWorkers
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import execution.CallableHolder
import threads.SettableTaskFuture
import java.util.concurrent.Callable

/**
 * A Runnable whose run() switches on kind and casts target and argument differently in each
 * branch, so a kind given the wrong types fails with a ClassCastException when run. Kinds not
 * listed do nothing.
 */
class TaskRunnableLibraryKinds(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {

            25 -> {
                ((target as FormatEventDispatcher).listener as PlayerListener)
                    .onVideoInputFormatChanged(argument as Format)
            }

            // Tells the dispatcher's listener that the surface in argument was destroyed.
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

            // The new list in target is delivered to the request's callback before anything else
            // in this branch.
            16 -> {
                val holder =
                    argument as ListUpdateRequest

                val callback =
                    holder.onItems as ItemsCallback

                val items =
                    target as List<*>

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

            24 -> {
                deliverMessage()
            }

            // Applies the configured thread priority, and the StrictMode thread policy if one is
            // set, to the current thread. The wrapped runnable then runs there. Both settings stay
            // on the thread after the runnable returns.
            12 -> {
                val config =
                    target as PriorityRunnableConfig

                Process.setThreadPriority(
                    config.threadPriority
                )

                config.policy?.let {
                    StrictMode.setThreadPolicy(it)
                }

                (argument as Runnable).run()
            }

            // Swaps in a new surface texture. The old texture and surface are kept aside, a
            // Surface is built on the new texture and stored, and it is handed to the listener.
            // Only then are the old ones released, so the listener is given the new surface before
            // the old one goes away.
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

                // Without a listener, the new surface is stored but handed to nobody.
                controller.textureListener?.let {
                    (it as VideoPlayerImpl).setVideoSurface(surface)
                }

                oldSurfaceTexture?.release()
                oldSurface?.release()
            }

            7 -> {
                // The ids of the unfinished work tagged "offline_ping_sender_work" (state not
                // succeeded, failed or cancelled), read through the work database's own query.
                val ids =
                    (target as WorkDatabase).workSpecDao()
                        .getUnfinishedWorkWithTag("offline_ping_sender_work")

                // Each unfinished id is passed to the same call as kind 6, together with the
                // scheduler from argument.
                ids.forEach {

                    com.bumptech.glide.c_2.b(
                        it,
                        argument as WorkScheduler
                    )

                }
            }

            // Makes the same call as kind 7, but for one work id given as a UUID and turned into
            // its string form. Here the roles swap, and target is the scheduler.
            6 -> {
                val uuid =
                    (argument as UUID)
                        .toString()

                com.bumptech.glide.c_2.b(
                    uuid,
                    target as WorkScheduler
                )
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

            // Invokes the sink on the callback of each listener holder whose now flag is false.
            // Flagged holders are skipped. Iterating a CopyOnWriteArrayList walks a snapshot, so
            // listeners added or removed during the loop do not affect this pass.
            23 -> {
                val listeners =
                    target as CopyOnWriteArrayList<*>

                val sink =
                    argument as ListenerInvocation

                for (holder in listeners) {
                    (holder as ListenerHolder)

                    if (holder.now) {
                        continue
                    }

                    sink.invoke(
                        holder.callback
                    )
                }
            }

            // Dispatches the queued message's key and payload through the dispatcher.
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

            // Reports argument, which may be null, as the success result.
            21 -> {
                ((target as ResultDispatch).callback as ResultCallback)
                    .onSuccess(argument)
            }

            // Attempts a highest-priority upload of the queue's transport context. Any Exception
            // is caught, so the latch below is counted down whether or not the upload succeeded,
            // and a thread waiting on it continues either way.
            22 -> {
                val request =
                    target as ReportUploadQueue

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

            // Sets the key named by argument, passing false as the second flag.
            17 -> {
                (target as ReportingKeys)
                    .setKey(
                        argument as String,
                        false
                    )
            }

            // Writes the list in target to the holder's metadata store under its session id.
            19 -> {
                val holder =
                    argument as SessionMetadata

                (holder.store as MetadataStore)
                    .write(
                        holder.sessionId as String,
                        target as List<*>
                    )
            }

            // Fulfils a deferred provider exactly once. The delegate is set and the pending
            // handler is taken and cleared under the holder's lock, and the handler is then called
            // with the new provider.
            10 -> {
                val holder =
                    target as DeferredProvider

                val listener =
                    argument as ValueProvider

                // Any delegate other than the EMPTY marker means provide() already ran. This check
                // happens before the lock is taken, while the swap happens inside it.
                if (
                    holder.delegate !==
                    DeferredProvider.EMPTY
                ) {
                    throw IllegalStateException(
                        "provide() can be called only once."
                    )
                }

                val handler =
                    synchronized(holder) {
                        holder.handler.also {
                            holder.handler = null
                            holder.delegate = listener
                        }
                    }

                // handle runs outside the synchronized block, so the handler's code does not run
                // while holding the holder's lock. The !! throws if no handler was pending.
                handler!!.handle(listener)
            }

            11 -> {
                resolveOrQueue()
            }

            // Runs the callable and settles the future with its result, or with the exception it
            // threw. Only Exception is caught, so an Error propagates and leaves the future
            // unsettled.
            13 -> {
                val callable =
                    target as Callable<*>

                val holder =
                    argument as CallableHolder

                val future =
                    holder
                        .future as SettableTaskFuture

                try {
                    future.set(
                        callable.call()
                    )
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

        }
    }


    /**
     * While the collection's values are still null, the provider is queued in pending. Once values
     * exist, the provider's value is fetched and added at once. Both paths run under the holder's
     * lock, so the null check and the add cannot be split by another thread.
     */
    private fun resolveOrQueue() {
        val holder =
            target as LazyCollection

        val provider =
            argument as ValueProvider

        synchronized(holder) {
            val values =
                holder.values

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

    /**
     * Updates the crash reporter's user id. The id is passed through Sanitizer.truncate with a
     * limit of 1024 and compared with the current reference under that reference's lock. If it
     * differs, it is stored and a metadata write is submitted to the disk-write worker.
     */
    private fun applyQuery() {
        val holder =
            target as CrashReporter

        val userId =
            argument as String?

        val metadata =
            holder.core
                .metadata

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
                // Returning here skips the disk write, so setting the same id twice queues only
                // one write. For example, "abc" followed by "abc" stops here on the second call.
                return
            }

            // The new id is stored together with the mark true.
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

    /**
     * Delivers a player message on the current thread. A canceled message is skipped; otherwise
     * the message goes to its target with its type and payload.
     */
    private fun deliverMessage() {
        val message =
            argument as PlayerMessage

        target as PlaybackInternal

        try {
            synchronized(message) {}

            if (message.isCanceled) {
                return
            }

            try {
                message.target.handleMessage(
                    message.type,
                    message.payload
                )
            } finally {
                // The finally marks the message processed even when handleMessage throws, so no
                // delivery attempt leaves it unprocessed.
                message.markAsProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            Log.e(
                "ExoPlayerImplInternal",
                "Unexpected error delivering message on external thread.",
                e
            )
            // After logging, the ExoPlaybackException is rethrown wrapped in a RuntimeException,
            // so it reaches the thread running this task.
            throw RuntimeException(e)
        }
    }
}
