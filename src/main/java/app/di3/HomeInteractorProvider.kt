/*
 * Assembles a StartupChecker from thirteen dependencies, each pulled from its own wrapped provider
 * and cast to the concrete type the checker's constructor takes. Several fields share a declared
 * provider type, such as ManagerProviders or CoreProviders, so the object each one returns, not
 * its declared type, decides whether its cast succeeds. Every get() call reads all thirteen
 * providers again and returns a new StartupChecker.
 */
package app.di3

import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.analytics.MacFactory
import app.cache2.MediaCacheManager
import app.di2.CoreProviders
import app.di2.ManagerProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import app.image.AppImageStore
import app.loader.ImageManager
import app.mapping.StartupChecker
import app.settings2.PlayerSettings
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.translation.TranslationRepository
import com.galraro.data.user.UserSessionManager
import com.galraro.data.version.VersionManager
import javax.inject.Provider as Provider2
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

class HomeInteractorProvider(
    macFactory: MacFactory,
    @JvmField val authTokenProvider: ManagerProviders,
    @JvmField val versionProvider: ServiceProviders,
    @JvmField val userProvider: RepositoryProviders,
    @JvmField val deviceProvider: ManagerProviders,
    @JvmField val settingProvider: CoreProviders,
    @JvmField val translationProvider: ServiceProviders,
    @JvmField val appImageProvider: CoreProviders,
    @JvmField val cacheProvider: CoreProviders,
    @JvmField val realmProvider: RepositoryProviders,
    @JvmField val userManagerProvider: ServiceProviders,
    @JvmField val analyticsProvider: ManagerProviders,
    @JvmField val configProvider: ServiceProviders,
    @JvmField val imageManagerProvider: CoreProviders,
) : Provider2<Any> {

  override fun get(): Any {
    // Dependencies are fetched in field order, so any that are created lazily are built in this
    // order. A failed cast stops the method here, after the earlier reads have already run and
    // before StartupChecker is constructed.
    val authTokenRepository = authTokenProvider.get() as AuthenticationManager
    val versionRepository = versionProvider.get() as VersionManager
    val userRepository = userProvider.get() as UserRepository
    val deviceRepository = deviceProvider.get() as DeviceRepository
    val settingRepository = settingProvider.get() as PlayerSettings
    val translationRepository = translationProvider.get() as TranslationRepository
    val appImageRepository = appImageProvider.get() as AppImageStore
    val cacheRepository = cacheProvider.get() as MediaCacheManager
    val realmRepository = realmProvider.get() as RealmRepository
    val logoutManager = userManagerProvider.get() as UserSessionManager
    val analytics = analyticsProvider.get() as AnalyticsTracker
    val config = configProvider.get() as AppConfig
    val imageManager = imageManagerProvider.get() as ImageManager
    // The arguments follow the constructor's order, not the fetch order. For example,
    // versionRepository comes before userRepository and authTokenRepository, so any change to this
    // list has to follow StartupChecker's parameter order.
    return StartupChecker(
        versionRepository,
        userRepository,
        authTokenRepository,
        deviceRepository,
        settingRepository,
        translationRepository,
        appImageRepository,
        cacheRepository,
        realmRepository,
        logoutManager,
        analytics,
        config,
        imageManager,
    )
  }
}
