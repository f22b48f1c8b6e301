package app.artist

import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.base.Presenter
import app.mapping.AlbumFacade

/**
 * The artist's albums page presenter, built by FeatureProviderFactory kind 7 with the albums
 * page's repositories (AlbumFacade), the analytics tracker and the app config.
 */
class ArtistAlbumsPresenter(
    val facade: AlbumFacade,
    val analytics: AnalyticsTracker,
    val config: AppConfig
) : Presenter
