// The library's own lambdas that R8 merged into CallbackDispatcher: no project code creates these
// kinds (the project builds it for its login results, landing pages, downloads, insets and reward ads).
// Left out of the build for good because they copy the non-public internals of Firebase Remote Config
// (fetch and real-time connection handlers, config cache), Firebase Messaging, Firebase components
// (library version and traced factories), datatransport (event store loads and deletes), the car app
// library's remote call, WorkManager's executeAsync (kind 27), AndroidX Fragment's animator
// cancelling and CleverTap's install referrer handler.
// The lines stand as they were in CallbackDispatcher; `CallbackDispatcher` in them means this class.
package app.dispatch

import analytics.AnalyticsController
import analytics.SessionMetaData
import android.animation.Animator
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.car.app.IStartCarApp
import androidx.car.app.utils.b_2
import androidx.fragment.app.FragmentManager
import androidx.core.os.CancellationSignal.OnCancelListener as CancelListener
import collection.GroupMap
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.components.ComponentFactory as ComponentProvider
import com.google.firebase.components.Component as ComponentSpec
import concurrent.CancelOnComplete
import concurrent.DirectExecutor
import com.google.firebase.components.ComponentContainer as DependencyContainer
import core.ConfigCache
import com.google.firebase.remoteconfig.internal.ConfigContainer
import core.FetchHandler
import core.LogWriter
import core.MetadataStore
import core.RealtimeHttpClient
import effects.EffectOperation
import extractors.VersionExtractor
import futures.FutureCompleter
import futures.FutureResolver
import install.ReferrerRequest
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import persistence.Metadata
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import persistence.StoreFunction
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import transport.DeliveryContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import versions.VersionEntry

/**
 * One object stands in for many single-method callbacks. Each override casts `primary` and
 * `secondary` to the two values that callback needs. `kind` only picks a branch in `execute`,
 * `create`, `onComplete` and `then(Task)`; the other overrides ignore it.
 */
class CallbackDispatcherLibraryKinds(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : b_2, ComponentProvider<Any>, CancelListener, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>,
    SuccessListener<Any?>, CriticalSection<Any?>, StoreFunction, FutureResolver {

    /**
     * Kind 27 stores the executor as `primary` and the function as `secondary`, which is the
     * layout `runWhenDone` casts back.
     */
    constructor(executor: Executor, function: Function0<*>) : this(27, executor, function)

    /**
     * Records the outcome of a config fetch in the fetch handler's metadata and hands back the
     * same task, so a continuation chain keeps the original result. `secondary` is the time the
     * fetch started.
     */
    private fun handleFetchResult(task: Task<Any?>): Task<Any?> {
        val fetchHandler = primary as FetchHandler
        val fetchTime = secondary as Date

        if (task.isSuccessful) {
            val metadataStore = fetchHandler.metadata
            // The status and the fetch time go into one editor under the metadata lock, so nobody
            // holding that lock sees one value updated without the other.
            synchronized(metadataStore.lock) {
                metadataStore.preferences.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
            return task
        }

        val cause = task.exception
        // A failed task with no exception leaves the metadata as it was.
        if (cause == null) {
            return task
        }
        // A throttled fetch is recorded with its own mark. Every other exception falls through to
        // `markFailure`, so each failure reaches exactly one of the two calls.
        if (cause is FirebaseRemoteConfigFetchThrottledException) {
            fetchHandler.metadata.markThrottled()
            return task
        }

        fetchHandler.metadata.markFailure()
        return task
    }

    /**
     * Finishes one real-time connection attempt. `secondary` is the task that opened the
     * connection and `primary` is the client. On status 200 it resets the retry budget and
     * backoff, then starts the stream handler. It then always closes the streams, decides between
     * the error path and a retry, and resolves to a completed task holding null.
     */
    private fun handleConnectResult(task: Task<Any?>): Task<Any?> {
        val connectionTask = secondary as Task<*>
        val client = primary as RealtimeHttpClient

        var inputStream: InputStream? = null
        var errorStream: InputStream? = null

        var httpStatusCode: Int? = null
        try {
            // A failed connection task becomes an IOException, so it takes the same catch path as
            // stream failures.
            if (!connectionTask.isSuccessful) {
                val e = connectionTask.exception
                throw IOException(e)
            }
            client.connection = connectionTask.result as HttpURLConnection
            inputStream = client.connection.inputStream
            errorStream = client.connection.errorStream
            val responseCode = client.connection.responseCode
            // `httpStatusCode` stays null when the failure comes before a response code is read.
            // The retry rule below treats null as retryable.
            httpStatusCode = responseCode
            if (responseCode == 200) {
                // A 200 restores the retry budget to 8 under the client's lock and clears the
                // backoff before listening starts.
                synchronized(client) { client.retriesRemaining = 8 }
                client.metadata.setBackoff(MetadataStore.NO_BACKOFF_TIME, 0)
                client.streamHandler = client.createStreamHandler(client.connection)
                client.streamHandler.listen()
            }
        } catch (e2: IOException) {
            // While the app is in the background the failure goes to `onBackgroundFailure` and is
            // not logged.
            if (client.isInBackground) {
                client.onBackgroundFailure()
            } else {
                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e2)
            }
        } finally {
            client.closeStreams(inputStream, errorStream)
            client.setRequestInProgress(false)
            // A retry needs the app in the foreground and either no status or a retryable one. For
            // example, a foreground failure before any response gives null, so `shouldRetry` is
            // true and the backoff is updated from the current time. In the background it is
            // always false.
            val shouldRetry = !client.isInBackground &&
                (httpStatusCode == null || RealtimeHttpClient.isStatusCodeRetryable(httpStatusCode))
            if (shouldRetry) {
                client.updateBackoff(Date(System.currentTimeMillis()))
            }
            // Only a non-retryable real status other than 200 reaches the error path. For 403 the
            // message is replaced by the text parsed from the error stream.
            if (!shouldRetry && httpStatusCode != null && httpStatusCode != 200) {
                var errorMessage =
                    String.format(
                        "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        httpStatusCode,
                    )
                if (httpStatusCode == 403) {
                    errorMessage = RealtimeHttpClient.parseErrorMessage(client.connection.errorStream)
                }
                val errorCode = FirebaseRemoteConfigException.Code.UNKNOWN
                FirebaseRemoteConfigServerException(httpStatusCode, errorMessage, 0)

                // Every other case calls `retryConnection`. That includes status 200 and a
                // background failure that has no status.
                client.onConnectionError()
            } else {
                client.retryConnection()
            }
        }
        // The connection and stream handler are cleared after the finally block, so the next
        // attempt starts without them.
        client.connection = null
        client.streamHandler = null
        return Tasks.forResult(null)
    }

    /**
     * Loads one batch of events for delivery, then attaches their metadata. It first loads up to
     * `loadBatchSize` events at the context's own priority, then tops up from the other priorities
     * in `Priority.values()` order. For example, with a batch size of 200 and 150 loaded first, at
     * most 50 more come from the next priority.
     */
    override fun apply(o1: Any?): Any {
        val database = o1 as SQLiteDatabase
        val deliveryContext = secondary as DeliveryContext
        val store = primary as EventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        val events = store.loadEvents(database, deliveryContext, batchSize)
        for (priority in Priority.values()) {
            if (priority != deliveryContext.priority) {
                val remaining = config.loadBatchSize - events.size
                // `remaining` is recomputed from the current list size on each pass, so loading
                // stops as soon as the batch is full.
                if (remaining <= 0) {
                    break
                }
                events.addAll(
                    store.loadEvents(
                        database,
                        deliveryContext.withPriority(priority),
                        remaining,
                    ),
                )
            }
        }

        val metadataById = HashMap<Long, MutableSet<Metadata>>()
        // Builds the id filter from the loaded events, for example ids 3 and 7 give "event_id IN
        // (3,7)".
        val sb = StringBuilder("event_id IN (")
        for (index in events.indices) {
            val event = events[index]
            sb.append((event as PersistedEvent).id)
            if (index < events.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')

        val query = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(),
            null,
            null,
            null,
            null,
        )
        // The cursor is closed in finally even if reading a row throws.
        try {
            while (query.moveToNext()) {
                val eventId = query.getLong(0)
                // Rows are grouped by event id, with one set of name/value pairs per event.
                var set = metadataById[eventId]
                if (set == null) {
                    set = HashSet<Metadata>()
                    metadataById[eventId] = set
                }
                set.add(Metadata(query.getString(1), query.getString(2)))
            }
        } finally {
            query.close()
        }

        // Each event that has metadata is replaced in place by a rebuilt copy with the same id and
        // context. This keeps the list order, and events without metadata stay as loaded.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val next = listIterator.next() as PersistedEvent
            if (metadataById.containsKey(next.id)) {
                val builder = next.event.toBuilder()
                val eventId = next.id
                for (metadata in metadataById[eventId]!!) {
                    builder.addMetadata(metadata.name, metadata.value)
                }
                val event = builder.build()
                listIterator.set(PersistedEvent.create(eventId, next.context, event))
            }
        }
        return events
    }

    /**
     * Runs inside the store's critical section. Kind 24 deletes the given event ids. Every other
     * kind records a dropped-event count for each entry of the map.
     */
    override fun execute(): Any? {
        when (kind) {
            24 -> {
                val store = (primary as Uploader).eventStore as EventStore
                @Suppress("UNCHECKED_CAST")
                val iterable = secondary as Iterable<Long>
                // An empty id list compiles no statement at all.
                if (iterable.iterator().hasNext()) {
                    val str = "DELETE FROM " + "events" + " WHERE " + "_id" + " in " +
                        EventStore.toInClause(iterable)
                    store.database.compileStatement(str).execute()
                }
            }
            else -> {
                val uploader = primary as Uploader
                @Suppress("UNCHECKED_CAST")
                val hashMap = secondary as HashMap<String, Int>
                // Each map key is recorded with its count as dropped events under the
                // invalid-payload reason.
                for ((key, value) in hashMap) {
                    (uploader.metricsStore as EventStore).recordDroppedEvent(
                        value.toLong(),
                        DropReason.INVALID_PAYLOD,
                        key,
                    )
                }
            }
        }
        return null
    }

    override fun call() {
        val iStartCarApp = primary as IStartCarApp
        iStartCarApp.startCarApp(secondary as Intent)
    }

    /**
     * The completer's future and the task share `cancelledFlag`. A `CancelOnComplete` listener is
     * added to the future when there is one, and a `GuardedTask` that runs the function from
     * `secondary` goes to the executor from `primary`. The result comes through the completer, not
     * the return value.
     */
    override fun runWhenDone(it: FutureCompleter): Any {
        val cancelledFlag = AtomicBoolean(false)

        it.future?.addListener(
            CancelOnComplete(
                cancelledFlag,
                1,
            ),
            DirectExecutor.INSTANCE,
        )

        val runnable: Runnable = GuardedTask(
            cancelledFlag,
            it,
            secondary as Function0<*>,
        )
        val executor = primary as Executor
        executor.execute(runnable)
        return Unit
    }

    /**
     * Kind 1 builds a `VersionEntry` named by `primary`, whose value depends on the extractor's
     * kind. Every other kind runs the component's factory inside a trace section named by
     * `primary`.
     */
    override fun create(container: DependencyContainer): Any {
        when (kind) {
            1 -> {
                val context = container.get(Context::class.java) as Context
                // Extractor kind 25 gives the target SDK. Kind 26 gives the minimum SDK, read only
                // on API 24 and above. Kind 27 gives a device type. Any other kind uses the
                // installer package, or "" when there is none. A missing `applicationInfo` gives
                // "".
                val id = when ((secondary as VersionExtractor).kind) {
                    25 -> {
                        context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    26 -> {
                        if (context.applicationInfo != null &&
                            Build.VERSION.SDK_INT >= 24
                        ) {
                            context.applicationInfo!!.minSdkVersion
                                .toString()
                        } else {
                            ""
                        }
                    }
                    27 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        // Features are tested in a fixed order and the first match wins, so a
                        // device reporting both television and watch gives "tv". "embedded" is
                        // only tested on API 26 and above.
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (sdkInt >= 26 &&
                            context.packageManager.hasSystemFeature("android.hardware.type.embedded")
                        ) {
                            "embedded"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        val packageName = context.packageManager.getInstallerPackageName(
                            context.packageName,
                        )
                        if (packageName != null) {
                            FirebaseCommonRegistrar.a(packageName)
                        } else {
                            ""
                        }
                    }
                }
                return VersionEntry(primary as String, id)
            }
            else -> {
                val sectionName = primary as String
                val componentSpec = secondary as ComponentSpec<*>
                // `beginSection` and `endSection` are paired through try/finally, so the section
                // closes even when the factory throws.
                try {
                    Trace.beginSection(sectionName)
                    val provider = componentSpec.factory
                    return provider.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Cancelling ends the animator at once. The operation is only used in the message, which is
     * logged when FragmentManager logging at level 2 is enabled.
     */
    override fun onCancel() {
        val operation = secondary as EffectOperation
        val animator = primary as Animator
        animator.end()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v(
                "FragmentManager",
                "Animator from operation $operation has been canceled.",
            )
        }
    }

    /**
     * Only kind 18 acts: it passes the intent in `secondary` to `primary`. Every other kind does
     * nothing.
     */
    fun onComplete(task: Task<Any?>) {
        when (kind) {

            18 -> (primary as com.google.firebase.messaging.g).a(secondary as Intent)
        }
    }



    /**
     * Copies the referrer click and install-begin times into the session metadata, pushes the
     * referrer and only then marks it as sent. A NullPointerException, whether from reading the
     * details or from pushing, ends the referrer client's connection and leaves
     * `installReferrerSent` false.
     */
    override fun onSuccess(result: Any?) {
        val referrerDetails = result as ReferrerDetails
        val referrerRequest = primary as ReferrerRequest
        val controller = referrerRequest.controller as AnalyticsController
        try {
            val referrer = referrerDetails.installReferrer
            val metaData: SessionMetaData = controller.metaData

            val cleverTapInstanceConfig: CleverTapInstanceConfig = controller.config

            try {
                metaData.referrerClickTime = referrerDetails.referrerClickTimestampSeconds
                metaData.installBeginTime = referrerDetails.installBeginTimestampSeconds
                controller.analyticsManager.pushInstallReferrer(referrer)
                metaData.installReferrerSent = true

                LogWriter.debug(
                    cleverTapInstanceConfig.accountId,
                    "Install Referrer data set [Referrer URL-$referrer]",
                )
            } catch (e2: NullPointerException) {
                val accountId = controller.config.accountId
                val message = e2.message
                LogWriter.debug(
                    accountId,
                    "Install referrer client null pointer exception caused by Google Play Install Referrer library - $message",
                )
                (secondary as InstallReferrerClient).endConnection()
                controller.metaData.installReferrerSent = false
            }
        } catch (e2: NullPointerException) {
            val accountId = controller.config.accountId
            val message = e2.message
            LogWriter.debug(
                accountId,
                "Install referrer client null pointer exception caused by Google Play Install Referrer library - $message",
            )
            (secondary as InstallReferrerClient).endConnection()
            controller.metaData.installReferrerSent = false
        }
    }

    /**
     * Stores the fetched container as an already-completed cached task under the cache's lock. It
     * then returns a separate completed task holding the same container.
     */
    override fun then(o1: Any?): Task<Any?> {
        val configCache = primary as ConfigCache
        val container = secondary as ConfigContainer
        synchronized(configCache) {
            configCache.cachedTask = Tasks.forResult(container)
        }
        return Tasks.forResult<Any?>(container)
    }

    /**
     * Kind 4 records the fetch outcome, 5 starts a fetch with `0L` and the map from `secondary`,
     * and 6 finishes a real-time connection. Any other kind removes the group key from the state's
     * map under the state's lock. Kinds 4 and the default fall through and return the incoming
     * task unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> handleFetchResult(task)
            5 -> {
                val hashMap = secondary as HashMap<*, *>
                val fetchHandler = primary as FetchHandler
                return fetchHandler.fetch(
                    task,
                    0L,
                    hashMap,
                )
            }
            6 -> return handleConnectResult(task)
            else -> {
                val messagingState = primary as com.google.firebase.messaging.i_2
                val groupKey = secondary as String?
                synchronized(messagingState) {
                    (messagingState.b as GroupMap).remove(groupKey)
                }
            }
        }
        return task
    }}
