/*
 * Builds one presenter per call to get, picking the presenter class from the integer id fixed at
 * construction. Each branch pulls three dependencies from the injected providers: provider
 * supplies the feature's facade, managerProviders the AnalyticsTracker and serviceProviders the
 * AppConfig. Every branch casts each result to the type its presenter's constructor needs. Nothing
 * is cached, so each get() calls get() on all three providers and returns a fresh presenter.
 */
package app.audiobook

import javax.inject.Provider
import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.artist.ArtistAlbumsPresenter
import app.carousel.CarouselPresenter
import app.home.RecentProductsPresenter as ArtistTracksPresenter
import app.di2.ManagerProviders
import app.di2.ServiceProviders
import app.home.HomePresenter
import app.artist.ArtistPresenter3 as LibraryDetailsPresenter
import app.artist.ArtistPresenter2 as LibraryPresenter
import app.mapping.AlbumFacade
import app.mapping.RepositoryHub
import app.mapping.AudiobookUseCases as AudiobookFacade
import app.mapping.AudiobookRepositories
import app.mapping.HomeDependencies
import app.mapping.AdexRepositories as LibraryDetailsFacade
import app.mapping.ArtistHintChecker as LibraryFacade
import app.mapping.TrackManager as PlaylistFacade
import app.reward.facade.MessageFacade as RadioFacade
import app.mapping.SearchHistoryManager as SearchFacade
import app.mapping.UserSubscriptionRepos as SubscriptionFacade
import app.mapping.ProductCollector as TrackFacade
import app.mapping.StationLoader as StationFacade
import app.playlist.presenter.PlaylistPresenter
import app.podcast.presenter.PodcastPresenter
import app.mapping.PodcastEpisodeLoader as PodcastFacade
import profile.ProfilePresenter
import app.mapping.ProfilePlaylistRepos as ProfileFacade
import app.reward.message.MessagePresenter as RadioPresenter
import app.search.actions.SearchLoader as SearchPresenter
import app.station.shelf.StationPresenter
import subscription.process.InAppBillingPresenter as SubscriptionPresenter

// Creates the presenter selected by [id] from the injected providers.
class FeatureProviderFactory : Provider<Any> {
    /**
     * Selects the branch in get(). Ids 0 to 9, 11, 12, 14 and 15 have their own branch; every
     * other value, including 10, 13 and negatives, builds the LibraryDetailsPresenter.
     */
    private val id: Int
    /**
     * Cast to AppConfig in every branch.
     */
    private val serviceProviders: ServiceProviders
    /**
     * Source of the facade, whose type differs per id. If the object it returns does not match the
     * id's branch, the cast in get() throws ClassCastException at that point, not at construction.
     */
    private val provider: Provider<*>
    /**
     * Cast to AnalyticsTracker in every branch.
     */
    private val managerProviders: ManagerProviders

    /**
     * The first two constructors store the same four values. They differ only in whether
     * ServiceProviders or ManagerProviders is the second parameter.
     */
    constructor(
        provider: Provider<*>,
        serviceProviders: ServiceProviders,
        managerProviders: ManagerProviders,
        id: Int,
    ) {
        this.id = id
        this.provider = provider
        this.serviceProviders = serviceProviders
        this.managerProviders = managerProviders
    }

    constructor(
        provider: Provider<*>,
        managerProviders: ManagerProviders,
        serviceProviders: ServiceProviders,
        id: Int,
    ) {
        this.id = id
        this.provider = provider
        this.managerProviders = managerProviders
        this.serviceProviders = serviceProviders
    }

    /**
     * With no id argument the factory is fixed to 4, so get() always builds a StationPresenter
     * from a StationFacade.
     */
    constructor(
        provider: Provider<*>,
        serviceProviders: ServiceProviders,
        managerProviders: ManagerProviders,
    ) {
        this.id = 4
        this.serviceProviders = serviceProviders
        this.provider = provider
        this.managerProviders = managerProviders
    }

    /**
     * Example: with id 0, provider's object is cast to AudiobookRepositories and get() returns
     * AudiobookAuthorPresenter(facade, analytics, config).
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val facade = provider.get() as AudiobookRepositories
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                AudiobookAuthorPresenter(facade, analytics, config)
            }
            1 -> {
                val facade = provider.get() as AudiobookFacade
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                AudiobookPresenter(facade, analytics, config)
            }
            2 -> {
                val facade = provider.get() as PodcastFacade
                val config = serviceProviders.get() as AppConfig
                val analytics = managerProviders.get() as AnalyticsTracker
                // Argument order follows each presenter's own signature and is not uniform.
                // PodcastPresenter takes config before analytics, StationPresenter takes config
                // first, and PlaylistPresenter takes analytics first.
                PodcastPresenter(facade, config, analytics)
            }
            3 -> {
                val facade = provider.get() as SearchFacade
                val config = serviceProviders.get() as AppConfig
                val analytics = managerProviders.get() as AnalyticsTracker
                SearchPresenter(facade, config, analytics)
            }
            4 -> {
                val config = serviceProviders.get() as AppConfig
                val facade = provider.get() as StationFacade
                val analytics = managerProviders.get() as AnalyticsTracker
                StationPresenter(config, facade, analytics)
            }
            5 -> {
                val facade = provider.get() as SubscriptionFacade
                val config = serviceProviders.get() as AppConfig
                val analytics = managerProviders.get() as AnalyticsTracker
                SubscriptionPresenter(facade, config, analytics)
            }
            6 -> {
                val facade = provider.get() as RepositoryHub
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                HomePresenter(facade, analytics, config)
            }
            7 -> {
                val facade = provider.get() as AlbumFacade
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                ArtistAlbumsPresenter(facade, analytics, config)
            }
            8 -> {
                val facade = provider.get() as TrackFacade
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                ArtistTracksPresenter(facade, analytics, config)
            }
            9 -> {
                val facade = provider.get() as ProfileFacade
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                ProfilePresenter(facade, analytics)
            }
            // No branch handles 10 or 13; those ids fall through to else.
            11 -> {
                val facade = provider.get() as PlaylistFacade
                val config = serviceProviders.get() as AppConfig
                val analytics = managerProviders.get() as AnalyticsTracker
                PlaylistPresenter(analytics, facade, config)
            }
            12 -> {
                val facade = provider.get() as HomeDependencies
                val config = serviceProviders.get() as AppConfig
                val analytics = managerProviders.get() as AnalyticsTracker
                CarouselPresenter(facade, config, analytics)
            }
            14 -> {
                val facade = provider.get() as RadioFacade
                val config = serviceProviders.get() as AppConfig
                val analytics = managerProviders.get() as AnalyticsTracker
                RadioPresenter(facade, config, analytics)
            }
            15 -> {
                val facade = provider.get() as LibraryFacade
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                LibraryPresenter(facade, analytics, config)
            }
            else -> {
                val facade = provider.get() as LibraryDetailsFacade
                val analytics = managerProviders.get() as AnalyticsTracker
                val config = serviceProviders.get() as AppConfig
                LibraryDetailsPresenter(facade, analytics, config)
            }
        }
    }
}
