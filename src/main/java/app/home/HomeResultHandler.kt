/*
 * Routes one callback result to the home presenter and its view, with the branch fixed by kind at
 * construction. Each branch first clears the presenter field that held the matching pending
 * request, then updates the view: it sets pages, plays a station, shows dranera radios, starts
 * album playback through the music service, or shows a toast. Kinds 2, 3, 5 and 7 ignore result.
 * The other kinds cast it to the shape they expect, and any kind outside 0 to 8 treats it as a
 * Throwable. The presenter's refreshing flag decides whether page results replace what is shown,
 * and it is reset once a refresh finishes.
 */
package app.home

import app.contents.AlbumPlayAction
import app.notification2.bindService as connectToService
import app.notification2.hideView
import app.notification2.showToastRes
import com.galraro.data.album.model.Album
import com.galraro.data.page.model.Page
import com.galraro.data.station.model.Station
import com.galraro.service.music.MusicPlayerServiceImpl
import retrofit2.HttpException

/**
 * The kind must match the result's runtime shape, or the cast in its branch throws
 * ClassCastException.
 */
class HomeResultHandler(val presenter: HomePresenter, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (kind) {
            6 -> {
                val pages = result as List<Page>
                presenter.dynamicPageSource = null
                // An empty list only updates carousel visibility and leaves the current pages in
                // place.
                if (pages.isEmpty()) presenter.view.updateCarouselVisibility() else presenter.view.setPages(pages, true)
            }
            else -> when (kind) {
                0 -> {
                    val station = result as Station
                    presenter.station = null
                    presenter.view.playStation(station)
                }
                1 -> {
                    val radios = result as List<Station>
                    presenter.liveShowSingle = null
                    // True only when this batch holds exactly presenter.count stations. For
                    // example, with count 10, a batch of 10 gives true and a batch of 7 gives
                    // false.
                    var fillView = radios.size == presenter.count
                    val queue = presenter.draneraQueue
                    // The queue builds up across calls and is never cleared here, so the view is
                    // given every station queued so far, not just this batch.
                    queue.addAll(radios as List<Station>)
                    presenter.view.setDraneraRadios(queue as List<Station>, fillView)
                }
                2 -> {
                    presenter.liveShowSingle = null
                    val queue = presenter.draneraQueue
                    if (queue.isEmpty()) {
                        // With nothing queued, a refresh is retried after 5000 ms and the dranera
                        // section stays hidden.
                        presenter.handler.postDelayed(presenter.timerRunner, 5000L)
                        val binding = presenter.view.binding
                        binding.draneraRadioTitleContainer.hideView(null)
                        binding.draneraRadioContainer.hideView(null)
                    } else presenter.view.setDraneraRadios(queue as List<Station>, false)
                }
                3 -> {
                    presenter.station = null
                    val view = presenter.view
                    // The view's config chooses which of two error messages is shown.
                    showToastRes(if (view.config.useAlternateErrorText) 2131952307 else 2131952360, view.context, 0)
                }
                4 -> {
                    val pair = result as Pair<Album, List<Any>>
                    val album = pair.first
                    val tracks = pair.second
                    presenter.albumSingle = null
                    val context = presenter.view.context
                    // Binds to the music player service and hands it an AlbumPlayAction that
                    // carries the tracks, the album and the view.
                    context.connectToService(MusicPlayerServiceImpl::class, AlbumPlayAction(tracks as List<Any>, album, presenter.view, 2))
                }
                5 -> {
                    presenter.albumSingle = null
                    showToastRes(2131952732, presenter.view.context, 0)
                }
                7 -> {
                    presenter.dynamicPageSource = null
                    presenter.view.hidePagesView()
                }
                else -> if (kind != 8) {
                    val error = result as Throwable
                    presenter.productPageSource = null
                    val repositoryHub = presenter.homeFacade
                    // A 404 drops the cached carousel for this key
                    if ((error is HttpException) && error.code() == 404) {
                        val key = presenter.homeCarouselKey
                        val repository = repositoryHub.pageRepository
                        // With no carousel key, the fixed fallback key is removed instead.
                        // refreshing is cleared so later results are treated as non-refresh.
                        repository.cache.removeKey(key ?: "carousel_cache")
                        presenter.view.updateCarouselVisibility()
                        presenter.refreshing = false
                    } else {
                        // During a refresh, a failure falls back to the cached carousel for the
                        // key, or hides pages if none is cached. Outside a refresh, pages are
                        // hidden only if no carousel has loaded yet.
                        if (presenter.refreshing) {
                            val list2 = repositoryHub.pageRepository.getCachedCarousel(presenter.homeCarouselKey)
                            if (list2 == null) presenter.view.hidePagesView() else presenter.view.setPages(list2, true)
                            presenter.refreshing = false
                        } else if (!presenter.carouselLoaded) presenter.view.hidePagesView()
                    }
                } else {
                    val pair = result as Pair<Boolean, List<Page>>
                    val view = pair.first
                    val list = pair.second
                    presenter.productPageSource = null
                    // Refreshing takes precedence over the pair's flag. For example, (true, pages)
                    // during a refresh still sets pages, but outside a refresh it leaves the view
                    // unchanged.
                    when {
                        presenter.refreshing -> {
                            presenter.view.setPages(list, true)
                            presenter.refreshing = false
                        }
                        view -> {
                        }
                        else -> {
                            presenter.view.setPages(list, true)
                        }
                    }
                }
            }
        }
    }


}
