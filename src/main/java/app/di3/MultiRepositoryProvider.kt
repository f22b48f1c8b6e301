/*
 * Builds one of three objects, chosen by switchingId: 0 gives UserSessionManager, 1 gives
 * ParentalControlController, and any other value gives AlbumFacade. Each branch reads all eleven
 * wrapped providers once and casts their results by position to that constructor's parameter
 * types. The field names match the types read in the UserSessionManager branch. In the other two
 * branches the same fields are cast to other types; for example, contextProvider becomes
 * DeviceRepository in one and StationRepository in the other. Each instance therefore serves a
 * single switchingId, and its providers must be wired for that branch.
 */
package app.di3

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.content.Context
import com.facebook.CallbackManager
import app.mapping.AlbumFacade
import app.mapping.ParentalControlController
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserSessionManager
import javax.inject.Provider as Provider2
import com.galraro.data.device.DeviceRepository
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import repository.RewardRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository

class MultiRepositoryProvider(
    component: Any,
    @JvmField val contextProvider: Provider2<*>,
    @JvmField val userRepositoryProvider: Provider2<*>,
    @JvmField val deviceRepositoryProvider: Provider2<*>,
    @JvmField val authTokenProvider: Provider2<*>,
    @JvmField val fenriRixProvider: Provider2<*>,
    @JvmField val searchProvider: Provider2<*>,
    @JvmField val realmProvider: Provider2<*>,
    @JvmField val settingProvider: Provider2<*>,
    @JvmField val configProvider: Provider2<*>,
    @JvmField val fbLoginProvider: Provider2<*>,
    @JvmField val analyticsProvider: Provider2<*>,
    @JvmField val switchingId: Int,
) : Provider2<Any> {

  override fun get(): Any {
    // Any value other than 0 or 1, not just 2, reaches the AlbumFacade branch. A
    // ClassCastException from any cast leaves the providers read earlier in that branch already
    // invoked.
    return when (switchingId) {
      // UserSessionManager is the only branch that takes a Context and the Facebook
      // CallbackManager, alongside nine data and configuration objects. Each get() returns a new
      // instance.
      0 ->
          UserSessionManager(
              contextProvider.get() as Context,
              userRepositoryProvider.get() as UserRepository,
              deviceRepositoryProvider.get() as DeviceRepository,
              authTokenProvider.get() as AuthenticationManager,
              fenriRixProvider.get() as FenriRixRepository,
              searchProvider.get() as SearchRepository,
              realmProvider.get() as RealmRepository,
              settingProvider.get() as PlayerSettings,
              configProvider.get() as AppConfig,
              fbLoginProvider.get() as CallbackManager,
              analyticsProvider.get() as AnalyticsTracker,
          )

      // This branch alone uses UserSessionManager, read from configProvider, and RewardRepository,
      // read from fenriRixProvider.
      1 ->
          ParentalControlController(
              contextProvider.get() as DeviceRepository,
              userRepositoryProvider.get() as AuthenticationManager,
              deviceRepositoryProvider.get() as UserRepository,
              authTokenProvider.get() as SearchRepository,
              fenriRixProvider.get() as RewardRepository,
              searchProvider.get() as RealmRepository,
              realmProvider.get() as FenriRixRepository,
              settingProvider.get() as PlayerSettings,
              configProvider.get() as UserSessionManager,
              fbLoginProvider.get() as AppConfig,
              analyticsProvider.get() as AnalyticsTracker,
          )

      else ->
          AlbumFacade(
              contextProvider.get() as StationRepository,
              userRepositoryProvider.get() as PlaylistRepository,
              deviceRepositoryProvider.get() as AlbumRepository,
              authTokenProvider.get() as ArtistRepository,
              fenriRixProvider.get() as TrackRepository,
              searchProvider.get() as UserRepository,
              realmProvider.get() as PodcastRepository,
              settingProvider.get() as AuthenticationManager,
              configProvider.get() as PlayerSettings,
              fbLoginProvider.get() as RealmRepository,
              analyticsProvider.get() as AudiobookRepository,
          )
    }
  }
}
