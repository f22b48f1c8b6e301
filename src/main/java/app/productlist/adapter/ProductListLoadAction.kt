package app.productlist.adapter

import app.productpicker.PlaylistEditSheet
import com.galraro.data.user.UserRepository
import com.galraro.presentation.productlist.view.ProductListActivity

internal class ProductListLoadAction(val activity: ProductListActivity, val case: Int) {
    fun invoke() = when(case) {
        0 -> activity.presenter.startPlayback()
        1 -> activity.presenter.apply {
            // Resetting the offset to 1 and clearing the items reloads from the start instead of
            // appending.
            offset = 1
            items.clear()
            loadContent()
            contentDisposable = subscribeContent()
        }
        else -> activity.presenter.apply {
            // With syncService on, a missing user counts as tier 0 and takes the prompt path. The
            // cast throws if the repository is another type.
            val rSync = config.syncService && ((facade.userRepository as UserRepository).user?.contentTier ?: 0) < 2
            if(rSync) view.openContentOrPrompt(true) else
                PlaylistEditSheet(router, onSelected = ProductListActions(router, 14)).show()
        }
    }
}
