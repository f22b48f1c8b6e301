/*
 * Handles a product picker dialog press. The delete path works only for product types with ordinal
 * 12, 13 or 14. It calls deletePlaylist for the current product id and chains a PlaylistSyncStep
 * over the result through FlatMapObservable. It then stores the request on the presenter and
 * subscribes with presenter callbacks 6 and 7.
 */
package app.productpicker

import android.content.DialogInterface
import app.bottomsheet.presenter.PresenterCallback
import app.mapping.ProductTracksRepository
import app.notification2.applySchedulers
import app.notification2.subscribeWithCallbacks
import app.single.zip.FlatMapObservable
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.PlaylistSyncStep

/**
 * Kind 0 forwards to productListener, doing nothing if it is null. Any other kind deletes the
 * current playlist by id.
 */
class DialogClickListener(
    private val owner: BottomSheetProductPicker,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                owner.productListener?.invoke()
            }
            else -> {
                val presenter = owner.presenter
                val productType = presenter.productType
                // A null productType maps to -1, so it falls into the throwing branch along with
                // every other ordinal.
                when (productType?.ordinal ?: -1) {
                    12, 13, 14 -> {
                        // updateRequest acts as an in-flight guard: while a request is stored, a
                        // second press does nothing.
                        if (presenter.updateRequest == null) {
                            val product = presenter.product
                            // Throws NullPointerException if the presenter has no product.
                            val id = product!!.id
                            val repository = (presenter.productFacade as ProductTracksRepository).playlistRepository as PlaylistRepositoryImpl
                            val source = repository.servicesApi.deletePlaylist(id)
                            val mapper = PlaylistSyncStep(repository, id, 2)
                            val flatMapped = FlatMapObservable(source, mapper, 0)
                            val request = flatMapped.applySchedulers()
                            // The request is stored before subscribing, so the guard is already
                            // set when the work starts.
                            presenter.updateRequest = request
                            request.subscribeWithCallbacks(PresenterCallback(presenter, 6), PresenterCallback(presenter, 7))
                        }
                    }
                    else -> throw IllegalStateException("This type does not support change name")
                }
            }
        }
    }
}
