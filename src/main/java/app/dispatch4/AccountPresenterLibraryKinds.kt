// The library's own lambdas that R8 merged into AccountPresenter; no project code creates these kinds.
// Left out of the build because they copy the non-public internals of Glide (disk-cache write locks,
// lifecycle request managers), CleverTap (legacy identity repo, in-app store), WorkManager's Room DAO,
// ExoPlayer (data source factory, CEA-608/708 reader, video event dispatcher, crypto pattern), emoji2,
// Play Billing (ProductDetailsParams builder), Crashlytics (file marker, settings), Firebase Sessions,
// Remote Config (rollouts state), Firebase Auth (user serializer) and kind 22's source-to-sink pipeline
// over a buffer (an I/O library's stream plumbing, over types the project never builds).
package app.dispatch4

import android.content.ContextWrapper
import android.media.MediaCodec
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import authlog.Logger
import billing.ProductDetails
import billing.ProductDetailsParams
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.common.internal.D_2
import com.google.android.gms.internal.firebase_auth_api.zzagw
import com.google.android.gms.internal.firebase_auth_api.zzzp
import com.google.android.gms.internal.play_billing.zzbe
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.firebase.auth.internal.zzab
import com.google.firebase.auth.internal.zzaf
import com.google.firebase.auth.internal.zzah
import com.google.firebase.auth.zzal
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.android.exoplayer2.Format
import configdata.ConfigCacheClient
import configdata.ConfigContainer
import configdata.Counters
import crashexec.CrashExecutors
import crashfiles.FileStore
import crashsettings.SettingsController
import crashtasks.SettingsCall
import crashutil.CommonUtils
import ctcrypto.EncryptionAlgorithm
import ctstore.StoreRegistry
import ctutil.Constants
import ctutil.TextMatch
import datasource.ContextSource
import datasource.Source
import datastore.PrefsStore
import diskcache.WriteLock
import diskcache.WriteLockPool
import emojiedit.EditableFactoryImpl
import emojiedit.TextWatcherImpl
import extractor.ExtractorSink
import extractor.TrackSink
import firebaseapp.AppInstance
import glidefactory.ManagerFactory
import glidelifecycle.LifecycleWrapper
import glidelifecycle.RemovalListener
import glidetree.ChildManagerTree
import glideutil.Checks
import glideutil.Threads
import httpsource.HttpSourceFactory
import identity.IdentitySet
import inject.InstanceFactory
import kotlin.coroutines.CoroutineContext
import mapping.Verify
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import provider.Provider
import rollouts.RolloutAssignment
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState
import roomquery.SqlQuery
import sessions.SettingsStore
import settingscache.CachedSettingsFile
import settingsparse.SettingsParser
import settingsrequest.SettingsRequest
import tsextractor.TrackIdSource
import videoevents.ListenerTask
import videoevents.RendererListener
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import android.content.Context
import java.util.ArrayList
import datasource.SourceFactory
import identity.IdentityRepo
import inject.Factory
import buffer.Buffer
import host.HostComponent
import sink.SinkComponent
import source.SourceComponent

/**
 * Each instance holds a kind tag and two untyped slots, primary and secondary, whose meaning
 * depends on which constructor ran. Each method casts the slots to the types its role expects, so
 * calling a method on an instance built for another role fails with a ClassCastException at the
 * first cast.
 */
class AccountPresenterLibraryKinds : SourceFactory, IdentityRepo, Factory<Any>,
    SuccessContinuation<Void, Void> {

    /**
     * Set once by each constructor (0, 1, 2, 7, 18, 22, 23, 25, 26, 28 or 29) to tag which role
     * the two slots serve.
     */
    @JvmField
    val kind: Int

    /**
     * First slot, for example the lock map for kind 18, the IdentitySet for kind 7, the
     * lifecycle-to-manager map for kind 26 or the database for kind 0; setProductDetails also
     * overwrites it.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, for example the lock pool, a config, a factory or a registry; setProductDetails
     * may replace it with an offer token string.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 18, used by release: the map tracks one WriteLock per safe key, and the pool takes
     * locks back once no thread is interested in them.
     */
    constructor() {
        kind = 18
        primary = HashMap<String?, WriteLock?>()
        secondary = WriteLockPool(0)
    }

    /**
     * Kind 7, used by isIdentity and getIdentitySet: the set is seeded from the legacy identity
     * key constants, and the config stored in secondary does the ON_USER_LOGIN logging.
     */
    constructor(config: CleverTapInstanceConfig) {
        kind = 7
        secondary = config
        primary = IdentitySet(Constants.LEGACY_IDENTITY_KEYS)
        config.e(
            "ON_USER_LOGIN",
            "LegacyIdentityRepo Setting the default IdentitySet[" + (primary as IdentitySet) + "]"
        )
    }

    /**
     * Kind 26, used by getOrCreate: the map keeps at most one request manager per lifecycle, and
     * the factory is held in secondary.
     */
    constructor(factory: ManagerFactory) {
        kind = 26
        primary = HashMap<androidx.lifecycle.n_2, com.bumptech.glide.n_2>()
        secondary = factory
    }

    /**
     * Kind 29, used by appendInApps and readInApps: the config supplies the logging value for
     * malformed entries and the registry supplies the in-app store.
     */
    constructor(config: CleverTapInstanceConfig, storeRegistry: StoreRegistry) {
        kind = 29
        primary = config
        secondary = storeRegistry
    }

    /**
     * Kind 0, used by getDependentWorkIds; secondary holds a DependencyInsertAdapter built over
     * the same database with argument 0.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = DependencyInsertAdapter(database, 0)
    }

    /**
     * Kind 28, used by createTracks: the array has one null slot per format, and createTracks
     * fills slot i with the track for format i, so the two stay the same length.
     */
    constructor(formats: List<Format>) {
        kind = 28
        primary = formats
        secondary = arrayOfNulls<TrackSink>(formats.size)
    }

    /**
     * Kind 2, used by createSource: the application context is stored instead of the wrapper
     * itself, and every source gets wrapped with it.
     */
    constructor(wrapper: ContextWrapper, baseFactory: HttpSourceFactory) {
        kind = 2
        primary = wrapper.applicationContext
        secondary = baseFactory
    }

    /**
     * Kind 23: the handler is kept only when a listener is given, so dispatchDisabled posts
     * nothing without a listener. A listener with a null handler throws NullPointerException here
     * at construction.
     */
    constructor(handler: Handler?, listener: RendererListener?) {
        kind = 23
        primary = if (listener != null) handler!! else null
        secondary = listener
    }

    /**
     * Kind 25 keeps the crypto info and stores the result of
     * com.google.android.gms.internal.ads.b_2.f() in secondary.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 25
        primary = cryptoInfo
        secondary = com.google.android.gms.internal.ads.b_2.f()
    }

    /**
     * Kind 1 attaches a TextWatcherImpl to the EditText and gives it the process-wide
     * EditableFactoryImpl, creating that factory on first use.
     */
    constructor(editText: EditText) {
        kind = 1
        primary = editText
        val watcher = TextWatcherImpl(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation: the outer check skips locking once the factory exists. The
        // inner check under the lock stops two EditTexts built at the same time from each creating
        // a factory.
        if (EditableFactoryImpl.instance == null) {
            val lock = EditableFactoryImpl.lock
            synchronized(lock) {
                if (EditableFactoryImpl.instance == null) {
                    val factory = EditableFactoryImpl()
                    try {
                        // Passing false loads the class without initializing it. Any failure is
                        // swallowed, so the factory is still published with watcherClass left
                        // unset.
                        EditableFactoryImpl.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactoryImpl::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    // The factory is assigned only after the lookup, inside the lock, so the
                    // lookup runs at most once for all instances.
                    EditableFactoryImpl.instance = factory
                }
            }
        }
        // Every EditText, first or later, gets the same shared factory instance.
        editText.setEditableFactory(EditableFactoryImpl.instance)
    }

    /**
     * Kind 2: asks the base factory for a new source on each call and wraps it with the stored
     * application context, so two calls never return the same wrapped source.
     */
    override fun createSource(): Source {
        val baseSource = (secondary as HttpSourceFactory).createSource()
        val context = primary as Context
        return ContextSource(context, baseSource)
    }

    /**
     * Kind 7: checks the key against the stored identities through TextMatch.containsIgnoreCase,
     * logs the key with its result on the config and returns the result.
     */
    override fun isIdentity(key: String?): Boolean {
        val isIdentity = TextMatch.containsIgnoreCase((primary as IdentitySet).identities, key)
        val message = "isIdentity [Key: $key , Value: $isIdentity]"
        (secondary as CleverTapInstanceConfig).e("ON_USER_LOGIN", message)
        return isIdentity
    }

    override fun getIdentitySet(): IdentitySet {
        return primary as IdentitySet
    }

    /**
     * Passes primary and then, only when the details have subscription offer details, secondary to
     * zzbe.zzc with the required-field messages. It then hands this object to
     * ProductDetailsParams, so setProductDetails must run before build.
     */
    fun build(): ProductDetailsParams {
        zzbe.zzc(primary as ProductDetails?, "ProductDetails is required for constructing ProductDetailsParams.")
        if ((primary as ProductDetails).subscriptionOfferDetails != null) {
            zzbe.zzc(secondary as String?, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        return ProductDetailsParams(this)
    }

    /**
     * The marker is an empty file named by primary under the FileStore's root directory. An
     * IOException is only logged, so callers can't tell whether the marker exists.
     */
    fun createMarker() {
        val markerName = primary as String

        try {
            val fileStore = secondary as FileStore
            File(fileStore.rootDir as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    /**
     * Kind 28: for each format index it takes a new track id, requests a type-3 track, checks the
     * format is a closed-caption type and stores the track at that index. With two formats, two
     * ids are generated and slots 0 and 1 are filled.
     */
    fun createTracks(extractorOutput: ExtractorSink, trackIdSource: TrackIdSource) {
        for (i in (secondary as Array<TrackSink?>).indices) {
            // A new id is generated before each track so every format gets its own track id.
            // checkInitialized runs before trackId or formatId is read.
            trackIdSource.generateNewId()
            trackIdSource.checkInitialized()
            val track = extractorOutput.track(trackIdSource.trackId, 3)
            val format = (primary as List<Format>)[i]
            val mimeType = format.i
            // Only the two caption types pass; the boolean goes to Verify.checkArgument along with
            // the offending value in the message.
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Verify.checkArgument("Invalid closed caption mime type provided: $mimeType", isClosedCaption)
            // The format's own value a is used when present. Otherwise the id source's current
            // formatId is used instead.
            var id = format.a
            if (id == null) {
                trackIdSource.checkInitialized()
                id = trackIdSource.formatId
            }
            track.format(
                Format.k(
                    id, mimeType, format.c, format.R, format.S, Long.MAX_VALUE, format.v
                )
            )
            (secondary as Array<TrackSink?>)[i] = track
        }
    }

    fun dispatchDisabled(counters: Counters) {
        // Locks the counters so their latest values are published before the listener reads them
        synchronized(counters) {}
        // A listener is present only when the constructor also stored a handler, so the cast of
        // primary to Handler has a value whenever this branch runs.
        if ((secondary as RendererListener?) != null) {
            (primary as Handler).post(ListenerTask(this, counters, 1))
        }
    }

    /**
     * Builds a new SettingsStore on every call from the instance factory's coroutine context and
     * the PrefsStore the provider returns.
     */
    override fun get(): Any {
        val coroutineContext = (primary as InstanceFactory<*>).instance as CoroutineContext
        val store = (secondary as Provider<*>).get() as PrefsStore
        return SettingsStore(coroutineContext, store)
    }

    /**
     * Synchronized on this instance. It appends each object of the input to the current in-app
     * list and persists the list. Entries that fail to parse are logged and skipped, and the
     * remaining entries are still appended.
     */
    @Synchronized
    fun appendInApps(jsonArray: JSONArray) {
        // When the store holds a cached array, readInApps returns that same array, so these puts
        // change the cache directly.
        val inApps = readInApps()
        val length = jsonArray.length()
        for (i in 0 until length) {
            try {
                inApps.put(jsonArray.getJSONObject(i))
            } catch (e: Exception) {
                Counters.log(
                    (primary as CleverTapInstanceConfig).a,
                    "InAppController: Malformed InApp notification: " + e.message
                )
            }
        }
        val inAppStore = (secondary as StoreRegistry).inAppStore
        // Without an in-app store, readInApps returned a new empty array and nothing is persisted.
        if (inAppStore != null) {
            inAppStore.storeInApps(inApps)
        }
    }

    /**
     * Builds one assignment per rollout. Its value comes from the active configs, then the default
     * configs, then an empty string. Example: keys ["a","b"] log a warning and use "a". If active
     * lacks "a" and defaults hold "a":"x", the value is "x".
     */
    @Throws(FirebaseRemoteConfigClientException::class)
    fun getActiveRolloutsState(configContainer: ConfigContainer): RolloutsState {
        val rolloutMetadata = configContainer.rolloutMetadata
        val templateVersion = configContainer.templateVersion

        val rolloutAssignments = HashSet<Any?>()
        var i = 0
        while (i < rolloutMetadata.length()) {
            try {
                val rollout: JSONObject = rolloutMetadata.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used. An empty key array gives the key "" through
                // optString.
                if (affectedKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys
                        )
                    )
                }
                val parameterKey = affectedKeys.optString(0, "")
                // Both caches are read again for every rollout inside the loop.
                val activeConfigs = (primary as ConfigCacheClient).getBlocking()
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeConfigs != null) {
                    parameterValue = try {
                        activeConfigs.configs.getString(parameterKey)
                    } catch (ignored: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                if (parameterValue == null) {
                    val defaultConfigs = (secondary as ConfigCacheClient).getBlocking()
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey)
                        } catch (ignored: JSONException) {
                        }
                    }
                    // Empty string when neither the active nor the default configs have the key.
                    parameterValue = defaultValue ?: ""
                }
                RolloutAssignment.loaded
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFlags = builder.setFlags or 1
                rolloutAssignments.add(builder.build())
                i++
            } catch (e: JSONException) {
                // Any JSONException, such as a missing rolloutId or variantId, aborts the whole
                // state instead of skipping that rollout.
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }
        return RolloutsState(rolloutAssignments)
    }

    /**
     * Kind 0: returns the work_spec_id of every dependency row whose prerequisite is the given id,
     * or an empty list when none match.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        query.bindString(1, id)

        val database: WorkDatabase = primary as WorkDatabase_Impl
        // Asserts that no suspending transaction is open before querying on this thread.
        database.assertNotSuspendingTransaction()
        val cursor = DatabaseQueries.query(database, query)
        try {
            // Capacity is preset to the cursor's row count.
            val workIds = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                workIds.add(cursor.getString(0))
            }
            return workIds
        } finally {
            // Runs even when reading throws, so the cursor is closed and the pooled query is
            // released on every path.
            cursor.close()
            query.release()
        }
    }

    fun getOrCreate(
        context: Context,
        glide: com.bumptech.glide.b_2,
        lifecycle: androidx.lifecycle.n_2,
        fragmentManager: androidx.fragment.app.d_2,
        isInMainFragment: Boolean
    ): com.bumptech.glide.n_2 {
        // The manager map has no locking; the main-thread assertion is what keeps all access on
        // one thread.
        Threads.assertMainThread()
        Threads.assertMainThread()
        val managers = primary as HashMap<androidx.lifecycle.n_2, com.bumptech.glide.n_2>
        // An existing manager is returned unchanged, and j() is not called on it again.
        val existing = managers[lifecycle]
        if (existing == null) {
            val glideLifecycle = LifecycleWrapper(lifecycle)
            val treeNode = ChildManagerTree(this, fragmentManager)
            val requestManager = com.bumptech.glide.n_2(glide, glideLifecycle, treeNode, context)
            // The manager is registered before the RemovalListener, built with this presenter and
            // the lifecycle, is added to the wrapper.
            managers[lifecycle] = requestManager
            glideLifecycle.addListener(RemovalListener(this, lifecycle))
            // Only a newly created manager for the main fragment gets j() called.
            if (isInMainFragment) {
                requestManager.j()
            }
            return requestManager
        }
        return existing
    }

    /**
     * No store gives a new uncached empty array. A cached array is returned as is. Otherwise the
     * "inApp" string is decrypted with AES_GCM and parsed, and blank values or any failure give an
     * empty array.
     */
    fun readInApps(): JSONArray {
        val inAppStore = (secondary as StoreRegistry).inAppStore
        if (inAppStore == null) {
            return JSONArray()
        } else {
            val cached = inAppStore.cachedInApps
            if (cached != null) {
                return cached
            } else {
                val inApps: JSONArray
                val encrypted = inAppStore.preferences.readString("inApp", "")
                if (encrypted == null || encrypted.isBlank()) {
                    inApps = JSONArray()
                } else {
                    inApps = try {
                        JSONArray(inAppStore.cryptHandler.decrypt(encrypted, EncryptionAlgorithm.AES_GCM))
                    } catch (ignored: Exception) {
                        JSONArray()
                    }
                }
                // Even an empty result is cached, so later calls skip reading and decrypting
                // preferences until the cache is replaced.
                inAppStore.cachedInApps = inApps
                return inApps
            }
        }
    }

    /**
     * Kind 18: under the monitor it requires a lock for the key with at least one interested
     * thread, then decrements the count. At zero it removes the lock, confirms the same object was
     * removed and offers it to the pool.
     */
    fun release(safeKey: String?) {
        val writeLock = synchronized(this) {
            val locks = primary as HashMap<String?, WriteLock?>

            val lock = locks[safeKey]
            Checks.checkNotNull(lock, "Argument must not be null")

            val interestedThreads = lock!!.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${lock.interestedThreads}")
            }
            lock.interestedThreads = interestedThreads - 1
            // Example: a count of 2 becomes 1 and the lock stays mapped; a count of 1 becomes 0
            // and the lock goes back to the pool.
            if (lock.interestedThreads == 0) {
                val removed = locks.remove(safeKey)
                if (removed != lock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: $lock, but actually removed: $removed, safeKey: $safeKey")
                }
                (secondary as WriteLockPool).offer(removed)
            }
            lock
        }
        // Unlocking happens after the monitor is released, and it happens whether or not the lock
        // was recycled.
        writeLock.lock.unlock()
    }

    /**
     * Stores the details, and takes the one-time purchase offer token into secondary when one
     * exists. Otherwise secondary keeps its previous value. A null argument throws at !! after
     * primary is already null.
     */
    fun setProductDetails(productDetails: ProductDetails?) {
        this.primary = productDetails
        if (productDetails!!.oneTimePurchaseOfferDetails != null) {
            val offerToken = productDetails.oneTimePurchaseOfferDetails.offerToken
            if (offerToken != null) {
                this.secondary = offerToken
            }
        }
    }

    /**
     * Submits the settings call to the network executor and blocks until it returns. A null result
     * leaves every cache and preference unchanged. Every path returns an already completed task.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(result: Void?): Task<Void> {
        val settingsJson =
            (primary as CrashExecutors).network.executor.submit(SettingsCall(this, 6)).get() as JSONObject?
        var fileWriter: FileWriter? = null

        if (settingsJson != null) {
            val controller = secondary as SettingsController
            val settings = (controller.settingsJsonParser as SettingsParser).parse(settingsJson)
            val expiresAt = settings.expiresAtMillis
            val cachedSettings = controller.cachedSettingsIo as CachedSettingsFile
            // Level 2 is Log.VERBOSE, so the message appears only when verbose logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The expiry is put into the JSON before writing, so the cached file carries it.
                settingsJson.put("expires_at", expiresAt)
                fileWriter = FileWriter(cachedSettings.file as File)
                fileWriter.write(settingsJson.toString())
                fileWriter.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                CommonUtils.closeOrLog(
                    fileWriter,
                    "Failed to close settings writer."
                )
            }
            SettingsController.logSettings(settingsJson, "Loaded settings: ")
            val instanceId = (controller.settingsRequest as SettingsRequest).instanceId as String?
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            // apply() saves the instance id asynchronously under existing_instance_identifier in
            // the com.google.firebase.crashlytics preferences.
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            (controller.settingsTask as AtomicReference<TaskCompletionSource<Any?>>).get().trySetResult(settings)
        }
        return Tasks.forResult(null)
    }


    /**
     * Rebuilds a user object from stored JSON: user infos, app, token state, anonymity, version,
     * and the optional metadata, second factors and passkeys. JSON, index, argument and zzzp
     * exceptions are logged and give null; other exceptions propagate.
     */
    fun deserializeUser(jsonObject: JSONObject): zzaf? {
        val error: Exception
        try {
            val cachedTokenState = jsonObject.getString("cachedTokenState")
            val applicationName = jsonObject.getString("applicationName")
            val anonymous = jsonObject.getBoolean("anonymous")
            var version = "2"
            val storedVersion = jsonObject.getString("version")
            if (storedVersion != null) {
                version = storedVersion
            }
            val userInfos = jsonObject.getJSONArray("userInfos")
            val length = userInfos.length()
            // An empty userInfos array returns null without logging anything.
            if (length == 0) {
                return null
            }
            val infos = ArrayList<zzab?>(length)
            var i = 0
            for (index in 0 until length) {
                infos.add(zzab.k(userInfos.getString(index)))
            }
            val app = AppInstance.getInstance(applicationName)
            val user = zzaf(app, infos)
            // Token state is set only for a non-empty cached string, and is passed to D_2.h first.
            if (!TextUtils.isEmpty(cachedTokenState)) {
                val tokenState = zzagw.zzb(cachedTokenState)
                D_2.h(tokenState)
                user.a = tokenState
            }
            // h is set to FALSE only when the stored user is not anonymous; otherwise it is left
            // as the constructor made it.
            if (!anonymous) {
                user.h = java.lang.Boolean.FALSE
            }
            user.g = version
            if (jsonObject.has("userMetadata")) {
                val metadata = zzah.a(jsonObject.getJSONObject("userMetadata"))
                if (metadata != null) {
                    user.i = metadata
                }
            }
            if (jsonObject.has("userMultiFactorInfo")) {
                val factors = jsonObject.getJSONArray("userMultiFactorInfo")
                if (factors != null) {
                    val factorInfos = ArrayList<MultiFactorInfo?>()
                    for (index in 0 until factors.length()) {
                        val factor = JSONObject(factors.getString(index))
                        val factorId = factor.optString("factorIdKey")
                        // Unknown factor ids add null, so the list keeps the JSON array's length.
                        // For example phone, totp, x gives phone info, totp info, null.
                        factorInfos.add(
                            if ("phone" == factorId) {
                                PhoneMultiFactorInfo.m(factor)
                            } else if (Objects.equals(factorId, "totp")) {
                                TotpMultiFactorInfo.m(factor)
                            } else {
                                null
                            }
                        )
                    }
                    user.o(factorInfos)
                }
            }
            if (jsonObject.has("passkeyInfo")) {
                val passkeys = jsonObject.getJSONArray("passkeyInfo")
                if (passkeys != null) {
                    val passkeyInfos = ArrayList<zzal>()
                    // Reuses counter i, which is still 0 here because the userInfos loop ran on
                    // its own index.
                    while (i < passkeys.length()) {
                        passkeyInfos.add(zzal.l(JSONObject(passkeys.getString(i))))
                        i++
                    }
                    user.D = passkeyInfos
                }
            }
            return user
        } catch (e: JSONException) {
            error = e
        } catch (e: ArrayIndexOutOfBoundsException) {
            error = e
        } catch (e: IllegalArgumentException) {
            error = e
        } catch (e: zzzp) {
            error = e
        }
        // Reached only from a catch block, and logs with the tag of the Logger held in secondary.
        Log.wtf((secondary as Logger).tag, error)
        return null
    }

    /**
     * Kind 22 joins the source and sink through a new Buffer in a Pipeline stored in secondary,
     * with the host in primary.
     */
    constructor(host: HostComponent, source: SourceComponent, sink: SinkComponent) {
        kind = 22
        val pipeline = Pipeline(source, sink, Buffer())
        primary = host
        secondary = pipeline
    }
}
