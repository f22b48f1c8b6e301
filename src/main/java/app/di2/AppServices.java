/*
 * Builds the application's object graph once, in the constructor, and then hands parts of it to
 * screens and services. The constructor first makes numbered group objects of four kinds
 * (ManagerProviders, ServiceProviders, RepositoryProviders, CoreProviders), all over the same
 * ComponentContext. It then builds each binding from those groups and from bindings made on
 * earlier lines, and most bindings are wrapped through SingletonProvider.of. Getters return those
 * bindings under the types the screens expect, and the inject methods push presenters and shared
 * objects into views through setters. A few methods build new objects straight from the groups,
 * and config, Gson, images and the media session come from the AppComponent that the context is
 * cast to.
 */
package app.di2;

import app.lanranex.SwitchTask;

import app.dispatch4.DispatchHolder;
import app.dispatch4.DispatchProvider;
import app.dispatch4.MultiHolder;
import app.dispatch4.TaggedHolder;
import app.dispatch4.TaskHolder2;

import app.mapping.TokenFallbackProvider;

import com.galraro.data.playlist.MultiModeCallback;

import profile.EditProfilePresenter;

import app.analytics.MacFactory;

import app.mapping.ActionDispatcher;
import app.mapping.ArtistShuffleMapper;
import app.mapping.CallbackWrapper;
import app.mapping.FunctionHolder;
import app.mapping.LimitCheckStep;
import app.mapping.MultiFactory;
import app.mapping.SwitchedProvider;
import app.mapping.SwitchedTask;

import app.work2.ProviderFactory;

import app.di3.DeviceSettingProvider;
import app.di3.HomeInteractorProvider;
import app.di3.UserInteractorProvider;
import app.di3.UserQueryInteractorProvider;
import app.di3.AuthUseCaseProvider;
import app.di3.TagUseCaseProvider;
import app.di3.RewardUseCaseProvider;
import app.di3.UserSettingsInteractorProvider;
import app.di3.MultiRepositoryProvider;
import app.di3.UserMutationInteractorProvider;

import app.playersettings.PlayerSettingsPresenter;

import app.audiobook.FeatureProviderFactory;

import javax.inject.Provider;
import inject.SingletonProvider;

import inbox.InboxProvider;
import stream.StreamProvider;
import article.ArticleProvider;
import legacy.LegacyProvider;

import app.player.presenter.PlayerPresenterHolder;

import app.bottomsheet.presenter.ServiceProvider;
import app.bottomsheet.presenter.BottomSheetProvider;
import app.bottomsheet.presenter.BottomSheetInstance;

import group.ExpandableGroupList;
import sheet.SheetSwipeHelper;
import alarm.AlarmPresenter;

import app.dispatch7.CallbackAdapter;

import app.inapp.InAppProvider;

import app.reward.message.MessageProvider;

import messagesource.MessageSourceProvider;

import account.AccountProvider;

import app.search.actions.ServiceSearchProvider;
import app.search.actions.ServiceProviderFactory;
import app.search.actions.ActionsProvider;

import reward.offline.SwitchingProvider;
import reward.offline.OfflineProvider;

import app.factory.ServiceFactory;

import app.tag.callbacks.TagCallbackProvider;

import fenririx.landing.LandingProvider;

import app.login.presenters.DependencyProvider;
import app.login.presenters.LoginPresenterProvider;

import app.login.state.LoginDefaults;

import app.presenter.AuthPresenter;
import app.presenter.PresenterProvider;

import app.otp.presenter.OtpProvider;
import app.otp.presenter.AcceptTermsPresenter;

/**
 * Wires the scoped providers of the application from the module and the component context.
 */
public final class AppServices {
	/**
	 * getAppComponent casts this to AppComponent on every call. If the constructor is given any
	 * other kind of ComponentContext, each method that reaches the component (config, images,
	 * media session, Gson, translations and several injectors) throws ClassCastException.
	 */
	public final ComponentContext componentContext;
	/**
	 * Manager group 1. playbackPolicy, the history facade and the downloads facade cast its get()
	 * result to AuthenticationManager. Like every group field, it is built once and the same
	 * object is passed to each binding that takes it.
	 */
	public final ManagerProviders managerProviders1;
	/**
	 * The downloads facade casts this group's get() result to VersionManager.
	 */
	public final ServiceProviders serviceProviders10;
	/**
	 * Most bindings below take this group. Every place in this class that casts its get() result
	 * treats it as the UserRepository, including the email login and email verify paths.
	 */
	public final RepositoryProviders repositoryProviders10;
	/**
	 * The FenriRix facade, controller() and playbackPolicy cast this group's result to
	 * DeviceRepository. getDeviceInfoProvider and the downloads facade cast it to
	 * DeviceInfoProvider, so what it hands out must satisfy both casts or one of them throws.
	 */
	public final ManagerProviders managerProviders2;
	/**
	 * Every cast in this class reads this group's result as PlayerSettings: the history facade,
	 * playbackPolicy, the settings facade and the FenriRix facade.
	 */
	public final CoreProviders coreProviders7;
	/**
	 * Read as MediaCacheManager by controller(), playbackPolicy and the settings facade, which
	 * measures and clears the media store through it.
	 */
	public final CoreProviders coreProviders2;
	/**
	 * Cast to RealmRepository wherever this class casts it, for example in the saved-queue
	 * TrackLoader and in the download sync dependencies.
	 */
	public final RepositoryProviders repositoryProviders6;
	public final ServiceProviders serviceProviders4;
	/**
	 * The AnalyticsTracker group that presenters are built with. getSession() reaches a tracker
	 * through the AppComponent instead, so the two paths should not be assumed to give the same
	 * object.
	 */
	public final ManagerProviders managerProviders0;
	/**
	 * The AppConfig group passed to most presenter bindings. By contrast, getCache() and the
	 * injectors take config from the AppComponent.
	 */
	public final ServiceProviders serviceProviders2;
	/**
	 * Built from fourteen groups. multiHolderProvider1, the two PresenterProvider bindings
	 * (splashPresenterProvider among them) and the TV splash injector read it, and the injector
	 * casts its result to StartupChecker. It is assigned early because all of those are built
	 * later.
	 */
	public final Provider homeInteractorProvider;
	/**
	 * Passed only next to homeInteractorProvider, into the MultiHolder and the two
	 * PresenterProvider bindings.
	 */
	public final ManagerProviders managerProviders9;
	public final Provider multiHolderProvider1;
	public final Provider userInteractorProvider1;
	public final ServiceProviders serviceProviders6;
	public final ServiceProviders serviceProviders8;
	public final RepositoryProviders repositoryProviders8;
	/**
	 * Cast to TrackRepository by the history facade, playbackPolicy and the FenriRix saved-queue
	 * loader.
	 */
	public final CoreProviders coreProviders9;
	public final RepositoryProviders repositoryProviders2;
	public final CoreProviders coreProviders8;
	public final RepositoryProviders repositoryProviders0;
	/**
	 * Cast to StreamRepository by controller() and playbackPolicy.
	 */
	public final ManagerProviders managerProviders7;
	/**
	 * Three bindings read this one: multiHolderProvider2, the landing presenter (AccountProvider
	 * kind 1) and a FeatureProviderFactory of kind 9.
	 */
	public final Provider dispatchProvider1;
	/**
	 * Shared by four bindings (multiHolderProvider2, landingProvider, accountProvider and
	 * landingPresenterProvider), so one wrapper object serves all of them.
	 */
	public final Provider multiFactoryProvider1;
	public final Provider multiHolderProvider2;
	public final Provider providerFactoryProvider1;
	public final ServiceProviders serviceProviders7;
	public final Provider featureProviderFactoryProvider1;
	/**
	 * ProviderFactory kind 8. serviceSearchProvider1 (the profile presenter) and
	 * getUserConfigHolderProvider both read it, so the profile screen and the edit-profile screen
	 * use the same wrapper.
	 */
	public final Provider providerFactoryProvider2;
	public final Provider serviceSearchProvider1;
	/**
	 * The history facade casts this group to ArtistRepository.
	 */
	public final RepositoryProviders repositoryProviders1;
	/**
	 * Returned as the ArtistHintChecker and also fed to the FeatureProviderFactory of kind 15
	 * behind getArtistPresenterProvider2.
	 */
	public final Provider multiHolderProvider3;
	public final Provider featureProviderFactoryProvider2;
	public final CoreProviders coreProviders6;
	/**
	 * Cast to PlaylistRepository by the history facade.
	 */
	public final ServiceProviders serviceProviders5;
	public final Provider functionHolderProvider1;
	/**
	 * Cast to AlbumRepository by the history facade and playbackPolicy.
	 */
	public final ServiceProviders serviceProviders0;
	/**
	 * One wrapper behind three readers: getDownloadManagerProvider, getAlbumFacadeProvider and the
	 * HPPlayerContentView injector. All three cast its result to DownloadManager.
	 */
	public final Provider streamProvider1;
	public final Provider tagCallbackProvider1;
	/**
	 * Handed out by getAndroidAutoFacadeProvider as a UserSettingsSource, although it is built as
	 * SwitchedProvider kind 7 over PlayerSettings and the user group.
	 */
	public final Provider switchedProvider1;
	/**
	 * Wraps the shared OtpProvider.INSTANCE rather than a new object, and
	 * getLanguageSelectionPresenterProvider returns it.
	 */
	public final Provider otpProvider;
	public final Provider dependencyProvider1;
	/**
	 * SwitchingProvider kind 2 over UserMutationInteractorProvider kind 1, returned as the
	 * mobile-verify presenter's provider.
	 */
	public final Provider switchingProvider1;
	/**
	 * ServiceProviderFactory kind 3 over UserSettingsInteractorProvider kind 0, returned as the
	 * mobile OTP presenter's provider.
	 */
	public final Provider serviceProviderFactory1;
	/**
	 * BottomSheetProvider kind 1 over serviceFactorySource1. It shares that source with the three
	 * subscribe presenter lambdas and is injected into SubscribeProcessActivity.
	 */
	public final Provider bottomSheetProvider1;
	public final Provider providerFactoryProvider3;
	/**
	 * ArtistShuffleMapper kind 16, built from macFactory and coreProviders9 alone, and handed out
	 * as the TrackRepoHolder.
	 */
	public final Provider artistShuffleMapperProvider;
	/**
	 * Read both by getTrackManagerProvider and by the FeatureProviderFactory of kind 11, so both
	 * go through one wrapper.
	 */
	public final Provider authPresenterProvider;
	public final Provider serviceProvider1;
	/**
	 * Cast to PodcastRepository by the history facade.
	 */
	public final ManagerProviders managerProviders5;
	public final RepositoryProviders repositoryProviders4;
	/**
	 * Cast to AudiobookRepository by the history facade.
	 */
	public final ServiceProviders serviceProviders1;
	/**
	 * Returned as the CatalogRepositoryHub. Two more wrappers built further down, a
	 * LandingProvider and a ServiceSearchProvider, also take it.
	 */
	public final Provider dispatchProvider2;
	public final Provider featureProviderFactoryProvider3;
	public final CoreProviders coreProviders5;
	/**
	 * ProviderFactory kind 10. It backs the TagActivity presenter (through tagCallbackProvider2)
	 * and is also returned as the TagContentSource.
	 */
	public final Provider providerFactoryProvider4;
	public final Provider tagCallbackProvider2;
	public final Provider serviceProviderFactory2;
	public final ManagerProviders managerProviders3;
	public final Provider multiModeCallbackProvider;
	public final Provider tagCallbackProvider3;
	public final Provider dependencyProvider2;
	public final ManagerProviders managerProviders6;
	/**
	 * ServiceFactory kind 11. It feeds the search screen's FeatureProviderFactory kind 3 and a
	 * second FeatureProviderFactory of kind 10.
	 */
	public final Provider serviceFactoryProvider1;
	public final Provider featureProviderFactoryProvider4;
	public final Provider loginPresenterProvider1;
	public final Provider dependencyProvider3;
	/**
	 * SheetSwipeHelper kind 28, returned by getVideoPlayerPresenter.
	 */
	public final Provider sheetSwipeHelperProvider;
	/**
	 * Returned as the PodcastEpisodeLoader and also wrapped by FeatureProviderFactory kind 2,
	 * which PodcastActivity is injected with.
	 */
	public final Provider serviceFactoryProvider2;
	public final Provider featureProviderFactoryProvider5;
	public final Provider bottomSheetProvider2;
	public final Provider featureProviderFactoryProvider6;
	public final Provider actionsProvider1;
	public final Provider offlineProvider1;
	public final Provider featureProviderFactoryProvider7;
	public final Provider dependencyProvider4;
	public final Provider serviceProvider2;
	public final Provider dispatchHolderProvider;
	public final Provider serviceSearchProvider2;
	public final Provider actionsProvider2;
	public final RepositoryProviders repositoryProviders3;
	public final Provider dependencyProvider5;
	public final Provider serviceProvider3;
	public final Provider landingProvider;
	public final Provider serviceProviderFactory3;
	public final Provider callbackAdapterProvider;
	public final Provider switchingProvider2;
	public final Provider serviceSearchProvider3;
	public final Provider actionsProvider3;
	public final Provider loginDefaultsProvider;
	public final Provider serviceProviderFactory4;
	public final Provider switchingProvider3;
	public final Provider offlineProvider2;
	public final Provider playerPresenterHolder1;
	public final Provider expandableGroupListProvider;
	/**
	 * Returned as the AudiobookUseCases and also wrapped by FeatureProviderFactory kind 1, the
	 * audiobook presenter.
	 */
	public final Provider serviceFactoryProvider3;
	public final Provider featureProviderFactoryProvider8;
	public final Provider featureProviderFactoryProvider9;
	public final Provider limitCheckStepProvider1;
	public final RepositoryProviders repositoryProviders7;
	/**
	 * InboxProvider gives Android Auto's ShareContentLoader, and actionsProvider4, the
	 * ContentView's ShelfPresenter, is built over it.
	 */
	public final Provider inboxProvider;
	public final Provider multiRepositoryProvider1;
	/**
	 * PlayerSettingsPresenter kind 4. It is returned as the ArtistSyncHandler and is also the
	 * source of actionsProvider6, which ArtistOverviewView is injected with.
	 */
	public final Provider playerSettingsPresenterProvider;
	/**
	 * Cast to StreamFetcher by controller() and playbackPolicy. The constructor reads it as
	 * this.repositoryProviders9, so moving the two uses above its assignment would still compile
	 * and pass null.
	 */
	public final RepositoryProviders repositoryProviders9;
	/**
	 * playbackPolicy casts this group to TritonAdRepository, and the InAppProvider binding also
	 * takes it.
	 */
	public final CoreProviders coreProviders0;
	public final RepositoryProviders repositoryProviders5;
	public final Provider switchTaskProvider1;
	/**
	 * Made straight over the context rather than through SingletonProvider.of, unlike the bindings
	 * around it.
	 */
	public final HttpBuilderProvider httpClientProvider;
	public final Provider messageProvider1;
	public final Provider taskHolder2Provider;
	/**
	 * StreamProvider kind 7. It is shared by the home presenter's FeatureProviderFactory kind 6
	 * and by bottomSheetProvider5.
	 */
	public final Provider streamProvider2;
	public final Provider featureProviderFactoryProvider10;
	public final Provider actionsProvider4;
	/**
	 * StreamProvider kind 5, returned as the SyncDependencies by getConfigProviderRef.
	 */
	public final Provider streamProvider3;
	public final Provider featureProviderFactoryProvider11;
	/**
	 * MultiRepositoryProvider kind 1. It backs accountProvider (AccountProvider kind 0) and a
	 * DependencyProvider of kind 5.
	 */
	public final Provider multiRepositoryProvider2;
	public final Provider accountProvider;
	public final Provider loginPresenterProvider2;
	public final Provider featureProviderFactoryProvider12;
	public final Provider actionsProvider5;
	public final Provider serviceProvider4;
	public final Provider providerFactoryProvider5;
	public final Provider messageProvider2;
	/**
	 * AlarmPresenter kind 7. It is wrapped by the recent products presenter
	 * (FeatureProviderFactory kind 8) and is also passed to a LandingProvider of kind 1.
	 */
	public final Provider alarmPresenterProvider;
	public final Provider featureProviderFactoryProvider13;
	public final Provider tagCallbackProvider4;
	public final Provider switchingProvider4;
	public final Provider serviceProviderFactory5;
	public final Provider bottomSheetProvider3;
	public final Provider tagCallbackProvider5;
	public final Provider serviceSearchProvider4;
	public final Provider featureProviderFactoryProvider14;
	public final Provider actionsProvider6;
	public final Provider messageProvider3;
	public final Provider switchingProvider5;
	public final Provider multiFactoryProvider2;
	public final Provider serviceProvider5;
	public final Provider multiHolderProvider4;
	public final Provider limitCheckStepProvider2;
	public final Provider userSettingsInteractorProvider;
	public final Provider switchTaskProvider2;
	public final Provider dispatchProvider3;
	public final Provider switchTaskProvider3;
	public final Provider multiFactoryProvider3;
	public final Provider taggedHolderProvider;
	public final Provider serviceProvider6;
	public final Provider tokenFallbackProvider;
	/**
	 * Both getPasscodePresenterProvider and getSetPasscodePresenterProvider return this same
	 * object.
	 */
	public final Provider serviceProviderFactory6;
	public final Provider multiHolderProvider5;
	/**
	 * Built over providerFactorySource4, the same wrapper that repositoryProvider holds.
	 */
	public final Provider playerPresenterHolder2;
	/** The user repository, player settings and authentication manager together (ProviderFactory's last index), as the play-queue sheet reads them. */
	public final Provider<mapping.SettingsAuthHolder> repositoryProvider;
	/**
	 * BottomSheetProvider kind 0 over UserQueryInteractorProvider kind 0. GdprDialog casts its
	 * result to ConsentPresenter.
	 */
	public final Provider bottomSheetProvider4;
	public final Provider bottomSheetInstanceProvider;
	public final Provider switchingProvider6;
	public final Provider bottomSheetProvider5;
	/** SplashActivity's presenter. */
	public final Provider splashPresenterProvider;
	/** LandingActivity's presenter (AccountProvider's kind 1 over the library's CollectionLoader). */
	public final Provider landingPresenterProvider;
	/** AcceptTermsActivity's presenter, built from the user repository's terms holder. */
	public final Provider<AcceptTermsPresenter> acceptTermsPresenterProvider;
	/** The facade over the catalogue, user and settings repositories that the Android Auto history screen and HomePresenter3 read. */
	public final Provider<app.mapping.ProductPairer> historyFacadeProvider;
	/** The library page's presenter (LibraryView), over the history facade. */
	public final Provider<app.home.HomePresenter3> libraryPresenterProvider;
	/* The carrier subscription screens' presenters, over the session steps' dependencies. */
	public final Provider<presenters.SubscribePresenter> subscribePresenterProvider;
	/**
	 * Built the same way as the subscribe presenter: a plain lambda, so each get() makes a new
	 * terms presenter.
	 */
	public final Provider<presenters.SubscribeTermsPresenter> subscribeTermsPresenterProvider;
	/**
	 * Also a plain lambda, giving a new OTP presenter per get() over the same ServiceFactory
	 * source.
	 */
	public final Provider<presenters.SubscribeOtpPresenter> subscribeOtpPresenterProvider;

	/**
	 * Each step uses only groups and bindings created on earlier lines. A blank final field read
	 * by its simple name before it is assigned does not compile, so moving a line above something
	 * it uses fails at build time. macFactory is passed as the first argument to most bindings
	 * that build their own object and is not stored.
	 */
	public AppServices(MacFactory macFactory, ComponentContext componentContext) {
		this.componentContext = componentContext;
		// The group numbers are passed through as written. Each of the four group kinds is built
		// here for the numbers 0 to 10, once each, and some go into fields while others stay in
		// constructor locals.
		this.managerProviders1 = new ManagerProviders(componentContext, 1);
		this.serviceProviders10 = new ServiceProviders(componentContext, 10);
		this.repositoryProviders10 = new RepositoryProviders(componentContext, 10);
		this.managerProviders2 = new ManagerProviders(componentContext, 2);
		this.coreProviders7 = new CoreProviders(componentContext, 7);
		// A local, because only HomeInteractorProvider takes this group.
		ServiceProviders serviceProviders9 = new ServiceProviders(componentContext, 9);
		CoreProviders coreProviders1 = new CoreProviders(componentContext, 1);
		this.coreProviders2 = new CoreProviders(componentContext, 2);
		this.repositoryProviders6 = new RepositoryProviders(componentContext, 6);
		this.serviceProviders4 = new ServiceProviders(componentContext, 4);
		this.managerProviders0 = new ManagerProviders(componentContext, 0);
		this.serviceProviders2 = new ServiceProviders(componentContext, 2);
		CoreProviders coreProviders4 = new CoreProviders(componentContext, 4);
		// The only binding that takes serviceProviders9, coreProviders1 and coreProviders4, which
		// is why those are locals.
		this.homeInteractorProvider = SingletonProvider.of(new HomeInteractorProvider(macFactory, managerProviders1, serviceProviders10, repositoryProviders10, managerProviders2, coreProviders7, serviceProviders9, coreProviders1, coreProviders2, repositoryProviders6, serviceProviders4, managerProviders0, serviceProviders2, coreProviders4));
		this.managerProviders9 = new ManagerProviders(componentContext, 9);
		// Reads homeInteractorProvider, so it has to come after that assignment.
		this.multiHolderProvider1 = SingletonProvider.of(new MultiHolder(homeInteractorProvider, managerProviders9, managerProviders0, serviceProviders2, 7));
		this.userInteractorProvider1 = SingletonProvider.of(new UserInteractorProvider(macFactory, repositoryProviders10, 1));
		this.serviceProviders6 = new ServiceProviders(componentContext, 6);
		this.serviceProviders8 = new ServiceProviders(componentContext, 8);
		this.repositoryProviders8 = new RepositoryProviders(componentContext, 8);
		this.coreProviders9 = new CoreProviders(componentContext, 9);
		this.repositoryProviders2 = new RepositoryProviders(componentContext, 2);
		this.coreProviders8 = new CoreProviders(componentContext, 8);
		this.repositoryProviders0 = new RepositoryProviders(componentContext, 0);
		this.managerProviders7 = new ManagerProviders(componentContext, 7);
		// One of three DispatchProvider bindings (ending 2, 3 and 1). Each has its own argument
		// list and its own wrapper, so they share no instance through this class.
		this.dispatchProvider1 = SingletonProvider.of(new DispatchProvider(macFactory, serviceProviders2, repositoryProviders10, managerProviders2, serviceProviders6, serviceProviders8, repositoryProviders8, repositoryProviders6, coreProviders9, repositoryProviders2, coreProviders8, managerProviders1, coreProviders7, repositoryProviders0, managerProviders7, coreProviders2, 2));
		this.multiFactoryProvider1 = SingletonProvider.of(new MultiFactory(macFactory, coreProviders9, repositoryProviders6, 5));
		// The MultiHolder form that takes two bindings as well as two groups. dispatchProvider1
		// and multiFactoryProvider1 must already be assigned.
		this.multiHolderProvider2 = SingletonProvider.of(new MultiHolder(dispatchProvider1, multiFactoryProvider1, managerProviders0, serviceProviders2, 9));
		this.providerFactoryProvider1 = SingletonProvider.of(new ProviderFactory(macFactory, repositoryProviders10, coreProviders2, serviceProviders2, 7));
		this.serviceProviders7 = new ServiceProviders(componentContext, 7);
		// A local, because only the station presenter's factory below needs TokenFallbackProvider
		// kind 17.
		Provider tokenFallbackSource1 = SingletonProvider.of(new TokenFallbackProvider(macFactory, serviceProviders7, coreProviders7, repositoryProviders10, serviceProviders2, 17));
		// The only FeatureProviderFactory here called with three arguments and no trailing number.
		// This form is what getStationPresenterProvider returns.
		this.featureProviderFactoryProvider1 = SingletonProvider.of(new FeatureProviderFactory(tokenFallbackSource1, serviceProviders2, managerProviders0));
		this.providerFactoryProvider2 = SingletonProvider.of(new ProviderFactory(macFactory, repositoryProviders10, managerProviders2, managerProviders1, 8));
		// Puts ServiceSearchProvider kind 3 over providerFactoryProvider2, the profile presenter.
		this.serviceSearchProvider1 = SingletonProvider.of(new ServiceSearchProvider(providerFactoryProvider2, serviceProviders2, 3));
		this.repositoryProviders1 = new RepositoryProviders(componentContext, 1);
		this.multiHolderProvider3 = SingletonProvider.of(new MultiHolder(macFactory, repositoryProviders1, repositoryProviders10, managerProviders2, serviceProviders2, 16));
		this.featureProviderFactoryProvider2 = SingletonProvider.of(new FeatureProviderFactory(multiHolderProvider3, managerProviders0, serviceProviders2, 15));
		this.coreProviders6 = new CoreProviders(componentContext, 6);
		this.serviceProviders5 = new ServiceProviders(componentContext, 5);
		this.functionHolderProvider1 = SingletonProvider.of(new FunctionHolder(macFactory, coreProviders6, serviceProviders5, 9));
		this.serviceProviders0 = new ServiceProviders(componentContext, 0);
		// StreamProvider kind 4, the DownloadManager. It takes ten groups in this order, and the
		// other StreamProvider calls pass their groups in different orders with other trailing
		// numbers.
		this.streamProvider1 = SingletonProvider.of(new StreamProvider(macFactory, serviceProviders0, coreProviders9, repositoryProviders10, managerProviders2, coreProviders7, coreProviders2, managerProviders1, repositoryProviders6, serviceProviders2, 4));
		// A local, because only tagCallbackProvider1 reads StreamProvider kind 8.
		Provider streamSource1 = SingletonProvider.of(new StreamProvider(macFactory, repositoryProviders10, managerProviders2, managerProviders1, coreProviders7, managerProviders7, repositoryProviders6, coreProviders2, serviceProviders10, serviceProviders2, 8));
		// The only TagCallbackProvider call with two arguments, the config group first and no
		// number. The four other calls put the source first and end with a number.
		this.tagCallbackProvider1 = SingletonProvider.of(new TagCallbackProvider(serviceProviders2, streamSource1));
		this.switchedProvider1 = SingletonProvider.of(new SwitchedProvider(macFactory, coreProviders7, repositoryProviders10, 7));
		// Wraps the OtpProvider.INSTANCE object, so this line constructs nothing new.
		this.otpProvider = SingletonProvider.of(OtpProvider.INSTANCE);
		// UserInteractorProvider case 0. It is a separate wrapper from userInteractorSource2
		// further down, although both use case 0.
		Provider userInteractorSource1 = SingletonProvider.of(new UserInteractorProvider(macFactory, repositoryProviders10, 0));
		this.dependencyProvider1 = SingletonProvider.of(new DependencyProvider(userInteractorSource1, 6));
		Provider userMutationSource1 = SingletonProvider.of(new UserMutationInteractorProvider(macFactory, repositoryProviders10, 1));
		// The mobile-verify presenter over UserMutationInteractorProvider kind 1.
		// UserMutationInteractorProvider kind 0 is used separately, for the email login presenter.
		this.switchingProvider1 = SingletonProvider.of(new SwitchingProvider(userMutationSource1, 2));
		Provider userSettingsSource1 = SingletonProvider.of(new UserSettingsInteractorProvider(macFactory, repositoryProviders10, 0));
		// The mobile OTP presenter over UserSettingsInteractorProvider kind 0. Kinds 1 and 2 of
		// the same class back the reward-offline presenter and the profile repository holder.
		this.serviceProviderFactory1 = SingletonProvider.of(new ServiceProviderFactory(userSettingsSource1, 3));
		ManagerProviders managerProviders4 = new ManagerProviders(componentContext, 4);
		// ServiceFactory kind 12. The subscription process presenter and the three subscribe
		// presenter lambdas share it, and it is the only binding that takes managerProviders4.
		Provider serviceFactorySource1 = SingletonProvider.of(new ServiceFactory(macFactory, managerProviders1, managerProviders2, repositoryProviders10, repositoryProviders6, managerProviders4, serviceProviders4, serviceProviders2, managerProviders0, 12));
		this.bottomSheetProvider1 = SingletonProvider.of(new BottomSheetProvider(serviceFactorySource1, managerProviders0, 1));
		// Not wrapped in SingletonProvider.of, so each get() runs the lambda and builds a new
		// presenter. It reads serviceFactorySource1 and managerProviders0 at that moment and casts
		// them to SessionDependencies and AnalyticsTracker, so a wrong type throws on get() rather
		// than here.
		this.subscribePresenterProvider = () -> new presenters.SubscribePresenter((app.mapping.SessionDependencies) serviceFactorySource1.get(), (analytics.AnalyticsTracker) managerProviders0.get());
		this.subscribeTermsPresenterProvider = () -> new presenters.SubscribeTermsPresenter((app.mapping.SessionDependencies) serviceFactorySource1.get(), (analytics.AnalyticsTracker) managerProviders0.get());
		this.subscribeOtpPresenterProvider = () -> new presenters.SubscribeOtpPresenter((app.mapping.SessionDependencies) serviceFactorySource1.get(), (analytics.AnalyticsTracker) managerProviders0.get());
		// ProviderFactory kind 5, the alarm screens' AlarmSaver.
		this.providerFactoryProvider3 = SingletonProvider.of(new ProviderFactory(macFactory, managerProviders7, repositoryProviders6, coreProviders2, 5));
		this.artistShuffleMapperProvider = SingletonProvider.of(new ArtistShuffleMapper(macFactory, coreProviders9, 16));
		// AuthPresenter kind 4, built from eleven groups. AuthPresenter kind 3 further down has
		// its own arguments and backs landingProvider.
		this.authPresenterProvider = SingletonProvider.of(new AuthPresenter(macFactory, serviceProviders5, coreProviders7, managerProviders2, repositoryProviders6, repositoryProviders10, managerProviders1, coreProviders6, repositoryProviders0, coreProviders2, serviceProviders2, 4));
		Provider userQuerySource1 = SingletonProvider.of(new UserQueryInteractorProvider(macFactory, repositoryProviders10, 1));
		// ServiceProvider kind 4 over UserQueryInteractorProvider kind 1, returned as the music
		// languages presenter.
		this.serviceProvider1 = SingletonProvider.of(new ServiceProvider(userQuerySource1, 4));
		this.managerProviders5 = new ManagerProviders(componentContext, 5);
		this.repositoryProviders4 = new RepositoryProviders(componentContext, 4);
		this.serviceProviders1 = new ServiceProviders(componentContext, 1);
		// The DispatchProvider that getCatalogRepositoryHubProvider returns. It takes sixteen
		// groups, including repositoryProviders4 and serviceProviders1, which are assigned just
		// above.
		this.dispatchProvider2 = SingletonProvider.of(new DispatchProvider(macFactory, repositoryProviders1, serviceProviders0, serviceProviders5, serviceProviders7, coreProviders9, managerProviders5, repositoryProviders8, repositoryProviders10, managerProviders1, repositoryProviders6, coreProviders2, coreProviders7, repositoryProviders4, serviceProviders1, serviceProviders2, 3));
		// RewardUseCaseProvider kind 0 feeds the reward message presenter. Kind 1 is built apart
		// for the rewards inbox.
		Provider rewardUseCaseSource1 = SingletonProvider.of(new RewardUseCaseProvider(macFactory, serviceProviders6, 0));
		this.featureProviderFactoryProvider3 = SingletonProvider.of(new FeatureProviderFactory(rewardUseCaseSource1, serviceProviders2, managerProviders0, 14));
		this.coreProviders5 = new CoreProviders(componentContext, 5);
		// Needs coreProviders5, assigned on the line above, along with the tag and user groups.
		this.providerFactoryProvider4 = SingletonProvider.of(new ProviderFactory(macFactory, repositoryProviders8, repositoryProviders10, coreProviders5, 10));
		// TagCallbackProvider kind 0 over the tag content source, the TagActivity presenter.
		this.tagCallbackProvider2 = SingletonProvider.of(new TagCallbackProvider(providerFactoryProvider4, serviceProviders2, 0));
		Provider providerFactorySource1 = SingletonProvider.of(new ProviderFactory(macFactory, serviceProviders5, repositoryProviders8, repositoryProviders10, 9));
		// ServiceProviderFactory kind 4 over ProviderFactory kind 9, the public playlist screen's
		// presenter.
		this.serviceProviderFactory2 = SingletonProvider.of(new ServiceProviderFactory(providerFactorySource1, 4));
		// ActionDispatcher kind 23 takes only the tag group. Kinds 25 and 24 further down take
		// repositoryProviders3 and managerProviders5 instead.
		Provider actionDispatcherSource1 = SingletonProvider.of(new ActionDispatcher(macFactory, repositoryProviders8, 23));
		this.managerProviders3 = new ManagerProviders(componentContext, 3);
		// MultiModeCallback takes its number first, and so do DispatchHolder and
		// ExpandableGroupList, so the argument order differs between these constructors.
		this.multiModeCallbackProvider = SingletonProvider.of(new MultiModeCallback(1, actionDispatcherSource1, managerProviders3));
		Provider playerSettingsSource1 = SingletonProvider.of(new PlayerSettingsPresenter(macFactory, repositoryProviders10, managerProviders1, repositoryProviders6, managerProviders2, serviceProviders4, serviceProviders2, managerProviders0, 5));
		this.tagCallbackProvider3 = SingletonProvider.of(new TagCallbackProvider(playerSettingsSource1, serviceProviders2, 2));
		Provider userQuerySource2 = SingletonProvider.of(new UserQueryInteractorProvider(macFactory, repositoryProviders10, 2));
		// DependencyProvider kind 2 over UserQueryInteractorProvider kind 2, the reset password
		// presenter.
		this.dependencyProvider2 = SingletonProvider.of(new DependencyProvider(userQuerySource2, 2));
		this.managerProviders6 = new ManagerProviders(componentContext, 6);
		this.serviceFactoryProvider1 = SingletonProvider.of(new ServiceFactory(macFactory, managerProviders6, repositoryProviders10, coreProviders9, managerProviders5, serviceProviders0, managerProviders1, coreProviders7, serviceProviders2, 11));
		// The search screen's SearchLoader, FeatureProviderFactory kind 3 over
		// serviceFactoryProvider1.
		this.featureProviderFactoryProvider4 = SingletonProvider.of(new FeatureProviderFactory(serviceFactoryProvider1, serviceProviders2, managerProviders0, 3));
		Provider userMutationSource2 = SingletonProvider.of(new UserMutationInteractorProvider(macFactory, repositoryProviders10, 0));
		// The email login presenter, LoginPresenterProvider kind 0 over
		// UserMutationInteractorProvider kind 0. Kind 1 of the same class is built over a
		// FunctionHolder for AccountPresenter2.
		this.loginPresenterProvider1 = SingletonProvider.of(new LoginPresenterProvider(userMutationSource2, serviceProviders2, 0));
		Provider switchedSource1 = SingletonProvider.of(new SwitchedProvider(macFactory, repositoryProviders10, serviceProviders2, 6));
		// The email OTP presenter, DependencyProvider kind 0 over SwitchedProvider kind 6.
		this.dependencyProvider3 = SingletonProvider.of(new DependencyProvider(switchedSource1, 0));
		Provider playerSettingsSource2 = SingletonProvider.of(new PlayerSettingsPresenter(macFactory, managerProviders7, repositoryProviders10, managerProviders2, coreProviders9, coreProviders7, managerProviders1, repositoryProviders4, 7));
		ManagerProviders managerProviders10 = new ManagerProviders(componentContext, 10);
		// The only binding that takes managerProviders10. It combines PlayerSettingsPresenter kind
		// 7 with that group and managerProviders3.
		this.sheetSwipeHelperProvider = SingletonProvider.of(new SheetSwipeHelper(playerSettingsSource2, managerProviders10, managerProviders3, 28));
		this.serviceFactoryProvider2 = SingletonProvider.of(new ServiceFactory(macFactory, managerProviders5, coreProviders7, repositoryProviders10, managerProviders2, repositoryProviders6, coreProviders2, managerProviders1, serviceProviders2, 9));
		// FeatureProviderFactory kind 2 over serviceFactoryProvider2, injected into
		// PodcastActivity.
		this.featureProviderFactoryProvider5 = SingletonProvider.of(new FeatureProviderFactory(serviceFactoryProvider2, serviceProviders2, managerProviders0, 2));
		Provider artistShuffleSource1 = SingletonProvider.of(new ArtistShuffleMapper(macFactory, managerProviders5, 17));
		// BottomSheetProvider kind 4 over ArtistShuffleMapper kind 17, the podcast host presenter.
		this.bottomSheetProvider2 = SingletonProvider.of(new BottomSheetProvider(artistShuffleSource1, managerProviders0, 4));
		Provider functionHolderSource1 = SingletonProvider.of(new FunctionHolder(macFactory, repositoryProviders10, coreProviders8, 8));
		// FeatureProviderFactory kind 5 over FunctionHolder kind 8, injected into
		// InAppBillingActivity.
		this.featureProviderFactoryProvider6 = SingletonProvider.of(new FeatureProviderFactory(functionHolderSource1, serviceProviders2, managerProviders0, 5));
		Provider playerSettingsSource3 = SingletonProvider.of(new PlayerSettingsPresenter(macFactory, managerProviders6, repositoryProviders10, coreProviders9, managerProviders5, serviceProviders0, managerProviders1, coreProviders7, 6));
		// ActionsProvider kind 0 over PlayerSettingsPresenter kind 6, the search category
		// presenter.
		this.actionsProvider1 = SingletonProvider.of(new ActionsProvider(playerSettingsSource3, serviceProviders2, 0));
		Provider limitCheckSource1 = SingletonProvider.of(new LimitCheckStep(macFactory, repositoryProviders4, managerProviders1, 12));
		// OfflineProvider kind 1 over LimitCheckStep kind 12, the live channel presenter.
		this.offlineProvider1 = SingletonProvider.of(new OfflineProvider(limitCheckSource1, managerProviders0, 1));
		Provider switchTaskSource1 = SingletonProvider.of(new SwitchTask(macFactory, repositoryProviders10, repositoryProviders1, serviceProviders0, coreProviders7, repositoryProviders0, 25));
		// FeatureProviderFactory kind 16 over SwitchTask kind 25. This and several other
		// FeatureProviderFactory calls pass the analytics group before the config group, while
		// others pass them the other way round.
		this.featureProviderFactoryProvider7 = SingletonProvider.of(new FeatureProviderFactory(switchTaskSource1, managerProviders0, serviceProviders2, 16));
		CoreProviders coreProviders3 = new CoreProviders(componentContext, 3);
		// The only binding that takes coreProviders3, which is built on the line above.
		Provider serviceFactorySource2 = SingletonProvider.of(new ServiceFactory(macFactory, repositoryProviders10, managerProviders1, repositoryProviders6, managerProviders2, coreProviders3, serviceProviders4, serviceProviders2, managerProviders0, 8));
		// DependencyProvider kind 1 over ServiceFactory kind 8, returned as the login selection
		// presenter.
		this.dependencyProvider4 = SingletonProvider.of(new DependencyProvider(serviceFactorySource2, 1));
		Provider authUseCaseSource1 = SingletonProvider.of(new AuthUseCaseProvider(macFactory, repositoryProviders10, managerProviders1, repositoryProviders6, managerProviders2, serviceProviders4, serviceProviders2, managerProviders0, 1));
		// ServiceProvider kind 3 over AuthUseCaseProvider kind 1, the startup selection presenter.
		// AuthUseCaseProvider kind 0, built with the same groups, backs the create-account
		// presenter instead.
		this.serviceProvider2 = SingletonProvider.of(new ServiceProvider(authUseCaseSource1, 3));
		Provider tagUseCaseSource1 = SingletonProvider.of(new TagUseCaseProvider(macFactory, repositoryProviders10, repositoryProviders8, 0));
		// DispatchHolder takes its number (20) first, then TagUseCaseProvider kind 0 and the
		// analytics group. The genre onboarding getter returns it.
		this.dispatchHolderProvider = SingletonProvider.of(new DispatchHolder(20, tagUseCaseSource1, managerProviders0));
		Provider editProfileSource1 = SingletonProvider.of(new EditProfilePresenter(macFactory, repositoryProviders10, managerProviders1, repositoryProviders6, managerProviders2, serviceProviders4, serviceProviders2, managerProviders0, 6));
		// ServiceSearchProvider kind 1 over EditProfilePresenter kind 6, injected into
		// RichLoginSelectionActivity.
		this.serviceSearchProvider2 = SingletonProvider.of(new ServiceSearchProvider(editProfileSource1, serviceProviders2, 1));
		Provider authUseCaseSource2 = SingletonProvider.of(new AuthUseCaseProvider(macFactory, repositoryProviders10, managerProviders1, repositoryProviders6, managerProviders2, serviceProviders4, serviceProviders2, managerProviders0, 0));
		// ActionsProvider kind 3, injected into CreateAccountActivity.
		this.actionsProvider2 = SingletonProvider.of(new ActionsProvider(authUseCaseSource2, serviceProviders2, 3));
		// Has to come before the two bindings that follow, which take this group.
		this.repositoryProviders3 = new RepositoryProviders(componentContext, 3);
		Provider actionDispatcherSource2 = SingletonProvider.of(new ActionDispatcher(macFactory, repositoryProviders3, 25));
		this.dependencyProvider5 = SingletonProvider.of(new DependencyProvider(actionDispatcherSource2, 7));
		Provider editProfileSource2 = SingletonProvider.of(new EditProfilePresenter(macFactory, repositoryProviders10, managerProviders2, repositoryProviders3, repositoryProviders6, managerProviders1, serviceProviders4, managerProviders0, 5));
		// ServiceProvider kind 2 over EditProfilePresenter kind 5, the FenriRix edit presenter.
		this.serviceProvider3 = SingletonProvider.of(new ServiceProvider(editProfileSource2, 2));
		Provider authPresenterSource1 = SingletonProvider.of(new AuthPresenter(macFactory, repositoryProviders10, managerProviders2, repositoryProviders8, coreProviders9, managerProviders1, serviceProviders4, repositoryProviders6, coreProviders7, managerProviders7, managerProviders0, 3));
		// LandingProvider kind 0 over AuthPresenter kind 3 and the shared multiFactoryProvider1.
		this.landingProvider = SingletonProvider.of(new LandingProvider(authPresenterSource1, multiFactoryProvider1, serviceProviders2, 0));
		Provider functionHolderSource2 = SingletonProvider.of(new FunctionHolder(macFactory, managerProviders6, repositoryProviders8, 6));
		// ServiceProviderFactory kind 0 over FunctionHolder kind 6, the advanced song search
		// presenter.
		this.serviceProviderFactory3 = SingletonProvider.of(new ServiceProviderFactory(functionHolderSource2, 0));
		// Takes only the analytics group and the number 4.
		this.callbackAdapterProvider = SingletonProvider.of(new CallbackAdapter(managerProviders0, 4));
		Provider providerFactorySource2 = SingletonProvider.of(new ProviderFactory(macFactory, repositoryProviders10, repositoryProviders1, repositoryProviders8, 6));
		// SwitchingProvider kind 8 over ProviderFactory kind 6, the artist selection presenter.
		this.switchingProvider2 = SingletonProvider.of(new SwitchingProvider(providerFactorySource2, 8));
		Provider tokenFallbackSource2 = SingletonProvider.of(new TokenFallbackProvider(macFactory, repositoryProviders10, managerProviders6, coreProviders9, coreProviders7, 14));
		// ServiceSearchProvider kind 0 over TokenFallbackProvider kind 14, the advanced search
		// presenter.
		this.serviceSearchProvider3 = SingletonProvider.of(new ServiceSearchProvider(tokenFallbackSource2, serviceProviders2, 0));
		Provider tagUseCaseSource2 = SingletonProvider.of(new TagUseCaseProvider(macFactory, repositoryProviders10, repositoryProviders8, 1));
		// The ActionsProvider form with two arguments and no number, config group first, used for
		// preferences onboarding.
		this.actionsProvider3 = SingletonProvider.of(new ActionsProvider(serviceProviders2, tagUseCaseSource2));
		// Wraps the LoginDefaults.INSTANCE object.
		this.loginDefaultsProvider = SingletonProvider.of(LoginDefaults.INSTANCE);
		Provider limitCheckSource2 = SingletonProvider.of(new LimitCheckStep(macFactory, repositoryProviders10, serviceProviders4, 11));
		// ServiceProviderFactory kind 2 over LimitCheckStep kind 11, the delete account presenter.
		this.serviceProviderFactory4 = SingletonProvider.of(new ServiceProviderFactory(limitCheckSource2, 2));
		Provider userSettingsSource2 = SingletonProvider.of(new UserSettingsInteractorProvider(macFactory, repositoryProviders10, 1));
		// SwitchingProvider kind 0 over UserSettingsInteractorProvider kind 1, the reward-offline
		// router.
		this.switchingProvider3 = SingletonProvider.of(new SwitchingProvider(userSettingsSource2, 0));
		Provider deviceSettingSource1 = SingletonProvider.of(new DeviceSettingProvider(macFactory, managerProviders2, coreProviders7, 0));
		// DeviceSettingProvider kind 0 feeds the reward-offline completion presenter. Kind 1,
		// built the same way, backs the ad reward tour presenter.
		this.offlineProvider2 = SingletonProvider.of(new OfflineProvider(deviceSettingSource1, managerProviders0, 0));
		Provider taggedHolderSource1 = SingletonProvider.of(new TaggedHolder(macFactory, coreProviders9, repositoryProviders10, repositoryProviders4, serviceProviders2, 20));
		// TaggedHolder kind 20 is a local because only this PlayerPresenterHolder, the premium
		// video presenter, reads it.
		this.playerPresenterHolder1 = SingletonProvider.of(new PlayerPresenterHolder(taggedHolderSource1, serviceProviders2, managerProviders3));
		Provider callbackWrapperSource1 = SingletonProvider.of(new CallbackWrapper(macFactory, repositoryProviders4));
		// The number comes first and a boolean false last. The CallbackWrapper source above is
		// made from macFactory and repositoryProviders4 only.
		this.expandableGroupListProvider = SingletonProvider.of(new ExpandableGroupList(24, callbackWrapperSource1, managerProviders3, false));
		this.serviceFactoryProvider3 = SingletonProvider.of(new ServiceFactory(macFactory, serviceProviders2, serviceProviders1, repositoryProviders6, coreProviders2, repositoryProviders10, managerProviders2, managerProviders1, coreProviders7, 6));
		// The audiobook presenter is FeatureProviderFactory kind 1 over serviceFactoryProvider3,
		// which getAudiobookUseCasesProvider also returns.
		this.featureProviderFactoryProvider8 = SingletonProvider.of(new FeatureProviderFactory(serviceFactoryProvider3, managerProviders0, serviceProviders2, 1));
		Provider switchedSource2 = SingletonProvider.of(new SwitchedProvider(macFactory, serviceProviders1, repositoryProviders6, 5));
		// FeatureProviderFactory kind 0 over SwitchedProvider kind 5. AudiobookAuthorActivity
		// casts its result to AudiobookAuthorPresenter.
		this.featureProviderFactoryProvider9 = SingletonProvider.of(new FeatureProviderFactory(switchedSource2, managerProviders0, serviceProviders2, 0));
		// LimitCheckStep kind 10 over the user group and PlayerSettings, the player settings
		// interactor.
		this.limitCheckStepProvider1 = SingletonProvider.of(new LimitCheckStep(macFactory, repositoryProviders10, coreProviders7, 10));
		this.repositoryProviders7 = new RepositoryProviders(componentContext, 7);
		Provider taggedHolderSource2 = SingletonProvider.of(new TaggedHolder(macFactory, coreProviders5, repositoryProviders10, managerProviders1, serviceProviders2, 19));
		// Takes seventeen arguments with no trailing number, including taggedHolderSource2 from
		// the line above and repositoryProviders7, the only binding here that takes that group
		// besides TokenFallbackProvider kind 15.
		this.inboxProvider = SingletonProvider.of(new InboxProvider(macFactory, managerProviders2, serviceProviders7, repositoryProviders1, serviceProviders0, serviceProviders5, managerProviders5, serviceProviders1, coreProviders9, repositoryProviders8, repositoryProviders7, taggedHolderSource2, managerProviders1, repositoryProviders10, repositoryProviders4, coreProviders7, serviceProviders2));
		this.multiRepositoryProvider1 = SingletonProvider.of(new MultiRepositoryProvider(macFactory, serviceProviders7, serviceProviders5, serviceProviders0, repositoryProviders1, coreProviders9, repositoryProviders10, managerProviders5, managerProviders1, coreProviders7, repositoryProviders6, serviceProviders1, 2));
		// Assigned before actionsProvider6 reads it further down.
		this.playerSettingsPresenterProvider = SingletonProvider.of(new PlayerSettingsPresenter(macFactory, repositoryProviders1, serviceProviders7, serviceProviders5, coreProviders2, repositoryProviders10, managerProviders1, coreProviders7, 4));
		this.repositoryProviders9 = new RepositoryProviders(componentContext, 9);
		this.coreProviders0 = new CoreProviders(componentContext, 0);
		// Fifteen arguments with no trailing number. repositoryProviders9 and coreProviders0 are
		// assigned on the two lines above for it.
		Provider inAppSource1 = SingletonProvider.of(new InAppProvider(macFactory, managerProviders7, managerProviders1, serviceProviders7, repositoryProviders10, managerProviders2, repositoryProviders6, serviceProviders0, coreProviders9, coreProviders2, coreProviders7, this.repositoryProviders9, coreProviders0, serviceProviders2, managerProviders0));
		this.repositoryProviders5 = new RepositoryProviders(componentContext, 5);
		// SwitchTask kind 0 over the in-app source, with repositoryProviders5 assigned just
		// before.
		this.switchTaskProvider1 = SingletonProvider.of(new SwitchTask(inAppSource1, repositoryProviders5, managerProviders0, serviceProviders2, managerProviders2, 0));
		this.httpClientProvider = new HttpBuilderProvider(componentContext);
		Provider messageSource1 = SingletonProvider.of(new MessageSourceProvider(macFactory, repositoryProviders10, managerProviders2, managerProviders7, coreProviders2, repositoryProviders6, this.repositoryProviders9, managerProviders0));
		// MessageProvider kind 1 over MessageSourceProvider. MessageProvider kinds 0 and 2 back
		// the rewards inbox and the podcast host shelves.
		this.messageProvider1 = SingletonProvider.of(new MessageProvider(messageSource1, managerProviders0, 1));
		// The SwitchTask form without a trailing number. It feeds only TaskHolder2 below.
		Provider switchTaskSource2 = SingletonProvider.of(new SwitchTask(macFactory, repositoryProviders10, managerProviders2, managerProviders7, coreProviders9, managerProviders1));
		// TaskHolder2 takes repositoryProviders5 before its source and ends with 23. The premium
		// video service reads this as its VideoPlaybackController.
		this.taskHolder2Provider = SingletonProvider.of(new TaskHolder2(repositoryProviders5, switchTaskSource2, serviceProviders2, 23));
		this.streamProvider2 = SingletonProvider.of(new StreamProvider(macFactory, repositoryProviders10, managerProviders2, serviceProviders7, serviceProviders0, coreProviders7, coreProviders5, repositoryProviders8, repositoryProviders6, serviceProviders2, 7));
		// FeatureProviderFactory kind 6 over streamProvider2, the HomePresenter.
		this.featureProviderFactoryProvider10 = SingletonProvider.of(new FeatureProviderFactory(streamProvider2, managerProviders0, serviceProviders2, 6));
		this.actionsProvider4 = SingletonProvider.of(new ActionsProvider(inboxProvider, serviceProviders2, 2));
		// StreamProvider kind 5, returned as SyncDependencies. A FeatureProviderFactory of kind 13
		// built further down also wraps it.
		this.streamProvider3 = SingletonProvider.of(new StreamProvider(macFactory, serviceProviders7, repositoryProviders10, managerProviders2, coreProviders9, managerProviders1, coreProviders7, repositoryProviders6, coreProviders2, serviceProviders2, 5));
		this.featureProviderFactoryProvider11 = SingletonProvider.of(new FeatureProviderFactory(multiRepositoryProvider1, managerProviders0, serviceProviders2, 7));
		this.multiRepositoryProvider2 = SingletonProvider.of(new MultiRepositoryProvider(macFactory, managerProviders2, managerProviders1, repositoryProviders10, managerProviders6, serviceProviders6, repositoryProviders6, repositoryProviders3, coreProviders7, serviceProviders4, serviceProviders2, managerProviders0, 1));
		// AccountProvider kind 0, the account settings presenter. The landing presenter uses
		// AccountProvider kind 1 over dispatchProvider1 instead.
		this.accountProvider = SingletonProvider.of(new AccountProvider(multiRepositoryProvider2, multiFactoryProvider1, managerProviders0, serviceProviders2, 0));
		Provider functionHolderSource3 = SingletonProvider.of(new FunctionHolder(macFactory, repositoryProviders10, serviceProviders8, 10));
		// AccountPresenter2 comes from LoginPresenterProvider kind 1 over FunctionHolder kind 10.
		this.loginPresenterProvider2 = SingletonProvider.of(new LoginPresenterProvider(functionHolderSource3, serviceProviders2, 1));
		// This SwitchTask call takes Provider parameters, so the groups are cast to Provider. The
		// .get() calls elsewhere show each group object is used as a javax.inject Provider.
		Provider switchTaskSource3 = SingletonProvider.of(new SwitchTask(macFactory, (Provider) repositoryProviders10, (Provider) coreProviders2, (Provider) coreProviders7, (Provider) managerProviders2, (Provider) repositoryProviders6, 28));
		this.featureProviderFactoryProvider12 = SingletonProvider.of(new FeatureProviderFactory(authPresenterProvider, serviceProviders2, managerProviders0, 11));
		Provider streamSource2 = SingletonProvider.of(new StreamProvider(macFactory, repositoryProviders10, repositoryProviders1, serviceProviders7, managerProviders1, managerProviders2, repositoryProviders6, coreProviders7, coreProviders2, serviceProviders2, 9));
		// ActionsProvider kind 1 over StreamProvider kind 9, the station overview presenter.
		this.actionsProvider5 = SingletonProvider.of(new ActionsProvider(streamSource2, serviceProviders2, 1));
		Provider multiFactorySource1 = SingletonProvider.of(new MultiFactory(macFactory, serviceProviders7, repositoryProviders10, 6));
		this.serviceProvider4 = SingletonProvider.of(new ServiceProvider(multiFactorySource1, 1));
		this.providerFactoryProvider5 = SingletonProvider.of(new ProviderFactory(macFactory, repositoryProviders10, coreProviders6, repositoryProviders8, 3));
		Provider rewardUseCaseSource2 = SingletonProvider.of(new RewardUseCaseProvider(macFactory, serviceProviders6, 1));
		// The rewards inbox presenter is MessageProvider kind 0 over RewardUseCaseProvider kind 1.
		this.messageProvider2 = SingletonProvider.of(new MessageProvider(rewardUseCaseSource2, managerProviders0, 0));
		// AlarmPresenter kind 7. It must be assigned before the recent products factory on the
		// next line wraps it.
		this.alarmPresenterProvider = SingletonProvider.of(new AlarmPresenter(macFactory, repositoryProviders6, serviceProviders0, coreProviders7, serviceProviders1, managerProviders1, repositoryProviders10, 7));
		this.featureProviderFactoryProvider13 = SingletonProvider.of(new FeatureProviderFactory(alarmPresenterProvider, managerProviders0, serviceProviders2, 8));
		// A local, because only ServiceFactory kind 10 on the next line takes this group.
		ServiceProviders serviceProviders3 = new ServiceProviders(componentContext, 3);
		Provider serviceFactorySource3 = SingletonProvider.of(new ServiceFactory(macFactory, serviceProviders3, serviceProviders7, repositoryProviders1, serviceProviders0, serviceProviders5, coreProviders6, coreProviders9, repositoryProviders10, 10));
		// TagCallbackProvider kind 1 over ServiceFactory kind 10. RecentFeedView casts its result
		// to RecentFeedPresenter.
		this.tagCallbackProvider4 = SingletonProvider.of(new TagCallbackProvider(serviceFactorySource3, serviceProviders2, 1));
		Provider limitCheckSource3 = SingletonProvider.of(new LimitCheckStep(macFactory, serviceProviders5, repositoryProviders10, 13));
		// SwitchingProvider kind 7 over LimitCheckStep kind 13, injected into ProfilePlaylistsView
		// as the PlaylistsPresenter.
		this.switchingProvider4 = SingletonProvider.of(new SwitchingProvider(limitCheckSource3, 7));
		Provider tokenFallbackSource3 = SingletonProvider.of(new TokenFallbackProvider(macFactory, coreProviders6, repositoryProviders10, repositoryProviders8, serviceProviders2, 16));
		// ServiceProviderFactory kind 1 over TokenFallbackProvider kind 16. getFollowUserPresenter
		// casts what it gives.
		this.serviceProviderFactory5 = SingletonProvider.of(new ServiceProviderFactory(tokenFallbackSource3, 1));
		Provider deviceSettingSource2 = SingletonProvider.of(new DeviceSettingProvider(macFactory, managerProviders2, coreProviders7, 1));
		// BottomSheetProvider kind 2, the ad reward tour presenter.
		this.bottomSheetProvider3 = SingletonProvider.of(new BottomSheetProvider(deviceSettingSource2, managerProviders0, 2));
		Provider streamSource3 = SingletonProvider.of(new StreamProvider(macFactory, coreProviders9, serviceProviders0, serviceProviders5, repositoryProviders6, coreProviders2, repositoryProviders10, managerProviders2, managerProviders1, coreProviders7, 6));
		this.tagCallbackProvider5 = SingletonProvider.of(new TagCallbackProvider(streamSource3, serviceProviders2, 4));
		Provider serviceFactorySource4 = SingletonProvider.of(new ServiceFactory(macFactory, repositoryProviders1, coreProviders9, serviceProviders5, serviceProviders0, repositoryProviders10, managerProviders1, coreProviders7, repositoryProviders6, 7));
		this.serviceSearchProvider4 = SingletonProvider.of(new ServiceSearchProvider(serviceFactorySource4, serviceProviders2, 2));
		Provider multiHolderSource1 = SingletonProvider.of(new MultiHolder(macFactory, repositoryProviders10, managerProviders2, coreProviders5, serviceProviders2, 17));
		// FeatureProviderFactory kind 12 over MultiHolder kind 17, the carousel presenter.
		this.featureProviderFactoryProvider14 = SingletonProvider.of(new FeatureProviderFactory(multiHolderSource1, serviceProviders2, managerProviders0, 12));
		// playerSettingsPresenterProvider was assigned further up, so this ActionsProvider kind 5
		// can read it.
		this.actionsProvider6 = SingletonProvider.of(new ActionsProvider(playerSettingsPresenterProvider, serviceProviders2, 5));
		Provider actionDispatcherSource3 = SingletonProvider.of(new ActionDispatcher(macFactory, managerProviders5, 24));
		// ActionDispatcher kind 24 over the podcast group, wrapped as MessageProvider kind 2 for
		// the podcast host shelves.
		this.messageProvider3 = SingletonProvider.of(new MessageProvider(actionDispatcherSource3, managerProviders0, 2));
		Provider providerFactorySource3 = SingletonProvider.of(new ProviderFactory(macFactory, repositoryProviders10, managerProviders6, coreProviders7, 4));
		// SwitchingProvider kind 1 over ProviderFactory kind 4, the add-product search presenter.
		this.switchingProvider5 = SingletonProvider.of(new SwitchingProvider(providerFactorySource3, 1));
		// MultiFactory kind 3 over the track and player settings groups, handed out as the
		// TrackSettingsHolder.
		this.multiFactoryProvider2 = SingletonProvider.of(new MultiFactory(macFactory, coreProviders9, coreProviders7, 3));
		Provider artistShuffleSource2 = SingletonProvider.of(new ArtistShuffleMapper(macFactory, coreProviders7, 15));
		// ServiceProvider kind 0 over ArtistShuffleMapper kind 15, the add-product type presenter.
		// ServiceProvider kind 0 is built again further down over SwitchedTask, as a separate
		// wrapper.
		this.serviceProvider5 = SingletonProvider.of(new ServiceProvider(artistShuffleSource2, 0));
		this.multiHolderProvider4 = SingletonProvider.of(new MultiHolder(macFactory, repositoryProviders10, managerProviders2, managerProviders1, serviceProviders2, 19));
		this.limitCheckStepProvider2 = SingletonProvider.of(new LimitCheckStep(macFactory, serviceProviders8, repositoryProviders10, 14));
		// UserSettingsInteractorProvider kind 2, returned directly as the ProfileRepoHolder.
		this.userSettingsInteractorProvider = SingletonProvider.of(new UserSettingsInteractorProvider(macFactory, repositoryProviders10, 2));
		this.switchTaskProvider2 = SingletonProvider.of(new SwitchTask(macFactory, managerProviders1, coreProviders7, repositoryProviders10, serviceProviders10, serviceProviders2, 26));
		// The DispatchProvider ending in 1, returned as the product sheet's
		// ProductTracksRepository.
		this.dispatchProvider3 = SingletonProvider.of(new DispatchProvider(macFactory, serviceProviders7, repositoryProviders1, serviceProviders0, serviceProviders5, coreProviders9, repositoryProviders10, managerProviders2, coreProviders7, coreProviders2, repositoryProviders6, managerProviders1, coreProviders6, managerProviders5, serviceProviders1, serviceProviders2, 1));
		// SwitchTask kind 24. The AddProductDialog injector casts its result to
		// ReleaseAudioLoader.
		this.switchTaskProvider3 = SingletonProvider.of(new SwitchTask(macFactory, repositoryProviders10, coreProviders9, serviceProviders5, serviceProviders0, coreProviders7, 24));
		// MultiFactory kind 4 over the playlist and user groups, returned as
		// PlaylistUserRepositories.
		this.multiFactoryProvider3 = SingletonProvider.of(new MultiFactory(macFactory, serviceProviders5, repositoryProviders10, 4));
		// TaggedHolder kind 18, the playlist settings repositories.
		this.taggedHolderProvider = SingletonProvider.of(new TaggedHolder(macFactory, repositoryProviders10, serviceProviders5, repositoryProviders6, serviceProviders2, 18));
		Provider switchedTaskSource1 = SingletonProvider.of(new SwitchedTask(macFactory, repositoryProviders8, 15));
		this.serviceProvider6 = SingletonProvider.of(new ServiceProvider(switchedTaskSource1, 0));
		// TokenFallbackProvider kind 15, the share tracker.
		this.tokenFallbackProvider = SingletonProvider.of(new TokenFallbackProvider(macFactory, repositoryProviders10, repositoryProviders7, serviceProviders5, coreProviders2, 15));
		Provider functionHolderSource4 = SingletonProvider.of(new FunctionHolder(macFactory, repositoryProviders3, repositoryProviders10, 7));
		// ServiceProviderFactory kind 5 over FunctionHolder kind 7, the passcode presenter.
		this.serviceProviderFactory6 = SingletonProvider.of(new ServiceProviderFactory(functionHolderSource4, 5));
		this.multiHolderProvider5 = SingletonProvider.of(new MultiHolder(macFactory, repositoryProviders10, coreProviders7, managerProviders1, coreProviders2, 18));
		// ProviderFactory kind 11 over the user, player settings and authentication groups, the
		// same three the repositoryProvider comment names.
		Provider providerFactorySource4 = SingletonProvider.of(new ProviderFactory(macFactory, repositoryProviders10, coreProviders7, managerProviders1, 11));
		// Takes the wrapper itself rather than a new one, so the play-queue sheet and
		// playerPresenterHolder2 read the same Provider object.
		this.repositoryProvider = providerFactorySource4;
		// The PlayerPresenterHolder form that passes managerProviders3 before the config group,
		// used for the drag-drop presenter.
		this.playerPresenterHolder2 = SingletonProvider.of(new PlayerPresenterHolder(providerFactorySource4, managerProviders3, serviceProviders2));
		Provider userQuerySource3 = SingletonProvider.of(new UserQueryInteractorProvider(macFactory, repositoryProviders10, 0));
		this.bottomSheetProvider4 = SingletonProvider.of(new BottomSheetProvider(userQuerySource3, managerProviders0, 0));
		// Wraps the BottomSheetInstance.INSTANCE object.
		this.bottomSheetInstanceProvider = SingletonProvider.of(BottomSheetInstance.INSTANCE);
		Provider userQuerySource4 = SingletonProvider.of(new UserQueryInteractorProvider(macFactory, repositoryProviders10, 3));
		this.switchingProvider6 = SingletonProvider.of(new SwitchingProvider(userQuerySource4, 6));
		// PresenterProvider kind 1 over the same home interactor, group 9 and config that another
		// PresenterProvider of kind 0 takes a few lines down.
		this.splashPresenterProvider = SingletonProvider.of(new PresenterProvider(homeInteractorProvider, managerProviders9, managerProviders0, serviceProviders2, 1));
		// The landing presenter is AccountProvider kind 1 over dispatchProvider1 and
		// multiFactoryProvider1. accountProvider uses kind 0 over multiRepositoryProvider2.
		this.landingPresenterProvider = SingletonProvider.of(new AccountProvider(dispatchProvider1, multiFactoryProvider1, managerProviders0, serviceProviders2, 1));
		SingletonProvider.of(new LandingProvider(dispatchProvider2, alarmPresenterProvider, serviceProviders2, 1));
		SingletonProvider.of(new FeatureProviderFactory(streamProvider3, serviceProviders2, managerProviders0, 13));
		SingletonProvider.of(new PresenterProvider(homeInteractorProvider, managerProviders9, managerProviders0, serviceProviders2, 0));
		ManagerProviders managerProviders8 = new ManagerProviders(componentContext, 8);
		SingletonProvider.of(new AlarmPresenter(macFactory, repositoryProviders10, managerProviders2, managerProviders1, managerProviders8, repositoryProviders6, serviceProviders4, 8));
		SingletonProvider.of(new FeatureProviderFactory(dispatchProvider1, managerProviders0, serviceProviders2, 9));
		Provider editProfileSource3 = SingletonProvider.of(new EditProfilePresenter(macFactory, coreProviders9, repositoryProviders10, managerProviders2, managerProviders7, coreProviders2, managerProviders1, serviceProviders2, 7));
		CoreProviders coreProviders10 = new CoreProviders(componentContext, 10);
		SingletonProvider.of(new SheetSwipeHelper(editProfileSource3, coreProviders10, managerProviders3, 13));
		Provider articleSource1 = SingletonProvider.of(new ArticleProvider(macFactory, repositoryProviders10, managerProviders1, managerProviders2, repositoryProviders6, serviceProviders4));
		SingletonProvider.of(new DependencyProvider(articleSource1, 3));
		SingletonProvider.of(new ServiceSearchProvider(dispatchProvider2, serviceProviders2, 4));
		SingletonProvider.of(LegacyProvider.INSTANCE);
		SingletonProvider.of(new SwitchedTask(macFactory, serviceProviders4, 16));
		this.bottomSheetProvider5 = SingletonProvider.of(new BottomSheetProvider(streamProvider2, managerProviders0, 3));
		SingletonProvider.of(new FeatureProviderFactory(serviceFactoryProvider1, managerProviders0, serviceProviders2, 10));
		SingletonProvider.of(new DependencyProvider(providerFactoryProvider2, 4));
		SingletonProvider.of(new DependencyProvider(multiRepositoryProvider2, 5));
		// DependencyProvider's index 3 builds the terms screen's presenter from the holder that
		// UserInteractorProvider's case 0 makes.
		Provider userInteractorSource2 = SingletonProvider.of(new UserInteractorProvider(macFactory, repositoryProviders10, 0));
		// A separate UserInteractorProvider wrapper from userInteractorSource1 above, so the terms
		// presenter and dependencyProvider1 are built from different instances even though both
		// use case 0.
		this.acceptTermsPresenterProvider = SingletonProvider.of(new DependencyProvider(userInteractorSource2, 3));
		// ProductPairer takes its repositories by type, each from the group whose index hands it out.
		this.historyFacadeProvider = SingletonProvider.of(() -> new app.mapping.ProductPairer(
				(com.galraro.data.station.StationRepository) serviceProviders7.get(),
				(com.galraro.data.playlist.PlaylistRepository) serviceProviders5.get(),
				(com.galraro.data.album.AlbumRepository) serviceProviders0.get(),
				(com.galraro.data.artist.ArtistRepository) repositoryProviders1.get(),
				(com.galraro.data.track.TrackRepository) coreProviders9.get(),
				(com.galraro.data.user.UserRepository) repositoryProviders10.get(),
				(com.galraro.data.podcast.PodcastRepository) managerProviders5.get(),
				(com.galraro.data.authentication.AuthenticationManager) managerProviders1.get(),
				(app.settings2.PlayerSettings) coreProviders7.get(),
				(repository.RealmRepository) repositoryProviders6.get(),
				(com.galraro.data.audiobook.AudiobookRepository) serviceProviders1.get()));
		// The lambda reads historyFacadeProvider when get() runs. It has to stay after the
		// facade's assignment, because a lambda in the constructor cannot read a blank final field
		// by its simple name before that field is assigned.
		this.libraryPresenterProvider = SingletonProvider.of(() -> new app.home.HomePresenter3(historyFacadeProvider.get(), (analytics.AnalyticsTracker) managerProviders0.get(), (adex.config.AppConfig) serviceProviders2.get()));
	}

	/*
	 * The screens read their presenters under their own names. Each getter hands out the binding
	 * above whose index builds that presenter (or holder), over the source its cast expects.
	 */
	public Provider<app.bottomsheet.presenter.AddProductTypePresenter> getAddProductTypePresenterProvider() { return serviceProvider5; }
	/**
	 * These getters return raw Provider fields as typed Providers through unchecked conversion, so
	 * the element type is not checked here. If a binding builds some other type, the screen gets a
	 * ClassCastException where it uses the result.
	 */
	public Provider<app.bottomsheet.presenter.AddProductSearchPresenter> getAddProductSearchPresenterProvider() { return switchingProvider5; }
	/**
	 * The TrackRepoHolder is ArtistShuffleMapper kind 16 over the track group.
	 */
	public Provider<app.mapping.TrackRepoHolder> getTrackRepositoryProvider() { return artistShuffleMapperProvider; }
	/**
	 * ServiceProvider kind 4 over UserQueryInteractorProvider kind 1.
	 */
	public Provider<account.MusicLanguagesPresenter> getMusicLanguagesPresenterProvider() { return serviceProvider1; }
	/**
	 * LimitCheckStep kind 11 over the user and serviceProviders4 groups, wrapped as
	 * ServiceProviderFactory kind 2.
	 */
	public Provider<account.DeleteAccountPresenter> getDeleteAccountPresenterProvider() { return serviceProviderFactory4; }
	public Provider<app.login.presenters.StartupSelectionPresenter> getStartupSelectionPresenterProvider() { return serviceProvider2; }
	/**
	 * DependencyProvider kind 1 over ServiceFactory kind 8.
	 */
	public Provider<app.login.presenters.LoginSelectionPresenter> getLoginSelectionPresenterProvider() { return dependencyProvider4; }
	public Provider<app.otp.presenter.MobileOtpPresenter> getMobileOtpPresenterProvider() { return serviceProviderFactory1; }
	public Provider<app.otp.presenter.MobileVerifyPresenter> getMobileVerifyPresenterProvider() { return switchingProvider1; }
	/**
	 * SwitchingProvider kind 8 over ProviderFactory kind 6 (user, artist and tag groups).
	 */
	public Provider<app.artist.ArtistSelectionPresenter> getArtistSelectionPresenterProvider() { return switchingProvider2; }
	/**
	 * FeatureProviderFactory kind 16 over SwitchTask kind 25.
	 */
	public Provider<app.artist.ArtistPresenter3> getArtistPresenterProvider() { return featureProviderFactoryProvider7; }
	/**
	 * The same streamProvider2 source as bottomSheetProvider5, through FeatureProviderFactory kind
	 * 6.
	 */
	public Provider<app.home.HomePresenter> getHomePresenterProvider() { return featureProviderFactoryProvider10; }
	public Provider<app.carousel.CarouselPresenter> getCarouselPresenterProvider() { return featureProviderFactoryProvider14; }
	/**
	 * MultiFactory kind 4.
	 */
	public Provider<app.mapping.PlaylistUserRepositories> getPlaylistUserRepositories() { return multiFactoryProvider3; }
	/**
	 * Returns the interactor binding directly, with no presenter wrapper around it.
	 */
	public Provider<app.mapping.ProfileRepoHolder> getProfileRepoHolder() { return userSettingsInteractorProvider; }
	/** The application component these providers are built on, as the screens read it. */
	public AppComponent getAppComponent() { return (AppComponent) componentContext; }
	/** The same component, as the upsell dialog and the search category screen read it (they cast it to AppServices). */
	public AppServices getComponent() { return this; }
	/** The live channel screen's presenter (OfflineProvider's index 1). */
	public Provider<live.channel.LiveChannelPresenter> getLiveChannelPresenterProvider() { return offlineProvider1; }
	/**
	 * OfflineProvider kind 0 over DeviceSettingProvider kind 0.
	 */
	public Provider<reward.offline.EvriNoCompletePresenter> getEvriNoCompletePresenterProvider() { return offlineProvider2; }
	/**
	 * ServiceProvider kind 2 over EditProfilePresenter kind 5.
	 */
	public Provider<fenririx.landing.EditFenriRixPresenter> getEditFenriRixPresenterProvider() { return serviceProvider3; }
	/**
	 * The same object that getSetPasscodePresenterProvider returns.
	 */
	public Provider<passcode.PasscodePresenter> getPasscodePresenterProvider() { return serviceProviderFactory6; }
	/**
	 * ServiceProviderFactory kind 0 over FunctionHolder kind 6.
	 */
	public Provider<app.search.actions.AdvancedSongSearchPresenter> getSongPresenterProvider() { return serviceProviderFactory3; }
	/**
	 * FeatureProviderFactory kind 1 over the audiobook ServiceFactory.
	 */
	public Provider<app.audiobook.AudiobookPresenter> getAudiobookPresenterProvider() { return featureProviderFactoryProvider8; }
	/**
	 * DispatchHolder 20 over TagUseCaseProvider kind 0.
	 */
	public Provider<app.login.state.GenreOnboardingPresenter> getGenreOnboardingPresenter() { return dispatchHolderProvider; }
	/**
	 * The two-argument ActionsProvider over TagUseCaseProvider kind 1.
	 */
	public Provider<app.login.state.PreferencesOnboardingPresenter> getPreferencesOnboardingPresenter() { return actionsProvider3; }
	/** The selector's presenter needs nothing injected: each get() builds a new one (LegacyProvider). */
	public Provider<app.login.state.PreferencesOnboardingSelectorPresenter> getPreferencesOnboardingSelectorPresenterProvider() { return LegacyProvider.INSTANCE; }
	/**
	 * The wrapper around OtpProvider.INSTANCE.
	 */
	public Provider<app.otp.presenter.LanguageSelectionPresenter> getLanguageSelectionPresenterProvider() { return otpProvider; }
	/**
	 * MultiFactory kind 3.
	 */
	public Provider<app.mapping.TrackSettingsHolder> getAddProductRepositoryProvider() { return multiFactoryProvider2; }
	/**
	 * The same AuthPresenter kind 4 binding that FeatureProviderFactory kind 11 wraps.
	 */
	public Provider<app.mapping.TrackManager> getTrackManagerProvider() { return authPresenterProvider; }
	/**
	 * The DispatchProvider ending in 3.
	 */
	public Provider<app.mapping.CatalogRepositoryHub> getCatalogRepositoryHubProvider() { return dispatchProvider2; }
	/**
	 * The same object that getAlbumFacadeProvider returns and the HPPlayerContentView injector
	 * reads.
	 */
	public Provider<app.mapping.DownloadManager> getDownloadManagerProvider() { return streamProvider1; }
	/** The album screen's facade: the DownloadManager StreamProvider's kind 4 builds. */
	public Provider<app.mapping.DownloadManager> getAlbumFacadeProvider() { return streamProvider1; }
	/**
	 * Gives exactly what getAppComponent gives, including its cast.
	 */
	public AppComponent getBaseComponent() { return getAppComponent(); }
	/** The premium video service's controller (TaskHolder2's kind 23 over the playback use case and the stream repositories). */
	public Provider<app.videoplayer.VideoPlaybackController> getVideoPlaybackControllerProvider() { return taskHolder2Provider; }
	/**
	 * ServiceFactory kind 9, the same binding that PodcastActivity's presenter wraps.
	 */
	public Provider<app.mapping.PodcastEpisodeLoader> getPodcastEpisodeLoaderProvider() { return serviceFactoryProvider2; }
	/**
	 * ServiceFactory kind 6, also the source of the audiobook presenter.
	 */
	public Provider<app.mapping.AudiobookUseCases> getAudiobookUseCasesProvider() { return serviceFactoryProvider3; }
	/**
	 * MultiHolder kind 16, also wrapped by the artist presenter of kind 15.
	 */
	public Provider<app.mapping.ArtistHintChecker> getArtistHintCheckerProvider() { return multiHolderProvider3; }
	/**
	 * MessageProvider kind 2 over ActionDispatcher kind 24.
	 */
	public Provider<app.podcast.presenter.PodcastHostShelvesPresenter> getPodcastHostShelvesPresenterProvider() { return messageProvider3; }
	/**
	 * ProviderFactory kind 10, also the source of the TagActivity presenter.
	 */
	public Provider<app.mapping.TagContentSource> getTagContentSourceProvider() { return providerFactoryProvider4; }
	/**
	 * SwitchedProvider kind 7 over PlayerSettings and the user group.
	 */
	public Provider<app.mapping.UserSettingsSource> getAndroidAutoFacadeProvider() { return switchedProvider1; }
	/** The player settings screen's interactor (LimitCheckStep's kind 10). */
	public Provider<app.mapping.RepositoryHolder2> getPlayerSettingsInteractorProvider() { return limitCheckStepProvider1; }
	/** The device repository, which is the app's DeviceInfoProvider. */
	public app.auto.DeviceInfoProvider getDeviceInfoProvider() { return (app.auto.DeviceInfoProvider) managerProviders2.get(); }
	/** The recent products shelf's presenter (FeatureProviderFactory's kind 8 over the ProductCollector). */
	public Provider<app.home.RecentProductsPresenter> getRecentProductsPresenterProvider() { return featureProviderFactoryProvider13; }
	/** The station screen's presenter (FeatureProviderFactory's station form over TokenFallbackProvider's kind 17). */
	public Provider getStationPresenterProvider() { return featureProviderFactoryProvider1; }
	/** The account settings' presenter (AccountProvider's kind 0 over the parental-control AccountFacade). */
	public Provider<account.AccountPresenter> getAccountPresenterProvider() { return accountProvider; }
	/**
	 * ActionsProvider kind 1 over StreamProvider kind 9.
	 */
	public Provider<app.station.shelf.StationOverviewPresenter> getStationOverviewPresenterProvider() { return actionsProvider5; }
	/**
	 * PlayerPresenterHolder over the ProviderFactory kind 11 wrapper that repositoryProvider also
	 * holds.
	 */
	public Provider<app.player.presenter.TrackDragDropPresenter> getTrackDragDropPresenterProvider() { return playerPresenterHolder2; }
	/** The profile screen's presenter (ServiceSearchProvider's kind 3 over the device-auth SessionRepositories). */
	public Provider<account.MyProfilePresenter> getMyProfilePresenterProvider() { return serviceSearchProvider1; }
	/** The rewards inbox's presenter (MessageProvider's kind 0 over RewardUseCaseProvider's RewardRepositoryProvider). */
	public Provider<app.reward.message.RewardInboxPresenter> getRewardPresenterProvider() { return messageProvider2; }
	/** The player views' ConfigProvider: the SyncDependencies StreamProvider's kind 5 builds. */
	public Provider<app.mapping.SyncDependencies> getConfigProviderRef() { return streamProvider3; }
	/** The story share dialog's tracker (TokenFallbackProvider's kind 15). */
	public Provider<app.mapping.ShareTracker> getShareRepositoryProvider() { return tokenFallbackProvider; }
	/** The playlist settings sheet's repositories (TaggedHolder's kind 18). */
	public Provider<app.mapping.PlaylistRepositories> getPlaylistRepositoryProvider() { return taggedHolderProvider; }
	/** The upcoming live show screen's presenter (ExpandableGroupList's kind 24 over CallbackWrapper's live repository holder). */
	public Provider<live.channel.LiveShowUpcomingPresenter> getLiveShowUpcomingPresenterProvider() { return expandableGroupListProvider; }
	/* The same component under the other names the screens read it by, and the application-wide objects it hands on. */
	public AppServices getAppServices() { return this; }
	/**
	 * Each call goes through getCache() and therefore through the AppComponent cast, and nothing
	 * is cached here. The aliases below work the same way.
	 */
	public adex.config.AppConfig appConfig() { return getCache(); }
	/**
	 * Returns this instance, like getAppServices, getDependencies and getComponent.
	 */
	public AppServices getServices() { return this; }
	public AppServices getDependencies() { return this; }
	/**
	 * Reads the component's appModule field directly, and getAppModule gives the same value.
	 */
	public di.AppModule getModule() { return getAppComponent().appModule; }
	public di.AppModule getAppModule() { return getAppComponent().appModule; }
	/**
	 * appConfig, cache, config and getConfigProvider all end here, so they give what the
	 * component's getCache() returns.
	 */
	public adex.config.AppConfig getCache() { return getAppComponent().getCache(); }
	public adex.config.AppConfig cache() { return getCache(); }
	public adex.config.AppConfig config() { return getCache(); }
	/**
	 * The component's download manager, typed here as the ImageManager. imageManager() and
	 * downloadManager() give the same result.
	 */
	public app.loader.ImageManager getImageManager() { return getAppComponent().getDownloadManager(); }
	public app.loader.ImageManager imageManager() { return getImageManager(); }
	public app.loader.ImageManager downloadManager() { return getImageManager(); }
	/**
	 * The media session from the component. The search injector takes its controller from this at
	 * inject time.
	 */
	public android.support.v4.media.session.MediaSessionCompat getMediaSession() { return getAppComponent().getMediaSession(); }
	public android.support.v4.media.session.MediaSessionCompat mediaSession() { return getMediaSession(); }
	/**
	 * The component's tracker. analytics(), tracker() and getAnalyticsHandler() give the same, but
	 * it is not read through the managerProviders0 group that the presenters get.
	 */
	public analytics.AnalyticsTracker getSession() { return getAppComponent().getSession(); }
	public analytics.AnalyticsTracker analytics() { return getSession(); }
	public analytics.AnalyticsTracker tracker() { return getSession(); }
	/**
	 * gson() further down gives the same object.
	 */
	public com.google.gson.Gson getGson() { return getAppComponent().getGson(); }
	/**
	 * translations() delegates here.
	 */
	public com.galraro.data.translation.TranslationStore translationManager() { return getAppComponent().getTranslationManager(); }
	public com.galraro.data.translation.TranslationStore translations() { return translationManager(); }
	/**
	 * The component's player manager, typed as the AppImageRepository, which the tour, billing and
	 * rich login screens receive as app images.
	 */
	public app.image.AppImageRepository playerManager() { return getAppComponent().getPlayerManager(); }
	/**
	 * Taken from the component on each call.
	 */
	public auth.AuthenticationPreferences preferences() { return getAppComponent().preferences(); }
	/* The views' injectors: each fills the fields its view marks @Inject, from the bindings above. */
	public void inject(com.galraro.presentation.audiobook.view.AudiobookAuthorActivity activity) {
		// The audiobook author presenter is FeatureProviderFactory kind 0 over SwitchedProvider
		// kind 5, cast when the view is injected.
		activity.setPresenter((app.audiobook.AudiobookAuthorPresenter) featureProviderFactoryProvider9.get());
		// Calls the component directly, which gives the same result as getImageManager() and
		// getCache().
		activity.setImageManager(getAppComponent().getDownloadManager());
		activity.setConfig(getAppComponent().getCache());
	}
	public void inject(app.callbacks.ArtistOverviewView view) {
		// ActionsProvider kind 5 over PlayerSettingsPresenter kind 4, which is cast to
		// ArtistPresenter.
		view.setPresenter((app.artist.ArtistPresenter) actionsProvider6.get());
		view.setImageManager(getImageManager());
		view.setMediaSession(getMediaSession());
		view.setConfig(getCache());
		view.setAnalytics(getSession());
		view.setGson(getGson());
	}
	public void inject(app.productpicker.GdprDialog dialog) {
		// BottomSheetProvider kind 0, cast to ConsentPresenter. The dialog also gets translations
		// and config, but no image manager.
		dialog.setPresenter((app.bottomsheet.presenter.ConsentPresenter) bottomSheetProvider4.get());
		dialog.setTranslations(translationManager());
		dialog.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.feed.view.RecentFeedView view) {
		// TagCallbackProvider kind 1 over ServiceFactory kind 10.
		view.setPresenter((app.feed.RecentFeedPresenter) tagCallbackProvider4.get());
		view.setConfig(getCache());
		view.setImageManager(getImageManager());
	}
	public void inject(com.galraro.presentation.player.view.HPPlayerContentView view) {
		// A new HPPresenter on every inject call, over the shared DownloadManager binding and the
		// current media session.
		view.setPresenter(new app.player.presenter2.HPPresenter((app.mapping.DownloadManager) streamProvider1.get(), getMediaSession()));
	}
	public void inject(com.galraro.presentation.fenririx.view.FenriRixLandingActivity activity) {
		// Six inputs: four come from groups, and two (catalogueCache and userProfileRepository)
		// are read from the component's fields and cast to the FenriRix repository and the session
		// manager.
		landing.FamilyProfileLandingFacade facade = new landing.FamilyProfileLandingFacade((com.galraro.data.user.UserRepository) repositoryProviders10.get(), (com.galraro.data.device.DeviceRepository) managerProviders2.get(), (com.galraro.data.fenririx.FenriRixRepository) getAppComponent().catalogueCache.get(), (com.galraro.data.tag.TagRepository) repositoryProviders8.get(), (app.settings2.PlayerSettings) coreProviders7.get(), (com.galraro.data.user.UserSessionManager) getAppComponent().userProfileRepository.get());
		// The saved queue reads tracks through the track group and the Realm repository.
		app.queue.TrackLoader savedQueue = new app.queue.TrackLoader((com.galraro.data.track.TrackRepository) coreProviders9.get(), (repository.RealmRepository) repositoryProviders6.get());
		// A new presenter per inject call, so no FenriRix landing state is shared between activity
		// instances through this class.
		activity.setPresenter(new fenririx.landing.FenriRixLandingPresenter(facade, savedQueue, getCache()));
		activity.setAnalytics(getSession());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.profile.view.ProfileActivity activity) {
		// A new ProfilePresenter per inject over FunctionHolder kind 9, cast to
		// ProfilePlaylistRepos.
		activity.setPresenter(new profile.ProfilePresenter((app.mapping.ProfilePlaylistRepos) functionHolderProvider1.get(), getSession()));
		activity.setImageManager(getImageManager());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.subscription.view.SubscribeProcessActivity activity) {
		// BottomSheetProvider kind 1 over the ServiceFactory that the subscribe presenters share.
		activity.setPresenter((subscription.process.SubscribeProcessPresenter) bottomSheetProvider1.get());
		activity.setTranslations(translationManager());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.tour.view.TourActivity activity) {
		// The tour gets no presenter, only translations, images, analytics and config.
		activity.setTranslations(translationManager());
		activity.setAppImages(playerManager());
		activity.setAnalytics(getSession());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.uniqueproductlist.view.PublicPlaylistActivity activity) {
		// ServiceProviderFactory kind 4, cast to TagPickerPresenter.
		activity.setPresenter((app.tagcache.TagPickerPresenter) serviceProviderFactory2.get());
		activity.setImageManager(getImageManager());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity activity) {
		// PlayerPresenterHolder over TaggedHolder kind 20.
		activity.setPresenter((app.player.presenter.PremiumVideoPlayerPresenter) playerPresenterHolder1.get());
		activity.setImageManager(getImageManager());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.tplogin.view.ResetPasswordActivity activity) {
		// DependencyProvider kind 2, cast to ResetPasswordPresenter.
		activity.setPresenter((app.login.presenters.ResetPasswordPresenter) dependencyProvider2.get());
		activity.setConfig(getCache());
		activity.setTranslations(translationManager());
	}
	public void inject(com.galraro.presentation.podcast.view.PodcastHostActivity activity) {
		// BottomSheetProvider kind 4, cast to PodcastHostPresenter.
		activity.setPresenter((app.podcast.presenter.PodcastHostPresenter) bottomSheetProvider2.get());
		activity.setImageManager(getImageManager());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.tag.view.TagActivity activity) {
		// TagCallbackProvider kind 0, cast to TagPresenter.
		activity.setPresenter((app.tag.callbacks.TagPresenter) tagCallbackProvider2.get());
		activity.setImageManager(getImageManager());
		activity.setConfig(getCache());
	}
	public void inject(app.productpicker.AddProductDialog dialog) {
		// A new AddToPlaylistPresenter2 per inject over SwitchTask kind 24, cast to
		// ReleaseAudioLoader.
		dialog.setPresenter(new app.bottomsheet.presenter.AddToPlaylistPresenter2((app.mapping.ReleaseAudioLoader) switchTaskProvider3.get(), getSession()));
		dialog.setConfig(getCache());
		dialog.setMediaSession(getMediaSession());
	}
	public void inject(com.galraro.presentation.tplogin.view.CreateAccountActivity activity) {
		// ActionsProvider kind 3 over AuthUseCaseProvider kind 0.
		activity.setPresenter((app.login.presenters.CreateAccountPresenter) actionsProvider2.get());
		activity.setConfig(getCache());
		activity.setTranslations(translationManager());
	}
	public void inject(com.galraro.presentation.tplogin.view.EmailLoginActivity activity) {
		// LoginPresenterProvider kind 0. This activity gets config but no translations.
		activity.setPresenter((app.login.presenters.EmailLoginPresenter) loginPresenterProvider1.get());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.tplogin.view.EmailOtpActivity activity) {
		// DependencyProvider kind 0 over SwitchedProvider kind 6.
		activity.setPresenter((app.login.presenters.EmailOtpPresenter) dependencyProvider3.get());
		activity.setTranslations(translationManager());
		activity.setConfig(getCache());
	}
	public void inject(com.galraro.presentation.subscription.view.InAppBillingActivity activity) {
		// FeatureProviderFactory kind 5, cast to InAppBillingPresenter.
		activity.setPresenter((subscription.process.InAppBillingPresenter) featureProviderFactoryProvider6.get());
		activity.setTranslations(translationManager());
		activity.setAppImages(playerManager());
		activity.setImageManager(getImageManager());
		activity.setConfig(getCache());
		activity.setAnalytics(getSession());
	}
	public void inject(app.profile.ProfilePlaylistsView view) {
		// SwitchingProvider kind 7, cast to PlaylistsPresenter.
		view.setPresenter((profile.PlaylistsPresenter) switchingProvider4.get());
		// Reaches the component directly, with the same result as the getters.
		view.setImageManager(getAppComponent().getDownloadManager());
		view.setConfig(getAppComponent().getCache());
	}

	/* The start and sign-in screens' presenters, built from the groups above as their constructors ask. */
	public Provider<app.login.presenters.EmailVerifyPresenter> getEmailVerifyPresenterProvider() {
		// Each get() builds a new ConfigUserRepository and presenter, and reads the config group
		// twice, once for the repository and once for the presenter. Each call of this getter also
		// returns a new lambda.
		return () -> new app.login.presenters.EmailVerifyPresenter(new app.mapping.ConfigUserRepository((com.galraro.data.user.UserRepository) repositoryProviders10.get(), (adex.config.AppConfig) serviceProviders2.get()), (adex.config.AppConfig) serviceProviders2.get());
	}
	public Provider<app.login.presenters.RegistrationSelectionPresenter> getRegistrationSelectionPresenterProvider() {
		// A new presenter per get(), over the analytics group only.
		return () -> new app.login.presenters.RegistrationSelectionPresenter((analytics.AnalyticsTracker) managerProviders0.get());
	}
	/** The alarm screens' facade (ProviderFactory's index 5). */
	public Provider<app.mapping.AlarmSaver> getAlarmSaver() { return providerFactoryProvider3; }
	/** The downloads screen's presenter over its repositories. */
	public Provider<app.mydownloads.MyDownloadsPresenter> getMyDownloadsPresenterProvider() {
		// A new presenter and facade per get(). The facade casts six groups, including the version
		// manager and the device group as DeviceInfoProvider.
		return () -> new app.mydownloads.MyDownloadsPresenter((adex.config.AppConfig) serviceProviders2.get(), new app.mapping.MyDownloadsFacade((repository.RealmRepository) repositoryProviders6.get(), (com.galraro.data.user.UserRepository) repositoryProviders10.get(), (com.galraro.data.authentication.AuthenticationManager) managerProviders1.get(), (com.galraro.data.version.VersionManager) serviceProviders10.get(), (app.settings2.PlayerSettings) coreProviders7.get(), (app.auto.DeviceInfoProvider) managerProviders2.get()));
	}
	/** The set-passcode screen's presenter (the passcode screens' one). */
	public Provider<passcode.PasscodePresenter> getSetPasscodePresenterProvider() { return serviceProviderFactory6; }
	/** The follow lists' presenter (ServiceProviderFactory's kind 1 over TokenFallbackProvider's ProfileTagUseCases). */
	public app.feed.FollowUserPresenter getFollowUserPresenter() { return (app.feed.FollowUserPresenter) serviceProviderFactory5.get(); }
	/**
	 * LoginPresenterProvider kind 1 over FunctionHolder kind 10.
	 */
	public Provider<account.AccountPresenter2> getAccountPresenter2Provider() { return loginPresenterProvider2; }
	/**
	 * BottomSheetProvider kind 2 over DeviceSettingProvider kind 1.
	 */
	public Provider<app.tour.AdRewardTourPresenter> getAdRewardTourPresenterProvider() { return bottomSheetProvider3; }
	/**
	 * ServiceSearchProvider kind 0 over TokenFallbackProvider kind 14.
	 */
	public Provider<app.search.actions.AdvancedSearchPresenter> getAdvancedSearchPresenterProvider() { return serviceSearchProvider3; }
	/**
	 * ActionsProvider kind 0 over PlayerSettingsPresenter kind 6.
	 */
	public Provider<app.search.actions.SearchCategoryPresenter> getSearchCategoryPresenterProvider() { return actionsProvider1; }
	/**
	 * The AccountProvider kind 1 binding, also the field landingPresenterProvider.
	 */
	public Provider<app.home.LandingPresenter> getLandingPresenterProvider() { return landingPresenterProvider; }
	/** The feed tabs' holder of the user, profile and tag repositories (ProviderFactory's kind 3). */
	public Provider<app.mapping.UserProfileTagHolder> getUserProfileRepoHolder() { return providerFactoryProvider5; }
	/** Android Auto's content screen facade: the ShareContentLoader that InboxProvider builds. */
	public Provider<app.mapping.ShareContentLoader> getRatingDialogHandlerProvider() { return inboxProvider; }
	/** Android Auto's artist screen facade (PlayerSettingsPresenter's kind 4). */
	public Provider<app.mapping.ArtistSyncHandler> getArtistScreenFacadeProvider() { return playerSettingsPresenterProvider; }
	/** The video player's presenter (SheetSwipeHelper's kind 28 over the live stream use cases, queue manager and Gson). */
	public Provider<app.player.presenter.VideoPlayerPresenter> getVideoPlayerPresenter() { return sheetSwipeHelperProvider; }
	/**
	 * Another alias that goes through getGson() to the component.
	 */
	public com.google.gson.Gson gson() { return getGson(); }
	public void inject(com.galraro.presentation.contents.view.ContentView view) {
		// ActionsProvider kind 2 over inboxProvider, cast to ShelfPresenter.
		view.setPresenter((app.contents.presenter.ShelfPresenter) actionsProvider4.get());
		view.setImageManager(getImageManager());
		view.setConfig(getCache());
		view.setMediaSession(getMediaSession());
		view.setGson(getGson());
		view.setAnalytics(getSession());
	}
	/* The TV start: a presenter of its own over the start checks the phone splash reads (homeInteractorProvider);
	 * config and analytics are internal, so their lateinit fields are set directly. */
	public void inject(com.galraro.presentation.tv.initialisation.view.TvSplashActivity activity) {
		// A new TV presenter per inject, over the same homeInteractorProvider binding, cast to
		// StartupChecker.
		activity.setPresenter(new initialisation.TvSplashPresenter((app.mapping.StartupChecker) homeInteractorProvider.get()));
		activity.config = getCache();
		activity.analytics = getSession();
	}
	public void inject(com.galraro.presentation.tplogin.view.RichLoginSelectionActivity activity) {
		// ServiceSearchProvider kind 1 over EditProfilePresenter kind 6.
		activity.setPresenter((app.login.presenters.RichLoginSelectionPresenter) serviceSearchProvider2.get());
		activity.setConfig(getCache());
		// A new EmailLoginFacade per inject, over the user group and the component's config.
		activity.setEmailLoginManager(new facades.EmailLoginFacade((com.galraro.data.user.UserRepository) repositoryProviders10.get(), getCache()));
		// Reads the component's provider and calls get() at inject time.
		activity.setFbLoginManager(getAppComponent().getFbLoginManagerProvider().get());
		activity.setImageRepository(playerManager());
		activity.setImageManager(getImageManager());
		activity.setTranslations(translationManager());
	}
	public void inject(com.galraro.presentation.podcast.view.PodcastActivity activity) {
		// FeatureProviderFactory kind 2 over ServiceFactory kind 9.
		activity.setPresenter((app.podcast.presenter.PodcastPresenter) featureProviderFactoryProvider5.get());
		activity.setImageManager(getImageManager());
		activity.setMediaSession(getMediaSession());
		activity.setConfig(getCache());
		activity.setCacheManager(getSession());
	}
	/** The download sync service's manager, over the repositories a track sync reads. */
	public sync.download.SyncDownloadManager controller() {
		// Read once, so the sync dependencies and the SyncDownloadManager receive the same tracker
		// from a single get().
		analytics.AnalyticsTracker tracker = (analytics.AnalyticsTracker) managerProviders0.get();
		// A new manager and dependency set on each call. The download sync reads six groups,
		// including the StreamFetcher group 9.
		return new sync.download.SyncDownloadManager(new app.mapping.TrackSyncDependencies((com.galraro.data.user.UserRepository) repositoryProviders10.get(), (com.galraro.data.device.DeviceRepository) managerProviders2.get(), (com.galraro.data.stream.StreamRepository) managerProviders7.get(), (app.cache2.MediaCacheManager) coreProviders2.get(), (repository.RealmRepository) repositoryProviders6.get(), (app.loader.StreamFetcher) repositoryProviders9.get(), tracker), tracker);
	}
	/**
	 * The music service's playback policy (the environment its PlaybackController plays under: rights,
	 * limits, audio quality, ads), over the component's repositories; a new one each call.
	 */
	public app.mapping.PlaybackPolicy playbackPolicy() {
		// Fourteen arguments in constructor order, twelve of them cast from groups. Config comes
		// from getCache() through the component, while the tracker comes from managerProviders0.
		return new app.mapping.PlaybackPolicy((com.galraro.data.stream.StreamRepository) managerProviders7.get(), (com.galraro.data.authentication.AuthenticationManager) managerProviders1.get(), (com.galraro.data.station.StationRepository) serviceProviders7.get(), (com.galraro.data.user.UserRepository) repositoryProviders10.get(), (com.galraro.data.device.DeviceRepository) managerProviders2.get(), (repository.RealmRepository) repositoryProviders6.get(), (com.galraro.data.album.AlbumRepository) serviceProviders0.get(), (com.galraro.data.track.TrackRepository) coreProviders9.get(), (app.cache2.MediaCacheManager) coreProviders2.get(), (app.settings2.PlayerSettings) coreProviders7.get(), (com.galraro.data.ad.TritonAdRepository) coreProviders0.get(), (app.loader.StreamFetcher) repositoryProviders9.get(), getCache(), (analytics.AnalyticsTracker) managerProviders0.get());
	}
	/* What the messaging service reads: the tracker and the config. */
	public analytics.AnalyticsTracker getAnalyticsHandler() { return getSession(); }
	/**
	 * The same config that getCache() gives.
	 */
	public adex.config.AppConfig getConfigProvider() { return getCache(); }
	public void inject(com.galraro.presentation.search.view.SearchActivity activity) {
		// FeatureProviderFactory kind 3 over serviceFactoryProvider1, cast to SearchLoader.
		activity.setPresenter((app.search.actions.SearchLoader) featureProviderFactoryProvider4.get());
		activity.setImageManager(getImageManager());
		activity.setConfig(getCache());
		activity.setAnalytics(getSession());
		// Takes the controller of the component's media session at inject time, so it needs the
		// session to be available when the activity is injected.
		activity.setMediaController(getMediaSession().getController());
		activity.setGson(getGson());
	}
	public void inject(com.galraro.presentation.uniqueproductlist.view.ArtistBySetTagActivity activity) {
		// A new TagFilterPresenter per inject, over a TagRepoHolder that wraps the tag group and
		// the component's Gson.
		activity.setPresenter(new app.tagcache.TagFilterPresenter(new app.mapping.TagRepoHolder((com.galraro.data.tag.TagRepository) repositoryProviders8.get()), getGson()));
		activity.setImageManager(getImageManager());
		activity.setConfig(getCache());
	}
	/** The reward message screen's presenter (FeatureProviderFactory's kind 14 over RewardUseCaseProvider's MessageFacade). */
	public Provider<app.reward.message.MessagePresenter> getMessagePresenterProvider() { return featureProviderFactoryProvider3; }
	/** The artist screen's presenter (FeatureProviderFactory's kind 15 over MultiHolder's ArtistHintChecker). */
	public Provider<app.artist.ArtistPresenter2> getArtistPresenterProvider2() { return featureProviderFactoryProvider2; }
	/** The reward-offline screen's presenter (the reward SwitchingProvider's kind 0 over the user repository). */
	public Provider<reward.offline.EvriNoRouter> getEvriNoPresenterProvider() { return switchingProvider3; }
	/** The edit-profile screen's repositories (ProviderFactory's kind 8: user, device and token). */
	public Provider<app.mapping.SessionRepositories> getUserConfigHolderProvider() { return providerFactoryProvider2; }
	/** The settings page's presenter, over the user, the playback settings and the media store it measures and clears. */
	public Provider<account.SettingsPresenter> getSettingsPresenterProvider() {
		// A new SettingsFacade and presenter per get(), built from the user, player settings and
		// media cache groups, with config and analytics taken from the component.
		return () -> new account.SettingsPresenter(new facade.SettingsFacade((com.galraro.data.user.UserRepository) repositoryProviders10.get(), (app.settings2.PlayerSettings) coreProviders7.get(), (app.cache2.MediaCacheManager) coreProviders2.get()), getCache(), getSession());
	}
	/** The product sheet's facade: the ProductTracksRepository that DispatchProvider's kind 1 builds. */
	public Provider<app.mapping.ProductTracksRepository> getProductFacadeProvider() { return dispatchProvider3; }
}
