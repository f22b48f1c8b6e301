package app.dispatch

import adlog.AdLog
import admedia.MediaContentHandle
import admodel.AdLoaderHandle
import ads.NativeAdLoadedListener
import analytics.AnalyticsController
import analytics.SessionMetaData
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.os.Trace
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.car.app.IStartCarApp
import androidx.car.app.utils.b_2
import androidx.fragment.app.FragmentManager
import com.google.firebase.auth.GetTokenResult as TokenResult
import androidx.core.os.CancellationSignal.OnCancelListener as CancelListener
import collection.GroupMap
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.zzbsh
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.q_2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.galraro.R
import com.galraro.data.download.model.TrackProductDownloadProgress
import com.galraro.data.download.model.TrackProductDownloadStatus
import com.galraro.data.stream.model.MediaAsset
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.evrino.view.RewardNativeAdActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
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
import crypto.FileCipher
import disposal.DisposeHelper
import download.AssetDownloader
import download.ProgressInterceptor
import effects.EffectOperation
import events.EventSink
import events.SinkEvent
import exif.ExifReader
import extractors.VersionExtractor
import futures.FutureCompleter
import futures.FutureResolver
import app.executors2.BitmapLoader
import install.ReferrerRequest
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import lock.PasscodeHost
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import app.service.ViewPagerAdapter as PageHost
import androidx.viewpager2.widget.ViewPager2.PageTransformer as PageAnimator
import passcode.PasscodeLock
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import persistence.Metadata
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import persistence.StoreFunction
import com.google.android.datatransport.Priority
import progress.DownloadCallback
import androidx.activity.result.ActivityResultCallback as ResultCallback
import rewardads.AdRetryAction
import rewardads.AdVideoCallbacks
import rx.DownloadEmitter
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import transport.DeliveryContext
import app.base.BaseActivity
import app.ads.LifecycleFrameLayout as PageView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import app.notification2.ViewUtils as AppExtensions
import app.notification2.InitialMargin
import app.notification2.InitialPadding
import versions.VersionEntry
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsSnapshot

/**
 * Holds many unrelated callbacks. kind selects the branch in methods serving several cases, and
 * primary and secondary are cast per branch, so a mismatched pair fails with ClassCastException
 * when called.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : b_2, ComponentProvider<Any>, CancelListener, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>,
    NativeAdLoadedListener, EventSink, InsetsListener, ResultCallback<Any?>, OnCompleteListener<Any?>,
    PageAnimator, SuccessListener<Any?>, CriticalSection<Any?>, StoreFunction, FutureResolver {

    /**
     * Executor in primary and work in secondary, as runWhenDone reads them.
     */
    constructor(executor: Executor, function: Function0<*>) : this(27, executor, function)

    private fun handleFetchResult(task: Task<Any?>): Task<Any?> {
        val fetchHandler = primary as FetchHandler
        val fetchTime = secondary as Date

        // Status -1 and the fetch time are written together under the store's lock.
        if (task.isSuccessful) {
            val metadataStore = fetchHandler.metadata
            synchronized(metadataStore.lock) {
                metadataStore.preferences.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
            return task
        }

        val cause = task.exception
        // A failure without an exception leaves metadata untouched.
        if (cause == null) {
            return task
        }
        // Throttling is recorded separately from other failures.
        if (cause is FirebaseRemoteConfigFetchThrottledException) {
            fetchHandler.metadata.markThrottled()
            return task
        }

        fetchHandler.metadata.markFailure()
        return task
    }

    private fun handleConnectResult(task: Task<Any?>): Task<Any?> {
        val connectionTask = secondary as Task<*>
        val client = primary as RealtimeHttpClient

        var inputStream: InputStream? = null
        var errorStream: InputStream? = null

        var httpStatusCode: Int? = null
        try {
            if (!connectionTask.isSuccessful) {
                val e = connectionTask.exception
                throw IOException(e)
            }
            client.connection = connectionTask.result as HttpURLConnection
            inputStream = client.connection.inputStream
            errorStream = client.connection.errorStream
            val responseCode = client.connection.responseCode
            httpStatusCode = responseCode
            if (responseCode == 200) {
                // Only a 200 restores the retry budget to 8 and clears backoff before the stream
                // handler takes over the connection.
                synchronized(client) { client.retriesRemaining = 8 }
                client.metadata.setBackoff(MetadataStore.NO_BACKOFF_TIME, 0)
                client.streamHandler = client.createStreamHandler(client.connection)
                client.streamHandler.listen()
            }
        } catch (e2: IOException) {
            if (client.isInBackground) {
                client.onBackgroundFailure()
            } else {
                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e2)
            }
        } finally {
            // Streams are closed and the in-progress flag cleared on every path, before the retry
            // decision, so that a new attempt may start.
            client.closeStreams(inputStream, errorStream)
            client.setRequestInProgress(false)
            // Retry only in the foreground, and only when no status was read (the connection
            // failed first) or the status is retryable.
            val shouldRetry = !client.isInBackground &&
                (httpStatusCode == null || RealtimeHttpClient.isStatusCodeRetryable(httpStatusCode))
            if (shouldRetry) {
                client.updateBackoff(Date(System.currentTimeMillis()))
            }
            if (!shouldRetry && httpStatusCode!! != 200) {
                var errorMessage =
                    String.format(
                        "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        httpStatusCode,
                    )
                // For 403 the generic text is replaced by a message parsed from the error stream.
                if (httpStatusCode == 403) {
                    errorMessage = RealtimeHttpClient.parseErrorMessage(client.connection.errorStream)
                }
                val errorCode = FirebaseRemoteConfigException.Code.UNKNOWN
                FirebaseRemoteConfigServerException(httpStatusCode, errorMessage, 0)

                client.onConnectionError()
            } else {
                client.retryConnection()
            }
        }
        // Cleared after the finally so the next attempt does not see this connection or handler.
        client.connection = null
        client.streamHandler = null
        return Tasks.forResult(null)
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        when (kind) {
            10 -> {
                // Any result other than RESULT_OK is dropped without feedback.
                if (activityResult.resultCode != Activity.RESULT_OK) return

                val data = activityResult.data
                var bitmap: Bitmap? = null
                var uri: Uri? = null

                val pickerState = primary as q_2

                // With no data URI, the image was written to the URI kept in pickerState.c. A
                // capture action that does carry a URI gets no bitmap and ends in the cancel
                // toast.
                if (data?.data == null) {
                    uri = pickerState.c as Uri
                    val activity = pickerState.b as BaseActivity
                    bitmap = BitmapLoader.decode(uri, activity.contentResolver)
                } else if (data.action == null ||
                    data.action != MediaStore.ACTION_IMAGE_CAPTURE
                ) {
                    uri = data.data
                    val activity = pickerState.b as BaseActivity
                    bitmap = BitmapLoader.decode(uri!!, activity.contentResolver)
                }

                if (uri != null && bitmap != null) {
                    val activity = pickerState.b as BaseActivity
                    val inputStream = activity.contentResolver.openInputStream(uri)
                    val exifReader = ExifReader(inputStream!!)

                    // EXIF orientation 3, 6 and 8 mean rotations of 180, 90 and 270 degrees. A
                    // missing or unparsable tag is treated as 0, so no rotation is applied.
                    val orientationValue = exifReader.getAttribute("Orientation")
                    val orientation: Int = try {
                        orientationValue?.getIntValue(exifReader.byteOrder) ?: 0
                    } catch (e3: NumberFormatException) {
                        0
                    }

                    val rotatedBitmap = when (orientation) {
                        3 -> AppExtensions.rotate(bitmap, 180)
                        6 -> AppExtensions.rotate(bitmap, 90)
                        8 -> AppExtensions.rotate(bitmap, 270)
                        else -> bitmap
                    }

                    // The longest side is fit to 1000 px and the aspect ratio is kept. A 4000x3000
                    // image gives 1000x750, a 3000x4000 image gives 750x1000, and a square image
                    // gives 1000x1000.
                    val aspectRatio = rotatedBitmap.width.toFloat() / rotatedBitmap.height
                    var width = 1000
                    var height = 1000

                    if (aspectRatio > 1) {
                        height = (width / aspectRatio).toInt()
                    } else {
                        width = (width * aspectRatio).toInt()
                    }

                    val finalBitmap = Bitmap.createScaledBitmap(
                        rotatedBitmap,
                        width,
                        height,
                        true,
                    )

                    val byteArrayOutputStream = ByteArrayOutputStream()
                    finalBitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        90,
                        byteArrayOutputStream,
                    )
                    @Suppress("UNCHECKED_CAST")
                    val function2 = secondary as Function2<Bitmap, ByteArrayOutputStream, Any?>
                    function2.invoke(finalBitmap, byteArrayOutputStream)
                } else {
                    AppExtensions.showToast(R.string.file_choosing_canceled_error, pickerState.b as BaseActivity, 0)
                }
            }
            else -> {
                val host = primary as PasscodeHost
                val resultCode = activityResult.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val isPasscodeUpdate =
                        activityResult.data?.getBooleanExtra("is_passcode_update", false) ?: false

                    // If the host is not ready, the unlock is persisted and marked pending,
                    // together with the update flag, instead of being applied now.
                    if (host.isReady) {
                        host.onUnlocked(isPasscodeUpdate)
                    } else {
                        PasscodeLock.setUnlocked(secondary as Context, true)
                        host.unlockPending = true
                        host.passcodeUpdated = isPasscodeUpdate
                    }
                    // Only a plain unlock reports success to the presenter; a passcode update does
                    // not.
                    if (!isPasscodeUpdate) {
                        host.presenter.onUnlockResult(true, true)
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Result codes other than OK and CANCELED are ignored.
                    host.presenter.onUnlockResult(false, true)
                }
            }
        }
    }

    override fun apply(o1: Any?): Any {
        val database = o1 as SQLiteDatabase
        val deliveryContext = secondary as DeliveryContext
        val store = primary as EventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        // The context's own priority is loaded first. The remaining slots up to loadBatchSize are
        // then filled from the other priorities in Priority.values() order, stopping once the
        // batch is full. For example, a batch size of 100 with 70 own-priority events leaves 30
        // slots for all the others.
        val events = store.loadEvents(database, deliveryContext, batchSize)
        for (priority in Priority.values()) {
            if (priority != deliveryContext.priority) {
                val remaining = config.loadBatchSize - events.size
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
        // All loaded ids go into one IN clause, e.g. "event_id IN (3,7,9)", so metadata is read
        // with a single query.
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
        try {
            while (query.moveToNext()) {
                val eventId = query.getLong(0)
                // Rows are grouped per event. The HashSet collapses duplicate name/value pairs.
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

        // Events that have metadata are replaced in place with rebuilt copies, keeping list order,
        // id and context.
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

    override fun execute(): Any? {
        when (kind) {
            24 -> {
                val store = (primary as Uploader).eventStore as EventStore
                @Suppress("UNCHECKED_CAST")
                val iterable = secondary as Iterable<Long>
                // An empty id list skips the DELETE entirely.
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
                // Each entry records its count as dropped events under INVALID_PAYLOD, keyed by
                // the map key.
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

    /**
     * Shows only the current page and, unless it is skipped, the previous one,
     * cross-fading between them as they scroll.
     */
    override fun transformPage(page: View, position: Float) {
        val activity = primary as LandingActivity
        val pageHost = secondary as PageHost
        // When neither index is 0, the cross-fade is switched off: every page is reset to its
        // plain position and full opacity.
        if (activity.currentPageIndex != 0 && activity.previousPageIndex != 0) {
            page.translationX = 0f
            page.alpha = 1f
            return
        }

        val pageView = page as PageView
        val pageIndex = pageHost.indexOfView(pageView)
        if (pageIndex == activity.currentPageIndex ||
            !activity.skipPreviousPage && pageIndex == activity.previousPageIndex
        ) {
            if (position <= -1 || position >= 1) {
                // Outside the visible range: hidden.
                pageView.translationX = pageView.width * position
                pageView.alpha = 0f
            } else if (position == 0f) {
                // Settled in the center.
                pageView.translationX = pageView.width * position
                pageView.alpha = 1f
                // The skip lasts only until a page settles in the center.
                activity.skipPreviousPage = false
            } else {
                // Entering or leaving the center: fade by distance.
                pageView.translationX = pageView.width * -position
                pageView.alpha = 1 - Math.abs(position)
            }
        } else {
            // Pages other than the current and previous ones stay invisible during the fade.
            pageView.alpha = 0f
        }
    }

    override fun call() {
        val iStartCarApp = primary as IStartCarApp
        iStartCarApp.startCarApp(secondary as Intent)
    }

    override fun runWhenDone(it: FutureCompleter): Any {
        val cancelledFlag = AtomicBoolean(false)

        // One flag is shared by the listener on the future, run on the completing thread, and the
        // task given to the executor. A null future gets no listener.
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

    fun downloadAsset(emitter: DownloadEmitter) {
        val mediaAsset = secondary as MediaAsset
        val downloader = primary as AssetDownloader
        val onCompleteCallback = DownloadCallback(
            emitter,
            mediaAsset,
            downloader,
            21,
        )
        val clientBuilder = downloader.clientBuilder
        val interceptor = ProgressInterceptor(downloader, onCompleteCallback)
        clientBuilder.addInterceptor(interceptor)

        val streamer = clientBuilder.build()
        val builder2 = Request.Builder()
        // location must parse as an HTTP(S) URL; otherwise the !! throws before any request is
        // made.
        val parse = mediaAsset.location!!.toHttpUrlOrNull()!!
        builder2.url(parse)

        if (mediaAsset.sessionId != null) {
            val sessionId = mediaAsset.sessionId!!
            builder2.b("session_id", sessionId)
        }

        val request = builder2.build()
        // Reset before the request so that a cancellation left over from an earlier download does
        // not stop this one.
        downloader.isCancelled = false

        var chunkIndex = 0
        val response = FirebasePerfOkHttpClient.execute(streamer.newCall(request))
        response.use {
            if (response.isSuccessful) {
                val body = response.body!!
                val source = body.source()
                val input = source.inputStream()
                val bufferedInputStream = if (input is BufferedInputStream) {
                    input
                } else {
                    BufferedInputStream(input, 8192)
                }

                val fileList = ArrayList<File>()
                var baos = ByteArrayOutputStream()

                val byteBuffer = ByteArray(4096)
                var read = 0
                while (true) {
                    try {
                        // Fill the current chunk until it is full or the stream ends.
                        var chunkReady = false
                        while (!downloader.isCancelled) {
                            read = bufferedInputStream.read(byteBuffer)
                            // A chunk closes only once it has reached 20 MiB (10485760 * 2 =
                            // 20,971,520 bytes). The size check runs before each write, so a chunk
                            // can exceed that by at most 4095 bytes.
                            if (read != -1 && baos.size() < 10485760 * 2) {
                                baos.write(byteBuffer, 0, read)
                                continue
                            }
                            chunkReady = true
                            break
                        }
                        // Cancellation leaves without writing the partly filled chunk. After an
                        // IOException this also ends the outer loop, because the catch sets
                        // isCancelled.
                        if (!chunkReady) {
                            break
                        }

                        val path = if (chunkIndex == 0) {
                            mediaAsset.cachePath!!
                        } else {
                            mediaAsset.cachePath!! + "_" + chunkIndex
                        }
                        val file = File(path)
                        fileList.add(file)

                        val fileOutputStream = FileOutputStream(file.path)
                        val outputStream = BufferedOutputStream(fileOutputStream)

                        val fileCipher = FileCipher.getInstance()
                        val name = file.name
                        val cos = fileCipher.encryptStream(
                            outputStream,
                            name,
                        )

                        cos.use { it.write(baos.toByteArray()) }
                        outputStream.close()
                        baos.close()
                        // The read that found the chunk full was not written yet. It starts the
                        // next chunk, so no bytes are dropped, and the next file gets suffix "_1",
                        // "_2" and so on after cachePath.
                        if (read != -1) {
                            baos = ByteArrayOutputStream()
                            baos.write(byteBuffer, 0, read)
                            chunkIndex++
                        } else {
                            break
                        }
                    } catch (e: IOException) {
                        // Marking the download cancelled here ends the outer loop on its next pass
                        // and runs the CANCELLED reporting below. Every chunk file written so far
                        // is removed.
                        downloader.isCancelled = true
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                        for (file in fileList) {
                            file.delete()
                        }
                    }
                }
                if (downloader.isCancelled) {
                    val taskId = mediaAsset.id
                    val progress = TrackProductDownloadProgress(
                        taskId,
                        0L,
                        0L,
                        TrackProductDownloadStatus.CANCELLED,
                    )
                    emitter.onNext(progress)
                    Thread.sleep(20)
                    if (!emitter.isDisposed) {
                        emitter.onError(IllegalStateException("cancelled"))
                    }

                    for (file2 in fileList) {
                        file2.delete()
                    }
                }
                bufferedInputStream.close()
                baos.close()
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(IllegalStateException("unsuccessful"))
                }
            }
            Thread.sleep(20)
            if (!emitter.isDisposed) {
                try {
                    emitter.observer.onComplete()
                } finally {
                    DisposeHelper.dispose(emitter)
                }
            }
        }
    }

    /**
     * Every event goes to primary first, then to secondary.
     */
    override fun forwardEvent(event: SinkEvent) {
        (primary as EventSink).forwardEvent(event)
        (secondary as EventSink).forwardEvent(event)
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        when (kind) {
            9 -> {
                (primary as ImageView?)?.apply {
                    // The image view is optional; the view group is cast without a null check.
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = AppExtensions.topInset(insets)
                    layoutParams = params
                }
                (secondary as ViewGroup).apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = AppExtensions.bottomInset(insets)
                    layoutParams = params
                }
                // Returning CONSUMED stops these insets from reaching child views. The other kinds
                // pass them on unchanged.
                return InsetsSnapshot.CONSUMED
            }
            15 -> {
                (primary as (View, InsetsSnapshot, InitialPadding) -> Any?).invoke(
                    view,
                    insets,
                    secondary as InitialPadding,
                )
            }
            else -> {
                (primary as (View, InsetsSnapshot, InitialMargin) -> Any?).invoke(
                    view,
                    insets,
                    secondary as InitialMargin,
                )
            }
        }
        return insets
    }

    override fun create(container: DependencyContainer): Any {
        when (kind) {
            1 -> {
                val context = container.get(Context::class.java) as Context
                // Empty string whenever the value cannot be read. minSdkVersion exists on
                // ApplicationInfo only from API 24, and the embedded feature is checked only from
                // API 26. Checks run in order, so a device matching several features gets the
                // first one.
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
                try {
                    // endSection is in finally so trace sections stay balanced even when the
                    // provider throws.
                    Trace.beginSection(sectionName)
                    val provider = componentSpec.factory
                    return provider.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun onCancel() {
        val operation = secondary as EffectOperation
        val animator = primary as Animator
        // end() rather than cancel() puts the animator in its final state. Level 2 is Log.VERBOSE.
        animator.end()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v(
                "FragmentManager",
                "Animator from operation $operation has been canceled.",
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            12 -> {
                val plernLoginSelectionActivity = primary as PlernLoginSelectionActivity
                val firebaseUser = secondary as FirebaseUser

                val token = (task.result as TokenResult).token
                // Any exception while reading the number or logging in is shown as the same
                // phone-number error as a missing token.
                if (task.isSuccessful && token != null) {
                    try {
                        val presenter = plernLoginSelectionActivity.presenter
                        val phoneNumber = firebaseUser.phoneNumber!!
                        // The leading '+' is removed; kind 12 sends only the number, without a
                        // separate country code.
                        val plainNumber = phoneNumber.replace("+", "")
                        presenter.authenticate(plainNumber, token)
                    } catch (exception: Exception) {
                        plernLoginSelectionActivity.hideMobileLoading()
                        AppExtensions.showToast(
                            R.string.error_with_your_ph_no,
                            plernLoginSelectionActivity,
                            0,
                        )
                    }
                } else {
                    plernLoginSelectionActivity.hideMobileLoading()
                    AppExtensions.showToast(
                        R.string.error_with_your_ph_no,
                        plernLoginSelectionActivity,
                        0,
                    )
                }
            }
            13 -> {
                val plernStartupSelectionActivity = primary as PlernStartupSelectionActivity
                val firebaseUser = secondary as FirebaseUser

                val token = (task.result as TokenResult).token
                if (task.isSuccessful && token != null) {
                    try {
                        val phoneUtil = PhoneNumberUtil.createInstance(plernStartupSelectionActivity)
                        val phoneNumber = firebaseUser.phoneNumber!!
                        val phone = phoneUtil.parse(phoneNumber, "")
                        plernStartupSelectionActivity.presenter.loginWithOtp(
                            phone.countryCode,
                            phoneNumber
                                .replace("+", ""),
                            token,
                            null,
                        )
                    } catch (exception: Exception) {
                        plernStartupSelectionActivity.hideMobileLoading()
                        AppExtensions.showToast(
                            R.string.error_with_your_ph_no,
                            plernStartupSelectionActivity,
                            0,
                        )
                    }
                } else {
                    plernStartupSelectionActivity.hideMobileLoading()
                    AppExtensions.showToast(
                        R.string.error_with_your_ph_no,
                        plernStartupSelectionActivity,
                        0,
                    )
                }
            }
            14 -> {
                val richLoginSelectionActivity = primary as RichLoginSelectionActivity
                val firebaseUser = secondary as FirebaseUser

                val token = (task.result as TokenResult).token
                if (task.isSuccessful && token != null) {
                    try {
                        val phoneUtil = PhoneNumberUtil.createInstance(richLoginSelectionActivity)
                        val phoneNumber = firebaseUser.phoneNumber!!
                        val phone = phoneUtil.parse(phoneNumber, "")
                        richLoginSelectionActivity.presenter.loginWithOtp(
                            phone.countryCode,
                            phoneNumber
                                .replace("+", ""),
                            token,
                            null,
                        )
                    } catch (exception: Exception) {
                        richLoginSelectionActivity.showMobileButton()
                        AppExtensions.showToast(
                            R.string.error_with_your_ph_no,
                            richLoginSelectionActivity,
                            0,
                        )
                    }
                } else {
                    richLoginSelectionActivity.showMobileButton()
                    AppExtensions.showToast(
                        R.string.error_with_your_ph_no,
                        richLoginSelectionActivity,
                        0,
                    )
                }
            }
            18 -> (primary as com.google.firebase.messaging.g).a(secondary as Intent)
            else -> {
                val acceptTermsActivity = primary as AcceptTermsActivity
                val firebaseUser = secondary as FirebaseUser

                val token = (task.result as TokenResult).token
                if (task.isSuccessful && token != null) {
                    try {
                        val phoneUtil = PhoneNumberUtil.createInstance(acceptTermsActivity)
                        val phoneNumber = firebaseUser.phoneNumber!!
                        val phone = phoneUtil.parse(phoneNumber, "")
                        acceptTermsActivity.presenter.loginWithOtp(
                            phone.countryCode,
                            phoneNumber
                                .replace("+", ""),
                            token,
                            null,
                        )
                    } catch (exception: Exception) {
                        // This screen reports errors through the presenter and does not call
                        // hideLoading.
                        acceptTermsActivity.presenter.showError(
                            acceptTermsActivity.getString(R.string.error_with_your_ph_no),
                        )
                    }
                } else {
                    acceptTermsActivity.presenter.showError(
                        acceptTermsActivity.getString(R.string.error_with_your_ph_no),
                    )
                }
            }
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val adLoader = (primary as Ref.ObjectRef<*>).element as AdLoaderHandle?
        val canShowAd =
            if (adLoader == null) {
                false
            } else {
                val isLoading = try {
                    adLoader.delegate.zzi()
                } catch (e: RemoteException) {
                    AdLog.warn("Failed to check if ad is loading.", e)
                    false
                }
                !isLoading
            }

        val activity = secondary as RewardNativeAdActivity
        if (!canShowAd) {
            activity.onAdUnavailable()
            return
        }

        // An ad that arrives after close or finish is destroyed and the stored ad is kept.
        if (activity.isAdClosed || activity.isFinishing) {
            ad.destroy()
            return
        }

        // The previous ad is destroyed before the new one is stored, so at most one is held.
        if (activity.nativeAd != null) {
            activity.nativeAd!!.destroy()
        }

        val currentAd = ad as zzbsh
        activity.nativeAd = currentAd

        val adView = activity.binding.adView
        val mediaView = activity.binding.mediaView
        adView.setMediaView(mediaView)

        // Only video content is shown, and only when zze() returns nonzero. A RemoteException
        // yields 0f, so that ad goes to the reload path below.
        if (ad.mediaContent != null &&
            // check whether loaded Ad Media is video asset
            (ad.mediaContent as MediaContentHandle?)?.hasVideoContent() == true
        ) {
            val currentContent = ad.mediaContent
            val ratio = if (currentContent != null) {
                try {
                    (currentContent as MediaContentHandle).delegate.zze()
                } catch (e: RemoteException) {
                    AdLog.error("", e)
                    0f
                }
            } else {
                null
            }
            if (ratio == null || ratio != 0f) {
                activity.failedLoadCount = 0

                val contentView = activity.binding.mediaView
                contentView.setMediaContent(ad.mediaContent!!)

                val videoControls = (ad.mediaContent!! as MediaContentHandle).videoControls()
                videoControls.setLifecycleCallbacks(AdVideoCallbacks(activity, currentAd))

                // Resizing happens only when all three slot values are set. Wider content keeps
                // the slot width and shrinks the height; narrower content keeps the height and
                // shrinks the width. With adWidth 1080, adHeight 1920 and adRatio 0.5625, a 1.778
                // ratio gives height 607, and a 0.5 ratio gives width 960.
                if (activity.adWidth != 0 && activity.adHeight != 0 && activity.adRatio != 0f) {
                    var aspectRatio = 0f
                    try {
                        aspectRatio = (ad.mediaContent!! as MediaContentHandle).delegate.zze()
                    } catch (e: RemoteException) {
                        AdLog.error("", e)
                    }
                    if (aspectRatio >= activity.adRatio) {
                        val sizedView = activity.binding.adView
                        val frameLayoutParams = sizedView.layoutParams as FrameLayout.LayoutParams
                        frameLayoutParams.height = (activity.adWidth / aspectRatio).toInt()
                        sizedView.layoutParams = frameLayoutParams
                    } else {
                        val sizedView = activity.binding.adView
                        val frameLayoutParams = sizedView.layoutParams as FrameLayout.LayoutParams
                        frameLayoutParams.width = (activity.adHeight * aspectRatio).toInt()
                        sizedView.layoutParams = frameLayoutParams
                    }
                }
                val choicesView = activity.binding.adView
                AppExtensions.applyAdChoices(choicesView, null)

                val adView2 = activity.binding.adView
                adView2.setNativeAd(ad)
                return
            }
        }

        if (activity.nativeAd != null) {
            activity.nativeAd!!.destroy()
        }

        // Up to 10 immediate reloads (counts 0 through 9). After that the counter resets and
        // AdRetryAction is posted instead.
        val failedAdRequestAttempts = activity.failedLoadCount
        if (failedAdRequestAttempts < 10) {
            activity.failedLoadCount = failedAdRequestAttempts + 1
            activity.loadNativeAd()
            return
        }

        activity.failedLoadCount = 0
        AppExtensions.post(activity, AdRetryAction(activity, 2))
    }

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
                // Marked as sent only after the push returns.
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
                // A NullPointerException ends the client connection and leaves the referrer marked
                // as not sent.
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

    override fun then(o1: Any?): Task<Any?> {
        val configCache = primary as ConfigCache
        val container = secondary as ConfigContainer
        // The cache is set under configCache's lock. The caller receives its own completed task
        // holding the same container.
        synchronized(configCache) {
            configCache.cachedTask = Tasks.forResult(container)
        }
        return Tasks.forResult<Any?>(container)
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // The task is returned unchanged; only fetch metadata is updated.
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
    }
}
