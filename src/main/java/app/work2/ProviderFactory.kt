/*
 * One class serves as both a javax.inject Provider and a Presenter, and the integer kind picks
 * which role it plays, using three untyped slots: base, second and third. For the provider kinds,
 * get() casts each slot to a provider group, calls get on it and hands the results to a holder,
 * building a new holder on every call. Kind 12 is the offline dialog's presenter: base holds a
 * LossOfNetworkFacade, bind must store the dialog before onCreate runs, and onCreate shows either
 * the Go offline container or the reconnecting text. Kind 1 keeps three ten-slot long arrays,
 * which the copy constructor duplicates.
 */
package app.work2

import android.graphics.Paint
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.cache2.MediaCacheManager
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.page.PageRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import adex.config.AppConfig
import app.ui.dialog.ModalDialog
import app.extensions.ViewExtensions
import io.reactivex.rxjava3.functions.Function
import retrofit2.Retrofit as ApiClient
import javax.inject.Provider as Provider2
import io.realm.c0_2
import app.mapping.AlarmSaver
import app.mapping.ArtistSyncDependencies
import mapping.DeviceAuthHolder
import mapping.LossOfNetworkFacade
import app.mapping.TagContentSource as PageTagHolder
import app.mapping.CatalogueFacade as PlaylistTagHolder
import app.mapping.SearchSettingsHolder
import mapping.SettingsAuthHolder
import mapping.UserCacheHolder
import app.mapping.UserProfileTagHolder
import androidx.emoji2.text.flatbuffer.MetadataItem
import app.analytics.ServicesModule as NetworkModule
import app.analytics.ServicesModule
import app.base.Presenter
import app.di2.CoreProviders
import app.di2.ManagerProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import security.prefs.EncryptedPrefs as ConfigStore
import com.galraro.data.device.DeviceRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository
import app.factory.ServiceFactory
import app.settings2.PlayerSettings
import app.single.zip.FlatMapObservable
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import kotlin.reflect.KClass

class ProviderFactory : Provider2<Any?>, Presenter {

    /**
     * Chooses the branch taken in get() and decides which layout the slots hold; each constructor
     * sets it.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Slot whose type depends on kind: a provider group, a NetworkModule, a LossOfNetworkFacade, a
     * LongArray or a list.
     */
    @JvmField
    var base: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * Stores the three values as given, with no type checks; any mismatch only shows up later as a
     * ClassCastException in get() or onCreate.
     */
    constructor(base: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.base = base
        this.second = second
        this.third = third
    }

    /**
     * Stores the three providers in base, second and third, in that order.
     */
    constructor(module: Any?, baseProvider: Provider2<*>, secondProvider: Provider2<*>, thirdProvider: Provider2<*>, kind: Int) {
        this.kind = kind
        this.base = baseProvider
        this.second = secondProvider
        this.third = thirdProvider
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 1 gets three separate LongArray(10) buffers. Every other kind puts EMPTY_LIST in
        // base and the same list in second, and leaves third null.
        when (kind) {
            1 -> {
                this.base = LongArray(10)
                this.second = LongArray(10)
                this.third = LongArray(10)
                this.kind = 1
            }
            else -> {
                this.base = Collections.EMPTY_LIST
                this.second = this.base
            }
        }
    }

    /**
     * Kind 12 layout: base holds the facade, while second and third stay null until bind fills
     * them.
     */
    constructor(lossOfNetworkFacade: LossOfNetworkFacade) {
        this.kind = 12
        this.base = lossOfNetworkFacade
    }

    /**
     * The source's slots must hold LongArray values, as the kind 1 layout does, or the casts
     * throw. Arrays.copyOf gives new arrays of length 10, so changing this copy never changes
     * other, and a shorter source is padded with zeros.
     */
    constructor(other: ProviderFactory) {
        this.kind = 1
        this.base = Arrays.copyOf(other.base as LongArray, 10)
        this.second = Arrays.copyOf(other.second as LongArray, 10)
        this.third = Arrays.copyOf(other.third as LongArray, 10)
    }

    override fun get(): Any? {
        // The slot-to-group mapping differs by kind; for example, base is ManagerProviders for
        // kind 5 but ServiceProviders for kind 9. A wrong slot type therefore fails with a
        // ClassCastException here, at get time, not at construction.
        when (this.kind) {
            2 -> {
                val servicesRetrofit = (this.second as Provider2<*>).get() as ApiClient
                val metadataRetrofit = (this.third as Provider2<*>).get() as ApiClient
                // This cast only checks base's type; if base is not the module, get() throws
                // before any ServiceFactory is built.
                this.base as NetworkModule
                return ServiceFactory(22)
            }
            3 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val profileRepository = (this.second as CoreProviders).get() as ProfileRepository
                val tagRepository = (this.third as RepositoryProviders).get() as TagRepository
                return UserProfileTagHolder(userRepository, profileRepository, tagRepository)
            }
            4 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val searchRepository = (this.second as ManagerProviders).get() as SearchRepository
                val settingRepository = (this.third as CoreProviders).get() as PlayerSettings
                return SearchSettingsHolder(userRepository, searchRepository, settingRepository)
            }
            5 -> {
                val streamRepository = (this.base as ManagerProviders).get() as StreamRepository
                val realmRepository = (this.second as RepositoryProviders).get() as RealmRepository
                val cacheRepository = (this.third as CoreProviders).get() as MediaCacheManager
                return AlarmSaver(streamRepository, realmRepository, cacheRepository)
            }
            6 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val artistRepository = (this.second as RepositoryProviders).get() as ArtistRepository
                val tagRepository = (this.third as RepositoryProviders).get() as TagRepository
                return ArtistSyncDependencies(userRepository, artistRepository, tagRepository)
            }
            7 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val cacheRepository = (this.second as CoreProviders).get() as MediaCacheManager
                val config = (this.third as ServiceProviders).get() as AppConfig
                return UserCacheHolder(userRepository, cacheRepository, config)
            }
            8 -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val deviceRepository = (this.second as ManagerProviders).get() as DeviceRepository
                val authenticationManager = (this.third as ManagerProviders).get() as AuthenticationManager
                return DeviceAuthHolder(userRepository, deviceRepository, authenticationManager)
            }
            9 -> {
                val playlistRepository = (this.base as ServiceProviders).get() as PlaylistRepository
                val tagRepository = (this.second as RepositoryProviders).get() as TagRepository
                val userRepository = (this.third as RepositoryProviders).get() as UserRepository
                // This holder is built with no arguments and then filled through its properties,
                // not through its constructor.
                val holder = PlaylistTagHolder()
                holder.tagRepository = tagRepository
                holder.userRepository = userRepository
                holder.playlistRepository = playlistRepository
                return holder
            }
            10 -> {
                val tagRepository = (this.base as RepositoryProviders).get() as TagRepository
                val userRepository = (this.second as RepositoryProviders).get() as UserRepository
                val pageRepository = (this.third as CoreProviders).get() as PageRepository
                return PageTagHolder(tagRepository, userRepository, pageRepository)
            }
            else -> {
                val userRepository = (this.base as RepositoryProviders).get() as UserRepository
                val settingRepository = (this.second as CoreProviders).get() as PlayerSettings
                val authenticationManager = (this.third as ManagerProviders).get() as AuthenticationManager
                return SettingsAuthHolder(userRepository, settingRepository, authenticationManager)
            }
        }
    }

    /** The offline dialog's presenter (kind 12) keeps its dialog as view (third) and router (second). */
    fun bind(view: Any?, router: Any?) {
        // onCreate reads third as the view and throws if it is null, so this must run before
        // onCreate.
        this.third = view
        this.second = router
    }

    /** The offline kind's facade, router and view, as the dialog's Go offline (ViewActionLambda 27) reads them. */
    val interactor get() = this.base as LossOfNetworkFacade
    /**
     * These getters cast second and third to ModalDialog, so they throw until bind has stored a
     * dialog.
     */
    val router get() = this.second as ModalDialog
    val view get() = this.third as ModalDialog

    /**
     * Of the lifecycle hooks, only onCreate does any work.
     */
    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onCreate(mainView: Bundle?) {
        // The offline decision is computed before the view check, so it runs even when bind has
        // not been called.
        val shouldForceOfflineMode = shouldForceOfflineMode(this.base as LossOfNetworkFacade)
        val view = this.third as ModalDialog?
        if (view == null) {
            // The message matches the one Kotlin gives for an unset lateinit property.
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        // The two branches mirror each other, so exactly one of the Go offline container and the
        // reconnecting text is visible.
        if (shouldForceOfflineMode) {
            val container: LinearLayout = view.offlineBinding.llGoOfflineContainer
            ViewExtensions.show(container, null)
            val reconnecting: TextView = view.offlineBinding.tvReconnecting
            ViewExtensions.hide(reconnecting, null)
        } else {
            val container: LinearLayout = view.offlineBinding.llGoOfflineContainer
            ViewExtensions.hide(container, null)
            val reconnecting: TextView = view.offlineBinding.tvReconnecting
            ViewExtensions.show(reconnecting, null)
        }
    }

    /**
     * Returns true only when every guard passes in order: offline enabled in config, user settings
     * that allow offline (null settings count as no), a force-online state that has not expired,
     * no forced-online mode, EvriNo time left for users without an active subscription when EvriNo
     * is enabled, and no app lockdown.
     */
    private fun shouldForceOfflineMode(facade: LossOfNetworkFacade): Boolean {
        val config: AppConfig = facade.config
        if (config.offlineEnabled) {
            val userRepository = facade.userRepository
            // Settings may be null; the elvis below then treats offline as not allowed.
            val settings = (userRepository as UserRepositoryImpl).settings
            if (settings?.allowOffline ?: false) {
                val settingRepository = facade.settingRepository
                if (!settingRepository.isForceOnlineExpired) {
                    val forceOnline = settingRepository.isForceOnline()
                    if (!forceOnline) {
                        if (config.isEvriNoEnabled) {
                            val currentUser = userRepository.currentUser
                            // A signed-in user with an active subscription skips the
                            // remaining-time check entirely.
                            if (currentUser == null || !currentUser.hasActiveSub) {
                                val currentUser2 = userRepository.currentUser
                                val remainingOffline: Long
                                // If the user read again here has an active subscription, the
                                // EvriNo state is cleared and the remaining time is taken as 0,
                                // which makes the method return false.
                                if (currentUser2?.hasActiveSub ?: false) {
                                    settingRepository.clearEvriNo()
                                    remainingOffline = 0L
                                } else {
                                    remainingOffline = settingRepository.getEvriNoRemaining()
                                }
                                // Example: with EvriNo enabled and no subscription, a remaining
                                // time of 0 returns false, while 5 goes on to the lockdown check.
                                if (remainingOffline <= 0L) {
                                    return false
                                }
                            }
                        }
                        val versionRepository = facade.versionRepository
                        // A missing key yields null and then false, and toBoolean is true only for
                        // "true" in any case, so only a stored "true" blocks offline mode.
                        val isAppLockDown = readValue<Boolean>(versionRepository.configStore, "is_app_lock_down") ?: false
                        return !isAppLockDown
                    }
                }
            }
        }
        return false
    }

    // Reads a stored string and converts it to the requested type; unknown types go through the store's parser.
    private inline fun <reified T : Any> readValue(store: ConfigStore, key: String): T? {
        val type: KClass<*> = T::class
        return when (type) {
            // The numeric branches throw NumberFormatException when the stored string does not
            // parse, for example "abc" read as Int.
            String::class -> store.getString(key) as T?
            Boolean::class -> store.getString(key)?.toBoolean() as T?
            Short::class -> store.getString(key)?.toShort() as T?
            Int::class -> store.getString(key)?.toInt() as T?
            Long::class -> store.getString(key)?.toLong() as T?
            Double::class -> store.getString(key)?.toDouble() as T?
            Float::class -> store.getString(key)?.toFloat() as T?
            else -> {
                val value = store.getString(key)
                // A missing value returns null without calling the parser.
                if (value != null) {
                    c0_2.h(store.gson, T::class.java, value)
                } else {
                    null
                }
            }
        }
    }
}
