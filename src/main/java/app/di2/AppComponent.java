/*
 * Wires the app's object graph by hand. The constructor turns six module objects into a chain of
 * providers, each built from providers assigned before it, and wraps nearly every one in Dagger's
 * DoubleCheck, so each binding is created on its first get() and then reused. The getters cast a
 * cached value to the type the caller expects, and many aliases return those same getters under
 * other names. The index-switch providers in this package hold this component and read its public
 * fields, so those fields are the shared state. contextReady is the one provider here that builds
 * a fresh object on every call.
 */
package app.di2;

import analytics.AnalyticsTracker;
import app.bottomsheet.presenter.ServiceProvider;
import com.galraro.data.translation.TranslationStore;
import adex.config.AppConfig;
import di.AppModule;
import app.di3.AppServiceProvider;
import app.di3.AuthenticatedHttpClientProvider;
import app.di3.ContextServiceProvider;
import app.di3.HttpClientProvider;
import app.di3.MultiRepositoryProvider;
import app.di3.OkHttpBuilderFactory;
import app.di3.OkHttpBuilderProvider;
import app.di3.OkHttpBuilderWrapperProvider;
import app.di3.PackageTermsProvider;
import app.di3.RepositorySwitchingProvider;
import app.di3.RetrofitProfileProvider;
import app.di3.RetrofitTagProvider;
import app.di3.SearchAndCacheProvider;
import app.di3.SwitchingProvider;
import app.di3.TimeoutHttpClientProvider;
import app.di3.TranslationProvider;
import app.factory.ServiceFactory;
import app.image.AppImageRepository;
import app.loader.ImageManager;
import app.login.presenters.DependencyProvider;
import app.mapping.ArtistShuffleMapper;
import app.mapping.CallbackWrapper;
import mapping.FixedSheetMode;
import app.mapping.LimitCheckStep;
import app.mapping.SwitchedProvider;
import app.mapping.SwitchedTask;
import modules.ChoiceDialog;
import app.analytics.ConfigSource;
import app.analytics.MacFactory;
import modules.ProviderFactory;
import modules.RightsResolver;
import app.analytics.ServicesModule;
import app.presenter.AuthPresenter;
import com.galraro.data.user.UserRepository;
import app.search.actions.ServiceProviderFactory;
import profile.EditProfilePresenter;

/**
 * Implements ComponentContext so this object can be handed to the index providers; they cast it
 * back to AppComponent to reach the fields below directly.
 */
public final class AppComponent implements ComponentContext {
    /**
     * Kept after construction so HttpBuilderProvider can pass the same module to
     * OkHttpBuilderFactory.createBuilder.
     */
    public final AppModule appModule;
    /**
     * The root binding, built from fixedSheetMode alone. Nearly every later provider takes it, and
     * eventBus() casts its value to an Android Context.
     */
    public final javax.inject.Provider contextProvider;
    /**
     * Read as AppConfig by getCache() and all its aliases. It is built second because it needs
     * only contextProvider, while most later providers need it.
     */
    public final javax.inject.Provider cacheStore;
    /**
     * Read as a DeviceRepository by ManagerProviders index 2 and by HttpBuilderProvider.
     */
    public final javax.inject.Provider configProvider;
    public final javax.inject.Provider dispatcherProvider;
    /**
     * A plain factory that is not wrapped in DoubleCheck. httpClientProvider, the authenticated
     * client and downloadQueue all take this one factory, and each wraps its own result.
     */
    public final OkHttpBuilderFactory httpClientFactory;
    public final javax.inject.Provider httpClientProvider;
    public final javax.inject.Provider gsonProvider;
    public final javax.inject.Provider typeAdapterProvider;
    public final javax.inject.Provider schedulerProvider;
    public final javax.inject.Provider repositoryProvider;
    /**
     * Read as a VersionManager by ServiceProviders' default branch and by versionManager().
     */
    public final javax.inject.Provider versionRepository;
    /**
     * Read as an AuthenticationManager by ManagerProviders index 1, which contextReady uses. It
     * also feeds the authenticated HTTP client.
     */
    public final javax.inject.Provider sessionRepository;
    public final javax.inject.Provider apiServiceProvider;
    public final javax.inject.Provider catalogueServiceProvider;
    public final javax.inject.Provider resourceProvider;
    /**
     * getSession() and every AnalyticsTracker alias return this binding's value.
     */
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider dataStoreProvider;
    public final javax.inject.Provider termsRepository;
    public final javax.inject.Provider stationRepository;
    public final javax.inject.Provider streamRepository;
    public final javax.inject.Provider translationRepository;
    public final javax.inject.Provider artistRepository;
    public final javax.inject.Provider mapperProvider;
    public final javax.inject.Provider albumRepository;
    public final javax.inject.Provider trackRepository;
    public final javax.inject.Provider pageRepository;
    public final javax.inject.Provider configRepository;
    public final javax.inject.Provider profileRepository;
    public final javax.inject.Provider feedRepository;
    /**
     * Read as PlayerSettings by CoreProviders index 7, which is where contextReady takes its
     * player settings from.
     */
    public final javax.inject.Provider libraryRepository;
    public final javax.inject.Provider packageRepository;
    public final javax.inject.Provider eventRepository;
    public final javax.inject.Provider playbackRepository;
    public final javax.inject.Provider tagRepository;
    /**
     * Read as AuthenticationPreferences by preferences() and by ManagerProviders index 8.
     */
    public final javax.inject.Provider searchRepository;
    public final javax.inject.Provider sessionStore;
    public final javax.inject.Provider offlineRepository;
    public final javax.inject.Provider podcastRepository;
    public final javax.inject.Provider subscriptionRepository;
    public final javax.inject.Provider analyticsTracker;
    public final javax.inject.Provider liveRepository;
    public final javax.inject.Provider localeProvider;
    public final javax.inject.Provider stringProvider;
    public final javax.inject.Provider adRepository;
    public final javax.inject.Provider catalogueCache;
    public final javax.inject.Provider audiobookRepository;
    public final javax.inject.Provider catalogueRepository;
    public final javax.inject.Provider downloadManagerProvider;
    public final javax.inject.Provider downloadQueue;
    public final javax.inject.Provider translationManager;
    public final javax.inject.Provider playerManager;
    public final javax.inject.Provider mediaSessionProvider;
    /**
     * Returned as the CallbackManager provider by getFbLoginManagerProvider() and read by
     * CoreProviders index 3.
     */
    public final javax.inject.Provider appRatingProvider;
    public final javax.inject.Provider userProfileRepository;
    public final javax.inject.Provider playbackController;
    public final javax.inject.Provider streamingController;
    /**
     * Read as a PlaybackQueueManager by ManagerProviders' default branch, which is the branch
     * getPlaybackQueueManagerProvider() reaches.
     */
    public final javax.inject.Provider loggerProvider;
    public final javax.inject.Provider crashReporter;
    public final javax.inject.Provider firebaseProvider;

    /**
     * Builds every binding in one pass, and each statement reads only fields assigned above it, so
     * a new or moved provider must stay below everything it takes. DoubleCheck defers calling each
     * wrapped provider's get() until the first request. Only module is stored; fixedSheetMode,
     * choiceDialog, servicesModule, callback and options are used here alone.
     */
    public AppComponent(FixedSheetMode fixedSheetMode, ChoiceDialog choiceDialog, AppModule module, ServicesModule servicesModule, MacFactory callback, ProviderFactory options) {
        this.appModule = module;
        this.contextProvider = dagger.internal.DoubleCheck.provider(new ArtistShuffleMapper(fixedSheetMode, 22));
        this.cacheStore = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(choiceDialog, this.contextProvider, 6));
        this.configProvider = dagger.internal.DoubleCheck.provider(new ContextServiceProvider(servicesModule, this.contextProvider, this.cacheStore, 1));
        // dispatcherProvider depends on the module alone. Together with contextProvider,
        // configProvider and cacheStore, it makes up the four inputs the HTTP builder factory
        // takes, so all four are built before the factory.
        this.dispatcherProvider = dagger.internal.DoubleCheck.provider(new ConfigSource(module, 18));
        this.httpClientFactory = new OkHttpBuilderFactory(module, this.contextProvider, this.configProvider, this.dispatcherProvider, this.cacheStore);
        // The plain, unauthenticated client. repositoryProvider, catalogueServiceProvider and
        // downloadManagerProvider are built on it.
        this.httpClientProvider = dagger.internal.DoubleCheck.provider(new HttpClientProvider(module, this.httpClientFactory));
        this.gsonProvider = dagger.internal.DoubleCheck.provider(new RightsResolver(module));
        this.typeAdapterProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(module, this.gsonProvider, 9));
        this.schedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchedTask(module, 14));
        // Built from the plain client, cacheStore, the type adapter and the scheduler.
        // versionRepository, sessionRepository, translationRepository, libraryRepository and
        // searchRepository all take it.
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(new RetrofitProfileProvider(module, this.httpClientProvider, this.cacheStore, this.typeAdapterProvider, this.schedulerProvider, 0));
        // versionRepository and sessionRepository use the same class and the same four arguments,
        // differing only in the last integer. Each has its own DoubleCheck, so each caches a
        // separate instance.
        this.versionRepository = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.repositoryProvider, this.cacheStore, 8));
        this.sessionRepository = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.repositoryProvider, this.cacheStore, 1));
        // A local variable only. The authenticated client takes sessionRepository, so it cannot
        // move above that field, and apiServiceProvider is the only binding that keeps a reference
        // to it.
        javax.inject.Provider authClientProvider = dagger.internal.DoubleCheck.provider(new AuthenticatedHttpClientProvider(module, this.httpClientFactory, this.contextProvider, this.sessionRepository, this.configProvider, this.cacheStore));
        // apiServiceProvider and catalogueServiceProvider differ in the client they wrap: the
        // first uses the authenticated client, the second the plain one.
        this.apiServiceProvider = dagger.internal.DoubleCheck.provider(new RetrofitTagProvider(module, authClientProvider, this.cacheStore, this.typeAdapterProvider, this.schedulerProvider, 0));
        this.catalogueServiceProvider = dagger.internal.DoubleCheck.provider(new RetrofitTagProvider(module, this.httpClientProvider, this.cacheStore, this.typeAdapterProvider, this.schedulerProvider, 1));
        this.resourceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(servicesModule, this.contextProvider, 8));
        this.settingsProvider = dagger.internal.DoubleCheck.provider(new ContextServiceProvider(callback, this.contextProvider, this.cacheStore, 0));
        // Takes nine providers, so it must follow all of them. getDataStore(),
        // RepositoryProviders' default branch and contextReady all read it as a UserRepository.
        this.dataStoreProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(servicesModule, this.contextProvider, this.repositoryProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.cacheStore, this.gsonProvider, this.settingsProvider, 5));
        this.termsRepository = dagger.internal.DoubleCheck.provider(new PackageTermsProvider(servicesModule, this.contextProvider, this.apiServiceProvider, 2));
        this.stationRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, 2));
        this.streamRepository = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.resourceProvider, 5));
        this.translationRepository = dagger.internal.DoubleCheck.provider(new TranslationProvider(servicesModule, this.contextProvider, this.repositoryProvider, 2));
        this.artistRepository = dagger.internal.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.gsonProvider, 2));
        this.mapperProvider = dagger.internal.DoubleCheck.provider(new SearchAndCacheProvider(servicesModule, this.contextProvider, this.resourceProvider, 0));
        this.albumRepository = dagger.internal.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.mapperProvider, 1));
        this.trackRepository = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, 7));
        this.pageRepository = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.catalogueServiceProvider, this.gsonProvider, 3));
        this.configRepository = dagger.internal.DoubleCheck.provider(new SearchAndCacheProvider(servicesModule, this.contextProvider, this.catalogueServiceProvider, 1));
        this.profileRepository = dagger.internal.DoubleCheck.provider(new RetrofitProfileProvider(servicesModule, this.contextProvider, this.catalogueServiceProvider, this.apiServiceProvider, this.settingsProvider, 1));
        this.feedRepository = dagger.internal.DoubleCheck.provider(new DependencyProvider(servicesModule, this.apiServiceProvider, 10));
        this.libraryRepository = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.repositoryProvider, this.cacheStore, 4));
        this.packageRepository = dagger.internal.DoubleCheck.provider(new PackageTermsProvider(servicesModule, this.contextProvider, this.apiServiceProvider, 1));
        this.eventRepository = dagger.internal.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.mapperProvider, 4));
        this.playbackRepository = dagger.internal.DoubleCheck.provider(new TranslationProvider(servicesModule, this.contextProvider, this.apiServiceProvider, 1));
        this.tagRepository = dagger.internal.DoubleCheck.provider(new RetrofitTagProvider(servicesModule, this.contextProvider, this.catalogueServiceProvider, this.apiServiceProvider, this.resourceProvider, 2));
        this.searchRepository = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.repositoryProvider, this.cacheStore, 6));
        // scoped provider is created but not stored
        dagger.internal.DoubleCheck.provider(new app.work2.ProviderFactory(servicesModule, this.apiServiceProvider, this.catalogueServiceProvider, 2));
        this.sessionStore = dagger.internal.DoubleCheck.provider(new ServiceProvider(servicesModule, this.apiServiceProvider, 7));
        this.offlineRepository = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(servicesModule, this.contextProvider, 8));
        this.podcastRepository = dagger.internal.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.mapperProvider, 5));
        this.subscriptionRepository = dagger.internal.DoubleCheck.provider(new ContextServiceProvider(servicesModule, this.apiServiceProvider, this.settingsProvider, 2));
        this.analyticsTracker = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.cacheStore, 0));
        this.liveRepository = dagger.internal.DoubleCheck.provider(new reward.offline.SwitchingProvider(servicesModule, this.catalogueServiceProvider, 5));
        // Starts a second, separate client chain. A fresh builder provider feeds localeProvider,
        // then stringProvider and the local retrofitProvider, and only adRepository uses that last
        // one.
        OkHttpBuilderProvider builderProvider = new OkHttpBuilderProvider();
        this.localeProvider = dagger.internal.DoubleCheck.provider(new TimeoutHttpClientProvider(module, builderProvider));
        this.stringProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(choiceDialog, this.contextProvider, 6));
        javax.inject.Provider retrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(module, this.localeProvider, this.stringProvider, this.typeAdapterProvider, this.schedulerProvider, 0));
        this.adRepository = dagger.internal.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, retrofitProvider, this.stringProvider, this.gsonProvider, this.settingsProvider, 0));
        this.catalogueCache = dagger.internal.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.cacheStore, 2));
        this.audiobookRepository = dagger.internal.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.mapperProvider, 3));
        this.catalogueRepository = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(servicesModule, this.catalogueServiceProvider, 7));
        this.downloadManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(module, this.contextProvider, this.httpClientProvider, this.cacheStore, this.mapperProvider, 1));
        this.downloadQueue = dagger.internal.DoubleCheck.provider(new OkHttpBuilderWrapperProvider(module, this.httpClientFactory));
        this.translationManager = dagger.internal.DoubleCheck.provider(new reward.offline.SwitchingProvider(fixedSheetMode, this.contextProvider, 4));
        this.playerManager = dagger.internal.DoubleCheck.provider(new reward.offline.SwitchingProvider(fixedSheetMode, this.contextProvider, 3));
        this.mediaSessionProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(fixedSheetMode, this.contextProvider, 8));
        // scoped provider is created but not stored
        dagger.internal.DoubleCheck.provider(new CallbackWrapper(fixedSheetMode, 25));
        // appRatingProvider and firebaseProvider are the only bindings built from options, and
        // both also take cacheStore.
        this.appRatingProvider = dagger.internal.DoubleCheck.provider(new SwitchedProvider(4, options, this.cacheStore));
        // Needs eleven providers from earlier in the pass, appRatingProvider among them, so it
        // must come after them. playbackController then takes it in turn.
        this.userProfileRepository = dagger.internal.DoubleCheck.provider(new MultiRepositoryProvider(fixedSheetMode, this.contextProvider, this.dataStoreProvider, this.configProvider, this.sessionRepository, this.catalogueCache, this.configRepository, this.resourceProvider, this.libraryRepository, this.cacheStore, this.appRatingProvider, this.settingsProvider, 0));
        this.playbackController = dagger.internal.DoubleCheck.provider(new EditProfilePresenter(fixedSheetMode, this.configProvider, this.dataStoreProvider, this.sessionRepository, this.resourceProvider, this.userProfileRepository, this.settingsProvider, this.cacheStore, 4));
        // streamingController must come before loggerProvider and crashReporter, because both are
        // built from it and cacheStore.
        this.streamingController = dagger.internal.DoubleCheck.provider(new AuthPresenter(fixedSheetMode, this.streamRepository, this.dataStoreProvider, this.configProvider, this.trackRepository, this.podcastRepository, this.resourceProvider, this.mapperProvider, this.libraryRepository, this.audiobookRepository, this.settingsProvider, 2));
        this.loggerProvider = dagger.internal.DoubleCheck.provider(new TranslationProvider(fixedSheetMode, this.streamingController, this.cacheStore, 0));
        this.crashReporter = dagger.internal.DoubleCheck.provider(new PackageTermsProvider(fixedSheetMode, this.streamingController, this.cacheStore, 0));
        this.firebaseProvider = dagger.internal.DoubleCheck.provider(new LimitCheckStep(9, options, this.cacheStore));
    }

    /**
     * Each call returns the instance settingsProvider cached on its first get(). The cast fails at
     * run time if that binding yields something other than an AnalyticsTracker.
     */
    @Override
    public final AnalyticsTracker getSession() { return (AnalyticsTracker) settingsProvider.get(); }
    @Override
    public final AppImageRepository getPlayerManager() { return (AppImageRepository) playerManager.get(); }
    @Override
    public final AppConfig getCache() { return (AppConfig) cacheStore.get(); }
    @Override
    public final com.google.gson.Gson getGson() { return (com.google.gson.Gson) gsonProvider.get(); }
    /**
     * Backs getImageManager, imageManager, downloadManager, localUriProvider and CoreProviders
     * index 4, so all of them return one shared instance.
     */
    @Override
    public final ImageManager getDownloadManager() { return (ImageManager) downloadManagerProvider.get(); }
    @Override
    public final android.support.v4.media.session.MediaSessionCompat getMediaSession() { return (android.support.v4.media.session.MediaSessionCompat) mediaSessionProvider.get(); }
    @Override
    public final TranslationStore getTranslationManager() { return (TranslationStore) translationManager.get(); }
    @Override
    public final UserRepository getDataStore() { return (UserRepository) dataStoreProvider.get(); }
    /**
     * Returns the provider itself rather than its value, so the caller decides when the resource
     * binding is first built.
     */
    @Override
    public final javax.inject.Provider getProvider() { return resourceProvider; }
    /** The same tracker as getSession(), under the name the screens read. */
    public final AnalyticsTracker analytics() { return getSession(); }
    /* The getters above under the other names the screens read them by. */
    public final AppConfig appConfig() { return getCache(); }
    public final AppConfig getConfig() { return getCache(); }
    public final ImageManager getImageManager() { return getDownloadManager(); }
    public final ImageManager imageManager() { return getDownloadManager(); }
    public final ImageManager downloadManager() { return getDownloadManager(); }
    public final AppConfig config() { return getCache(); }
    public final android.support.v4.media.session.MediaSessionCompat mediaSessionCompat() { return getMediaSession(); }
    /**
     * These two hand out providers, not instances. Their values are the same ones that
     * ServiceProviders index 7 and CoreProviders index 9 return.
     */
    public final javax.inject.Provider getStationRepositoryProvider() { return stationRepository; }
    public final javax.inject.Provider getTrackRepositoryProvider() { return trackRepository; }
    /** The video player's queue manager (ManagerProviders' default index). */
    public final javax.inject.Provider<app.videoplayer.PlaybackQueueManager> getPlaybackQueueManagerProvider() { return new ManagerProviders(this, 10); }
    /** The sign-in preferences (device, token and terms flags), as the start screens read them. */
    public final auth.AuthenticationPreferences preferences() { return (auth.AuthenticationPreferences) searchRepository.get(); }
    /** Facebook's callback manager, which the login screens hand their activity results to. */
    public final javax.inject.Provider<com.facebook.CallbackManager> getFbLoginManagerProvider() { return appRatingProvider; }
    /** The application context: the app's events travel as its broadcasts (see app.base.AppEventReceiver). */
    public final android.content.Context eventBus() { return (android.content.Context) contextProvider.get(); }
    /** The image loader the Android Auto art provider loads local artwork with. */
    public final ImageManager localUriProvider() { return getDownloadManager(); }
    /**
     * Provisions the recent-reading, basic video and artist screens only check for null (their fields for
     * them were never read): the analytics tracker, which their sibling screens take beside config and images.
     */
    public final AnalyticsTracker appState() { return getSession(); }
    /**
     * Two more aliases of getSession(). Like appState(), they return the tracker that
     * settingsProvider holds.
     */
    public final AnalyticsTracker getAppExecutors() { return getSession(); }
    public final AnalyticsTracker getGoogleSdkProfileConfig() { return getSession(); }
    public final android.support.v4.media.session.MediaSessionCompat mediaSession() { return getMediaSession(); }
    /** The loss-of-network dialog's facade: the config, the user, the player settings and the version lock it decides offline mode from, and the token its Go offline checks. */
    public final javax.inject.Provider<mapping.LossOfNetworkFacade> contextReady = () -> new mapping.LossOfNetworkFacade(getCache(), getDataStore(), (app.settings2.PlayerSettings) new CoreProviders(this, 7).get(), (com.galraro.data.version.VersionManager) versionManager(), (com.galraro.data.authentication.AuthenticationManager) new ManagerProviders(this, 1).get());
    /** Read when the facade is built, after the constructor has set the provider (a field initializer's lambda can't name the blank final). */
    private Object versionManager() { return versionRepository.get(); }
}
