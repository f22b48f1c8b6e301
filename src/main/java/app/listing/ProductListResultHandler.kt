/*
 * Applies the results and failures of the presenter's asynchronous requests to the presenter's
 * state and view. Each handler first nulls the presenter field that holds its request, then
 * updates the view. The list handler decides whether a page continues an earlier load, rejects
 * pages whose ids overlap stored items, appends the rest, shows them and may keep loading for
 * autoplay. The list error handler treats a 404 as the end of the data.
 */
package app.listing

import app.contents.AlbumPlayAction
import app.notification2.ViewUtils
import com.galraro.data.album.model.Album
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.tag.model.Tag
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException

/** Hands a list request's result to one of the handlers below; the presenter keeps some sources unchecked. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<*>.subscribeResult(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    (this as Single<T>).subscribe({ onSuccess(it) }, { onError(it) })

class ProductListResultHandler(private val presenter: ProductListPresenter) :
    (List<Product>) -> Unit {

    override fun invoke(data: List<Product>) {
        presenter.contentSource = null

        // An offset above 1 marks a follow-up page; for most types the page must also be full, so
        // with pageSize 20 a follow-up page of 12 items is not lazy.
        var isLazyLoad = presenter.offset > 1
        val typesWithDistinctHandling = listOf(ProductListType.FAV_SONGS, ProductListType.FAV_VIDEOS, ProductListType.PLAYLIST_TRACKS)

        // These types only depend on the offset; all others also need a full page
        if (presenter.productType !in typesWithDistinctHandling) {
            isLazyLoad = isLazyLoad && data.size >= presenter.pageSize()
        }

        // queueTracks is on exactly when the load is not lazy.
        presenter.queueTracks = !isLazyLoad

        // Logic for duplicates
        val existingItems = presenter.items
        // Types in this list skip the overlap check below.
        val isSortable = presenter.productType in listOf(
            ProductListType.TRENDING_STATIONS, ProductListType.DISCOVER_BYTAG,
            ProductListType.STATION_FEATURE_ARTIST, ProductListType.STATION_SIMILAR,
            ProductListType.ARTIST_STATION, ProductListType.ARTIST_APPEAR_ON,
            ProductListType.ARTIST_SIMILAR, ProductListType.ARTIST_TRACKS,
            ProductListType.ARTIST_LATEST, ProductListType.VIDEO_SIMILAR,
            ProductListType.TAGGED_USERS, ProductListType.PODCAST_SIMILAR,
            ProductListType.LIVEBROADCAST_LIVE, ProductListType.LIVEBROADCAST_UPCOMING,
            ProductListType.RECENT_STATION, ProductListType.MY_IQ_RECOMMENDED_TRACKS,
            ProductListType.MY_IQ_RECOMMENDED_ARTISTS,
        )

        // The overlap check runs only when the page has no duplicates within itself by Product
        // equality.
        if (!isSortable && data.toSet().size == data.size) {
            val existingIds = existingItems.map { it.id }
            val newIds = data.map { it.id }
            // Counts ids shared between stored items and the new page: stored [1,2,3] and new
            // [3,4,5] give 3 + 3 - 5 = 1.
            val diff = existingIds.size + newIds.size - (existingIds + newIds).toSet().size
            if (diff != 0) {
                // On overlap, offset shifts by diff minus pageSize (diff 1 with pageSize 20 moves
                // it back 19), the page is discarded and the request is issued again.
                presenter.offset += diff - presenter.pageSize()
                presenter.loadContent()
                presenter.contentDisposable = presenter.subscribeContent()
                return
            }
        }

        // Filter excluded
        val filtered = data.filter { it.id !in presenter.excludedIds }
        // Products whose id is in excludedIds are dropped; items is mutated in place, so the view
        // receives the same growing list.
        existingItems.addAll(filtered)

        // Show logic, grouped by ProductListType ordinal
        when (presenter.productType.ordinal) {
            // Branches match enum ordinals, so reordering or inserting ProductListType entries
            // changes which types fall into each group; this group always shows the list as
            // complete.
            21, 22, 37, 40, 41, 43, 44, 46, 47, 51, 58, 59, 60, 63, 64, 66, 67 -> {
                 presenter.view.showProducts(existingItems, false)
            }
            9, 10, 11, 12, 13, 14, 65 -> {
                 // These ordinals show an empty state rather than an empty list.
                 if (existingItems.isEmpty()) {
                     presenter.view.showEmptyState()
                 } else {
                     presenter.view.showProducts(existingItems, false)
                 }
            }
            else -> {
                 presenter.view.showProducts(existingItems, isLazyLoad)
            }
        }

        if (presenter.autoPlay) {
             // Autoplay waits until loading stops being lazy, then plays pendingTrackId once and
             // clears autoPlay so it does not repeat.
             if (isLazyLoad) {
                 // keep loading
                 presenter.loadContent()
                 presenter.contentDisposable = presenter.subscribeContent()
             } else {
                 presenter.autoPlay = false
                 presenter.startPlayback(presenter.pendingTrackId)
             }
        }
    }
}

class TrackDurationResultHandler(private val presenter: ProductListPresenter) : (Long) -> Unit {
    override fun invoke(duration: Long) {
        presenter.downloadSource = null
        presenter.view.updateDurationText(duration)
    }
}

class TrackDurationErrorHandler(private val presenter: ProductListPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.downloadSource = null
        // A failed lookup shows a duration of 0.
        presenter.view.updateDurationText(0L)
    }
}

class ProductListErrorHandler(private val presenter: ProductListPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.contentSource = null
        // On a 404, whatever is already stored stays visible and counts as complete.
        if (t is HttpException && t.code() == 404) {
             val list = presenter.items
             if (list.isEmpty()) {
                 // With nothing loaded, favourite list types show an empty state; all other types
                 // show an error.
                 if (presenter.productType in ProductListPresenter.FAVOURITE_LIST_TYPES) {
                     presenter.view.showEmptyState()
                 } else {
                     presenter.view.showErrorState()
                 }
             } else {
                 presenter.view.showProducts(list, false)
                 if (presenter.autoPlay) {
                     presenter.startPlayback(presenter.pendingTrackId)
                 }
             }
             // queueTracks is true after a 404 and false after any other failure.
             presenter.queueTracks = true
        } else {
            presenter.view.showErrorState()
            presenter.queueTracks = false
        }
        // autoPlay is cleared on every failure, whether or not playback started.
        presenter.autoPlay = false
    }
}

class AlbumTracksResultHandler(private val presenter: ProductListPresenter) : (Pair<Album, List<Track>>) -> Unit {
    override fun invoke(result: Pair<Album, List<Track>>) {
        val album = result.first
        val tracks = result.second
        presenter.albumSource = null
        // The album and its tracks go to AlbumPlayAction, which runs through ViewUtils.withService
        // against MusicPlayerServiceImpl.
        ViewUtils.withService(presenter.view, MusicPlayerServiceImpl::class,
            AlbumPlayAction(tracks, album, presenter.view, 11))
    }
}

class AlbumTracksErrorHandler(private val presenter: ProductListPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.albumSource = null
    }
}

class FavoriteUpdateResultHandler(private val presenter: ProductListPresenter) : (Product) -> Unit {
    override fun invoke(product: Product) {
        presenter.addSource = null
        // true marks the product as added; the remove handler passes false.
        presenter.view.onDownloadChanged(product, true)
    }
}

class FavoriteUpdateErrorHandler(private val presenter: ProductListPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Add and remove failures show nothing; they only clear the request reference.
        presenter.addSource = null
    }
}

class FavoriteRemoveResultHandler(private val presenter: ProductListPresenter) : (Product) -> Unit {
    override fun invoke(product: Product) {
        presenter.removeSource = null
        presenter.view.onDownloadChanged(product, false)
    }
}

class FavoriteRemoveErrorHandler(private val presenter: ProductListPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.removeSource = null
    }
}

class TagsResultHandler(private val presenter: ProductListPresenter) : (Tag) -> Unit {
    override fun invoke(tag: Tag) {
        presenter.tagSource = null
        val view = presenter.view
        // No title is set when the view has no support action bar.
        view.supportActionBar?.title = ViewUtils.localise(view, tag.displayName)
    }
}

class TagsErrorHandler(private val presenter: ProductListPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.tagSource = null
    }
}
