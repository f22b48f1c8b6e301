// Kinds 2, 9, 10, 13 and 17 of CallbackDispatcher's subscribe consumer, moved here verbatim: they
// read members of other versions' presenters, views and sync manager (an audiobook footer
// adapter's flags, a search empty-state runnable, a playlist dialog, the sync manager's cancel and
// skip state, a books presenter) that this version lacks, and no code here constructs these kinds.
package app.callback

import androidx.recyclerview.widget.ConcatAdapter
import app.audiobook.AudiobookPresenter
import com.galraro.presentation.audiobook.view.AudiobookFooterAdapter
import com.galraro.service.sync.model.ErrorStrategy
import common.BooksPresenter
import app.dispatch4.Logger
import app.bottomsheet.presenter.AddProductSearchPresenter
import app.bottomsheet.presenter.PlaylistSettingsPresenter
import retrofit2.HttpException
import sync.download.SyncDownloadManager
import ui.PlaylistDialog
import app.notification2.visible

/**
 * `kind` selects the branch in accept(), and `target` must be the presenter or manager that branch
 * casts to. Only kind 13 reads `value`, and it requires a Throwable. Any kind without a branch
 * does nothing.
 */
class CallbackDispatcherOtherVersionKinds(
    val target: Any,
    val kind: Int
) {

    fun accept(value: Any) {
        when (kind) {
            2 -> {
                val view = (target as AudiobookPresenter).view
                val adapter = view.binding.recyclerView.adapter as ConcatAdapter
                // This needs the ConcatAdapter to hold at least three adapters, with the footer at
                // index 2. Otherwise the index or the cast fails.
                val footerAdapter = adapter.adapters[2] as AudiobookFooterAdapter
                footerAdapter.isLoading = true
                footerAdapter.isError = false
                // Changing the flags alone does not redraw the footer; notifyDataSetChanged makes
                // it rebind.
                footerAdapter.notifyDataSetChanged()
            }
            9 -> {
                val presenter = target as AddProductSearchPresenter
                val results = presenter.results
                // Null results mean nothing has loaded yet, so the loading view is shown. Empty
                // results schedule the empty state, and a non-empty list leaves the screen as it
                // is.
                if (results == null) {
                    presenter.view.showLoading()
                } else if (results.isEmpty()) {
                    val handler = presenter.handler
                    // Removing every pending callback first means repeated empty results keep a
                    // single empty-state post, which runs 1500 ms after the latest one.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(presenter.emptyStateRunnable, 1500L)
                }
            }
            10 -> {
                val playlistSettingsPresenter = target as PlaylistSettingsPresenter
                val playlistDialog = playlistSettingsPresenter.view as PlaylistDialog
                // The input is cleared and the progress bar shown together, so the dialog displays
                // an empty field while it works.
                playlistDialog.binding.inputField.setText("")
                playlistDialog.binding.progressBar.visible(null)
            }
            13 -> {
                val throwable = value as Throwable
                Logger.error(throwable)
                val componentManager = target as SyncDownloadManager
                // A cancelled product resets the flag, notifies each listener and skips that
                // product's remaining tracks before the sync continues.
                if (componentManager.isCancelled) {
                    componentManager.isCancelled = false
                    val surface = componentManager.surface
                    val status = componentManager.syncStatus()
                    Logger.debug("><><><> onSyncProductCancelled $status")
                    surface.listeners
                        .forEach { listener -> listener.onSyncProductCancelled(status) }
                    // Example: with 10 track ids and trackIndex 3, size is 6, so trackIndex
                    // becomes 9 (the last index) and processedCount grows by 6.
                    val size =
                        componentManager.products[componentManager.productIndex].trackProductIds.size - componentManager.trackIndex - 1
                    componentManager.trackIndex += size
                    componentManager.processedCount += size
                    componentManager.syncNext(true)
                } else {
                    if (throwable is HttpException) {
                        val code = throwable.code()
                        // HTTP 426 (Upgrade Required) and 403 (Forbidden) stop the whole sync
                        // whatever the product's error strategy is. Returning here skips the
                        // strategy handling below.
                        if (code == 426 || code == 403) {
                            componentManager.surface.notifySyncError(componentManager.syncStatus())
                            componentManager.surface.notifySyncStopped(componentManager.syncStatus())
                            componentManager.finish()
                            return
                        }
                    }
                    // Every other failure reports an error first, and the current product's
                    // errorStrategy then decides what follows. TERMINATE stops the sync, RETRY
                    // marks a retry and counts it before syncing again, and SKIP uses the same
                    // skip arithmetic as cancellation. Any other strategy does nothing further.
                    componentManager.surface.notifySyncError(componentManager.syncStatus())

                    when (componentManager.products[componentManager.productIndex].errorStrategy) {
                        ErrorStrategy.TERMINATE -> {
                            componentManager.surface.notifySyncStopped(componentManager.syncStatus())
                            componentManager.finish()
                        }
                        ErrorStrategy.RETRY -> {
                            componentManager.isRetry = true
                            componentManager.retryCount++
                            componentManager.syncNext(true)
                        }
                        ErrorStrategy.SKIP -> {
                            val size =
                                componentManager.products[componentManager.productIndex].trackProductIds.size - componentManager.trackIndex - 1
                            componentManager.trackIndex += size
                            componentManager.processedCount += size
                            componentManager.syncNext(true)
                        }
                        else -> {}
                    }
                }
            }
            17 -> {
                val presenter = target as BooksPresenter
                // Clearing the flag lets the presenter start another load.
                presenter.isLoading = false
            }
        }
    }
}
