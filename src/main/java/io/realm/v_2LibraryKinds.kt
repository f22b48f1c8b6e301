// The library's own lambdas that R8 merged into v_2: no project code creates these kinds (the project
// builds v_2 only with its login, download and mapping kinds 18 to 29). Left out of the build for good
// because they copy the non-public internals of Google Analytics measurement (upload queue, sGTM and
// telemetry), CleverTap (event database queue and cryption), ExoPlayer (media source event dispatcher,
// HLS line reader), AppCompat (TintTypedArray), Realm (column indices, results), Google Play services
// (toString helper), Firebase installations (token result builder) and datatransport (job scheduler).
// The lines stand as they were in v_2; `v_2` in them means this class.
package io.realm

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.measurement.internal.zzag
import com.google.android.gms.measurement.internal.zzpa
import com.google.android.exoplayer2.source.LoadEventInfo as Info
import io.realm.internal.OsResults
import io.realm.internal.OsSchemaInfo
import io.realm.internal.UncheckedRow
import java.io.BufferedReader
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import compat.ResourceCompatHelper
import com.clevertap.android.sdk.cryption.AESCrypt as AesCryptor
import crypto.AesGcmCryptor
import com.clevertap.android.sdk.cryption.CryptHandler.EncryptionAlgorithm as CryptAlgorithm
import com.clevertap.android.sdk.cryption.Crypt as Cryptor
import com.clevertap.android.sdk.cryption.EncryptionLevel
import com.clevertap.android.sdk.cryption.CryptRepository
import com.clevertap.android.sdk.db.DBAdapter
import com.clevertap.android.sdk.db.Table
import di.ValueFactory
import drawables.DrawableLoader
import eventstore.PersistedEventStore
import inject.InstanceProvider
import jobs.JobSchedulerConfig
import jobs.UploadJobScheduler
import listeners.FailureListener
import logging.SdkLogger
import measurement.MeasurementFlags
import measurement.MeasurementService
import measurement.NetworkCallback
import measurement.SgtmUploader
import measurement.UploadCallback
import measurement.UploadEntry
import measurement.UploadManager
import measurement.UploadStatus
import mediasource.Dispatcher
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId as EventSource
import com.google.android.exoplayer2.source.MediaLoadData as MediaLoad
import mediasource.MediaLoadListener
import com.clevertap.android.sdk.Constants
import prefs.PreferenceStore
import provider.LazyProvider
import analytics.FontLoader
import provider.ConfigProvider
import tasks.ServiceTask
import telemetry.TelemetryClient
import tokens.AuthTokenResult
import tokens.TokenStatus
import util.CopyContext
import androidx.appcompat.widget.AppCompatDrawableManager as DrawableManager
import androidx.core.content.res.ResourcesCompat.FontCallback





/**
 * One class serves several unrelated roles, chosen by the integer kind passed to each constructor,
 * and every role keeps its state in the same three untyped slots. A method works only on an
 * instance built by the constructor whose slot types it casts to; calling it on another kind fails
 * with a ClassCastException or a null cast.
 */
class v_2LibraryKinds : InstanceProvider<Any>, MediaLoadListener, UploadCallback, NetworkCallback {

    /**
     * Chooses the role; toString branches on it (1, 9 and 11), and onUploadComplete treats 16
     * apart from every other value.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning of each slot depends on kind, for example the context for kind 10, the
     * encryption level for kind 3 and the table for kind 9.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int) {

        this.kind = kind

    }

    companion object {

        @JvmField
        var cachedInstance: v_2? = null

        /**
         * The styleableIndex argument is passed as the default style attribute, with no default
         * style resource. The caller owns the returned attributes and must call recycleAttributes
         * once it has finished reading them.
         */
        @JvmStatic
        fun createStyled(

                context: Context,

                attributeSet: AttributeSet?,

                styleable: IntArray,

                styleableIndex: Int

        ): v_2 {

            // The TypedArray is held in the second slot, where getColorStateList, getDrawable,
            // getCachedDrawable and getFont read it.
            val typedArray = context.obtainStyledAttributes(attributeSet, styleable, styleableIndex, 0)

            return v_2(context, typedArray)

        }

        @JvmStatic
        fun createStyledDefault(

                context: Context,

                attributeSet: AttributeSet?,

                styleable: IntArray

        ): v_2 {

            val typedArray = context.obtainStyledAttributes(attributeSet, styleable)

            return v_2(context, typedArray)

        }

    }

    constructor(context: Context?, typedArray: TypedArray?) : this(10) {

        this.primary = context

        this.secondary = typedArray

    }

    constructor(uploadManager: UploadManager?, appId: String?, entry: Any?, kind: Int) {

        this.kind = kind

        this.primary = appId

        this.secondary = entry

        this.tertiary = uploadManager

    }

    /**
     * Returns the TypedArray to the platform; none of the attribute readers may be used on this
     * instance afterwards.
     */
    fun recycleAttributes() {

        (secondary as TypedArray).recycle()

    }

    /**
     * The AtomicLong starting at -1 is the throttle clock for sendTelemetry, where -1 means no
     * failure time has been recorded yet.
     */
    constructor(context: Context, service: MeasurementService?) {

        this.kind = 14

        this.tertiary = AtomicLong(-1L)

        val options = com.google.android.gms.common.internal.q_2("measurement:api")

        val settings = com.google.android.gms.common.api.j.c

        val api = TelemetryClient.api

        this.secondary = TelemetryClient(context, null, api, options, settings)

        this.primary = service

    }

    // Sends at most one telemetry record per 30 minutes after a failure.
    @Synchronized
    fun sendTelemetry(startTimeMillis: Long, statusCode: Int, latencyMillis: Int, endTimeMillis: Long) {

        // Uses the monotonic clock, so changes to the wall clock cannot open or close the
        // 30-minute window.
        val elapsedRealtime = SystemClock.elapsedRealtime()

        val value = tertiary as AtomicLong

        // This method only reads the stored time and never writes it. The listener given the
        // current time is the only thing here that could move it, so each call sends a record
        // until that happens.
        if (value.get() == -1L || elapsedRealtime - value.get() > 1800000L) {

            val client = secondary as TelemetryClient

            val invocations = Arrays.asList(

                    MethodInvocation(36301, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis)

            )

            client.log(TelemetryData(0, invocations)).addOnFailureListener(

                    FailureListener(this, elapsedRealtime, 3)

            )

            return

        }

    }

    /**
     * Both paths run on upload callbacks. Kind 16 hands a whole batch of row ids to the manager,
     * while every other kind handles one queued UploadEntry.
     */
    override fun onUploadComplete(

            source: String?,

            responseCode: Int,

            error: IOException?,

            body: ByteArray?,

            map: Map<String?, List<String?>?>?

    ) {

        if (kind == 16) {

            val arrayList = secondary as ArrayList<Long>

            (tertiary as UploadManager).onBatchUploaded(true, responseCode, error, body, primary as String, arrayList)

            return

        }

        val manager = tertiary as UploadManager

        // The worker-thread and state checks come before the try, so if either fails, the
        // uploading flag is not reset by the finally block.
        manager.worker().checkOnWorkerThread()

        manager.verifyState()

        try {

            val responseBody = body ?: ByteArray(0)

            val entryId = (secondary as UploadEntry).id

            val appId = primary as String

            // Only 200 or 204 with no exception counts as success. For example, a 304 or a 200
            // carrying an IOException takes the failure path and marks the entry failed.
            if ((responseCode == 200 || responseCode == 204) && error == null) {

                val store = manager.store

                UploadManager.requireInitialized(store)

                store.deleteQueuedUpload(entryId)

                manager.log().verbose.logPair(appId, "Successfully uploaded batch from upload queue. appId, status", responseCode)

                // When queue draining is enabled and the network is connected, the next batch for
                // the same app is sent at once instead of being scheduled. The early return still
                // runs the finally block.
                if (manager.config().isEnabled(null, MeasurementFlags.uploadQueueDrain)) {

                    val network = manager.network

                    UploadManager.requireInitialized(network)

                    if (network.isConnected()) {

                        val queueStore = manager.store

                        UploadManager.requireInitialized(queueStore)

                        if (queueStore.hasQueuedUploads(appId)) {

                            manager.uploadNextBatch(appId)

                            return

                        }

                    }

                }

                manager.scheduleNextUpload()

                return

            }

            val text = String(responseBody, StandardCharsets.UTF_8)

            // Keeps at most the first 32 characters of the body for the log. A 100-character body
            // logs 32 characters, a 10-character body logs all 10, and a null body logs an empty
            // string. The excerpt is logged only when there is no exception.
            val excerpt = text.substring(0, Math.min(32, text.length))

            manager.log().warning.logTriple(

                    "Network upload failed. Will retry later. appId, status, error",

                    appId,

                    responseCode,

                    error ?: excerpt

            )

            val store = manager.store

            UploadManager.requireInitialized(store)

            store.markQueuedUploadFailed(entryId)

            manager.scheduleNextUpload()

        } finally {

            // Runs on success, failure and thrown errors alike, so a new upload can start even if
            // handling this one failed.
            manager.uploading = false

            manager.onUploadFinished()

        }

    }

    fun queueEvent(context: Context, obj: JSONObject, table: Table?) {

        // Kinds 8 and 9 share the lock held by the second slot's field c. Holding it here makes
        // the insert and the two log lines one step with respect to clearEvents and fetchQueue.
        val lock = (secondary as com.google.android.gms.common.internal.p_2).c

        synchronized(lock) {

            val instance = getDbAdapter(context)

            // Logging happens only when insertEvent returns a positive value; a zero or negative
            // result is dropped silently.
            if (instance.insertEvent(obj, table) > 0L) {

                val config = primary as CleverTapInstanceConfig

                SdkLogger.debug(config.accountId, "Queued event: $obj")

                SdkLogger.verbose(config.accountId, "Queued event to DB table $table: $obj")

            }

        }

    }

    fun clearEvents(context: Context) {

        val lock = (secondary as com.google.android.gms.common.internal.p_2).c

        synchronized(lock) {

            val instance = getDbAdapter(context)

            instance.removeEvents(Table.EVENTS)

            instance.removeEvents(Table.PROFILE_EVENTS)

            // Clears the whole preference file "IJ" and resets both timestamps to 0 while still
            // holding the lock, so a concurrent fetchQueue cannot read events and timestamps that
            // disagree.
            val edit = PreferenceStore.getPreferences(context, "IJ").edit()

            edit.clear()

            PreferenceStore.persist(edit)

            val config = primary as CleverTapInstanceConfig

            PreferenceStore.putInt(context, 0, PreferenceStore.storageKeyWithSuffix(config, "comms_first_ts"))

            PreferenceStore.putInt(context, 0, PreferenceStore.storageKeyWithSuffix(config, "comms_last_ts"))

        }

    }

    /**
     * Paging works like this. The caller passes back the previous result, whose table overrides
     * the requested table and whose last id is first handed to cleanupEvents for that table. Only
     * then is the next page fetched, so a page is cleaned up only after the caller asks for the
     * one that follows it.
     */
    fun fetchQueue(context: Context, table: Table, previous: v_2?): v_2 {

        val lock = (secondary as com.google.android.gms.common.internal.p_2).c

        return synchronized(lock) {

            val instance = getDbAdapter(context)

            var queueTable = table

            if (previous != null) {

                val previousTable = previous.primary as Table?

                if (previousTable != null) {

                    queueTable = previousTable

                }

            }

            if (previous != null) {

                val lastId = previous.tertiary as String?

                if (lastId != null) {

                    instance.cleanupEvents(lastId, previous.primary as Table?)

                }

            }

            val json = instance.fetchEvents(queueTable)

            val result = v_2(9)

            result.primary = queueTable

            if (json != null) {

                // Only the first key of the fetched object is read; it becomes the last id, and
                // its array becomes the items.
                val keys = json.keys()

                if (keys.hasNext()) {

                    val key = keys.next()

                    result.tertiary = key

                    try {

                        result.secondary = json.getJSONArray(key)

                    } catch (e: JSONException) {

                        // A malformed array clears both the id and the items, so isEmpty reports
                        // true and toString prints the short form.
                        result.tertiary = null

                        result.secondary = null

                    }

                }

            }

            result

        }

    }

    /**
     * Reports empty when there is no last id, no item array, or an array of length 0; a non-empty
     * array without an id still counts as empty.
     */
    fun isEmpty(): Boolean {

        val items = secondary as JSONArray?

        return (tertiary as String?) == null || items == null || items.length() <= 0

    }

    // Events for a non-zero child id are not forwarded.
    fun checkPlaybackSession(eventSource: EventSource?): Boolean {

        // The second slot caches a callback bound to one event source. A null source is always
        // accepted and is compared like any other.
        val dispatcher = tertiary as Dispatcher

        var source: EventSource? = null

        if (eventSource != null) {

            if ((primary as Int) != 0) {

                return false

            }

            source = eventSource

        }

        val callback = secondary as MultiModeCallback

        if (!CopyContext.areEqual(callback.primary as EventSource?, source)) {

            // The callback is rebuilt only when the source differs from the bound one. It picks up
            // the dispatcher's current listener list, so listeners added since the last rebuild
            // are reached from then on.
            secondary = MultiModeCallback(6, dispatcher.registry.listeners as CopyOnWriteArrayList<*>, source, false)

        }

        return true

    }

    /**
     * Each dispatch method below passes the load data through here before forwarding it.
     */
    fun normalizeMetadata(mediaLoad: MediaLoad): MediaLoad {

        val startTime = mediaLoad.mediaStartTimeMs

        val adjustedStartTime = mediaLoad.mediaStartTimeMs

        val endTime = mediaLoad.mediaEndTimeMs

        if (adjustedStartTime == startTime && endTime == endTime)

            return mediaLoad

        else

            return MediaLoad(

                    mediaLoad.dataType,

                    mediaLoad.trackType,

                    mediaLoad.trackFormat,

                    mediaLoad.trackSelectionReason,

                    mediaLoad.trackSelectionData,

                    adjustedStartTime,

                    endTime

            )

    }

    /**
     * Each listener method forwards to a different callback method: buffered to load started,
     * progress to load completed, stopped to the plain event, queued to load canceled, finished to
     * keys removed, pause to keys restored, and skip to session released. Changing one pairing
     * changes which event listeners see.
     */
    override fun dispatchBuffered(

            eventSource: EventSource?,

            info: Info?,

            mediaLoad: MediaLoad
    ) {

        if (checkPlaybackSession(eventSource)) {

            (secondary as MultiModeCallback).dispatchLoadStarted(info, normalizeMetadata(mediaLoad))

        }

    }

    override fun dispatchProgress(

            eventSource: EventSource?,

            info: Info?,

            mediaLoad: MediaLoad
    ) {

        if (checkPlaybackSession(eventSource)) {

            (secondary as MultiModeCallback).dispatchLoadCompleted(info, normalizeMetadata(mediaLoad))

        }

    }

    override fun dispatchStopped(

            eventSource: EventSource?,

            mediaLoad: MediaLoad

    ) {

        if (checkPlaybackSession(eventSource)) {

            (secondary as MultiModeCallback).dispatchEvent(normalizeMetadata(mediaLoad))

        }

    }

    override fun dispatchFinished(eventSource: EventSource?) {

        if (checkPlaybackSession(eventSource)) {

            (secondary as MultiModeCallback).dispatchDrmKeysRemoved()

        }

    }

    override fun dispatchQueuedEvent(

            eventSource: EventSource?,

            info: Info?,

            mediaLoad: MediaLoad
    ) {

        if (checkPlaybackSession(eventSource)) {

            (secondary as MultiModeCallback).dispatchLoadCanceled(info, normalizeMetadata(mediaLoad))

        }

    }

    override fun dispatchError(

            eventSource: EventSource?,

            info: Info?,

            mediaLoad: MediaLoad,

            e: IOException?,

            z: Boolean

    ) {

        if (checkPlaybackSession(eventSource)) {

            (secondary as MultiModeCallback).dispatchLoadError(info, normalizeMetadata(mediaLoad), e, z)

        }

    }

    override fun dispatchPause(eventSource: EventSource?) {

        if (checkPlaybackSession(eventSource)) {

            (secondary as MultiModeCallback).dispatchDrmKeysRestored()

        }

    }

    override fun dispatchSkip(eventSource: EventSource?) {

        if (checkPlaybackSession(eventSource)) {

            (secondary as MultiModeCallback).dispatchDrmSessionReleased()

        }

    }

    /**
     * Kind 4 takes a ready DBAdapter in the third slot, so getDbAdapter returns it without reading
     * the first slot as a config.
     */
    constructor(

            context: Context,

            config: CleverTapInstanceConfig,

            datasource: DBAdapter

    ) : this(4) {

        this.primary = context

        this.secondary = config

        this.tertiary = datasource

    }

    /**
     * Kind 2 keeps one cryptor per algorithm in an insertion-ordered map in the third slot, filled
     * lazily by getCryptor.
     */
    constructor(context: Context, accountId: String) : this(2) {

        this.primary = context

        this.secondary = accountId

        this.tertiary = LinkedHashMap<CryptAlgorithm, Cryptor>()

    }

    /**
     * Kind 8 starts with no adapter. The first getDbAdapter call creates it from the config in the
     * first slot.
     */
    constructor(

            config: CleverTapInstanceConfig,

            ctLockManager: com.google.android.gms.common.internal.p_2

    ) : this(8) {

        this.primary = config

        this.secondary = ctLockManager

    }

    /**
     * Kind 3 keeps the encryption level here and delegates all cryptor lookups to the kind 2
     * instance in the third slot.
     */
    constructor(

            encryptionLevel: EncryptionLevel,

            accountID: String,

            repository: CryptRepository,

            cryptFactory: v_2

    ) : this(3) {

        this.primary = encryptionLevel

        this.secondary = repository

        this.tertiary = cryptFactory

    }

    /**
     * Synchronized on this instance, so concurrent first calls create only one adapter.
     */
    @Synchronized
    fun getDbAdapter(context: Context): DBAdapter {

        var aVar = tertiary as DBAdapter?

        if (aVar == null) {

            aVar = DBAdapter(context, primary as CleverTapInstanceConfig)

            // The adapter is stored before the tables are ensured. If ensureTable, prepare or
            // cleanUp throws, later calls reuse it without repeating these steps.
            tertiary = aVar

            aVar.ensureTable(Table.EVENTS)

            aVar.ensureTable(Table.PROFILE_EVENTS)

            aVar.ensureTable(Table.PUSH_NOTIFICATION_VIEWED)

            aVar.prepare()

            aVar.getHelper().cleanUp()

        }

        return aVar

    }

    /**
     * Builds a new scheduler on every call from whatever the three providers return at that
     * moment; nothing is cached.
     */
    override fun get(): Any {

        val context = (primary as ValueFactory).value as Context

        val eventStore = (secondary as LazyProvider).get() as PersistedEventStore

        val config = (tertiary as ConfigProvider).get() as JobSchedulerConfig

        return UploadJobScheduler(context, eventStore, config)

    }

    /**
     * Each slot is passed as it is, so a slot never set becomes a null property of the result.
     */
    fun build(): AuthTokenResult {

        if ("".isNotEmpty()) {

            throw IllegalStateException("Missing required properties:" + "")

        }

        return AuthTokenResult(primary as String?, secondary as Long?, tertiary as TokenStatus?)

    }

    /**
     * Text is touched only when c_2.p accepts it. At level MEDIUM, only keys listed in
     * MEDIUM_CRYPT_KEYS are decrypted, and any other key keeps the text unchanged. Every other
     * level decrypts regardless of key.
     */
    fun decryptIfNeeded(cipherText: String, key: String, algorithm: CryptAlgorithm): String {

        var text = cipherText

        if (com.bumptech.glide.c_2.p(text)) {

            val cryptor = (tertiary as v_2).getCryptor(algorithm)

            when (primary as EncryptionLevel) {

                EncryptionLevel.MEDIUM -> {

                    if (Constants.MEDIUM_CRYPT_KEYS.contains(key)) {

                        text = cryptor.decryptInternal(text)

                    }

                }

                else -> return cryptor.decryptInternal(text)

            }

        }

        return text

    }

    fun decrypt(cipherText: String, algorithm: CryptAlgorithm): String {

        return (tertiary as v_2).getCryptor(algorithm).decryptInternal(cipherText)

    }

    /**
     * Mirrors decryptIfNeeded with the test reversed. At level MEDIUM, text for a listed key is
     * encrypted and text for any other key is returned as given. Every other level returns the
     * text unchanged.
     */
    fun encryptIfNeeded(plainText: String, key: String, algorithm: CryptAlgorithm): String {

        var text = plainText

        if (!com.bumptech.glide.c_2.p(text)) {

            val cryptor = (tertiary as v_2).getCryptor(algorithm)

            when (primary as EncryptionLevel) {

                EncryptionLevel.MEDIUM -> {

                    if (Constants.MEDIUM_CRYPT_KEYS.contains(key)) {

                        text = cryptor.encryptInternal(text)

                    }

                }

                else -> {

                }

            }

        }

        return text

    }

    fun encrypt(plainText: String, algorithm: CryptAlgorithm): String {

        return (tertiary as v_2).getCryptor(algorithm).encryptInternal(plainText)

    }

    /**
     * The first request per algorithm creates the cryptor and later requests reuse it. AES is
     * built from the account id in the second slot, while AES_GCM takes no account id.
     */
    fun getCryptor(algorithm: CryptAlgorithm): Cryptor {

        val cache = tertiary as LinkedHashMap<CryptAlgorithm, Cryptor>

        var cryptor = cache[algorithm]

        if (cryptor == null) {

            val accountId = secondary as String

            cryptor = when (algorithm) {

                CryptAlgorithm.AES -> AesCryptor(accountId)

                CryptAlgorithm.AES_GCM -> AesGcmCryptor()

            }

            cache[algorithm] = cryptor

        }

        return cryptor

    }

    override fun onSgtmUploadResult(

            responseCode: Int,

            error: IOException?,

            body: ByteArray?

    ) {

        val k0 = primary as SgtmUploader

        k0.checkOnWorkerThread()

        val upload = tertiary as zzpa

        val q0: UploadStatus

        // 200, 204 and 304 count as success only without an exception. Other codes become BACKOFF
        // when listed in the comma-separated flag, and FAILURE otherwise.
        if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null) {

            val log = (k0.service as MeasurementService).log

            MeasurementService.requireReady(log)

            log.verbose.logValue(upload.a, "[sgtm] Upload succeeded for row_id")

            q0 = UploadStatus.SUCCESS

        } else {

            val log = (k0.service as MeasurementService).log

            MeasurementService.requireReady(log)

            log.error.logTriple(

                    "[sgtm] Upload failed for row_id. response, exception",

                    upload.a,

                    responseCode,

                    error

            )

            // Entries are compared as exact strings. With a flag of "429,503", code 503 gives
            // BACKOFF and code 500 gives FAILURE; an entry written " 503" with a space would not
            // match.
            if ((MeasurementFlags.backoffStatusCodes.get(null) as String).split(",").contains(responseCode.toString())) {

                q0 = UploadStatus.BACKOFF

            } else {

                q0 = UploadStatus.FAILURE

            }

        }

        val atomicReference = secondary as AtomicReference<UploadStatus?>

        val n = (k0.service as MeasurementService).remoteService()

        val a = upload.a

        val zzag = zzag(q0.code(), a, upload.f)

        n.checkOnWorkerThread()

        n.checkReady()

        val appMetadata = n.createAppMetadata(true)

        // The status for the row is sent to the remote service first and logged second. Only after
        // both does the waiting side get woken.
        n.runOnService(ServiceTask(n, appMetadata, zzag, 22))

        val log = (k0.service as MeasurementService).log

        MeasurementService.requireReady(log)

        log.verbose.logPair(a, "[sgtm] Updated status for row_id", q0)

        // The value is set and notifyAll called while holding the reference's monitor, so a thread
        // waiting on that monitor sees the new status when it wakes.
        synchronized(atomicReference) {

            atomicReference.set(q0)

            (atomicReference as java.lang.Object).notifyAll()

        }

    }

    /**

     * Returns the color state list associated with the attribute `index`. If
     * the attribute refers to a color resource then that resource is resolved
     * through the context, otherwise the color state list of the [TypedArray]
     * is returned.

     *

     * @param index Index of attribute to retrieve.

     *

     * @return ColorStateList for the attribute, or `null` if not defined.

     *

     * @see TypedArray.getColorStateList
     */

    fun getColorStateList(index: Int): ColorStateList? {

        // A resource id of 0 means the attribute is not a resource reference, so the plain value
        // from the TypedArray is used.
        val typedArray = secondary as TypedArray

        if (typedArray.hasValue(index)) {

            val resourceId = typedArray.getResourceId(index, 0)

            if (resourceId != 0) {

                val value = ResourceCompatHelper.getColorStateList(

                        primary as Context, resourceId

                )

                // If the helper resolves nothing, control falls through to the TypedArray's own
                // value instead of returning null.
                if (value != null) {

                    return value

                }

            }

        }

        return typedArray.getColorStateList(index)

    }

    /**

     * Returns the drawable associated with the attribute `index`. If the
     * attribute refers to a drawable resource then that resource is loaded
     * through the context, otherwise the drawable of the [TypedArray] is
     * returned.

     *

     * @param index Index of attribute to retrieve.

     *

     * @return Drawable for the attribute, or null if not defined.

     *

     * @see TypedArray.getDrawable
     */

    fun getDrawable(index: Int): Drawable? {

        val typedArray = secondary as TypedArray

        if (typedArray.hasValue(index)) {

            val resourceId = typedArray.getResourceId(index, 0)

            // Unlike getColorStateList, a non-zero id returns the loader's result directly, with
            // no fallback to the TypedArray even if the loader returns null.
            if (resourceId != 0) {

                return DrawableLoader.load(primary as Context, resourceId)

            }

        }

        return typedArray.getDrawable(index)

    }

    /**

     * Special version of [getDrawable] that only retrieves

     * Drawable resources that are known to the [DrawableManager]'s resource cache.

     *

     * @param index Index of attribute to retrieve.

     *

     * @return Drawable for the attribute, or null if the attribute is not a

     * reference to a drawable resource or if the resource could not be

     * found in the cache.

     */

    fun getCachedDrawable(

            index: Int

    ): Drawable? {

        if ((secondary as TypedArray).hasValue(index)) {

            val resourceId = (secondary as TypedArray).getResourceId(index, 0)

            if (resourceId != 0) {

                val manager = DrawableManager.get()

                val context = primary as Context

                // The shared drawable manager is locked for the lookup, so callers on other
                // threads wait their turn. This method never falls back to the TypedArray's own
                // value.
                return synchronized(manager) {

                    manager.resourceManager.getDrawable(context, resourceId, true)

                }

            }

        }

        return null

    }

    fun getFont(

            index: Int,

            textSize: Int,

            fontCallback: FontCallback?

    ): Typeface? {

        val resourceId = (secondary as TypedArray).getResourceId(index, 0)

        if (resourceId != 0) {

            // One TypedValue is allocated lazily and reused by every later getFont call on this
            // instance.
            if (tertiary as TypedValue? == null) {

                tertiary = TypedValue()

            }

            val typedValue = tertiary as TypedValue

            val context = primary as Context

            // Restricted contexts get null instead of a loaded font.
            if (!context.isRestricted) {

                return FontLoader.loadFont(context, resourceId, typedValue, textSize, fontCallback, true, false)

            }

        }

        return null

    }

    /**
     * Kind 1's map, keyed by model class, is what toString prints as ColumnIndices.
     */
    constructor(columnInfo: io.realm.internal.y_2?, schemaInfo: OsSchemaInfo?) : this(1) {

        this.primary = ConcurrentHashMap<Any, Any>()

        HashMap<Any, Any>()

        this.secondary = columnInfo

        this.tertiary = schemaInfo

    }

    /**
     * Kind 11 starts with the same holder as both head and tail. toString skips the head and walks
     * the chain from its field c.
     */
    constructor(name: String?) : this(11) {

        val holder = com.google.android.gms.common.internal.v_2(10)

        this.secondary = holder

        this.tertiary = holder

        this.primary = name

    }

    /**
     * The child id decides whether checkPlaybackSession forwards events that carry a source: only
     * a child id of 0 does.
     */
    constructor(dispatcher: Dispatcher, childId: Int?) : this(7) {

        this.tertiary = dispatcher

        this.secondary = MultiModeCallback(6, dispatcher.registry.listeners as CopyOnWriteArrayList<*>, null, false)

        this.primary = childId

    }

    /**
     * Kind 12 reads lines queued in the deque before any line from the reader; see hasNext.
     */
    constructor(pending: ArrayDeque<String>?, reader: BufferedReader?) : this(12) {

        this.secondary = pending

        this.primary = reader

    }

    fun getObjectAt(i: Int, osResults: OsResults): Any? {

        val c: UncheckedRow = osResults.c(i)

        return (primary as Realm).w(tertiary as Class<*>, c)

    }

    override fun toString(): String {

        var count = 0


        when (kind) {

            1 -> {

                val sb = StringBuilder("ColumnIndices[")

                // For example, two entries print as ColumnIndices[Book->x,Chapter->y], with a
                // comma only between entries.
                for ((clz, value1) in (primary as ConcurrentHashMap<*, *>)) {

                    if (count != 0) {

                        sb.append(",")

                    }

                    sb.append((clz as Class<*>).simpleName)

                    sb.append("->")

                    sb.append(value1)

                    count = 1

                }

                return sb.append("]").toString()

            }

            9 -> {

                val items = secondary as JSONArray?

                if (items != null) {

                    count = items.length()

                }

                // An empty batch prints only the table and count, such as "table: EVENTS |
                // numItems: 0".
                val empty = isEmpty()

                val table = primary as Table?

                return if (empty) "table: $table | numItems: $count"

                else "table: $table | lastId: ${tertiary as String?} | numItems: $count | items: ${secondary as JSONArray?}"

            }

            11 -> {

                val sb = StringBuilder(32)

                sb.append(primary as String?)

                sb.append('{')

                var holder = (secondary as com.google.android.gms.common.internal.v_2).c as com.google.android.gms.common.internal.v_2?

                var separator = ""

                while (holder != null) {

                    val value = holder.b

                    sb.append(separator)

                    // Wrapping the array in another array and stripping the outer brackets prints
                    // nested contents. An int array holding 1 and 2 gives "[[1, 2]]", which is cut
                    // to "[1, 2]". A name "Token" with values "a" and 5 prints "Token{a, 5}".
                    if (value != null && value.javaClass.isArray) {

                        val text = Arrays.deepToString(arrayOf(value))

                        sb.append(text, 1, text.length - 1)

                    } else {

                        sb.append(value)

                    }

                    holder = holder.c as com.google.android.gms.common.internal.v_2?

                    separator = ", "

                }

                return sb.append('}').toString()

            }

            else -> return super.toString()

        }

    }

    /**
     * The third slot holds the current line. While it is non-null, this returns true without
     * reading, and nothing here clears it, so the consumer must set it to null to move on.
     */
    @Throws(IOException::class)

    fun hasNext(): Boolean {

        if (tertiary as String? == null) {

            val arrayDeque = secondary as ArrayDeque<String>

            if (!arrayDeque.isEmpty()) {

                // Lines from the deque are returned untrimmed, even when blank.
                tertiary = arrayDeque.poll()

                return true

            }

            while (true) {

                val line = (primary as BufferedReader).readLine()

                tertiary = line

                if (line == null) {

                    return false

                }

                // Trimming removes every character up to and including space, control characters
                // as well. Lines that become empty are skipped, and at the end of input the slot
                // is left null.
                val trimmed = line.trim { it <= ' ' }

                tertiary = trimmed

                if (trimmed.isNotEmpty()) {

                    return true

                }

            }

        }

        return true

    }
}
