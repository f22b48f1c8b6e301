/*
 * Runs the app's startup. On creation it registers push lifecycle callbacks once, restores or
 * creates the 256-bit AES key handed to AttributionListener, and builds the application component.
 * It then configures the SDKs, consent, locale, fonts and Realm storage that the component's cache
 * flags switch on. The key is kept AES-GCM encrypted in the "crypto" preferences. Any failure to
 * read it back makes onCreate reuse a legacy key or generate a new one, and store it again.
 * applicationComponent is assigned partway through onCreate, and every accessor and startBilling
 * reads it, so none of them may run before that assignment.
 */
package com.galraro.application

import analytics.AdjustLifecycleCallbacks
import analytics.AesGcmEncryptor
import analytics.AttributionListener
import analytics.CryptoWrapper
import analytics.FontLoader
import analytics.FontWeight
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.di2.AppServices
import app.di2.ComponentContext
import app.analytics.MacFactory
import mapping.FixedSheetMode
import di.AppModule
import app.analytics.ServicesModule
import app.adapters.SwitchedCallback
import callbacks.CallbackLambda
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.Tasks
import com.kochava.base.Tracker
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.android.vending.billing.PlayStore
import com.galraro.R
import com.galraro.data.user.UserRepository
import com.usercentrics.sdk.Usercentrics
import consent.AnalyticsFactory
import app.di2.AppComponent
import io.realm.Realm
import io.realm.RealmConfiguration
import keys.PreferenceKeys
import app.search.results.MultiActionLambda
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.exceptions.Exceptions
import modules.ChoiceDialog
import modules.ProviderFactory
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.google.firebase.remoteconfig.internal.ConfigContainer as ConfigSnapshot
import com.clevertap.android.sdk.Logger as PushLogger
import security.prefs.EncryptedPrefs
import push.LifecycleRegistrar
import push.PushConfig
import com.clevertap.android.sdk.CleverTapAPI
import app.consent.ConsentCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as RemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as RemoteConfigSettingsBuilder
import app.work2.ErrorReporter
import com.clevertap.android.sdk.task.CTExecutorFactory
import app.callbacks.TextHelpers
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import app.presentation.viewbinding.AppVisibilityObserver
import app.presentation.viewbinding.NtpResultConsumer
import app.presentation.viewbinding.ViewBindingSupplier
import io.realm.AppRealmMigration
import repository.RealmRepository
import support.MiscHelpers.concatStrings
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.dispatch4.Logger
import app.dispatch4.TaskHolder
import support.TaskRunnable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.ResourceUtils
import app.notification2.ViewUtils
import java.io.IOException
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.koin.core.context.startKoin
import org.koin.dsl.module
import storage.CompoundStore
import time.NtpClock

/**
 * Open so it can be subclassed, but onCreate is final, so a subclass cannot change the startup
 * order below.
 */
open class TunedApplication : Application() {

    @JvmField
    var contextReady = false
    /** True while the app is started (AppVisibilityObserver sets contextReady). */
    val isInForeground: Boolean
        get() = contextReady
    /**
     * Fixed to true, so every branch below that tests it takes its first arm: tracker log level 0,
     * AppsFlyer NONE, Adjust production with SUPRESS, and Purchases INFO.
     */
    @JvmField
    val debuggable: Boolean = true
    /**
     * Assigned in onCreate only after the key setup; any read before that throws
     * UninitializedPropertyAccessException, which includes every component accessor and
     * startBilling.
     */
    lateinit var applicationComponent: ComponentContext

    companion object {
        const val DEFAULT_LOG_LEVEL = 0
    }

    /**
     * Builds a new AppServices on each call from MacFactory(18) and the application-wide
     * component, with no caching, so two calls return two distinct objects that share only
     * applicationComponent.
     */
    fun createSubcomponent(): AppServices {
        return AppServices(MacFactory(18), applicationComponent)
    }

    /** The screens' component under the names they read it by: a new one, as createSubcomponent builds. */
    val component: AppServices
        get() = createSubcomponent()

    /**
     * Each of the aliases from here down, property or function, delegates to createSubcomponent,
     * so callers using different names never receive the same instance.
     */
    fun component(): AppServices = createSubcomponent()

    /**
     * A property and a no-argument function can share a name because the property compiles to
     * getAppComponent(), which does not clash with appComponent().
     */
    val appComponent: AppServices
        get() = createSubcomponent()

    fun appComponent(): AppServices = createSubcomponent()

    fun graph(): AppServices = createSubcomponent()

    fun getGlobalComponent(): AppServices = createSubcomponent()

    fun activityComponent(): AppServices = createSubcomponent()

    val subcomponent: AppServices
        get() = createSubcomponent()

    fun appServices(): AppServices = createSubcomponent()

    /** The application-wide component, as the receivers call for it. */
    fun applicationComponent(): ComponentContext = applicationComponent

    /**
     * The steps run in a fixed order: key setup, then the component, then Realm.init, and then the
     * SDKs that read the component's cache. Realm's default configuration is set last, before the
     * migrations that depend on the repository.
     */
    final override fun onCreate() {
        // Register the activity lifecycle callbacks only once
        if (LifecycleRegistrar.registered) {
            // LifecycleRegistrar.registered stays set for the life of the process, so a second
            // pass through here only logs.
            PushLogger.v("Lifecycle callbacks have already been registered")
        } else {
            LifecycleRegistrar.registered = true
            val callbacks = LifecycleRegistrar.callbacks
            // Unregistering first means that an object already registered elsewhere ends up
            // registered exactly once, not twice.
            unregisterActivityLifecycleCallbacks(callbacks)
            registerActivityLifecycleCallbacks(callbacks)
            PushLogger.i("Activity Lifecycle Callback successfully registered")
        }
        super.onCreate()

        // Encrypt/Decrypt KEY_256 for Crypto
        synchronized(CryptoWrapper.attributionListener) {
            val cryptoPreferences = getSharedPreferences("crypto", Context.MODE_PRIVATE)
            // Both the wrapped key and the salt must be present; if either is null the decrypt
            // step is skipped and a key is stored anew below.
            val keyEncrypted = cryptoPreferences.getString(PreferenceKeys.keyFor("encrypted_cipher_key"), null)
            val saltString = cryptoPreferences.getString(PreferenceKeys.keyFor("salt"), null)

            val decryptedKey: ByteArray? = if (keyEncrypted != null && saltString != null) {
                try {
                    // Decrypt and restore key from SharedPreferences
                    val salt = Base64.decode(saltString, Base64.DEFAULT)
                    // The salt is decoded with DEFAULT flags and the wrapped key with NO_WRAP,
                    // matching how each was written: the salt is stored with DEFAULT and the key
                    // by AesGcmEncryptor.
                    val encryptedData = Base64.decode(keyEncrypted, Base64.NO_WRAP)
                    // The stored blob is read as a 12-byte IV followed by ciphertext plus a
                    // 16-byte tag (128-bit GCM). A 32-byte key thus gives 12 + 32 + 16 = 60 bytes,
                    // and a blob under 12 bytes makes copyOfRange throw, which is caught below.
                    val iv = encryptedData.copyOfRange(0, 12)  // 12 bytes IV
                    val cipherText = encryptedData.copyOfRange(12, encryptedData.size)

                    // Decryption only succeeds if this derivation from the context and salt yields
                    // the same key the stored bytes were encrypted with.
                    val secretKey = AttributionListener.deriveKey(this, salt)
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                        init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
                    }
                    // If the derived key or the stored bytes do not match, GCM tag verification throws
                    // here. The stored values are then treated as absent and written again below.
                    cipher.doFinal(cipherText)
                } catch (e: Exception) {
                    // Any failure, whether bad Base64, a short blob, a wrong key or a tag
                    // mismatch, becomes null and takes the regeneration branch.
                    null
                }
            } else null
            if (decryptedKey != null) {

                // The decrypted bytes are used directly as the AES key held in memory.
                val encryptedKey = SecretKeySpec(decryptedKey, "AES")
                val attributionListener = AttributionListener.instance()
                attributionListener.key = encryptedKey
            } else {
                // No previous encrypted key found: generate (or retrieve old key), encrypt, and store
                val cryptoKeyPreferences = getSharedPreferences("crypto.KEY_256", Context.MODE_PRIVATE)

                // Migrate old KEY_256 if it exists
                val cipherKeyEncoded = cryptoKeyPreferences.getString("cipher_key", null)
                // A legacy key from the "crypto.KEY_256" file takes priority over generating a new
                // one, so data already encrypted with it stays readable.
                var just256Key: ByteArray? = cipherKeyEncoded?.let { Base64.decode(it, Base64.DEFAULT) }
                if (just256Key == null) {
                    // Otherwise, generate a new random KEY_256
                    val keyGenerator = KeyGenerator.getInstance("AES")
                    // A 256-bit key gives 32 raw bytes from encoded.
                    keyGenerator.init(256, SecureRandom())
                    val keyGenerated = keyGenerator.generateKey()
                    just256Key = keyGenerated.encoded
                }

                // Derive the salt from the package name
                val digest = java.security.MessageDigest.getInstance("SHA-256")
                // The salt is SHA-256 over the package name bytes followed by a fixed seed, so it
                // is 32 bytes and the same on every regeneration for a given package.
                val inputString = packageName.toByteArray() + "MySuperSaltSeed".toByteArray()
                val saltBytes = digest.digest(inputString)

                // Encrypt the key
                val encryptedString = AesGcmEncryptor.encrypt(this, just256Key!!, saltBytes)

                // Store encrypted key & salt
                cryptoPreferences.edit().apply {
                    // apply() writes to disk in the background, but later reads of
                    // cryptoPreferences in this process already see the new values.
                    putString(PreferenceKeys.keyFor("encrypted_cipher_key"), encryptedString)
                    putString(PreferenceKeys.keyFor("salt"), Base64.encodeToString(saltBytes, Base64.DEFAULT))
                    apply()
                }

                // Remove the old key after migrating
                cryptoKeyPreferences.edit().remove("cipher_key").apply()

                // Store the final unencrypted key in memory
                val encryptedKey = SecretKeySpec(just256Key, "AES")
                // Both branches end with AttributionListener.instance().key set, so code after
                // this block can rely on a key being present.
                val attributionListener = AttributionListener.instance()
                attributionListener.key = encryptedKey
            }
        }

        // The component is built from six modules whose numeric arguments are passed as they
        // stand; its cache, session, data store and provider are read throughout the rest of
        // onCreate.
        val appServices = FixedSheetMode(this)
        applicationComponent = AppComponent(
            appServices,
            ChoiceDialog(18),
            AppModule(this),
            ServicesModule(18),
            MacFactory(17),
            ProviderFactory(18)
        )
        // What the services take by inject(): the push service's store, the car's image provider's loader.
        startKoin { modules(module { single { CompoundStore(this@TunedApplication) }; single { applicationComponent.downloadManager } }) }

        // Observes the whole process lifecycle, not any single activity, so visibility reflects
        // whether any activity is started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AppVisibilityObserver(this)
        )

        // Must come before any Realm use; the default configuration is set near the end of
        // onCreate.
        Realm.init(this)

        val cache = applicationComponent.getCache()
        // The NTP server is set from the cache before the background task scheduled later in
        // onCreate runs.
        NtpClock.server = cache.ntpServer

        ResourceUtils.subscribe(
            ViewBindingSupplier(cache, 0),
            MultiActionLambda(12)
        )

        // Notification channels exist only from API 26, so on older devices this whole block is
        // skipped.
        if (Build.VERSION.SDK_INT >= 26) {
            val appContext = applicationContext
            var pushInstance = CleverTapAPI.getDefaultInstance(appContext)
            // When there is no default instance, the first registered instance that maps to a
            // non-null value is used.
            if (pushInstance == null) {
                // Fall back to the first registered instance
                val instances = CleverTapAPI.getInstances()
                if (instances != null && !instances.isEmpty()) {
                    val iterator = CleverTapAPI.getInstances().keys.iterator()
                    while (iterator.hasNext()) {
                        val accountId = iterator.next()
                        pushInstance = CleverTapAPI.getInstances()[accountId]
                        if (pushInstance != null) break
                    }
                }
            }
            if (pushInstance == null) {
                PushLogger.d("No CleverTap Instance found in CleverTapAPI#createNotificatonChannel")
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // Channel creation is handed to the instance's I/O executor under the task
                        // name "createNotificationChannel", so onCreate does not wait for it.
                        CTExecutorFactory.executors(PushConfig.of(pushInstance)).ioTask<Void>()
                            .execute("createNotificationChannel", TaskRunnable(16, appContext, pushInstance, false))
                    }
                } catch (e: Throwable) {
                    // A failure while scheduling is only logged verbosely under the account id,
                    // and startup continues.
                    PushConfig.of(pushInstance).logger
                    .verbose(pushInstance.accountId, "Failure creating Notification Channel", e)
                }
            }
        }

        with(Tracker.Configuration(applicationContext)) {
            // The tracker is configured with the account id from resources; with debuggable true
            // its log level is 0.
            setAppGuid(getString(R.string.kochava_account_id))
            setIntelligentConsentManagement(true)
            setLogLevel(if (debuggable) 0 else 3)
            Tracker.configure(this)
        }

        // Must stay after applicationComponent is assigned, because startBilling reads the cache
        // from it.
        startBilling()

        ErrorReporter.getInstance().setCollectionEnabled(true)

        if (cache.firebaseRemoteConfigEnabled) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // CallbackLambda(7) fills the settings builder before the immutable settings object is
            // built from it.
            val initializer = CallbackLambda(7)
            val settingsBuilder = RemoteConfigSettingsBuilder()
            initializer.invoke(settingsBuilder)
            val settings = RemoteConfigSettings(settingsBuilder)
            remoteConfig.setConfigSettingsAsync(settings)

            // Parse the default values from XML
            val configContext = remoteConfig.context
            // Collects the defaults parsed from the XML below, where each entry element holds one
            // key and one value. Duplicate keys keep the last value, and entries parsed before a
            // parse error remain.
            val defaults = HashMap<String, String>()
            try {
                val resources = configContext.resources
                if (resources == null) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML."
                    )
                } else {
                    val xml = resources.getXml(R.xml.remote_config_defaults)
                    var eventType = xml.eventType
                    var tagName: String? = null
                    var key: String? = null
                    var value: String? = null
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            // Only the most recently opened tag is remembered, so text is assigned
                            // by the innermost open element.
                            tagName = xml.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (xml.name == "entry") {
                                // An entry missing its key or value is skipped with a warning. For
                                // example, an entry with only a key "a" adds nothing.
                                if (key != null && value != null) {
                                    defaults[key] = value
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }
                                // Clearing both after every entry keeps a key from one entry from
                                // pairing with a value from the next.
                                key = null
                                value = null
                            }
                            // Reset on every closing tag, so text appearing after a closing tag is
                            // ignored.
                            tagName = null
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            // Text inside any tag other than key or value, while that tag is open,
                            // is logged and dropped.
                            when (tagName) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                        eventType = xml.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
            run {
                // Wraps the parsed map as a JSON snapshot for the defaults store; on a
                // JSONException the store is left untouched and the rest of onCreate continues.
                val snapshot = try {
                    val snapshotBuilder = ConfigSnapshot.newBuilder()
                    snapshotBuilder.defaults = JSONObject(defaults as Map<*, *>)
                    snapshotBuilder.build()
                } catch (e: JSONException) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                    Tasks.forResult<Void>(null)
                    return@run
                }
                remoteConfig.defaultsStore.put(snapshot)
            }
            // Starts a fetch that is not awaited; until it completes, reads fall back to the
            // defaults stored just above.
            remoteConfig.fetchConfig()
        }

        if (cache.admobEnabled) {
            // The ads SDK is initialized only when the admob_app_id meta-data is present and
            // non-empty; otherwise a warning is logged.
            if (ViewUtils.getMetaData(this, "admob_app_id").isNullOrEmpty()) {
                Logger.warn("Missing admob_app_id string for app that requires it")
            } else {
                // Initialize the Google Mobile Ads SDK
                MobileAds.initialize(this)
            }
        }

        if (cache.appsFlyerEnabled) {
            val appsFlyer = AppsFlyerLib.getInstance()
            appsFlyer.setLogLevel(if (debuggable) AFLogger.LogLevel.NONE else AFLogger.LogLevel.VERBOSE)
            // Initialized with the dev key from resources and a new AttributionListener as the
            // conversion listener.
            appsFlyer.init(getString(R.string.apps_flyer_dev_key), AttributionListener(), this)
        }

        if (cache.adjustEnabled) {
            // With debuggable true this picks ENVIRONMENT_PRODUCTION, and the next line picks
            // SUPRESS.
            val environment = if (debuggable) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX
            val logLevel = if (debuggable) com.adjust.sdk.LogLevel.SUPRESS else com.adjust.sdk.LogLevel.VERBOSE
            val config = AdjustConfig(this, getString(R.string.adjust_af_token), environment).apply {
                setLogLevel(logLevel)
            }
            Adjust.onCreate(config)
            // These callbacks are registered only when that SDK is enabled, separately from the
            // push callbacks registered at the start.
            registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        }

        val analytics = applicationComponent.getSession()
        val user = (applicationComponent.getDataStore() as UserRepository).currentUser
        // A missing user counts as a guest and as not opted in, so the final else branch below is
        // reached only with a signed-in user.
        val userIsGuest = user?.isGuestUser ?: true
        val userOptedIn = user?.optedIn ?: false

        // Example: with consent required and no signed-in user, consent is set to false. With a
        // signed-in user and the consent SDK enabled, the decision waits for ConsentCallback.
        // Otherwise the user's optedIn flag is used.
        if (!cache.consentRequired) {
            analytics.setConsent(true)
        } else if (userIsGuest) {
            analytics.setConsent(false)
        } else {
            if (cache.usercentricsEnabled) {
                try {
                    // A failure here is swallowed so that the readiness callback below is still
                    // registered.
                    AnalyticsFactory.prepare(this)
                } catch (e: Exception) {
                    // Failures are ignored
                }
                Usercentrics.isReady(ConsentCallback(analytics, 21), CallbackLambda(8))
            } else {
                analytics.setConsent(userOptedIn)
            }
        }

        val callable = SwitchedCallback(29)
        // The callable runs on an I/O thread, and its result or error is delivered to the NTP
        // consumers on the main thread.
        val task = SingleFromCallable(callable).subscribeOn(Schedulers.io())
        val mainScheduler = AndroidSchedulers.mainThread()
        val observer = ConsumerSingleObserver(NtpResultConsumer.onSuccess, NtpResultConsumer.onError)
        try {
            // Follows RxJava's subscribe contract: a NullPointerException passes through, fatal
            // errors are rethrown by throwIfFatal, and any other throwable is wrapped in a
            // NullPointerException with the original as its cause.
            task.observeOn(mainScheduler).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            val failure = NullPointerException("subscribeActual failed")
            failure.initCause(e)
            throw failure
        }

        // Setup shared preferences application locale
        val preferences = EncryptedPrefs(context = this, filename = concatStrings(packageName, "_application"))

        // Change application locale
        val locale = preferences.getDecrypted("language")

        // A stored language always wins. Otherwise the first true cache flag, in the order listed,
        // chooses the locale. For example, with germanK and thaiJ both true and the earlier flags
        // false, the result is "de".
        if (locale != null) {
            ViewUtils.setLocale(this, locale)
        } else if (cache.englishH) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishI) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.germanK) {
            ViewUtils.setLocale(this, "de")
        } else if (cache.thaiJ) {
            ViewUtils.setLocale(this, "th")
        } else if (cache.englishL) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishM) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishN) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishO) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishP) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishQ) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.greenlandicR) {
            ViewUtils.setLocale(this, "kl") // kl ISO 639 for Kalaallisut (the name for the Greenlandic language)
        } else if (cache.englishS) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishT) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishU) {
            ViewUtils.setLocale(this, "en")
        } else if (cache.englishV) {
            ViewUtils.setLocale(this, "en")
        } else {
            // When no flag is set, the app's current locale language is applied again, so the same
            // setLocale path runs on every start.
            val locale = ViewUtils.getAppLocale(applicationContext).language
            ViewUtils.setLocale(this, locale)
        }

        // LOAD CUSTOM FONTS
        if (cache.customFontsEnabled) {
            // Only fonts that loaded are added, so a family whose font failed to load is absent
            // from the map that replaces the system one.
            val systemFontMap: MutableMap<String, Typeface?> = HashMap()
            val sansSerifBlack: Typeface? = FontLoader.loadFont(this, FontWeight.BLACK)
            if (sansSerifBlack != null) {
                systemFontMap["sans-serif-black"] = sansSerifBlack
            }
            val serifBold: Typeface? = FontLoader.loadFont(this, FontWeight.BOLD)
            if (serifBold != null) {
                systemFontMap["serif"] = serifBold
            }
            val sansSerifCondensedBold: Typeface? = FontLoader.loadFont(this, FontWeight.SEMI_BOLD)
            if (sansSerifCondensedBold != null) {
                systemFontMap["sans-serif-condensed"] = sansSerifCondensedBold
            }
            val sansSerifMedium: Typeface? = FontLoader.loadFont(this, FontWeight.MEDIUM)
            if (sansSerifMedium != null) {
                systemFontMap["sans-serif-medium"] = sansSerifMedium
            }
            val sansSerifRegular: Typeface? = FontLoader.loadFont(this, FontWeight.REGULAR)
            if (sansSerifRegular != null) {
                systemFontMap["sans-serif"] = sansSerifRegular
            }
            val sansSerifLightLight: Typeface? = FontLoader.loadFont(this, FontWeight.LIGHT)
            if (sansSerifLightLight != null) {
                systemFontMap["sans-serif-light"] = sansSerifLightLight
            }
            val sansSerifThinLight: Typeface? = FontLoader.loadFont(this, FontWeight.THIN)
            if (sansSerifThinLight != null) {
                systemFontMap["sans-serif-thin"] = sansSerifThinLight
            }
            try {
                // Writing null as the receiver sets the static field, so Typeface's system font
                // map is replaced for the whole process. Access is switched off again afterwards.
                val field = Typeface::class.java.getDeclaredField("sSystemFontMap")
                field.isAccessible = true
                field[null] = systemFontMap
                field.isAccessible = false
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
                // Either reflection failure is logged, and startup continues with the system
                // fonts.
                Logger.warn("Can not set custom fonts, NoSuchFieldException")
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                Logger.warn("Can not set custom fonts, IllegalAccessException")
            }
        }

        // The provider's result is cast to RealmRepository; any other type throws
        // ClassCastException here.
        val repository = applicationComponent.getProvider().get() as RealmRepository

        // Create realm configuration for update usage
        val configuration = RealmConfiguration.Builder().apply {
            // The Realm file name is the data_store_product string followed by ".realm".
            val realmFilenameFromString = concatStrings(repository.context.getString(R.string.data_store_product), ".realm")
            name(realmFilenameFromString)
            // Set the product realm version (update usage)
            schemaVersion(46L)
            // Set the product realm migration (update usage)
            migration(AppRealmMigration(repository.realmConfig))
        }

        // Set the default Realm configuration
        Realm.setDefaultConfiguration(configuration.build())

        // Registered only after the default configuration is set.
        repository.registerRealmCallback()

        // Runs only after the default Realm configuration and the repository callback are in
        // place.
        TaskHolder(this, repository).migrateLegacyHistory()

        val devicePreferences = EncryptedPrefs(context = this, filename = concatStrings(packageName, "_device"))
        val userPreferences = EncryptedPrefs(context = this, filename = concatStrings(packageName, "_user_preferences"))
        // Check if needing to migrate from UUID "unique_id" to MSISDN "msisdn"
        devicePreferences.getDecrypted("unique_id")?.let { deviceId: String ->
            try {
                // Check if the "unique_id" contains a UUID
                UUID.fromString(deviceId)
            } catch (exception: IllegalArgumentException) {
                // A "unique_id" that is no UUID is stored as the MSISDN
                userPreferences.putEncrypted("msisdn", deviceId)
            }
        }
        val oldSettings = EncryptedPrefs(context = this, filename = concatStrings(packageName, "_stream_preferences"))
        val settingsPreferences = EncryptedPrefs(context = this, filename = concatStrings(packageName, "_settings_preferences"))
        // Check if previous setting for mobile stream data exists
        if (oldSettings.containsKey("allow_mobile_data_streaming")) {
            // toBoolean gives true only for "true" in any letter case; any other text, or a
            // missing value, counts as false.
            val isAllowedMobileStream = oldSettings.getDecrypted("allow_mobile_data_streaming")?.toBoolean() ?: false
            // Move the setting into the settings preferences
            TextHelpers.putBooleanString(
                flag = isAllowedMobileStream,
                prefs = settingsPreferences,
                key = "allow_mobile_data_streaming"
            )
            // Remove the antiquated setting for mobile stream
            oldSettings.removeKey("allow_mobile_data_streaming")
        }
        app.utils.AppHelpers.K(this)
    }

    /**
     * Configures the billing SDK where this build buys through the store (AppConfig.revenueCatEnabled: the hp
     * subscription flow); its backend is the billingProxyURL setting's, its store Google Play's billing (PlayStore).
     */
    fun startBilling() {
        // Reads the cache from applicationComponent, so it may only be called after onCreate has
        // assigned it.
        val cache = applicationComponent.getCache()
        if (cache.revenueCatEnabled) {
            if (debuggable) {
                // With debuggable true, the log level is always INFO.
                Purchases.logLevel = LogLevel.INFO
            } else {
                Purchases.logLevel = LogLevel.DEBUG
            }
            // The proxy URL is set only when the cache holds one, and before configure is called.
            cache.billingProxyUrl?.let { Purchases.proxyURL = java.net.URL(it) }

            PlayStore.configure(PurchasesConfiguration.Builder(this, getString(R.string.revenue_cat_api_key)).build())
        }
    }
}
