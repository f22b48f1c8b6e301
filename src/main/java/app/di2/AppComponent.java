package app.di2;

import analytics.AnalyticsTracker;
import app.bottomsheet.presenter.ServiceProvider;
import com.galraro.data.translation.TranslationStore;
import config.AppConfig;
import di.AppModule;
import app.di3.AppServiceProvider;
import app.di3.AuthenticatedHttpClientProvider;
import app.di3.ContextServiceProvider;
import di.HttpClientProvider;
import app.di3.MultiRepositoryProvider;
import app.di3.OkHttpBuilderFactory;
import app.di3.OkHttpBuilderProvider;
import app.di3.OkHttpBuilderWrapperProvider;
import app.di3.PackageTermsProvider;
import app.di3.RepositorySwitchingProvider;
import app.di3.RetrofitProfileProvider;
import app.di3.RetrofitTagProvider;
import app.di3.SearchAndCacheProvider;
import di.SwitchingProvider;
import app.di3.TimeoutHttpClientProvider;
import app.di3.TranslationProvider;
import app.factory.ServiceFactory;
import app.image.AppImageRepository;
import loader.ImageManager;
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
import repository.UserRepository;
import reward.RewardSwitchingProvider;
import app.search.actions.ServiceProviderFactory;
import ui.EditProfilePresenter;
import work.WorkProviderFactory;

/**
 * Holds every application-wide provider as a public final field so the index-based providers in
 * this package can read them directly. Field names do not always match what a field yields. The
 * casts in the getters and in the index-based providers show the type each field actually holds.
 */
public final class AppComponent implements ComponentContext {
    public final AppModule appModule;
    public final providers.Provider2 contextProvider;
    public final providers.Provider2 cacheStore;
    public final providers.Provider2 configProvider;
    public final providers.Provider2 dispatcherProvider;
    public final OkHttpBuilderFactory httpClientFactory;
    public final providers.Provider2 httpClientProvider;
    public final providers.Provider2 gsonProvider;
    public final providers.Provider2 typeAdapterProvider;
    public final providers.Provider2 schedulerProvider;
    public final providers.Provider2 repositoryProvider;
    public final providers.Provider2 versionRepository;
    public final providers.Provider2 sessionRepository;
    public final providers.Provider2 apiServiceProvider;
    public final providers.Provider2 catalogueServiceProvider;
    public final providers.Provider2 resourceProvider;
    public final providers.Provider2 settingsProvider;
    public final providers.Provider2 dataStoreProvider;
    public final providers.Provider2 termsRepository;
    public final providers.Provider2 stationRepository;
    public final providers.Provider2 streamRepository;
    public final providers.Provider2 translationRepository;
    public final providers.Provider2 artistRepository;
    public final providers.Provider2 mapperProvider;
    public final providers.Provider2 albumRepository;
    public final providers.Provider2 trackRepository;
    public final providers.Provider2 pageRepository;
    public final providers.Provider2 configRepository;
    public final providers.Provider2 profileRepository;
    public final providers.Provider2 feedRepository;
    public final providers.Provider2 libraryRepository;
    public final providers.Provider2 packageRepository;
    public final providers.Provider2 eventRepository;
    public final providers.Provider2 playbackRepository;
    public final providers.Provider2 tagRepository;
    public final providers.Provider2 searchRepository;
    public final providers.Provider2 sessionStore;
    public final providers.Provider2 offlineRepository;
    public final providers.Provider2 podcastRepository;
    public final providers.Provider2 subscriptionRepository;
    public final providers.Provider2 analyticsTracker;
    public final providers.Provider2 liveRepository;
    public final providers.Provider2 localeProvider;
    public final providers.Provider2 stringProvider;
    public final providers.Provider2 adRepository;
    public final providers.Provider2 catalogueCache;
    public final providers.Provider2 audiobookRepository;
    public final providers.Provider2 catalogueRepository;
    public final providers.Provider2 downloadManager;
    public final providers.Provider2 downloadQueue;
    public final providers.Provider2 translationManager;
    public final providers.Provider2 playerManager;
    public final providers.Provider2 mediaSession;
    public final providers.Provider2 appRatingProvider;
    public final providers.Provider2 userProfileRepository;
    public final providers.Provider2 playbackController;
    public final providers.Provider2 streamingController;
    public final providers.Provider2 loggerProvider;
    public final providers.Provider2 crashReporter;
    public final providers.Provider2 firebaseProvider;

    /**
     * Fields are assigned in dependency order, and each provider receives fields set on earlier
     * lines. Moving a line above a field it reads hands it null, because a final field read before
     * its assignment in the constructor is still null. This constructor only passes provider
     * references and never calls get() itself.
     */
    public AppComponent(FixedSheetMode fixedSheetMode, ChoiceDialog choiceDialog, AppModule module, ServicesModule servicesModule, MacFactory callback, ProviderFactory options) {
        this.appModule = module;
        // contextProvider comes first because almost every later provider takes it.
        this.contextProvider = providers.DoubleCheck.provider(new ArtistShuffleMapper(fixedSheetMode, 22));
        this.cacheStore = providers.DoubleCheck.provider(new ServiceProviderFactory(choiceDialog, this.contextProvider, 6));
        this.configProvider = providers.DoubleCheck.provider(new ContextServiceProvider(servicesModule, this.contextProvider, this.cacheStore, 1));
        this.dispatcherProvider = providers.DoubleCheck.provider(new ConfigSource(module, 18));
        // Kept unwrapped and shared by httpClientProvider, authClientProvider and downloadQueue,
        // so changing its inputs changes all three.
        this.httpClientFactory = new OkHttpBuilderFactory(module, this.contextProvider, this.configProvider, this.dispatcherProvider, this.cacheStore);
        this.httpClientProvider = providers.DoubleCheck.provider(new HttpClientProvider(module, this.httpClientFactory));
        this.gsonProvider = providers.DoubleCheck.provider(new RightsResolver(module));
        this.typeAdapterProvider = providers.DoubleCheck.provider(new DependencyProvider(module, this.gsonProvider, 9));
        this.schedulerProvider = providers.DoubleCheck.provider(new SwitchedTask(module, 14));
        this.repositoryProvider = providers.DoubleCheck.provider(new RetrofitProfileProvider(module, this.httpClientProvider, this.cacheStore, this.typeAdapterProvider, this.schedulerProvider, 0));
        // versionRepository, sessionRepository, libraryRepository and searchRepository get
        // identical arguments and differ only in the trailing integer. That integer alone
        // separates them, so keep each one with its field when moving lines.
        this.versionRepository = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.repositoryProvider, this.cacheStore, 8));
        this.sessionRepository = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.repositoryProvider, this.cacheStore, 1));
        // The authenticated client takes sessionRepository, so sessionRepository must be assigned
        // above this line. It stays local because only apiServiceProvider reads it.
        providers.Provider2 authClientProvider = providers.DoubleCheck.provider(new AuthenticatedHttpClientProvider(module, this.httpClientFactory, this.contextProvider, this.sessionRepository, this.configProvider, this.cacheStore));
        // apiServiceProvider is built on the authenticated client. catalogueServiceProvider, on
        // the next line, is built on the plain httpClientProvider. Every repository that takes
        // apiServiceProvider therefore depends, through it, on sessionRepository.
        this.apiServiceProvider = providers.DoubleCheck.provider(new RetrofitTagProvider(module, authClientProvider, this.cacheStore, this.typeAdapterProvider, this.schedulerProvider, 0));
        this.catalogueServiceProvider = providers.DoubleCheck.provider(new RetrofitTagProvider(module, this.httpClientProvider, this.cacheStore, this.typeAdapterProvider, this.schedulerProvider, 1));
        this.resourceProvider = providers.DoubleCheck.provider(new ServiceProvider(servicesModule, this.contextProvider, 8));
        this.settingsProvider = providers.DoubleCheck.provider(new ContextServiceProvider(callback, this.contextProvider, this.cacheStore, 0));
        this.dataStoreProvider = providers.DoubleCheck.provider(new ServiceFactory(servicesModule, this.contextProvider, this.repositoryProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.cacheStore, this.gsonProvider, this.settingsProvider, 5));
        this.termsRepository = providers.DoubleCheck.provider(new PackageTermsProvider(servicesModule, this.contextProvider, this.apiServiceProvider, 2));
        this.stationRepository = providers.DoubleCheck.provider(new SwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, 2));
        this.streamRepository = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.resourceProvider, 5));
        this.translationRepository = providers.DoubleCheck.provider(new TranslationProvider(servicesModule, this.contextProvider, this.repositoryProvider, 2));
        this.artistRepository = providers.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.gsonProvider, 2));
        // mapperProvider must stay above albumRepository, eventRepository, podcastRepository,
        // audiobookRepository, downloadManager and streamingController, which all take it.
        this.mapperProvider = providers.DoubleCheck.provider(new SearchAndCacheProvider(servicesModule, this.contextProvider, this.resourceProvider, 0));
        this.albumRepository = providers.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.mapperProvider, 1));
        this.trackRepository = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, 7));
        this.pageRepository = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.catalogueServiceProvider, this.gsonProvider, 3));
        this.configRepository = providers.DoubleCheck.provider(new SearchAndCacheProvider(servicesModule, this.contextProvider, this.catalogueServiceProvider, 1));
        this.profileRepository = providers.DoubleCheck.provider(new RetrofitProfileProvider(servicesModule, this.contextProvider, this.catalogueServiceProvider, this.apiServiceProvider, this.settingsProvider, 1));
        this.feedRepository = providers.DoubleCheck.provider(new DependencyProvider(servicesModule, this.apiServiceProvider, 10));
        this.libraryRepository = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.repositoryProvider, this.cacheStore, 4));
        this.packageRepository = providers.DoubleCheck.provider(new PackageTermsProvider(servicesModule, this.contextProvider, this.apiServiceProvider, 1));
        this.eventRepository = providers.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.mapperProvider, 4));
        this.playbackRepository = providers.DoubleCheck.provider(new TranslationProvider(servicesModule, this.contextProvider, this.apiServiceProvider, 1));
        this.tagRepository = providers.DoubleCheck.provider(new RetrofitTagProvider(servicesModule, this.contextProvider, this.catalogueServiceProvider, this.apiServiceProvider, this.resourceProvider, 2));
        this.searchRepository = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.repositoryProvider, this.cacheStore, 6));
        // scoped provider is created but not stored
        providers.DoubleCheck.provider(new WorkProviderFactory(servicesModule, this.apiServiceProvider, this.catalogueServiceProvider, 2));
        this.sessionStore = providers.DoubleCheck.provider(new ServiceProvider(servicesModule, this.apiServiceProvider, 7));
        this.offlineRepository = providers.DoubleCheck.provider(new ServiceProviderFactory(servicesModule, this.contextProvider, 8));
        this.podcastRepository = providers.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.mapperProvider, 5));
        this.subscriptionRepository = providers.DoubleCheck.provider(new ContextServiceProvider(servicesModule, this.apiServiceProvider, this.settingsProvider, 2));
        this.analyticsTracker = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.cacheStore, 0));
        this.liveRepository = providers.DoubleCheck.provider(new RewardSwitchingProvider(servicesModule, this.catalogueServiceProvider, 5));
        // localeProvider is built from a fresh OkHttpBuilderProvider, not from httpClientFactory
        // or its inputs. Changes to the shared client setup above do not reach it.
        OkHttpBuilderProvider builderProvider = new OkHttpBuilderProvider();
        this.localeProvider = providers.DoubleCheck.provider(new TimeoutHttpClientProvider(module, builderProvider));
        this.stringProvider = providers.DoubleCheck.provider(new ServiceProvider(choiceDialog, this.contextProvider, 6));
        // Local because only adRepository reads it. It combines localeProvider and stringProvider
        // with the shared type adapters and schedulers.
        providers.Provider2 retrofitProvider = providers.DoubleCheck.provider(new SwitchingProvider(module, this.localeProvider, this.stringProvider, this.typeAdapterProvider, this.schedulerProvider, 0));
        this.adRepository = providers.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, retrofitProvider, this.stringProvider, this.gsonProvider, this.settingsProvider, 0));
        this.catalogueCache = providers.DoubleCheck.provider(new AppServiceProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.cacheStore, 2));
        this.audiobookRepository = providers.DoubleCheck.provider(new RepositorySwitchingProvider(servicesModule, this.contextProvider, this.apiServiceProvider, this.catalogueServiceProvider, this.resourceProvider, this.mapperProvider, 3));
        this.catalogueRepository = providers.DoubleCheck.provider(new ServiceProviderFactory(servicesModule, this.catalogueServiceProvider, 7));
        this.downloadManager = providers.DoubleCheck.provider(new SwitchingProvider(module, this.contextProvider, this.httpClientProvider, this.cacheStore, this.mapperProvider, 1));
        this.downloadQueue = providers.DoubleCheck.provider(new OkHttpBuilderWrapperProvider(module, this.httpClientFactory));
        this.translationManager = providers.DoubleCheck.provider(new RewardSwitchingProvider(fixedSheetMode, this.contextProvider, 4));
        this.playerManager = providers.DoubleCheck.provider(new RewardSwitchingProvider(fixedSheetMode, this.contextProvider, 3));
        this.mediaSession = providers.DoubleCheck.provider(new DependencyProvider(fixedSheetMode, this.contextProvider, 8));
        // scoped provider is created but not stored
        providers.DoubleCheck.provider(new CallbackWrapper(fixedSheetMode, 25));
        // appRatingProvider and firebaseProvider are the only providers built from options, and
        // both also take cacheStore. Here the integer comes first, unlike the other providers.
        this.appRatingProvider = providers.DoubleCheck.provider(new SwitchedProvider(4, options, this.cacheStore));
        // Reads twelve earlier fields, including catalogueCache, configRepository and
        // appRatingProvider, so it must stay below all of them. playbackController on the next
        // line takes it in turn.
        this.userProfileRepository = providers.DoubleCheck.provider(new MultiRepositoryProvider(fixedSheetMode, this.contextProvider, this.dataStoreProvider, this.configProvider, this.sessionRepository, this.catalogueCache, this.configRepository, this.resourceProvider, this.libraryRepository, this.cacheStore, this.appRatingProvider, this.settingsProvider, 0));
        this.playbackController = providers.DoubleCheck.provider(new EditProfilePresenter(fixedSheetMode, this.configProvider, this.dataStoreProvider, this.sessionRepository, this.resourceProvider, this.userProfileRepository, this.settingsProvider, this.cacheStore, 4));
        this.streamingController = providers.DoubleCheck.provider(new AuthPresenter(fixedSheetMode, this.streamRepository, this.dataStoreProvider, this.configProvider, this.trackRepository, this.podcastRepository, this.resourceProvider, this.mapperProvider, this.libraryRepository, this.audiobookRepository, this.settingsProvider, 2));
        // loggerProvider and crashReporter both wrap streamingController, so they must stay below
        // it.
        this.loggerProvider = providers.DoubleCheck.provider(new TranslationProvider(fixedSheetMode, this.streamingController, this.cacheStore, 0));
        this.crashReporter = providers.DoubleCheck.provider(new PackageTermsProvider(fixedSheetMode, this.streamingController, this.cacheStore, 0));
        this.firebaseProvider = providers.DoubleCheck.provider(new LimitCheckStep(9, options, this.cacheStore));
    }

    /**
     * Each getter casts its provider's result and throws ClassCastException if the bound object is
     * not the declared type. This one reads settingsProvider, not the analyticsTracker field,
     * which other code casts to AppImageStore.
     */
    @Override
    public final AnalyticsTracker getSession() { return (AnalyticsTracker) settingsProvider.get(); }
    @Override
    public final AppImageRepository getPlayerManager() { return (AppImageRepository) playerManager.get(); }
    /**
     * cacheStore is passed to most providers in the constructor, and HttpBuilderProvider casts it
     * to AppConfig as well.
     */
    @Override
    public final AppConfig getCache() { return (AppConfig) cacheStore.get(); }
    @Override
    public final com.google.gson.Gson getGson() { return (com.google.gson.Gson) gsonProvider.get(); }
    /**
     * CoreProviders index 4 goes through this getter instead of reading the field.
     */
    @Override
    public final ImageManager getDownloadManager() { return (ImageManager) downloadManager.get(); }
    @Override
    public final android.support.v4.media.session.MediaSessionCompat getMediaSession() { return (android.support.v4.media.session.MediaSessionCompat) mediaSession.get(); }
    @Override
    public final TranslationStore getTranslationManager() { return (TranslationStore) translationManager.get(); }
    @Override
    public final UserRepository getDataStore() { return (UserRepository) dataStoreProvider.get(); }
}
