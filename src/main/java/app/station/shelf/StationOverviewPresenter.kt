/*
 * Drives a station overview screen from a station restored out of a Bundle: restoreState fills in
 * the header, play control, description and banner, then builds deferred station and tier loads
 * that onResume subscribes and onPause disposes. Each load field stays set until its own success
 * or error callback clears it, so a load disposed in onPause before it finished is subscribed
 * again on the next onResume. updatePlayState keeps the play control in step with the media
 * session, and the open methods launch artist or station pages.
 */
package app.station.shelf

import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import adex.config.AppConfig
import app.base.Presenter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import io.reactivex.rxjava3.disposables.Disposable as DisposableTask
import app.notification2.applySchedulers
import app.notification2.subscribeWith as capture
import app.notification2.filterByContentTier as combineWithTier
import extensions.getLocalisedString
import app.notification2.ViewUtils.getScreenWidth
import extensions.stationId as getStationId
import app.notification2.hide
import extensions.setExpandableText
import app.notification2.show
import app.mapping.RepositoryContainer as OverviewFacade
import imaging.loadResource
import click.setOnClick
import app.single.zip.DoOnSubscribeObservable
import io.reactivex.rxjava3.functions.Consumer
import app.station.FeedScreen as StationOverviewView
import app.notification2.ViewUtils
import app.reward.message.IntentExtraPutter
import com.galraro.data.artist.model.Artist
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.station.view.StationActivity

class StationOverviewPresenter(
    val overviewFacade: OverviewFacade,
    val config: AppConfig
) : Presenter {
    /**
     * Any access before the owner assigns it throws, and every method here except onStart and
     * onPause reads it.
     */
    lateinit var view: StationOverviewView
    var fallbackView: StationOverviewView? = null
    /**
     * Set only by restoreState; loadStation, loadTierState and updatePlayState dereference it with
     * !!, so they need restoreState to have found a station first.
     */
    var station: Station? = null
    var trackHash: String? = null
    /**
     * Built in restoreState but not subscribed until onResume; a non-null value means its result
     * has not arrived yet.
     */
    var stationLoad: DoOnSubscribeObservable? = null
    var stationSubscription: DisposableTask? = null
    var tierLoad: DoOnSubscribeObservable? = null
    var tierSubscription: DisposableTask? = null
    /**
     * Cleared only on a sync query error; onPause disposes it but keeps the reference.
     */
    var syncSubscription: DisposableTask? = null

    override fun onStart() {
    }

    /**
     * Only the subscriptions are disposed; the pending load fields are kept, which lets onResume
     * restart them.
     */
    override fun onPause() {
        stationSubscription?.dispose()
        tierSubscription?.dispose()
        syncSubscription?.dispose()
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.let { arg ->
            station = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                arg.getParcelable("station")
            } else {
                arg.getParcelable("station", Station::class.java)
            }
            trackHash = arg.getString("track_hash")
            // getBoolean yields false for a missing key, so playback starts on its own only when
            // the bundle asks for it.
            val autoPlay = arg.getBoolean("auto_play")

            val station = station
            if (station != null) {
                with(view) {
                    stationId = station.id
                    with(binding) {
                        progressBarStation.hide(null)
                        // With showPlayLabel the button shows text and hides the icon; otherwise
                        // the icon is shown and the text is left unchanged.
                        if (config.showPlayLabel) {
                            ivPlayIcon.hide(null)
                            playStation.text = context.getString(2131953073)
                        } else {
                            ivPlayIcon.show(null)
                        }
                        playStation setOnClick {
                            startPlayback(station, trackHash)
                        }

                        val description = getLocalisedString(context, station.description)
                        // The text only expands when the localised description is non-empty.
                        expandableText.setExpandableText(!description.isNullOrEmpty()) {
                            info(description)
                        }

                        // With no media controller the play control keeps the state set above;
                        // with one, the session's station id and playback state pick the branch of
                        // updatePlayState.
                        mediaSession.controller?.let { controller ->
                            presenter.updatePlayState(
                                controller.metadata?.getStationId(),
                                controller.playbackState?.state
                            )
                            playState = controller.playbackState?.state
                        }

                        val bannerImage = getLocalisedString(context, station.bannerImage)
                        if (bannerImage != null) {
                            stationBanner.show(null)
                            // Width is the screen minus the banner's horizontal margins and height
                            // is half of it: a 1080 px screen with 16 px margins on each side
                            // loads the image at 1048 × 524.
                            val screenWidth = getScreenWidth(context) - stationBanner.marginStart - stationBanner.marginEnd
                            with(imageManager) {
                                bind(this@StationOverviewPresenter.view)
                                load(bannerImage)
                                resize(screenWidth, screenWidth / 2)
                                into(stationBanner, null)
                            }

                            // The banner is made clickable only when a link exists; bannerURL is
                            // read again at click time, and a null value then does nothing.
                            if (station.bannerURL != null) {
                                stationBanner.isClickable = true
                                stationBanner setOnClick {
                                    station.bannerURL?.let { openExternalUrl(it) }
                                }
                            }
                        }
                    }
                }

                // Offline mode hides the featuring and similar sections and returns before any
                // load is built, so onResume has nothing to subscribe, and autoplay and the
                // shuffle-right check are skipped.
                if (overviewFacade.settingRepository.isOfflineMode()) {
                    with(view.binding) {
                        featuringViewMore.hide(null)
                        featuringContainer.hide(null)
                        similarViewMore.hide(null)
                        similarContainer.hide(null)
                    }
                    return
                }

                stationLoad = loadStation()
                tierLoad = loadTierState()

                if (autoPlay) {
                    view.startPlayback(station, trackHash)
                }

                // Handle lack of ArtistShuffle right for single-artist stations
                if (station.type == Station.StationType.SINGLE_ARTIST) {
                    // A missing token counts as lacking the right, so the play button is dimmed to
                    // half opacity and made unclickable.
                    val hasArtistShuffle = overviewFacade.
                            authenticationTokenRepository.getToken()?.hasArtistShuffleRight
                            ?: false
                    if (!hasArtistShuffle) {
                        view.binding.playStation.alpha = 0.5f
                        view.binding.playStation.isClickable = false
                    }
                }

                if (station.type == Station.StationType.EXTERNAL) {
                    view.updateStationState()
                }
            }
        }
    }

    /**
     * Subscribing shows the loading indicator through the subscribe side effect; nothing is
     * fetched until onResume subscribes.
     */
    fun loadStation(): DoOnSubscribeObservable =
        overviewFacade.artistRepository.fetchStation(station!!.id)
            .applySchedulers()
            .let { DoOnSubscribeObservable(it, Consumer<DisposableTask> { view.showLoading() }, 1) }

    override fun onResume() {
        // Both callbacks null the load field, so a delivered result or error is not requested
        // again on a later resume.
        tierSubscription = tierLoad?.capture(
            { tierLoad = null; view.setTierLocked(it) },
            { tierLoad = null }
        )
        stationSubscription = stationLoad?.capture(
            { stationLoad = null; view.showStationDetails(it) },
            { stationLoad = null }
        )

        // External stations are refreshed here even when the sync branch below returns early.
        if (station?.type == Station.StationType.EXTERNAL) {
            view.updateStationState()
        }

        val allowSync = (overviewFacade.userRepository.settings)?.allowSync ?: false

        // The sync branch returns before the final updateStationState, so in that case only
        // external stations get refreshed, by the check above.
        if (allowSync && config.syncEnabled) {
            val hasCatalogueSync = (overviewFacade.authenticationTokenRepository.getToken())
                ?.hasCatalogueSyncRight ?: false
            // Without the catalogue-sync right the sync row is only dimmed; the product query
            // below still runs.
            if (!hasCatalogueSync) {
                view.binding.syncRow.syncContainer.alpha = 0.5f
            }

            station?.let {
                syncSubscription = overviewFacade.realmRepository.queryProduct(
                    it.id, ProductType.STATION.value
                )
                    .applySchedulers()
                    .capture(
                        { view.showSyncState(it) },
                        { syncSubscription = null }
                    )
            }
            return
        }
        view.updateStationState()
    }

    /**
     * The station's tier stream goes through combineWithTier with the current user's content tier,
     * which is null when there is no current user; as in loadStation, subscribing shows the
     * loading indicator.
     */
    fun loadTierState(): DoOnSubscribeObservable {
        val stationId = station!!.id
        val stationTierObservable = overviewFacade.stationRepository.fetchStationTier(stationId)
        return stationTierObservable
            .combineWithTier(overviewFacade.userRepository.currentUser?.contentTier)
            .applySchedulers()
            .let { DoOnSubscribeObservable(it, Consumer<DisposableTask> { view.showLoading() }, 1) }
    }

    /**
     * This station buffering shows the playing state; this station in any other state resets the
     * control and disables the play button; a different or null station id resets it and enables
     * the button. For example stationId null always takes the last branch.
     */
    fun updatePlayState(stationId: Int?, playbackState: Int?) {
        val thisStationIsPlaying = station!!.id == stationId
        if (thisStationIsPlaying && playbackState == PlaybackStateCompat.STATE_BUFFERING) {
            view.showPlaying()
        } else if (station!!.id == stationId) {
            with(view) {
                binding.progressBarStation.hide(null)
                if (config.showPlayLabel) {
                    binding.ivPlayIcon.hide(null)
                    binding.playStation.setText(2131953073)
                } else {
                    // The icon may be a FloatingActionButton, whose show() is used instead of
                    // setting visibility directly.
                    val playIcon: View = binding.ivPlayIcon
                    if (playIcon is FloatingActionButton) {
                        playIcon.show()
                    } else {
                        playIcon.visibility = View.VISIBLE
                    }
                    loadResource(binding.ivPlayIcon, 2131231176)
                }
                binding.playStation.alpha = 0.5f
                binding.playStation.isClickable = false
            }
        } else {
            with(view) {
                binding.progressBarStation.hide(null)
                if (config.showPlayLabel) {
                    binding.ivPlayIcon.hide(null)
                    binding.playStation.setText(2131953073)
                } else {
                    val playIcon: View = binding.ivPlayIcon
                    if (playIcon is FloatingActionButton) {
                        playIcon.show()
                    } else {
                        playIcon.visibility = View.VISIBLE
                    }
                    loadResource(binding.ivPlayIcon, 2131231176)
                }
                binding.playStation.alpha = 1f
                binding.playStation.isClickable = true
            }
        }
    }

    /** A featuring artist of the station: the artist's page, in the form the config picks. */
    fun openArtistPage(artist: Artist) {
        // config.useHpArtistPage picks which artist activity opens; the artist id travels in the
        // launch intent through IntentExtraPutter.
        val page = if (config.useHpArtistPage) HPArtistActivity::class else ArtistActivity::class
        ViewUtils.launchActivity(view.context, page, IntentExtraPutter(artist.id, 13))
    }

    /** A similar station: its own station page. */
    fun openStation(station: Station) {
        ViewUtils.launchActivity(view.context, StationActivity::class, IntentExtraPutter(station.id, 14))
    }
}
