// Kind 2 of ResultDispatcher, from another version of the content screen: the product list
// adapter's setup. No constructor call in this version builds it (the car's product list builds 0,
// the product sheet 1, the shelf 3 and the playlist screen 4).
package app.auto.browser

import android.net.Uri
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.playlist.model.Playlist
import app.bottomsheet.presenter.PresenterCallback
import app.contents.ContentClickHandler
import app.notification2.observeOnMain as observeToMain
import app.extensions.subscribeWithHandler
import app.mapping.ProductTracksRepository
import app.productlist.adapter.ProductListAdapter
import app.productpicker.BottomSheetProductPicker
import app.resources.ResourceUtils
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.presentation.contents.view.ContentView

class ResultDispatcherOtherVersionKinds(val owner: Any?, val extra: Any?, val extraB: Any?, val extraC: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            2 -> {
                p1 as ProductListAdapter
                val view = owner as ContentView
                p1.hideReorder = view.presenter.shouldHideReorder()

                // A null extra passes through as a null maxCount.
                p1.maxCount = extra as Int?
                p1.labelFormatter = ContentClickHandler(view, 8)
                p1.onSecondaryClick = extraB as (Any?) -> Unit
                p1.onLoadMore = extraC as () -> Unit
            }
        }
        return Unit
    }
}
