/*
 * Supplies RxJava callbacks for three presenters, and caseIndex chooses which presenter type the
 * target is cast to. accept runs when a request is subscribed and shows a loading state on the
 * album, product-list or profile screen. apply turns a user into a new fetch of the same user id
 * and maps its result through PairingMapper together with the original user.
 */
package app.album.callback

import app.listing.ProductListPresenter
import app.mapping.PairingMapper
import app.notification2.gone
import app.notification2.visible
import app.mapping.RepositoryHolder
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.user.model.User
import profile.ProfilePresenter

class ViewCallback( val target: Any, val caseIndex: Int) : io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable>,
    io.reactivex.rxjava3.functions.Function<User, Any> {
    override fun accept(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        when(caseIndex){
            0->{
                val view = (target as AlbumPresenter).view
                view.binding.progressBarMore.visible()
                view.binding.layoutMoreError.gone()
            }
            1->{
                val productListPresenter = target as ProductListPresenter
                // The loading state appears only while the list has no items, so a reload keeps
                // the existing items visible.
                if (productListPresenter.items.isEmpty()) {
                    val view = productListPresenter.view

                    view.isLoading = true

                    view.binding.layoutLoadingError.gone()
                    view.binding.recyclerViewProducts.gone()
                    view.binding.progressBar.visible()
                    view.binding.llItemsEmptyContainer.gone()

                    view.binding.llPlayButtonContainer.gone()
                    view.layoutToggleMenuItem?.isVisible = false
                }
            }
           else->{
               // Any caseIndex other than 0 and 1 expects a ProfilePresenter.
               val view = (target as ProfilePresenter).view
               // The request subscribes on its I/O thread; the dialog shows on the screen's thread.
               view.runOnUiThread { LoadingDialogHelper.show(view, false) }
           }
        }
    }

    override fun apply(user: User): Any {
        // The target must implement RepositoryHolder, and caseIndex is not read here.
        val repository = (target as RepositoryHolder).userRepository
        val userId = user.userId
        return repository.fetchUser(userId)
            .map(PairingMapper(user,6))
    }
}
