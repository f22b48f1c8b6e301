// MultiTypeDispatcher's kinds 10, 12, 13 and 14, moved here verbatim: they were written against
// other versions' list and bottom-sheet presenters, track download presenter and content
// presenter, whose members this version lacks, and no code here constructs these kinds.
package app.dispatch9

import com.galraro.presentation.contents.presenter.ContentPresenter
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import android.content.Context
import android.os.Handler
import com.galraro.data.download.model.TrackProductDownloadProgress
import io.reactivex.rxjava3.functions.Consumer
import app.bottomsheet.presenter.BottomSheetDialogPresenter
import app.bottomsheet.presenter.ListPresenter
import app.download.TrackDownloadPresenter

class MultiTypeDispatcherOtherVersionKinds : Consumer<Any>
    {
    val kind: Int
    var target: Any? = null

    constructor(
        target: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
    }

    override fun accept(o1: Any) {
        when (kind) {
            10 -> {
                val presenter = target  as  ListPresenter
                if (presenter.items == null) {
                    presenter.view.showLoading()

                } else if (presenter.items!!.isEmpty()) {
                    // empty state
                    val handler: Handler = presenter.handler
                    // Clearing every pending post on the handler leaves only one queued retry when
                    // empty results arrive repeatedly.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(presenter.retryRunnable, 1500)

                }

            }

            12 -> {
                val presenter = target  as BottomSheetDialogPresenter
                val context: Context = presenter.view.context
                LoadingDialogHelper.show(context, true)

            }


            14 -> {
                val progress = o1  as TrackProductDownloadProgress
                val status = progress.status
                val presenter = target  as TrackDownloadPresenter
                // the first and third status report progress, the second only sets the flag
                when (status.ordinal) {
                    0, 2 -> presenter.surface.onProgress(
                        progress.bytesRead,
                        progress.contentLength,
                        presenter.trackId()
                    )
                    1 -> presenter.finished = true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            13 -> {
                val presenter = target  as ContentPresenter
                presenter.view.showLoading()
            }
        }
    }
}
