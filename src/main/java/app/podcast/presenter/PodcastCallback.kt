/*
 * Handles every result of PodcastPresenter's Rx requests, choosing the branch by kind. Most
 * branches first clear the presenter field that holds the finished request, so the presenter can
 * tell that nothing is pending. They then update shared presenter state (episodes, podcast,
 * favorite, downloaded) and the view. The payload is cast without checks, so each kind must be
 * subscribed to a request that emits the matching type. Kind 11 starts a new episode-details
 * request and routes its results back here as kinds 0 and 1.
 */
package app.podcast.presenter

import android.widget.Toast
import androidx.recyclerview.widget.ConcatAdapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.presentation.common.LimitReachedException
import app.podcast.host.PodcastActivityAction
import app.podcast.host.SimilarShelfAdapter
import com.galraro.service.sync.SyncServiceImpl
import app.notification2.applySchedulers
import app.notification2.bindService as connectService
import extensions.collectionName as getCollectionLabel
import app.extensions.showErrorDialog
import extensions.showMessage
import app.notification2.subscribeBy
import app.premium.PremiumDialog
import retrofit2.HttpException
import app.audiobook.ui.SyncServiceConnection

// kind selects which presenter request result this callback handles
class PodcastCallback(
    val presenter: PodcastPresenter,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (kind) {
            // Replaces the episode list outright, then hands the adapter a copy sorted by the
            // current sortOption.
            0 -> {
                with(presenter) {
                    downloadObservable = null
                    episodes = any as List<Episode>
                    view.episodeAdapter.setEpisodes(sortEpisodes(sortOption))
                }
            }
            
            // Error of the episode-details request: only frees the slot, with no UI change.
            1 -> {
                with(presenter) {
                    downloadObservable = null
                }
            }
            
            // podcast is assigned before observeDownloadState and updateAdapterState are called,
            // so the field already holds the loaded value when they run.
            2 -> {
                with(presenter) {
                    podcastObservable = null
                    podcast = any as Podcast
                    observeDownloadState()
                    updateAdapterState()
                    view.showPodcast(any)
                    // As in onCreate with a given podcast: the unavailable state or the action
                    // buttons, chosen again on every podcast load.
                    if (facade.isPodcastEnabled()) {
                        view.showUnavailableState()
                    } else {
                        view.showActionButtons()
                    }
                }
            }
            
            // The podcast could not be loaded, so an error dialog is shown; its action is the same
            // one used by the final else branch.
            3 -> {
                with(presenter) {
                    podcastObservable = null
                    view.showErrorDialog(PodcastActivityAction(view, 4))
                }
            }
            
            // The Boolean payload is stored in favorite; kind 8 later reads it to pick its
            // message.
            4 -> {
                with(presenter) {
                    val isFavorite = any as Boolean
                    playlistObservable = null
                    favorite = isFavorite
                    view.setInCollection(isFavorite)
                }
            }
            
            5 -> {
                with(presenter) {
                    playlistObservable = null
                }
            }
            
            // A product counts as downloaded when lastSyncDate is zero or more, so a lastSyncDate
            // of -1 gives false. The button itself follows isFullyDownloaded.
            6 -> {
                with(presenter) {
                    with(any as roProduct) {
                        downloaded = lastSyncDate >= 0
                        updateDownloadButton(isFullyDownloaded)
                    }
                }
            }
            
            // Needs podcast to be loaded, or the !! throws. Progress is shown only when the bound
            // sync service already holds this podcast; an unbound service (null) counts as not
            // holding it.
            7 -> {
                with(presenter) {
                    downloaded = false
                    val id = podcast!!.id
                    if (view.syncService?.containsProduct(id, ProductType.PODCAST.value) == true) {
                        view.showDownloadProgress()
                    } else {
                        view.showDownloadReady()
                    }
                }
            }
            
            // The message resource is chosen by the current favorite flag. Both variants are
            // formatted with the view's collection label.
            8 -> {
                with(presenter) {
                    episodesObservable = null
                    if (favorite) {
                        view.config
                        val message =
                            view.getString(
                                2131953059,
                                view.getCollectionLabel(false)
                            )
                        view.showMessage(message)
                    } else {
                        view.config
                        val message =
                            view.getString(
                                2131953060,
                                view.getCollectionLabel(false)
                            )
                        view.showMessage(message)
                    }
                }
            }
            
            // The similar-podcasts footer must be the third adapter of the ConcatAdapter and a
            // SimilarShelfAdapter; otherwise the cast or the index fails. An empty result resets
            // the footer instead of showing an empty list.
            9 -> {
                with(presenter) {
                    val podcasts = any as List<Podcast>
                    offlineSource = null
                    if (podcasts.isNotEmpty()) {
                        val adapter = view.binding.rvContent.adapter
                        val footerAdapter =
                            (adapter as ConcatAdapter).adapters[2] as SimilarShelfAdapter
                        footerAdapter.isDisabled = false
                        footerAdapter.isEmptyState = false
                        footerAdapter.items = podcasts
                        footerAdapter.notifyDataSetChanged()
                    } else {
                        view.resetFooterAdapter()
                    }
                }
            }
            
            // A 404 means there are no similar podcasts, so the footer is reset. Any other error
            // leaves the footer enabled with its empty state on.
            10 -> {
                with(presenter) {
                    with(any as Throwable) {
                        offlineSource = null
                        if (this is HttpException && code() == 404) {
                            view.resetFooterAdapter()
                        } else {
                            val adapter = view.binding.rvContent.adapter
                            val footerAdapter =
                                (adapter as ConcatAdapter).adapters[2] as SimilarShelfAdapter
                            footerAdapter.isDisabled = false
                            footerAdapter.isEmptyState = true
                            footerAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            
            // Reloads episode details only when a list exists and no such request is already in
            // flight, so repeated events start at most one request. The download button is reset
            // either way.
            11 -> {
                with(presenter) {
                    downloaded = false
                    val episodesToReload = episodes
                    if (episodesToReload != null && downloadObservable == null) {
                        val request = facade.loadEpisodeDetails(episodesToReload).applySchedulers()
                        downloadObservable = request
                        downloadSubscription = request.subscribeBy(
                            PodcastCallback(this, 0),
                            PodcastCallback(this, 1)
                        )
                    }
                    view.showDownloadReady()
                    Toast.makeText(view, 2131952907, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            
            // With no bound sync service, the connection listener is stored on the view before
            // connectService reads it back through !!. It receives the podcast id so the sync can
            // start after binding. A bound service starts the sync at once.
            12 -> {
                with(presenter) {
                    val id = podcast!!.id
                    Toast.makeText(view, 2131951810, Toast.LENGTH_SHORT).show()
                    val syncService = view.syncService
                    if (syncService == null) {
                        view.serviceConnectionListener = SyncServiceConnection(view, id, 4)
                        view.connectService(SyncServiceImpl::class, view.serviceConnectionListener!!)
                    } else {
                        syncService.startProductSync(id, ProductType.PODCAST)
                    }
                }
            }
            
            // Any download failure resets the button. Only LimitReachedException also opens the
            // premium dialog, with its own toast.
            13 -> {
                with(presenter) {
                    with(any as Throwable) {
                        downloaded = false
                        view.showDownloadReady()
                        if (this is LimitReachedException) {
                            Toast.makeText(view, 2131951992, Toast.LENGTH_SHORT).show()
                            PremiumDialog(view, false).show()
                        } else {
                            Toast.makeText(view, 2131951990, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
            
            // The list counts as downloaded when it is empty or every episode is downloaded. For
            // example, three episodes with one not downloaded gives false, and an empty list gives
            // true.
            14 -> {
                with(presenter) {
                    productStateObservable = null
                    any as List<Episode>
                    episodes = any
                    view.showEpisodes(sortEpisodes(sortOption), episodeId)
                    val downloaded =
                        any.isEmpty() || any.all { episode: Episode -> episode.isDownloaded }
                    updateDownloadButton(downloaded)
                    // With autoPlay on, episodeId -1 opens the episode list; any other id opens
                    // that episode.
                    if (autoPlay) {
                        if (episodeId == -1) {
                            showEpisodes()
                        } else {
                            showEpisode(episodeId)
                        }
                    }
                }
            }
            
            else -> {
                // Error of the product-state request: the slot is cleared and the same error
                // dialog as kind 3 is shown.
                with(presenter) {
                    productStateObservable = null
                    view.showErrorDialog(PodcastActivityAction(view, 4))
                }
            }
        }
    }
}
