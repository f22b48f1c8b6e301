/*
 * Drives the downloads screen by building RxJava Singles over the local product store, one for
 * each shelf the config enables, subscribing them in onResume and disposing them in onPause.
 * Because of that split, refresh is just a pause followed by a resume. onCreate draws the offline
 * bar from four inputs: the player's offline setting, connectivity, the user's offline permission
 * and the token's catalogue offline right. loadProducts reads a single stored product on demand,
 * and openProduct sends a tapped product to its own screen. attach must come before onCreate or
 * any other call, since view and router are lateinit and are read without checks.
 */
package app.mydownloads

import adex.config.AppConfig
import android.os.Bundle
import app.lanranex.UiCountDownTimer
import app.base.Presenter
import app.product.ProductRepository
import app.dispatch7.CallbackAdapter
import app.mydownloads.MyDownloadsCallback as AddListener
import app.home2.IntentMapperAction
import app.mapping.DownloadListMappers
import app.mapping.MyDownloadsFacade
import app.mapping.ProductFlatMapper
import app.mapping.ShelfFlatMapper
import app.mapping.ShelfItemsMapper
import app.mapping.VersionCheckMapper
import app.mydownloads2.LoadDownloadsRoute
import app.mydownloads2.MyDownloadsAction
import app.mydownloads2.MyDownloadsTask
import app.offline.OfflineRetryAction
import app.session.signOut
import app.extensions.onClick
import app.util.formatIntervalMillis
import app.notification2.gone
import app.util.goToActivity
import app.util.observe
import app.util.runIfAlive
import app.util.setDebouncedClickListener
import app.util.singleFrom
import app.notification2.subscribeSafely
import app.notification2.visible
import com.galraro.R
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.callbacks.ProductPickerAction
import app.notification2.launchActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.station.view.StationActivity

/**
 * Each shelf pairs a Single field, holding the built query, with a Disposable field, holding its
 * live subscription; onResume fills the Disposables and onPause drops them.
 */
class MyDownloadsPresenter(
  private val config: AppConfig, val facade: MyDownloadsFacade,
) : Presenter {

  /**
   * Set by attach together with router; both refer to the same activity.
   */
  lateinit var view: MyDownloadsActivity
  lateinit var router: MyDownloadsActivity

  private var productSubscription: Disposable? = null
  /**
   * Built once by loadProducts and kept across pauses, so each onResume resubscribes the same
   * query instead of rebuilding it.
   */
  var productSource: Single<*>? = null
  /**
   * Records the forceSubscribe argument of the call to loadProducts that built productSource.
   */
  var forceRefresh: Boolean = false

  var albums: Single<*>? = null
  private var albumsSubscription: Disposable? = null

  var podcasts: Single<*>? = null
  private var podcastsSubscription: Disposable? = null

  var stations: Single<*>? = null
  private var stationsSubscription: Disposable? = null

  var playlists: Single<*>? = null
  private var playlistsSubscription: Disposable? = null

  var audiobooks: Single<*>? = null
  private var audiobooksSubscription: Disposable? = null

  var extras: Single<*>? = null
  private var extrasSubscription: Disposable? = null

  var songs: Single<*>? = null
  private var songsSubscription: Disposable? = null

  /**
   * Nothing is released here; every subscription is disposed in onPause.
   */
  override fun onDestroy() {}

  override fun onCreate(savedInstanceState: Bundle?) {
    facade.apply {
      // Applying the maximum offline duration runs before updateOfflineState, so whatever it
      // changes is already in place when the bar is drawn.
      if (savedInstanceState?.getBoolean("go_offline") == true) {
        applyOfflineMaximumDuration()
      }
      updateOfflineState()
      playerSettings.scheduleTimeSync()
    }
  }

  /**
   * The when takes the first branch that matches, so order decides the result. For example, with
   * the offline setting off, the user allowing offline and the token lacking the catalogue right,
   * the second branch shows the bar at half opacity. With the setting on and no connection, the
   * bar shows the error title with a retry action. With the setting on and a connection, it shows
   * the offline text and a route that loads the downloads.
   */
  fun updateOfflineState() {

    val isOfflineSetting = facade.playerSettings.isOffline
    val isOnline = facade.deviceInfoProvider.isOnline()
    // A missing settings object or a missing token counts as false, so either one hides or dims
    // the bar rather than failing.
    val isOfflineUserSetting = facade.userRepository.getSettings()?.allowOffline ?: false
    val hasCatalogueOfflineRights = facade.authTokenRepository.getToken()?.hasCatalogueOfflineRight ?: false

    val isOffline = facade.playerSettings.isOffline
    // Pull to refresh stays off while offline, and also whenever the view's config disables
    // refreshing.
    view.shouldRefresh = !isOffline
    view.getRefreshHandler()?.enableRefreshing(!isOffline && !view.config.refreshDisabled)

    when {
      // This check comes first, so a user without offline permission never sees the bar, whatever
      // the catalogue rights are.
      !isOfflineSetting && !isOfflineUserSetting -> view.binding.flOffline.gone(null)
      !isOfflineSetting && !hasCatalogueOfflineRights -> {
        view.showOfflineState()
        view.binding.flOffline.visible(null)
        view.binding.flOffline.alpha = 0.5f
      }
      !isOfflineSetting -> view.showOfflineState()
      isOfflineSetting && !isOnline -> {
        view.findPlayerLifecycle()?.hideBottomNavOffset()
        view.binding.progressBar.gone(null)
        view.binding.buttonOffline.visible(null)
        view.binding.buttonOffline.setText(R.string.offline_error_title)
        view.binding.flOffline.visible(null)
        view.binding.flOffline.onClick(OfflineRetryAction(3, null, 3))
      }
      isOfflineSetting -> {
        view.findPlayerLifecycle()?.hideBottomNavOffset()
        view.binding.progressBar.gone(null)
        view.binding.buttonOffline.visible(null)
        view.binding.buttonOffline.setText(R.string.offline_bar_offline)
        view.binding.flOffline.visible(null)
        view.binding.flOffline.onClick(LoadDownloadsRoute(view, null, 3))
      }
    }
  }

  /** Attaches the screen, which is both the view and the router. */
  fun attach(view: MyDownloadsActivity, router: MyDownloadsActivity) {
    this.view = view
    this.router = router
  }

  /** Pull to refresh: the running reads are dropped and every shelf is read again. */
  fun refresh() {
    // onPause disposes every running read, and onResume rebuilds each enabled shelf and
    // resubscribes, including any product source that loadProducts built.
    onPause()
    onResume()
  }

  /**
   * A tapped shelf product other than a track (the screen plays those) opens its own screen, with
   * the product under the extra that screen reads.
   */
  fun openProduct(product: Product) {
    // Any other product type falls through to the empty branch and opens nothing.
    when (product) {
      is Album -> router.launchActivity(AlbumActivity::class, ProductPickerAction(product, 15))
      is Station -> router.launchActivity(StationActivity::class, ProductPickerAction(product, 17))
      is Playlist -> router.launchActivity(PlaylistActivity::class, ProductPickerAction(product, 18))
      is Podcast -> router.launchActivity(PodcastActivity::class, ProductPickerAction(product, 19))
      is Audiobook -> router.launchActivity(AudiobookActivity::class, ProductPickerAction(product, 20))
      else -> {}
    }
  }

  /** The offline bar's button: going offline, as the bar's route extra 2 does. */
  fun loadOfflineProducts() {
    // Launched in the activity's lifecycleScope, so the coroutine is cancelled when the screen is
    // destroyed.
    view.lifecycleScope.launch { LoadDownloadsRoute(view, 2).invoke(this, view.binding.flOffline) }
  }

  /**
   * A forced logout signs out and goes straight to the splash screen. Otherwise the version is
   * fetched first, and the outcome reaches the callbacks passed to subscribeSafely.
   */
  fun handleLogout(forced: Boolean) {
    if (forced) {
      facade.playerSettings.signOut()
      router.goToActivity(
          SplashActivity::class, false, IntentMapperAction(7)
      )
    } else {
      facade.versionRepository.fetchVersion().doOnSuccess(VersionCheckMapper(facade, 0))
          .doOnSubscribe(CallbackAdapter(this, 20)).observe()
          .subscribeSafely(AddListener(this, 12), AddListener(this, 13))
    }
  }

  /**
   * While productSource is set, later calls are ignored whatever their arguments, so only the
   * first uid and type are ever loaded.
   */
  fun loadProducts(uid: Int, productParent: ProductType, forceSubscribe: Boolean) {
    if (productSource == null) {
      forceRefresh = forceSubscribe
      // One branch per stored product type; a downloaded song comes as SONGS with its track id
      productSource = when (productParent) {
        ProductType.ALBUM -> facade.realmRepository.queryAlbum(uid)
        ProductType.STATION -> (facade.realmRepository as ProductRepository).queryStation(uid)
        // The track query takes a one-element list and keeps its first item. An empty result makes
        // first() throw inside map, which becomes an error of the Single and reaches the second
        // callback.
        ProductType.SONGS -> facade.realmRepository.queryTracks(listOf(uid)).map { (it as List<*>).first()!! }
        ProductType.PODCAST -> (facade.realmRepository as ProductRepository).queryPodcast(uid)
        ProductType.AUDIOBOOK -> facade.realmRepository.queryAudiobook(uid)
        ProductType.PLAYLIST -> facade.realmRepository.queryPlaylist(uid)
        else -> Single.error(IllegalArgumentException("The $productParent product type is not supported in My Downloads"))
      }.map(DownloadListMappers.PRODUCTS).observe()
      // Subscribes right away, without waiting for onResume; after a pause, onResume subscribes
      // the same source again.
      productSubscription = productSource!!.subscribeSafely(AddListener(this, 14), AddListener(this, 15))
    }
  }

  /**
   * Each dispose is null-safe, so shelves that were never subscribed are skipped. The disposed
   * handles stay in the fields until onResume overwrites them.
   */
  override fun onPause() {
    productSubscription?.dispose()
    songsSubscription?.dispose()
    albumsSubscription?.dispose()
    stationsSubscription?.dispose()
    playlistsSubscription?.dispose()
    podcastsSubscription?.dispose()
    extrasSubscription?.dispose()
    audiobooksSubscription?.dispose()
  }

  /**
   * Every enabled shelf gets a freshly built Single on each resume. A disabled shelf hides its
   * container and its view-more link instead.
   */
  override fun onResume() {

    if (config.songsEnabled) {
      songs = facade.realmRepository.queryProduct(
          -22, ProductType.SONGS.value
      ).flatMap(ShelfFlatMapper(facade, 1)).observe()
    } else {
      view.binding.songsViewMore.gone(null)
      view.binding.songsContainer.gone(null)
    }

    if (config.albumsEnabled) {
      albums = facade.realmRepository.queryProductsByType(ProductType.ALBUM.value).map(DownloadListMappers.ALBUMS)
          .flatMap(ShelfItemsMapper(facade, 0)).observe()
    } else {
      view.binding.albumsViewMore.gone(null)
      view.binding.albumsContainer.gone(null)
    }

    if (config.stationsEnabled) {
      stations = facade.realmRepository.queryProductsByType(ProductType.STATION.value).flatMap(VersionCheckMapper(facade, 2))
          .map(DownloadListMappers.STATIONS).flatMap(ShelfItemsMapper(facade, 1)).observe()
    } else {
      view.binding.stationsViewMore.gone(null)
      view.binding.stationsContainer.gone(null)
    }

    if (config.playlistsEnabled) {
      playlists = facade.realmRepository.queryProductsByType(ProductType.PLAYLIST.value).map(DownloadListMappers.PLAYLISTS)
          .flatMap(ProductFlatMapper(facade, 3)).observe()
    } else {
      view.binding.playlistsViewMore.gone(null)
      view.binding.playlistsContainer.gone(null)
    }

    if (config.podcastsEnabled) {
      podcasts = facade.realmRepository.queryProductsByType(ProductType.PODCAST.value).map(DownloadListMappers.PODCASTS)
          .flatMap(VersionCheckMapper(facade, 1)).observe()
    } else {
      view.hidePodcastsSection()
    }

    if (config.audiobooksEnabled) {
      audiobooks = facade.realmRepository.queryProductsByType(ProductType.AUDIOBOOK.value).map(DownloadListMappers.AUDIOBOOKS)
          .flatMap(ShelfFlatMapper(facade, 0)).observe()
    } else {
      view.binding.audiobooksViewMore.gone(null)
      view.binding.audiobooksContainer.gone(null)
    }

    // Runs after the podcast Single was built, so clearing it here keeps it out of the
    // subscriptions below, even when podcasts are enabled.
    if (config.hidePodcastsForSubProfiles && facade.userRepository.user?.isSubProfile() == true) {
      podcasts = null
      view.hidePodcastsSection()
    }

    // All subscriptions start only after every Single is assigned. Any field still null, such as
    // productSource before loadProducts runs, is simply skipped.
    productSubscription = productSource?.subscribeSafely(AddListener(this, 14), AddListener(this, 15))
    songsSubscription = songs?.subscribeSafely(AddListener(this, 10), AddListener(this, 11))
    albumsSubscription = albums?.subscribeSafely(AddListener(this, 1), AddListener(this, 2))
    stationsSubscription = stations?.subscribeSafely(AddListener(this, 0), AddListener(this, 9))
    playlistsSubscription = playlists?.subscribeSafely(AddListener(this, 7), AddListener(this, 8))
    podcastsSubscription = podcasts?.subscribeSafely(AddListener(this, 16), AddListener(this, 17))
    audiobooksSubscription = audiobooks?.subscribeSafely(AddListener(this, 3), AddListener(this, 4))
    extrasSubscription = extras?.subscribeSafely(AddListener(this, 5), AddListener(this, 6))

    val playerSettings = facade.playerSettings
    // Forcing online needs all three conditions. For example, offline with expired time and no
    // force-online flag yields true; the same state with the flag already set yields false, so the
    // flag is written and the task runs only once per offline spell.
    val shouldForceOnline = playerSettings.isOffline &&
        (playerSettings.isOfflineTimeExpired() || !playerSettings.canStayOffline()) &&
        !playerSettings.isForceOnline()
    if (shouldForceOnline) {
      // The flag is stored as the string "true", not as a boolean.
      playerSettings.store.put("force_online", true.toString())
    }
    if (shouldForceOnline) {
      view.runIfAlive(MyDownloadsTask(view, 4))
    }

    // A premium user has the rewarded time reset and gets 0, which keeps the banner hidden; others
    // use their remaining rewarded time.
    val isPremium = facade.userRepository.user?.hasActiveSub ?: false
    val availableTime = if (isPremium) {
      facade.playerSettings.resetRewardedOfflineTime()
      0L
    } else {
      facade.playerSettings.evriNoRemaining
    }
    // A null user counts as non-premium both here and in isPremium, so the two checks agree.
    val showRewardedTime = config.rewardedOfflineEnabled &&
        (facade.userRepository.user?.hasActiveSub != true) && availableTime > 0
    view.apply {
      if (showRewardedTime) {
        binding.rewardedOfflineBanner.root.visible(null)
        binding.rewardedOfflineBanner.root.setBackgroundResource(
            if (availableTime > 1800000L) R.drawable.rewarded_card_background_green else R.drawable.rewarded_card_background_yellow
        )
        binding.rewardedOfflineBanner.tvRemainingTime.text = formatIntervalMillis(availableTime)
        binding.rewardedOfflineBanner.root.setDebouncedClickListener(MyDownloadsAction(this, 7))
        // The previous timer is cancelled before a new one starts, so repeated resumes never leave
        // two countdowns running.
        countDownTimer2?.cancel()
        countDownTimer2 = UiCountDownTimer(availableTime, this, 4).start()
      } else {
        binding.rewardedOfflineBanner.root.gone(null)
        // Zeroes the left, top and right padding and keeps the bottom padding as it was.
        binding.nsvContent.setPadding(0, 0, 0, binding.nsvContent.paddingBottom)
        countDownTimer2?.cancel()
        countDownTimer2 = null
      }
    }


    // A missing preference counts as not seen, so the hint overlay stays visible.
    val hasSeenOfflineHint =
      facade.deviceInfoProvider.getBoolean("my_downloads_hint_status") ?: false
    if (hasSeenOfflineHint) {
      view.binding.hintOverlay.gone(null)
    }

    // Every downloads shelf follows the explicit-content setting as it now stands.
    listOf(view.binding.songsList, view.binding.albumsList, view.binding.stationsList,
        view.binding.playlistsList, view.binding.podcastsList, view.binding.audiobooksList).forEach { list ->
      (list.adapter as ProductListShelfAdapter)
        .updateExplicitContent(facade.playerSettings.isExplicitContentEnabled)
    }
  }
}

/** Pull to refresh answers only while [enabled]. */
private fun androidx.swiperefreshlayout.widget.SwipeRefreshLayout.enableRefreshing(enabled: Boolean) {
  // A disabled SwipeRefreshLayout ignores the pull gesture entirely.
  isEnabled = enabled
}
