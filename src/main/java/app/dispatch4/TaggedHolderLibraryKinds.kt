// The library's own lambdas and helpers that R8 merged into TaggedHolder: no project code creates
// these kinds (the project builds it for its facades' providers, kinds 18 to 20, its stream and
// login functions and the story share presenter, kind 3). Left out of the build for good because
// they copy the non-public internals of Glide (ActiveResources, kind 6), WorkManager's progress DAO
// (kind 0), datatransport's scheduler factory (kind 12), a phone-number metadata loader (kind 8),
// Firebase Auth's Play Integrity fallback, Firebase Sessions' lifecycle client (kind 4), gms
// measurement's persisted bundle (kind 13), DataStore's actor (kind 17), AndroidX Transition's
// value maps (kind 11) and AndroidX Core's notification builder (kind 7); also the ads SDK's network
// log request writer and kind 9 built from a view state and draw helper (no project code builds it so).
// The lines stand as they were in TaggedHolder; `TaggedHolder` in them means this class.
package app.dispatch4

import android.app.Notification
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import async.BackgroundJob
import async.Coroutines
import async.JobKey
import cache.CachedResource
import cache.ReferenceThreadFactory
import cache.ResourceKey
import cache.ResourceListener
import cache.ResourceReference
import callbacks.CompletionCallback
import channels.ChannelFactory
import androidx.collection.LongSparseArray as CompactLongArray
import androidx.collection.ArrayMap as CompactMap
import androidx.collection.ArraySet as CompactSet
import com.google.android.gms.common.internal.Preconditions as D_2
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.firebase.auth.FirebaseAuth
import connections.SessionConnection
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore as EventStorage
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as SyncGuard
import handlers.CompletionHandler
import javax.inject.Provider as InstanceProvider
import integrity.IntegrityResult
import integrity.RecaptchaFallback
import io.realm.v_2
import java.lang.ref.ReferenceQueue
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import keyed.KeyedMetadata
import measurement.Flags
import measurement.MeasurementService
import measurement.PreferenceStore
import messaging.MessageConsumer
import metadata.MetadataSource
import metadata.RegionMetadata
import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationApi24
import androidx.core.app.NotificationApi26
import androidx.core.app.NotificationApi28
import androidx.core.app.NotificationApi29
import androidx.core.app.NotificationApi31
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.Person as NotificationPerson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.MetadataParser
import runnables.HolderRunnable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory.newInstance as SchedulerInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler as UploadScheduler
import scopes.ContextScope
import sessions.SendMessagesTask
import androidx.room.SharedSQLiteStatement as SharedStatement
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.WorkProgress
import store.KeyProvider
import store.MetadataLookup
import store.MetadataStore
import usecase.UseCaseFunction
import android.util.Base64
import android.util.JsonWriter
import android.util.SparseIntArray
import drawing.DrawHelper
import java.io.IOException
import netlog.JsonWriting
import androidx.core.app.*
import views.ViewStateHolder

import netlog.JsonWritable

/**
 * Keeps its state in four untyped slots whose meaning depends on kind, filled by whichever
 * constructor built the instance. Each method casts the slots to the types that one kind stores. A
 * method used on an instance of another kind fails with ClassCastException or
 * NullPointerException. The UNCHECKED_CAST suppression covers those generic casts.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolderLibraryKinds : JsonWritable,
    OnCompleteListener<Any?>,
    Provider2<Any?>
{
    /**
     * Fixed by the constructor. get() reads it only to act for 12, and the kind-taking constructor
     * only sets up slots for 6 and 11.
     */
    @JvmField val kind: Int
    /**
     * By kind, primary holds the preference key (13), the ContextScope (17), the WorkDatabase_Impl
     * (0), the MetadataSource (8), the background CoroutineContext (4), the builder's Context (7),
     * the single-thread executor (6), an ArrayMap (11) or a SparseIntArray (9). writeJson reads it
     * as the URI string and get() as the executor provider.
     */
    @JvmField var primary: Any? = null
    /**
     * By kind, secondary holds the default empty Bundle (13), the MessageConsumer (17), the
     * WorkProgress insertion adapter (0), the parser (8), the platform Notification.Builder (7),
     * the key-to-reference HashMap (6), a SparseArray (11) or a SparseIntArray (9). onComplete
     * reads it as the TaskCompletionSource and writeJson as the verb.
     */
    @JvmField var secondary: Any? = null
    /**
     * By kind, tertiary holds the cached bundle (13, null until getBundle or setBundle fills it),
     * the channel (17), the delete-by-id statement (0), the MetadataStore (8), the pending Message
     * deque (4), the compat builder (7), the ReferenceQueue (6), a LongSparseArray (11) or the
     * DrawHelper (9). onComplete reads it as FirebaseAuth and writeJson as the header map.
     */
    @JvmField var tertiary: Any? = null
    /**
     * By kind, quaternary holds the PreferenceStore (13), the delete-all statement (0), the set of
     * loaded file names (8), the collected extras Bundle (7), a second ArrayMap (11) or the
     * ViewStateHolder (9). cleanupReference reads it as the ResourceListener, onComplete as the
     * verification request and writeJson as the body bytes.
     */
    @JvmField var quaternary: Any? = null

    @Synchronized
    fun activate(key: ResourceKey, resource: CachedResource) {
        val reference = ResourceReference(key, resource, tertiary as ReferenceQueue<Any?>)
        val previous = (secondary as HashMap<Any?, Any?>).put(key, reference) as ResourceReference?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * Drops the reference's key from the map. If the reference is cacheable and still holds a
     * resource, it wraps that resource in a fresh CachedResource and reports it to the
     * ResourceListener in quaternary. The map edit and the read of the resource run under the
     * lock; the listener call runs after the lock is released.
     */
    fun cleanupReference(reference: ResourceReference) {
        val resource = synchronized(this) {
            (secondary as HashMap<Any?, Any?>).remove(reference.key)
            val held = reference.resource
            if (!reference.isCacheable || held == null) {
                // synchronized is inline, so this return leaves cleanupReference itself: a
                // non-cacheable or already-nulled reference only loses its map entry.
                return
            }
            held
        }
        // The rebuilt wrapper carries the same key and the listener that is about to receive it.
        val cached = CachedResource(resource, true, false, reference.key, quaternary as ResourceListener)
        (quaternary as ResourceListener).onResourceReleased(reference.key, cached)
    }

    /**
     * Deletes the WorkProgress row of one work spec id with the shared statement in tertiary. The
     * outer finally always releases the acquired statement, even when the update throws. The inner
     * finally always ends the transaction, which commits only if setTransactionSuccessful was
     * reached.
     */
    fun delete(workSpecId: String) {
        val database: WorkDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedStatement = tertiary as SharedStatement
        val statement = deleteStatement.acquire()
        // Index 1 binds the single ? of the delete-by-id query that the kind 0 constructor built.
        statement.bindString(1, workSpecId)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    /**
     * Loads each metadata file at most once through double-checked locking. The ConcurrentHashMap
     * is checked without the lock, then again under it, so concurrent callers for one file parse
     * it once. Either parse exception is rethrown as IllegalStateException naming the file. The
     * name is then not recorded, so the next call tries again. Every call returns the same
     * MetadataStore.
     */
    fun getMetadata(fileName: String): MetadataLookup {
        if (!(quaternary as ConcurrentHashMap<String, String>).containsKey(fileName)) {
            synchronized(this) {
                if (!(quaternary as ConcurrentHashMap<String, String>).containsKey(fileName)) {
                    val collection = try {
                        val stream = (primary as MetadataSource).open(fileName)
                        MetadataParser.parse(stream)
                    } catch (e: IllegalArgumentException) {
                        throw IllegalStateException("Failed to read file $fileName", e)
                    } catch (e: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $fileName", e)
                    }
                    // Each entry is sorted by the key the region map's KeyProvider gives it, into
                    // regionMetadata or, for the tested key, nonGeographicalMetadata.
                    for (item in collection as Collection<*>) {
                        val metadata = item as RegionMetadata
                        val store = tertiary as MetadataStore
                        val regionMetadata: KeyedMetadata = store.regionMetadata
                        // "001" marks non-geographical entities.
                        if ((regionMetadata.keyProvider as KeyProvider).keyOf(metadata) as String != "001") {
                            regionMetadata.add(metadata)
                            continue
                        }
                        store.nonGeographicalMetadata.add(metadata)
                    }
                    (quaternary as ConcurrentHashMap<String, String>).put(fileName, fileName)
                }
            }
        }
        return tertiary as MetadataStore
    }

    /**
     * When the task succeeded with a non-empty token, resolves the TaskCompletionSource in
     * secondary with an IntegrityResult holding that token. Failure, a null result and an empty
     * token all take the other path. That path logs the failure and passes the same source to
     * RecaptchaFallback.fetchRecaptchaToken, together with the FirebaseAuth in tertiary and the
     * request in quaternary.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val source = secondary as TaskCompletionSource<Any?>
        // && short-circuits, so result is only read and cast after isSuccessful is true; reading
        // the result of a failed Task throws.
        if (successful && task.result != null &&
            !TextUtils.isEmpty((task.result as IntegrityTokenResponse).token())
        ) {
            val token = (task.result as IntegrityTokenResponse).token()
            source.setResult(IntegrityResult(null, token, null))
            return
        }
        // The exception's message is appended when there is one; otherwise only the fixed text is
        // logged.
        Log.e(
            "g",
            "Play Integrity Token fetch failed, falling back to Recaptcha" + (if (task.exception == null) "" else task.exception!!.message)
        )
        RecaptchaFallback.fetchRecaptchaToken(
            tertiary as FirebaseAuth?,
            quaternary as VerificationRequestAlias?,
            source
        )
    }

    /**
     * offer does not block. Once the deque holds 20 messages (the capacity set by the kind 4
     * constructor), the 21st is logged and dropped and the caller goes on.
     */
    fun queueMessage(message: Message) {
        val queue = tertiary as LinkedBlockingDeque<Message>
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
            return
        }
        Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
    }

    /**
     * Empties the pending deque into a list and appends a new message with the given code. It then
     * launches SendMessagesTask on a scope built from the context in primary. Queued messages keep
     * their order and go out ahead of the new one, in the same batch.
     */
    fun sendLifecycleEvent(messageCode: Int) {
        val messages = ArrayList<Message>()
        (tertiary as LinkedBlockingDeque<Message>).drainTo(messages)
        // The message has no target handler: it carries only what, plus arg1 and arg2 set to 0.
        val message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        Coroutines.launch(Coroutines.scopeOf(primary as CoroutineContext), null, null, SendMessagesTask(this, messages, null), 3)
    }

    /**
     * Lazily loads the bundle stored under the key in primary, caches it in tertiary and returns a
     * copy, so callers cannot change the cache. The stored text is a JSON array of objects with
     * name n, type t and value v, and v is always a string, as setBundle writes it. A bad entry is
     * logged and skipped. A bad array, or no stored text, leaves the empty default from secondary
     * as the cache.
     */
    fun getBundle(): Bundle {
        // Load the persisted bundle if haven't already.
        if (tertiary as Bundle? == null) {
            val store = quaternary as PreferenceStore
            val preferences = store.getPreferences()
            val service = store.service as MeasurementService
            val json = preferences.getString(primary as String?, null)
            if (json != null) {
                try {
                    val bundle = Bundle()
                    val array = JSONArray(json)
                    for (i in 0 until array.length()) {
                        try {
                            val jsonObject = array.getJSONObject(i)
                            val name = jsonObject.getString("n")
                            val type = jsonObject.getString("t")
                            // For example {n: score, t: d, v: 2.5} becomes putDouble(score, 2.5),
                            // while v abc under t l throws NumberFormatException and drops only
                            // that entry.
                            when (type) {
                                "s" -> bundle.putString(name, jsonObject.getString("v"))
                                "d" -> bundle.putDouble(name, jsonObject.getString("v").toDouble())
                                "l" -> bundle.putLong(name, jsonObject.getString("v").toLong())
                                "ia" -> {
                                    zzqr.zzb()
                                    // Arrays are read only while ARRAY_VALUES is on; otherwise the
                                    // entry is skipped with no warning.
                                    if (service.settings.isEnabled(null, Flags.ARRAY_VALUES)) {
                                        val values = JSONArray(jsonObject.getString("v"))
                                        val length = values.length()
                                        val intArray = IntArray(length)
                                        for (index in 0 until length) {
                                            // The text setBundle writes, such as [1, 2, 3], parses
                                            // as a JSONArray of length 3. optInt gives 0 for an
                                            // element that is not a number instead of throwing.
                                            intArray[index] = values.optInt(index)
                                        }
                                        bundle.putIntArray(name, intArray)
                                    }
                                }
                                "la" -> {
                                    zzqr.zzb()
                                    if (service.settings.isEnabled(null, Flags.ARRAY_VALUES)) {
                                        val values = JSONArray(jsonObject.getString("v"))
                                        val length = values.length()
                                        val longArray = LongArray(length)
                                        for (index in 0 until length) {
                                            longArray[index] = values.optLong(index)
                                        }
                                        bundle.putLongArray(name, longArray)
                                    }
                                }
                                else -> {
                                    val logger = service.logger
                                    MeasurementService.checkInitialized(logger)
                                    logger.warning.logValue(type, "Unrecognized persisted bundle type. Type")
                                }
                            }
                        } catch (e: JSONException) {
                            val logger = service.logger
                            MeasurementService.checkInitialized(logger)
                            logger.warning.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            val logger = service.logger
                            MeasurementService.checkInitialized(logger)
                            logger.warning.log("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    // Reached only after the whole array was walked; a JSONException from
                    // JSONArray(json) leaves the cache null for the fallback below.
                    tertiary = bundle
                } catch (e: JSONException) {
                    val logger = service.logger
                    MeasurementService.checkInitialized(logger)
                    logger.warning.log("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // Default to an empty bundle if nothing was loaded.
            if (tertiary as Bundle? == null) {
                // Falls back to the empty Bundle set by the kind 13 constructor; a later getBundle
                // sees it non-null and does not read preferences again.
                tertiary = secondary as Bundle?
            }
        }
        // checkNotNull throws only if both the load and the fallback left tertiary null.
        val bundle = tertiary as Bundle?
        D_2.checkNotNull(bundle)
        // Returns a copy.
        return Bundle(bundle)
    }

    /**
     * Copies the given bundle (null counts as empty), writes it under the key in primary and makes
     * the copy the cache, so the next getBundle skips the preference read. An empty copy removes
     * the key instead of storing an empty array. editor.apply() writes asynchronously, while the
     * cache changes at once.
     */
    fun setBundle(bundle: Bundle?) {
        val copy = if (bundle == null) Bundle() else Bundle(bundle)
        val store = quaternary as PreferenceStore
        val editor = store.getPreferences().edit()
        val key = primary as String?
        if (copy.size() == 0) {
            editor.remove(key)
        } else {
            val array = JSONArray()
            // Null values are left out. Every other value becomes one object with n, v and t, and
            // v is always text.
            for (name in copy.keySet()) {
                val value = copy.get(name)
                if (value != null) {
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("n", name)
                        zzqr.zzb()
                        val service = store.service as MeasurementService
                        val arraysEnabled = service.settings.isEnabled(null, Flags.ARRAY_VALUES)
                        val logger = service.logger
                        // With ARRAY_VALUES on, IntArray and LongArray are kept too, as
                        // Arrays.toString text such as [4, 5]. With it off, only String, Long and
                        // Double are kept. Any other type, Integer and Boolean included, is logged
                        // and skipped by continue.
                        if (arraysEnabled) {
                            when (value) {
                                is String -> {
                                    jsonObject.put("v", value.toString())
                                    jsonObject.put("t", "s")
                                }
                                is Long -> {
                                    jsonObject.put("v", value.toString())
                                    jsonObject.put("t", "l")
                                }
                                is IntArray -> {
                                    jsonObject.put("v", Arrays.toString(value))
                                    jsonObject.put("t", "ia")
                                }
                                is LongArray -> {
                                    jsonObject.put("v", Arrays.toString(value))
                                    jsonObject.put("t", "la")
                                }
                                is Double -> {
                                    jsonObject.put("v", value.toString())
                                    jsonObject.put("t", "d")
                                }
                                else -> {
                                    MeasurementService.checkInitialized(logger)
                                    logger.warning.logValue(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                            }
                        } else {
                            // v is put before the type check, but the continue in the else skips
                            // array.put, so an unsupported value leaves nothing in the output.
                            jsonObject.put("v", value.toString())
                            when (value) {
                                is String -> jsonObject.put("t", "s")
                                is Long -> jsonObject.put("t", "l")
                                is Double -> jsonObject.put("t", "d")
                                else -> {
                                    MeasurementService.checkInitialized(logger)
                                    logger.warning.logValue(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                            }
                        }
                        array.put(jsonObject)
                    } catch (e: JSONException) {
                        val logger = (store.service as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        logger.warning.logValue(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            // For example, id as Long 7 and name as String x are stored as two objects: n id, v 7,
            // t l and n name, v x, t s.
            editor.putString(key, array.toString())
        }
        editor.apply()
        tertiary = copy
    }

    /**
     * checkNotEmpty throws on an empty key. tertiary stays null, so the first getBundle loads from
     * preferences, and secondary is the empty fallback.
     */
    constructor(store: PreferenceStore, key: String) {
        kind = 13
        quaternary = store
        D_2.checkNotEmpty(key)
        primary = key
        secondary = Bundle()
    }

    /**
     * Keeps the scope and the message consumer, and creates the channel through ChannelFactory.
     * When the scope's context holds a BackgroundJob, it registers a CompletionHandler that
     * carries onComplete and this holder. A context without a job gets no handler.
     */
    constructor(scope: ContextScope, onComplete: CompletionCallback, consumeMessage: MessageConsumer) {
        kind = 17
        primary = scope
        secondary = consumeMessage
        tertiary = ChannelFactory.create(Int.MAX_VALUE, null, 6)
        quaternary = UseCaseFunction(21)
        val job = scope.context.get(JobKey.INSTANCE) as BackgroundJob?
        if (job != null) {
            job.invokeOnCompletion(CompletionHandler(2, onComplete, this))
        }
    }

    /**
     * Builds the Room pieces for the WorkProgress table on the given database. secondary gets the
     * insertion adapter, tertiary the delete-by-id statement that delete uses, and quaternary the
     * delete-all statement.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        // The served Room adapter and statements of the WorkProgress table, as WorkManager's progress DAO holds them.
        secondary = object : EntityInsertionAdapter<WorkProgress>(database) {
            // OR REPLACE makes an insert that hits a constraint conflict replace the existing row
            // instead of failing.
            override fun createQuery() = "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: WorkProgress) {
                statement.bindString(1, entity.workSpecId)
                // The progress value is bound as the bytes from toByteArray, at index 2 after the
                // id.
                statement.bindBlob(2, entity.progress.toByteArray())
            }
        }
        tertiary = object : SharedStatement(database) {
            override fun createQuery() = "DELETE from WorkProgress where work_spec_id=?"
        }
        quaternary = object : SharedStatement(database) {
            override fun createQuery() = "DELETE FROM WorkProgress"
        }
    }

    /**
     * quaternary starts empty and gains each file name only after getMetadata has filled the store
     * from that file.
     */
    constructor(source: MetadataSource, parser: MetadataParser, store: MetadataStore) {
        kind = 8
        primary = source
        secondary = parser
        tertiary = store
        quaternary = ConcurrentHashMap<String, String>()
    }

    /**
     * tertiary is the bounded deque that queueMessage fills and sendLifecycleEvent drains; at 20
     * pending messages queueMessage starts dropping.
     */
    constructor(backgroundDispatcher: CoroutineContext) {
        kind = 4
        primary = backgroundDispatcher
        tertiary = LinkedBlockingDeque<Message>(20)
        quaternary = SessionConnection(this, 1)
    }

    /**
     * Builds a platform Notification.Builder in secondary from the compat builder in tertiary and
     * copies its fields across, each one gated by the API level that supports it. Extras gathered
     * for the platform notification go to quaternary.
     */
    constructor(builder: NotificationBuilder) {
        kind = 7
        ArrayList<Any?>()
        quaternary = Bundle()
        tertiary = builder
        val context = builder.context
        primary = context
        // From API 26 the platform builder is created through NotificationApi26 with the compat
        // channel id; below that there are no channels and the plain constructor is used.
        if (Build.VERSION.SDK_INT >= 26) {
            secondary = NotificationApi26.createBuilder(context, builder.channelId)
        } else {
            secondary = Notification.Builder(builder.context)
        }
        val platformBuilder = secondary as Notification.Builder
        val notification = builder.platformNotification
        // Each flag bit is tested and passed to its matching setter. For example, flags 0x12 turn
        // on ongoing and auto-cancel but leave only-alert-once and full-screen off.
        platformBuilder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView).setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults)
            .setContentTitle(builder.contentTitle).setContentText(builder.contentText).setContentInfo(null)
            .setContentIntent(builder.contentIntent)
            .setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags and 0x80) != 0)
            .setNumber(builder.number).setProgress(builder.progressMax, builder.progress, false)
        val largeIcon = builder.largeIcon
        // A large icon is turned into a platform Icon with the builder's context; when there is
        // none, the large icon is set to null.
        platformBuilder.setLargeIcon(if (largeIcon == null) null else largeIcon.toIcon(context))
        platformBuilder.setSubText(builder.subText).setUsesChronometer(false).setPriority(builder.priority)
        val actions = builder.actions
        val actionCount = actions.size
        // Each visible action becomes a platform Notification.Action. Its extras repeat the compat
        // values under android.support keys, so they are present even on levels where the matching
        // setter below is skipped.
        for (index in 0 until actionCount) {
            val action = actions[index] as NotificationAction
            if (action.icon == null) {
                val iconResId = action.iconResId
                if (iconResId != 0) {
                    action.iconCompat // the served getter builds the icon from the id and keeps it on the action
                }
            }
            val actionIcon = action.iconCompat
            // toIcon gets no context here, and an action without an icon gets a null icon.
            val icon: Icon? = if (actionIcon != null) actionIcon.toIcon(null) else null
            val actionBuilder = Notification.Action.Builder(icon, action.title, action.actionIntent)
            val extras = action.extras
            val actionExtras = if (extras != null) Bundle(extras) else Bundle()
            val allowGeneratedReplies = action.allowGeneratedReplies
            actionExtras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            // Each setter runs only from the API level that has it: 24 generated replies, 28
            // semantic action, 29 contextual, 31 authentication required.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 24) {
                NotificationApi24.setAllowGeneratedReplies(actionBuilder, allowGeneratedReplies)
            }
            actionExtras.putInt("android.support.action.semanticAction", 0)
            if (sdkInt >= 28) {
                NotificationApi28.setSemanticAction(actionBuilder)
            }
            if (sdkInt >= 29) {
                NotificationApi29.setContextual(actionBuilder)
            }
            if (sdkInt >= 31) {
                NotificationApi31.setAuthenticationRequired(actionBuilder)
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            actionBuilder.addExtras(actionExtras)
            platformBuilder.addAction(actionBuilder.build())
        }
        val builderExtras = builder.extras
        // The compat extras are copied into quaternary; the platform builder receives them only
        // from API 24, further down.
        if (builderExtras != null) {
            (quaternary as Bundle).putAll(builderExtras)
        }
        val sdkInt = Build.VERSION.SDK_INT
        platformBuilder.setShowWhen(builder.showWhen)
        platformBuilder.setLocalOnly(builder.localOnly)
        platformBuilder.setGroup(null)
        platformBuilder.setSortKey(null)
        platformBuilder.setGroupSummary(false)
        platformBuilder.setCategory(builder.category)
        platformBuilder.setColor(builder.color)
        platformBuilder.setVisibility(builder.visibility)
        platformBuilder.setPublicVersion(null)
        platformBuilder.setSound(notification.sound, notification.audioAttributes)
        var people: ArrayList<*>? = builder.people
        val persons = builder.persons
        // Below API 28 the platform builder takes people only as strings. Each Person becomes its
        // key; without a key, name: followed by its name; with neither, the empty string. A
        // keyless Person named Host gives name:Host.
        if (sdkInt < 28) {
            val personKeys: ArrayList<String>?
            if (persons == null) {
                personKeys = null
            } else {
                personKeys = ArrayList(persons.size)
                for (item in persons) {
                    val person = item as NotificationPerson
                    var personKey = person.key
                    if (personKey == null) {
                        val name = person.name
                        personKey = if (name != null) "name:$name" else ""
                    }
                    personKeys.add(personKey)
                }
            }
            if (personKeys != null) {
                if (people == null) {
                    people = personKeys
                } else {
                    // ArraySet drops duplicates, so a string given both as a Person key and in
                    // people is added once. The resulting list follows the set's order, not the
                    // input order.
                    val merged = CompactSet<Any?>(personKeys.size + people.size)
                    merged.addAll(personKeys)
                    merged.addAll(people)
                    people = ArrayList(merged)
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            for (item in people) {
                platformBuilder.addPerson(item as String)
            }
        }
        val invisibleActions = builder.invisibleActions
        // Invisible actions are not added to the platform builder. They are written into the
        // android.car.EXTENSIONS bundle of the compat extras, and extras and that bundle are
        // created when missing. A copy of the car bundle also goes to quaternary.
        if (invisibleActions.size > 0) {
            if (builder.extras == null) {
                builder.setExtras(Bundle())
            }
            var carExtensions: Bundle? = builder.extras.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (index in 0 until invisibleActions.size) {
                // Each action is stored under its index as decimal text; the third action uses the
                // key 2.
                val actionKey = Integer.toString(index)
                val action = invisibleActions[index] as NotificationAction
                val actionBundle = Bundle()
                if (action.icon == null) {
                    val iconResId = action.iconResId
                    if (iconResId != 0) {
                        action.iconCompat // the served getter builds the icon from the id and keeps it on the action
                    }
                }
                val actionIcon = action.iconCompat
                // Only the icon's resource id is stored, or 0 when the action has no icon.
                actionBundle.putInt("icon", if (actionIcon != null) actionIcon.resId else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val extras = action.extras
                val actionExtras = if (extras != null) Bundle(extras) else Bundle()
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", actionExtras)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(actionKey, actionBundle)
            }
            // Both car bundles receive the same actionsBundle; the copy was taken before this
            // point, so this key is all it gains here.
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (builder.extras == null) {
                builder.setExtras(Bundle())
            }
            builder.extras.putBundle("android.car.EXTENSIONS", carExtensions)
            (quaternary as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 24) {
            // From API 24 the compat extras, car extensions included, go onto the platform
            // builder; below 24 the platform builder gets them from no line here.
            platformBuilder.setExtras(builder.extras)
            NotificationApi24.setRemoteInputHistory(platformBuilder)
        }
        if (sdk >= 26) {
            NotificationApi26.setBadgeIconType(platformBuilder, builder.badgeIconType)
            NotificationApi26.setSettingsText(platformBuilder)
            NotificationApi26.setShortcutId(platformBuilder)
            NotificationApi26.setTimeoutAfter(platformBuilder)
            NotificationApi26.setGroupAlertBehavior(platformBuilder)
            if (builder.colorizedSet) {
                NotificationApi26.setColorized(platformBuilder, builder.colorized)
            }
            // With a channel id, the notification-level sound, defaults, lights and vibration are
            // cleared, because from API 26 the channel decides them.
            if (!TextUtils.isEmpty(builder.channelId)) {
                platformBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (sdk >= 28) {
            // From API 28 each Person is added as a platform Person instead of as a string.
            val personCount = persons.size
            for (index in 0 until personCount) {
                val person = persons[index] as NotificationPerson
                NotificationApi28.addPerson(platformBuilder, NotificationApi28.toAndroidPerson(person))
            }
        }
        val latestSdk = Build.VERSION.SDK_INT
        if (latestSdk >= 29) {
            NotificationApi29.setAllowSystemGeneratedContextualActions(platformBuilder, builder.allowSystemGeneratedContextualActions)
            NotificationApi29.setBubbleMetadata(platformBuilder)
        }
        if (latestSdk >= 31) {
            val foregroundServiceBehavior = builder.foregroundServiceBehavior
            // A behavior of 0 is left unset; any other value is passed on.
            if (foregroundServiceBehavior != 0) {
                NotificationApi31.setForegroundServiceBehavior(platformBuilder, foregroundServiceBehavior)
            }
        }
    }

    /**
     * Only kind 12 builds anything. It reads its four wrapped providers in order, as the executor,
     * the event store, the upload scheduler and the synchronization guard, and passes them to the
     * scheduler initializer factory. Every other kind returns null.
     */
    override fun get(): Any? {
        return when (kind) {
            12 -> {
                val executor = (primary as InstanceProvider<*>).get() as Executor
                val eventStorage = (secondary as InstanceProvider<*>).get() as EventStorage
                val uploadScheduler = (tertiary as v_2).get() as UploadScheduler
                val syncGuard = (quaternary as InstanceProvider<*>).get() as SyncGuard
                SchedulerInitializer(executor, eventStorage, uploadScheduler, syncGuard)
            }
            else -> null
        }
    }

    /**
     * Kind 6 sets up the reference map, a ReferenceQueue and a single-thread executor, and starts
     * a HolderRunnable over this holder at once. Kind 11 creates four empty maps. Any other value
     * leaves every slot null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                val executor = Executors.newSingleThreadExecutor(ReferenceThreadFactory(0))
                secondary = HashMap<Any?, Any?>()
                tertiary = ReferenceQueue<Any?>()
                primary = executor
                // Submitted only after the map, queue and executor are stored, so the holder is
                // fully set when the task starts.
                executor.execute(HolderRunnable(this, 12))
            }
            11 -> {
                primary = CompactMap<Any?, Any?>(0)
                secondary = SparseArray<Any?>()
                tertiary = CompactLongArray<Any?>()
                quaternary = CompactMap<Any?, Any?>(0)
            }
        }
    }

    companion object {
        /**
         * Keeps the messages whose what equals the given code and returns the one with the largest
         * when. When several share the largest when, maxByOrNull keeps the first of them. With no
         * match it returns null.
         */
        @JvmStatic
        fun latestMessage(holder: TaggedHolder, messages: ArrayList<*>, what: Int): Message? {
            val matching = ArrayList<Any?>()
            for (item in messages) {
                if ((item as Message).what == what) {
                    matching.add(item)
                }
            }
            return matching.maxByOrNull { (it as Message).`when` } as Message?
        }
    }

    /**
     * Writes a params object. It holds a firstline object with uri from primary and verb from
     * secondary, then the headers from tertiary through JsonWriting, then the body from quaternary
     * as Base64 text. A null body writes no body field, and a null uri or verb is written as JSON
     * null.
     */
    @Throws(IOException::class)
    override fun writeJson(writer: JsonWriter) {
        // The caller must already have an object open, since a name comes first; the method closes
        // only the params object it opens.
        writer.name("params").beginObject()
        writer.name("firstline").beginObject()
        writer.name("uri").value(primary as String?)
        writer.name("verb").value(secondary as String?)
        writer.endObject()
        JsonWriting.writeHeaders(writer, tertiary as Map<*, *>?)
        val body = quaternary as ByteArray?
        if (body != null) {
            writer.name("body").value(Base64.encodeToString(body, 0))
        }
        writer.endObject()
    }

    /**
     * Stores the view state and the draw helper, and gives primary and secondary each an empty
     * SparseIntArray sized for one entry.
     */
    constructor(state: ViewStateHolder, helper: DrawHelper) {
        kind = 9
        quaternary = state
        primary = SparseIntArray(1)
        secondary = SparseIntArray(1)
        tertiary = helper
    }
}

/**
 * Lets onComplete name verification.VerificationRequest in its cast.
 */
private typealias VerificationRequestAlias = verification.VerificationRequest
