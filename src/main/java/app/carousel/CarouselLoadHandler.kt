/*
 * Callback for the presenter's carousel load: kind 0 handles a (fromCache, pages) result, and any
 * other kind handles a Throwable. Both clear the presenter's pendingLoad first, so a later
 * subscribe finds nothing to resume. Both also clear refreshPending once a refresh has been
 * answered.
 */
package app.carousel

import android.widget.RelativeLayout
import retrofit2.HttpException
import com.galraro.data.page.model.Page
import app.notification2.ViewUtils

class CarouselLoadHandler(
    private val presenter: CarouselPresenter,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val (fromCache, pages) = value as Pair<Boolean, List<Page>>
                presenter.pendingLoad = null
                when {
                    presenter.refreshPending -> {
                        presenter.view.setPages(pages, true)
                        presenter.refreshPending = false
                    }
                    // Without a pending refresh, only results marked as not from cache reach the
                    // view.
                    !fromCache -> presenter.view.setPages(pages, true)
                }
            }
            else -> {
                val error = value as Throwable
                presenter.pendingLoad = null
                val httpError = error as? HttpException
                // Only an HttpException with code 404 counts as no content; other errors fall
                // through.
                val noContent = httpError?.code() == 404
                when {
                    // A null cacheKey falls back to removing the carousel_cache key.
                    noContent -> {
                        // the carousel is gone on the server, so its cached copy is dropped too
                        presenter.facade.pageRepository.cache.removeKey(
                            presenter.cacheKey ?: "carousel_cache"
                        )
                        // The placeholder replaces the carousel in the root, which must be a
                        // RelativeLayout.
                        ViewUtils.showPlaceholder(presenter.view.binding.root as RelativeLayout, null)
                        presenter.refreshPending = false
                    }
                    presenter.refreshPending -> {
                        val cached = presenter.facade.pageRepository.getCachedCarousel(
                            presenter.cacheKey
                        )
                        if (cached == null) {
                            presenter.view.showError()
                        } else {
                            presenter.view.setPages(cached, true)
                        }
                        presenter.refreshPending = false
                    }
                    // With no cached pages on screen the error is shown; otherwise the cached
                    // pages stay.
                    !presenter.hasCachedData -> presenter.view.showError()
                }
            }
        }
    }
}
