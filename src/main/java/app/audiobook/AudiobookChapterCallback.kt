/*
 * Handles the results of the audiobook screen's asynchronous operations, using one callback class
 * for every outcome and choosing the branch by the integer kind fixed at construction. Each branch
 * casts the untyped payload to what that kind delivers, typically clears the presenter's matching
 * pending observable field, stores the data on the presenter and updates the view. Some branches
 * start further work and pass new instances of this class as its handlers, such as the total-time
 * update (kinds 15 and 16) and the chapter status reload (kinds 2 and 3). The view's list is a
 * ConcatAdapter whose branches reach the adapters by position.
 */
package app.audiobook

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.recyclerview.widget.ConcatAdapter
import app.audiobook.ui.AudiobookActivityCallback
import app.audiobook.ui.AudiobooksByAuthorAdapter
import app.audiobook.ui.ChapterListAdapter
import app.audiobook.ui.SyncServiceConnection
import app.download.ProductListAdapter
import app.notification2.applySchedulers
import app.extensions.connectService
import app.extensions.extractMetadata
import app.extensions.formatTimeRemaining
import app.extensions.isValidMetadata
import app.extensions.showErrorDialog
import app.extensions.showMessage
import app.extensions.subscribeCallbacks
import app.extensions.totalTime
import app.mapping.ChapterStatusMapper
import com.galraro.R
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.presentation.common.LimitReachedException
import com.galraro.service.sync.SyncServiceImpl
import retrofit2.HttpException

/**
 * A function object, so one instance can be passed wherever an (Any?) -> Unit handler is expected;
 * kind selects the behaviour and presenter is the shared state every branch reads and writes.
 */
@Suppress("LocalVariableName")
class AudiobookChapterCallback(
    private val presenter: AudiobookPresenter,
    private val kind: Int
) : (Any?) -> Unit
{
    // The payload is cast without checks, so an instance must only receive the type its kind
    // expects; any other type throws ClassCastException.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?)
    {
        when (kind)
        {
            // The audiobook has loaded: store it, refresh the header and product type observation,
            // and show it in the enabled or disabled state.
            13 ->
            {
                val audiobook = o as Audiobook
                presenter.audiobookObservable = null
                presenter.audiobook = audiobook
                presenter.updateDownloadHeader()
                presenter.observeProductType()
                presenter.view.showAudiobook(audiobook)
                if (presenter.facade.isFeatureEnabled)
                {
                    presenter.view.showEnabledState()
                } else
                {
                    presenter.view.showDisabledState()
                    // The author's other books are requested only while no author request is
                    // pending, so repeated deliveries don't start duplicates; first() throws if
                    // the audiobook has no authors.
                    if (presenter.authorObservable == null)
                    {
                        presenter.authorObservable = presenter.createAuthorObservable((audiobook.authors.first() as AudiobookAuthor).id)
                        presenter.authorSubscription = presenter.subscribeAuthor()
                    }
                }
                // The audiobook was just stored, so the non-null assertion holds here; the load
                // result is kept on the presenter together with its subscription.
                presenter.progressObservable = presenter.audiobook!!.id.let { presenter.facade.loadAudiobook(it) }.applySchedulers()
                presenter.progressSubscription = presenter.subscribeProgress()
            }
            // Whatever the error, the pending field is cleared and an error dialog is shown with
            // an activity callback of kind 3.
            14 ->
            {
                o as Throwable
                presenter.audiobookObservable = null
                presenter.view.showErrorDialog(AudiobookActivityCallback(presenter.view, 3))
            }
            2 ->
            {
                // The chapters come from the status reload started in kind 6 and replace both the
                // presenter's copy and the adapter's contents.
                val chapters = o as List<AudiobookChapter>
                presenter.offlineObservable = null
                presenter.chapters = chapters
                presenter.view.audiobookChapterAdapter.setChapters(chapters)
            }

            3 ->
            {
                o as Throwable
                presenter.offlineObservable = null
            }
            // Same as kind 13 without the header refresh, the product type observation and the
            // author request.
            17 ->
            {
                val audiobook = o as Audiobook
                presenter.productObservable = null
                presenter.audiobook = audiobook
                presenter.view.showAudiobook(audiobook)
                if (presenter.facade.isFeatureEnabled)
                {
                    presenter.view.showEnabledState()
                } else
                {
                    presenter.view.showDisabledState()
                }
                presenter.progressObservable = presenter.audiobook!!.id.let { presenter.facade.loadAudiobook(it) }.applySchedulers()
                presenter.progressSubscription = presenter.subscribeProgress()
            }
            18 ->
            {
                o as Throwable
                presenter.productObservable = null
            }
            // The result of the total-time update from kind 4 replaces the stored audiobook.
            15 ->
            {
                val audiobook = o as Audiobook
                presenter.downloadObservable = null
                presenter.audiobook = audiobook
            }
            // If the update fails, the total time is taken from the loaded chapters, or -1 when no
            // chapters are loaded, so kind 4 will try the update again on its next delivery.
            16 ->
            {
                o as Throwable
                presenter.downloadObservable = null
                presenter.audiobook?.let {
                    it.totalTime = presenter.chapters?.totalTime() ?: -1L
                }
            }
            9 ->
            {
                val product = o as roProduct
                // A negative last sync date means never synced; for example -1 gives synced =
                // false and the state then depends on whether the sync service already holds the
                // audiobook, while 0 or more counts as synced.
                presenter.synced = product.lastSyncDate >= 0
                val isDownloadComplete = product.isFullyDownloaded
                val audiobook = presenter.audiobook
                if (audiobook != null)
                {
                    if (!presenter.synced)
                    {
                        if (presenter.view.syncService?.containsProduct(audiobook.id, ProductType.AUDIOBOOK.value) == true)
                        {
                            presenter.view.showDownloaded()
                        } else
                        {
                            presenter.view.showNotDownloaded()
                        }
                    } else if (!isDownloadComplete)
                    {
                        // Synced but incomplete: the header adapter at position 0 switches to the
                        // re-download state, and only its first item is redrawn.
                        val adapter = presenter.view.binding.recyclerView.adapter as ConcatAdapter
                        val header = adapter.adapters[0] as ProductListAdapter
                        header.downloadState = ProductDownloadState.RE_DOWNLOAD_READY
                        header.refreshItem(0)
                    } else
                    {
                        presenter.view.showDownloaded()
                    }
                }
            }
            // A failed progress load shows the same error dialog as a failed audiobook load.
            5 ->
            {
                o as Throwable
                presenter.progressObservable = null
                presenter.view.showErrorDialog(AudiobookActivityCallback(presenter.view, 3))
            }
            4 ->
            {
                val chapters = o as List<AudiobookChapter>
                presenter.progressObservable = null
                presenter.chapters = chapters
                val audiobook = presenter.audiobook
                // A total time of -1 marks it as unknown, which starts an update from the
                // chapters; its results go to kinds 15 and 16.
                if (audiobook?.totalTime == -1L)
                {
                    presenter.audiobook!!.let {
                        presenter.chapters!!.let { chapters ->
                            // Store the total time computed from the chapters, since the audiobook has none yet
                            val observable = presenter.facade.updateTotalTime(it, chapters).applySchedulers()
                            presenter.downloadObservable = observable

                            presenter.downloadSubscription = observable.subscribeCallbacks(AudiobookChapterCallback(presenter, 15), AudiobookChapterCallback(presenter, 16))
                        }
                    }
                }
                val chapterId = presenter.chapterId
                presenter.view.run {
                    val adapter = binding.recyclerView.adapter as ConcatAdapter
                    val headerAdapter = adapter.adapters[0] as ProductListAdapter
                    // Loading ends in the header, which is redrawn at item 0 to show it.
                    headerAdapter.isLoading = false
                    headerAdapter.refreshItem(0)
                    // Only while no chapter adapter is present, the adapter at position 1 is
                    // removed and the chapter adapter appended, so later deliveries just refresh
                    // its data.
                    if (adapter.adapters.none { it is ChapterListAdapter })
                    {
                        adapter.removeAdapter(adapter.adapters[1])
                        adapter.addAdapter(audiobookChapterAdapter)
                    }
                    // The highlight is set before the chapters so the new list is drawn with it;
                    // an id of -1 highlights nothing and skips the scroll.
                    audiobookChapterAdapter.highlightedId = chapterId
                    audiobookChapterAdapter.setChapters(chapters)
                    if (chapterId >= 0)
                        // The scroll runs on the main thread after a 500 ms delay, after the
                        // chapters have been handed to the adapter.
                        Handler(Looper.getMainLooper()).postDelayed({ scrollHeaderToTop(headerAdapter, chapterId) }, 500L)

                    // The player's current metadata is applied only when a first player component
                    // exists and its metadata passes the validity check.
                    playerComponents.first?.getMediaMetadataCompat()?.let { metadata ->
                        if (metadata.isValidMetadata())
                        {
                            updateMetadata(metadata.extractMetadata())
                        }
                    }
                }
                // With autoplay, chapter id -1 opens the chapter list, any other id opens that
                // chapter.
                if (presenter.autoPlay)
                {
                    if (presenter.chapterId == -1)
                    {
                        presenter.showChapterList()
                    } else
                        presenter.openChapter(presenter.chapterId)
                }
            }
            7 ->
            {
                // The bookmark flag is kept on the presenter, where the fallback branch reads it
                // to pick its message.
                val booleanI = o as Boolean
                presenter.chapterObservable = null
                presenter.bookmarked = booleanI
                presenter.view.setBookmarked(booleanI)
            }

            8 ->
            {
                o as Throwable
                presenter.chapterObservable = null

            }
            // Starts the sync for the current audiobook, which must be loaded, after telling the
            // user it began.
            0 ->
            {
                val view = presenter.view
                val id = presenter.audiobook!!.id
                Toast.makeText(view, R.string.sync_download_started, Toast.LENGTH_SHORT).show()
                val syncService = view.syncService
                if (syncService == null)
                {
                    // Bind the sync service first; the connection starts the sync once connected
                    view.syncServiceConnection = SyncServiceConnection(view, id, 0)
                    view.connectService(SyncServiceImpl::class, view.syncServiceConnection!!)
                } else
                {
                    syncService.startSync(id, ProductType.AUDIOBOOK)
                }
            }
            1 ->
            {
                val cause = o as Throwable
                presenter.synced = false
                presenter.view.showNotDownloaded()
                // A reached offline limit gets its own message; every other failure shows the
                // generic sync error.
                val message = if (cause is LimitReachedException)
                    R.string.error_offline_limit
                else
                    R.string.error_sync_download

                Toast.makeText(presenter.view, message, Toast.LENGTH_SHORT).show()
            }
            6 ->
            {
                // When the sync fails to start, chapter statuses are reloaded through the status
                // mapper, but only if chapters are loaded and no product request is pending;
                // results go to kinds 2 and 3.
                presenter.synced = false
                presenter.audiobook?.let {
                    if (presenter.chapters != null && presenter.productObservable == null)
                    {
                        val observable = presenter.facade.loadChapters(it.id)
                            .map(ChapterStatusMapper(presenter.chapters!!, presenter.facade))
                            .applySchedulers()
                        presenter.offlineObservable = observable
                        presenter.offlineSubscription = observable.subscribeCallbacks(AudiobookChapterCallback(presenter, 2), AudiobookChapterCallback(presenter, 3))
                    }
                }

                presenter.view.showNotDownloaded()
                Toast.makeText(presenter.view, R.string.error_sync_download_not_started, Toast.LENGTH_SHORT).show()
            }

            // After a sync error the downloaded state is taken from the sync service, as in the
            // unsynced case of kind 9; the audiobook must be loaded.
            10 ->
            {
                o as Throwable
                presenter.synced = false
                presenter.audiobook!!.run {
                    if (presenter.view.syncService?.containsProduct(id, ProductType.AUDIOBOOK.value) == true)
                    {
                        presenter.view.showDownloaded()
                    } else
                    {
                        presenter.view.showNotDownloaded()
                    }
                }
            }
            11 ->
            {
                val audiobooks = o as List<Audiobook>
                presenter.authorObservable = null
                val audiobook = presenter.audiobook
                if (audiobook != null)
                {
                    // The current audiobook is removed from the author's list, so [A, B] with A
                    // open leaves [B]; an empty remainder shows the no-chapters view instead.
                    val filteredAudiobooks = audiobooks.filterNot { it.id == audiobook.id }
                    if (filteredAudiobooks.isNotEmpty())
                    {
                        presenter.view.run {
                            val adapter = binding.recyclerView.adapter as ConcatAdapter
                            (adapter.adapters[2] as AudiobooksByAuthorAdapter).apply {
                                hasError = false
                                showContent = false
                                this.audiobooks = filteredAudiobooks
                                notifyDataSetChanged()
                            }
                        }
                    } else
                    {
                        presenter.view.showNoChapters()
                    }
                }
            }
            12 ->
            {
                o as Throwable
                presenter.authorObservable = null
                // A 404 means the author has no other books and gets the same view as an empty
                // list; other errors only reset the author adapter's flags and redraw it.
                if (o is HttpException && o.code() == 404)
                    presenter.view.showNoChapters()
                else
                {
                    presenter.view.apply {
                        val adapter = binding.recyclerView.adapter as ConcatAdapter
                        (adapter.adapters[2] as AudiobooksByAuthorAdapter).apply {
                            hasError = false
                            showContent = true
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            else ->
            {
                // Any kind not listed above ends the chapter list request and hides loading; the
                // message wording depends on the bookmark flag, and both forms include the
                // remaining time without seconds.
                presenter.chapterListObservable = null
                if (presenter.bookmarked)
                {
                    presenter.view.hideLoading()
                    val message = presenter.view.getString(R.string.play_message, presenter.view.formatTimeRemaining(includeSeconds = false))
                    presenter.view.showMessage(message)
                }
                else
                {
                    presenter.view.hideLoading()
                    val message = presenter.view.getString(R.string.list_message, presenter.view.formatTimeRemaining(includeSeconds = false))
                    presenter.view.showMessage(message)
                }
            }
        }
    }
}
