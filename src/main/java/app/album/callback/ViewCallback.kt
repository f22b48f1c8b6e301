package app.album.callback

import android.view.View
import app.listing.ProductListPresenter
import app.mapping.PairingMapper
import app.network.CallbackHelper
import app.notification2.gone
import app.notification2.visible
import app.mapping.RepositoryHolder
import app.ui.dialog.LoadingDialogHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User
import com.galraro.service.music.MusicPlayerServiceImpl
import androidx.core.view.WindowInsetsCompat
import java.util.Objects
import profile.ProfilePresenter

/**
 * One class serves several callback interfaces. The type of target must match the interface being
 * used, or the cast fails.
 */
class ViewCallback( val target: Any, val caseIndex: Int) : io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable>,
    io.reactivex.rxjava3.functions.Function<User, Any>, g0.p_2, com.google.android.exoplayer2.Player.Listener, retrofit2.Callback {
    /**
     * caseIndex 0 expects an AlbumPresenter, 1 a ProductListPresenter, and any other value a
     * ProfilePresenter.
     */
    override fun accept(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        when(caseIndex){
            0->{
                val view = (target as AlbumPresenter).view
                view.binding.progressBarMore.visible()
                view.binding.layoutMoreError.gone()
            }
            1->{
                val productListPresenter = target as ProductListPresenter
                // The loading state shows only when there are no items, so a reload keeps current
                // items on screen.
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
               val view = (target as ProfilePresenter).view
               LoadingDialogHelper.show(view, false)
           }
        }
    }

    /**
     * The user is fetched again by id, and the result is mapped together with the original user.
     */
    override fun apply(user: User): Any {
        val repository = (target as RepositoryHolder).userRepository
        val userId = user.userId
        return (repository as UserRepository).fetchUser(userId)
            .map(PairingMapper(user,6))
    }

    override fun G() {

    }

    override fun onResponse(call: retrofit2.Call?, response: retrofit2.Response?) {
        CallbackHelper.deliverResponse(target as zc.h_2, response)
    }

    override fun I() {

    }

    override fun onFailure(call: retrofit2.Call?, error: Throwable?) {
        CallbackHelper.deliverFailure(target as zc.h_2, error)
    }




    override fun h(view: View?, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        val appBarLayout = target as AppBarLayout
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
        // Drawing and layout are updated only when the stored insets change. The incoming insets
        // are returned unchanged.
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.M != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    override fun c() {

    }

    override fun e() {

    }

    override fun j() {
    }

    override fun u(timeline: com.google.android.exoplayer2.Timeline?, manifest: Any?) {
    }

    override fun q() {

    }

    override fun s() {

    }

    override fun t() {

    }

    override fun w() {

    }

    override fun onPlayerError(error: ExoPlaybackException) {

    }

    override fun z(playbackState: Int, playWhenReady: Boolean) {
        // Only state 4 is handled; every other state is ignored.
        when(playbackState){
            // 4: playback has ended
            4 -> (target as MusicPlayerServiceImpl).endCrossFade()
        }
    }
}
