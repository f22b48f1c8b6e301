/*
 * Sets up a bottom-sheet product picker for one kind of item, chosen by case, and wires its
 * callbacks back to the list screen. Each branch sets the item type and the product, and allows
 * adding to a playlist only on the downloads page. Every branch except the episode branch marks
 * the item as in the collection on the favourites page. The callbacks are instances whose own case
 * numbers pick their behaviour, so each branch must pair that case with the matching product type.
 */
package app.productlist.adapter

import bottomsheet.CollectionStatus
import bottomsheet.ProductPickerType as ProductType
import app.productpicker.BottomSheetProductPicker
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.presentation.productlist.view.ProductListActivity

internal class ProductPickerAction(val case: Int, val product: Product, val activity: ProductListActivity) : Function1<BottomSheetProductPicker, Unit> {
    override fun invoke(picker: BottomSheetProductPicker) {
        // Locals so that the picker's own members don't shadow them inside apply
        val activity = this.activity
        val product = this.product
        // Picker cases do not line up with callback cases. For example, picker case 0 (artist)
        // uses ProductActionCallback case 1, which casts to Artist, and picker case 2 (playlist)
        // uses case 5, which casts to Playlist.
        when(case) {
            0 -> picker.apply {
                itemType = ProductType.ARTIST
                // this.product is the picker's property, and the right-hand side is the local copy
                // made above.
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Artists get only the status callback, and no onFinished action is set for them.
                onPlayStatusChanged = ProductActionCallback(1, product, activity)
            }
            1 -> picker.apply {
                itemType = ProductType.ALBUM
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Callback case 3 reads Product.id without a cast, so albums need no specific
                // model type. Runner case 1 downloads the product on the downloads page.
                onPlayStatusChanged = ProductActionCallback(3, product, activity)
                onFinished = ProductActionRunner(1, product, activity)
            }
            2 -> picker.apply {
                itemType = ProductType.PLAYLIST
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                // Opening the playlist is offered only on the MY_PLAYLISTS list type.
                canOpenPlaylist = activity.productType == ProductListType.MY_PLAYLISTS
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Runner case 3 is the only one that casts to Playlist. It removes the playlist on
                // the favourites page or when the user owns it.
                onRetry = ProductActionRunner(3, product, activity)
                onItemSelected = ProductListActions(activity, 10)
                onPlayStatusChanged = ProductActionCallback(5, product, activity)
                // Runner case 4 downloads the product on the downloads page, like every runner
                // case except 3.
                onFinished = ProductActionRunner(4, product, activity)
            }
            3 -> picker.apply {
                itemType = ProductType.SONG
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Songs and videos report status changes through ProductUpdateAction. It forwards
                // the flag to activity.onFavoriteChanged instead of removing the product.
                onPlayStatusChanged = ProductUpdateAction(activity, 1)
                onFinished = ProductActionRunner(5, product, activity)
            }
            4 -> picker.apply {
                itemType = ProductType.VIDEO
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Videos set no onFinished action.
                onPlayStatusChanged = ProductUpdateAction(activity, 0)
            }
            5 -> picker.apply {
                itemType = ProductType.MIX
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Mixes use callback case 4, which casts the product to Station, so a mix product
                // of another type throws.
                onPlayStatusChanged = ProductActionCallback(4, product, activity)
                onFinished = ProductActionRunner(2, product, activity)
            }
            6 -> picker.apply {
                itemType = ProductType.PROFILE
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Callback case 2 casts to Profile.
                onPlayStatusChanged = ProductActionCallback(2, product, activity)
            }
            7 -> picker.apply {
                itemType = ProductType.PODCAST
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Podcasts use case 6 for both the callback and the runner, which reaches the else
                // branch of each. That gives a Podcast cast for removal and a download on the
                // downloads page.
                onPlayStatusChanged = ProductActionCallback(6, product, activity)
                onFinished = ProductActionRunner(6, product, activity)
            }
            8 -> picker.apply {
                itemType = ProductType.EPISODE
                this.product = product
                canAddToPlaylist = activity.isDownloadsPage()
                // Episodes only set the isEpisode flag. They leave the collection status unset and
                // get no callbacks.
                isEpisode = true
            }
            else -> picker.apply {
                itemType = ProductType.AUDIOBOOK
                this.product = product
                // inHistory is true only for the reading-now and finished audiobook lists.
                inHistory = activity.productType == ProductListType.AUDIOBOOK_READING_NOW ||
                        activity.productType == ProductListType.AUDIOBOOK_BOOKS_FINISHED
                canAddToPlaylist = activity.isDownloadsPage()
                setCollectionStatus(if(activity.isFavoritesPage()) CollectionStatus.IN_COLLECTION else CollectionStatus.NONE)
                // Callback case 0 casts to Audiobook, and runner case 0 downloads the product on
                // the downloads page.
                onPlayStatusChanged = ProductActionCallback(0, product, activity)
                onFinished = ProductActionRunner(0, product, activity)
            }
        }
    }
}
