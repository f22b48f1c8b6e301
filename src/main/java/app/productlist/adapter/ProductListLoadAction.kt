/*
 * Button actions for the product list screen, run either as a suspend click listener or directly
 * through invoke(). Case 0 starts playback and case 1 reloads the content. Any other case opens
 * content or a prompt, or else shows the playlist edit sheet.
 */
package app.productlist.adapter

import android.view.View
import app.productpicker.PlaylistEditSheet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.galraro.data.user.UserRepository
import com.galraro.presentation.productlist.view.ProductListActivity

internal class ProductListLoadAction(val activity: ProductListActivity, val case: Int) :
    Function3<CoroutineScope, View, Continuation<Unit>, Any?> {
    /** The click-listener form: the continuation of the compiled suspend lambda is not needed. */
    constructor(activity: ProductListActivity, continuation: Continuation<*>?, case: Int) : this(activity, case)

    /** Runs the action as a suspend click listener of a button. */
    override fun invoke(scope: CoroutineScope, view: View, continuation: Continuation<Unit>): Any? = invoke()

    fun invoke() = when(case) {
        0 -> activity.presenter.startPlayback()
        1 -> activity.presenter.apply {
            // offset goes back to 1 and items is emptied before loadContent runs, so the reload
            // starts from the first page with an empty list.
            offset = 1
            items.clear()
            loadContent()
            contentDisposable = subscribeContent()
        }
        else -> activity.presenter.apply {
            // The sync branch applies only when syncService is on and the user's contentTier is
            // below 2. A missing user counts as tier 0, so with syncService on and no user,
            // openContentOrPrompt runs.
            val rSync = config.syncService && ((facade.userRepository as UserRepository).user?.contentTier ?: 0) < 2
            if(rSync) view.openContentOrPrompt(true) else
                PlaylistEditSheet(router, onSelected = ProductListActions(router, 14)).show()
        }
    }
}
