/*
 * A suspend click action for the author screen that picks its behaviour from kind and reads all
 * state from activity.presenter. Kind 0 starts loading the author's audiobooks and keeps the
 * request and its subscription on the presenter, so repeated taps cannot start a second load. Kind
 * 1 opens the product list for the author. Any other kind shows the author's image in a preview
 * dialog.
 */
package app.audiobook.ui

import android.view.View
import app.notification2.launchActivity
import app.base.observeWith
import app.ui.dialog.ImagePreviewDialog
import app.navigation.ProductListIntentSetup
import app.audiobook.AuthorCallback
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import kotlinx.coroutines.CoroutineScope

internal class AudiobookAuthorActionsCoroutine(
    private val activity: AudiobookAuthorActivity,
    private val kind: Int,
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            0 -> {
                val presenter = activity.presenter
                // Start loading only when no request is running yet
                if (presenter.audiobooksRequest == null) {
                    // The `!!` throws if the presenter has no author yet, so kind 0 needs the
                    // author loaded first. Kinds 1 and 2 simply do nothing when the author is
                    // null.
                    val author = presenter.author!!
                    val request = presenter.fetchAudiobooks(author.id)
                    // Recording the request on the presenter makes later invocations skip the load
                    // while this field stays non-null.
                    presenter.audiobooksRequest = request
                    // Two AuthorCallback instances for the same presenter, with kinds 2 and 3, are
                    // passed as the two observer handlers. The returned subscription is kept next
                    // to the request.
                    presenter.audiobooksSubscription = request.observeWith(AuthorCallback(presenter, 2), AuthorCallback(presenter, 3))
                }
            }
            1 -> {
                val presenter = activity.presenter
                val author = presenter.author
                if (author != null) {
                    val router = presenter.router
                    val id = author.id
                    // The router, the author id and the constant 2 go into ProductListIntentSetup,
                    // which is passed as the configure step of the launch.
                    router.launchActivity(ProductListActivity::class, configure = ProductListIntentSetup(router, id, 2))
                }
            }
            else -> {
                val presenter = activity.presenter
                // The safe call means that a missing author and a missing image both lead to no
                // dialog.
                val image = presenter.author?.image
                if (image != null) {
                    ImagePreviewDialog(presenter.view, image).show()
                }
            }
        }
    }
}
