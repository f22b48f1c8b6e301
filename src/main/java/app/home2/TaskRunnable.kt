/*
 * Carries out one piece of deferred work on the objects it is given: run switches on kind and
 * hands off to one private method, which casts target and payload to the types that method needs.
 * The handled kinds push playback state to the home view and bind the music service, advance a
 * carousel by one page, finish a scheduled job, check explicit content before a service action,
 * reload player tracks and realign the image carousel, and set a track list selection. All three
 * fields are read-only, so each run works only on what target and payload point to.
 */
package app.home2

import app.callbacks3.ActionDispatcher
import android.app.job.JobParameters
import android.support.v4.media.MediaMetadataCompat
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ServiceConnectionHandler
import carousel.CarouselView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.galraro.data.product.model.TrackProduct
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.HPPlayerContentView
import app.player.callbacks.PlayerImageAdapter
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import app.lanranex.MediaType2
import app.player.presenter2.HPPlayerCallback
import app.tracklist.TrackListAdapter
import app.notification2.ViewUtils

/**
 * Runs one task chosen by kind. Target and payload must have the types that task casts them to, or
 * a ClassCastException is thrown. Kind 29 is the home carousel's timer; any other kind outside 0 to
 * 17 does nothing (runTask18, the old crossfade tick, is kept beside this file with the other versions' kinds).
 */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        // Only kinds 0, 9 to 13 and 29 have a branch; any other value falls through and run
        // returns without doing anything.
        when (kind) {
            0 -> return runTaskA()
            9 -> return runTask9()
            10 -> return runTask10()
            11 -> return runTask11()
            12 -> return runTask12()
            13 -> return runTask13()
            29 -> return runTask29()
        }
    }

    private fun runTaskA() {
        val homeView = target as HomeView
        val ms = homeView.mediaSession.controller
        // With no controller the state update is skipped, but the service is still bound below.
        if (ms != null) {
            val metadataCompat = ms.metadata
            val metadataId = if (metadataCompat != null) ViewUtils.getTrackId(metadataCompat) else null
            // The view is notified before lastPlaybackState is overwritten, so during the call it
            // still holds the previous state.
            homeView.notifyPlaybackState(metadataId, ms.playbackState?.state)
            homeView.lastPlaybackState = ms.playbackState?.state
        }

        // The payload must be a List, or the cast throws before the service is bound.
        val listener = ServiceConnectionHandler(5, payload as List<*>, homeView)
        val context = homeView.context
        ViewUtils.bindService(context, MusicPlayerServiceImpl::class, listener)
        return
    }

    private fun runTask9() {
        val carouselView = target as CarouselView

        val first = (carouselView.binding.pagesList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        val adapter = carouselView.binding.pagesList.adapter
        // An empty or missing adapter gives 0. The first visible position is then -1 (no visible
        // item), which equals last - 1, so the list scrolls to position 0.
        val last = if (adapter != null) adapter.itemCount else 0

        // Wrap around to the first item once the end is reached
        if (first == last - 1) {
            carouselView.binding.pagesList.smoothScrollToPosition(0)
        } else {
            val payloadWrapper = payload as kotlin.jvm.internal.Ref.IntRef
            // Example: a page width of 300 and a payload element of 16 scroll the list 316 pixels
            // to the right; with 5 items and item 4 visible first, the branch above returns to
            // item 0 instead.
            val target = carouselView.pageWidth + payloadWrapper.element
            carouselView.binding.pagesList.smoothScrollBy(target, 0)
        }
        return
    }

    /**
     * The home carousel's timer: the pages move on by one page width plus the padding in the
     * payload, and back to the first page after the last one, as the carousel view's timer does.
     */
    private fun runTask29() {
        val homeView = target as HomeView
        val pagesList = homeView.binding.pagesList
        val first = (pagesList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // A missing adapter counts as 0 items, which sends the list to position 0 as in runTask9.
        val last = pagesList.adapter?.itemCount ?: 0
        if (first == last - 1) {
            pagesList.smoothScrollToPosition(0)
        } else {
            pagesList.smoothScrollBy(homeView.itemWidth + (payload as kotlin.jvm.internal.Ref.IntRef).element, 0)
        }
    }

    private fun runTask10() {
        val params = payload as JobParameters
        val jobServiceInstance = target as JobInfoSchedulerService

        // Passing false tells the job scheduler not to reschedule this job.
        jobServiceInstance.jobFinished(params, false)
        return
    }

    private fun runTask11() {
        val playerContentView = target as ExpandedPlayerContentView
        val currentItem = playerContentView.binding.viewPager.currentItem
        val productAdapter = payload as PlayerImageAdapter
        val productsCount = productAdapter.products.size
        // The pager position is taken modulo the list size, so a pager longer than the list maps
        // back into it; for example, item 7 with 3 products gives product 1.
        val product = productAdapter.products[currentItem % productsCount]

        if (product is TrackProduct && product.isExplicit) {
            // The toast is shown and currentSongId is cleared only for an explicit track while
            // explicit content is hidden; the service action below runs in every case.
            if (!productAdapter.explicitVisible) {
                Toast.makeText(playerContentView.context, 2131952147, Toast.LENGTH_SHORT).show()
                playerContentView.currentSongId = null
            }
        }

        val context = playerContentView.context
        ViewUtils.runWithService(context, MusicPlayerServiceImpl::class, ActionDispatcher(16, playerContentView, productAdapter))
        return
    }

    private fun runTask12() {
        val metadata = target as MediaMetadataCompat

        val mediaType = ViewUtils.getMediaType(metadata)
        var isAd = false
        // Ads are treated like non-track items: neither reloads tracks or the source.
        if (mediaType == MediaType2.Ad) {
            isAd = true
        }

        val playerContentView = payload as HPPlayerContentView
        if (!isAd && !ViewUtils.isNonTrackItem(metadata)) {
            val presenter = playerContentView.presenter
            val sourceId = playerContentView.playerSource?.sourceId ?: 0
            val isPlaylist = playerContentView.isPlaylist
            val useCase = presenter.useCase
            // A restricted setting skips only the track load; loadSource below still runs.
            if (!useCase.settingRepository.isRestricted()) {
                val tracks = ViewUtils.applySchedulers(useCase.loadTracks(sourceId, isPlaylist))
                presenter.tracksSingle = tracks
                // The Single and its subscription are both kept on the presenter, one callback for
                // success and one for error.
                presenter.disposable = ViewUtils.subscribeBy(tracks, HPPlayerCallback(presenter, 0), HPPlayerCallback(presenter, 1))
            }
            val target = playerContentView.presenter
            val source2 = playerContentView.playerSource?.sourceId ?: 0
            val playlist = playerContentView.isPlaylist
            target.loadSource(source2, playlist)
        }

        val binding = playerContentView.binding
        val carousel = binding.rvSongImages
        val rawAdapter = carousel.adapter as PlayerImageAdapter
        val products = rawAdapter.products
        if (!products.isEmpty()) {
            val image = binding.flStaticImageContainer
            // The static image is cleared only when the carousel has products to show.
            ViewUtils.setStaticImage(image, null)
            var index = -1
            var position = 0
            for (product in products) {
                // The loop stops at the first product whose id matches the source id; with no
                // match, index stays -1 and that value is still passed to getRealPosition.
                if (product.id == playerContentView.playerSource?.sourceId) {
                    index = position
                    break
                }
                position++
            }

            if (!products.isEmpty()) {
                val layoutManager = binding.rvSongImages.layoutManager
                if (layoutManager != null) {
                    val realPosition = rawAdapter.getRealPosition(index)
                    layoutManager.scrollToPosition(realPosition)
                }
            }

            // The adapter is redrawn only when the overlay type actually changes.
            if (rawAdapter.mediaType != ViewUtils.getMediaType(metadata)) {
                rawAdapter.mediaType = ViewUtils.getMediaType(metadata)
                rawAdapter.notifyDataSetChanged()
            }
        }
        return
    }

    private fun runTask13() {
        val intentExtra = payload as Int?
        val adapterWrapper = target as TrackListAdapter
        // A null payload becomes -1, and the second value of the pair is always -1.
        val position = if (intentExtra != null) intentExtra else -1
        val selection = Pair(position, -1)
        adapterWrapper.updateSelection(selection)
        return
    }

}
