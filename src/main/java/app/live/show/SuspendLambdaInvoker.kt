/*
 * Carries out a click for many kinds of list holders: a callback (lambda), an owner (caller), an
 * argument (param) and a type code. invoke casts the three slots according to the type. For most
 * types it reads the item at the holder's bindingAdapterPosition from the adapter and hands that
 * item to the callback. What each slot holds depends on the type; in the download branch, lambda
 * is a holder and caller and param are actions. A mismatched combination throws
 * ClassCastException.
 */
package app.live.show

import android.view.View
import app.callbacks.DispatchLambda
import app.notification2.ViewUtils
import app.home2.CarouselPageHolder
import app.home2.ImageItemViewHolder
import app.home2.PageAdapter
import app.home2.StationPageHolder
import app.player.callbacks.PlayerProductHandler
import app.player.callbacks.ProductAdapter
import app.player.callbacks.ProductViewHolder
import app.settings.FenriRixAction
import app.settings.FenriRixAdapter
import app.settings.FenriRixViewHolder
import app.alarm2.AlarmAdapter
import app.alarm2.AlarmClickAction
import app.alarm2.AlarmViewHolder
import app.alarm2.TrackAdapter
import app.alarm2.TrackViewHolder
import albumlist.AlbumAdapter
import albumlist.AlbumViewHolder
import app.contents.ContentClickHandler
import filter.ArtistAdapter
import com.galraro.data.artist.model.response.ArtistProfile
import filter.ArtistViewHolder
import com.galraro.data.page.model.Page
import kotlinx.coroutines.CoroutineScope

class SuspendLambdaInvoker(
    val lambda: Any?,
    val caller: Any?,
    val param: Any?,
    val callbackType: Int
) : suspend (CoroutineScope, View?) -> Unit {
    /** The form the view holders build it in, with the coroutine's completion, which a click's run does not use. */
    constructor(lambda: Any?, caller: Any?, param: Any?, completion: kotlin.coroutines.Continuation<*>?, callbackType: Int) :
        this(lambda, caller, param, callbackType)

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (callbackType) {
            // If the page at the holder's position is null, or the holder has no position, the
            // method returns without calling lambda.
            CALLBACK_DISCOVER_PAGE -> {
                (lambda as (Page) -> Unit).invoke(
                    (caller as PageAdapter).pages.getOrNull((param as ImageItemViewHolder).bindingAdapterPosition)
                        ?: return
                )
            }
            // Here the elvis return covers only a null entry in the list, and the callback is
            // skipped.
            CALLBACK_DISCOVER_PAGE_VIDEO -> {
                (lambda as (Page) -> Unit).invoke(
                    (caller as PageAdapter).pages[(param as StationPageHolder).bindingAdapterPosition]
                        ?: return
                )
            }
            CALLBACK_DISCOVER_PAGE_AUDIO -> {
                (lambda as (Page) -> Unit).invoke(
                    (caller as PageAdapter).pages[(param as CarouselPageHolder).bindingAdapterPosition]
                        ?: return
                )
            }
            // The three profile types share one path, and the FenriRixAction passed in decides
            // what happens to the profile. updateProfiles runs after the action, so it sees the
            // profiles as the action left them.
            CALLBACK_PROFILE_SELECTED,
            CALLBACK_PROFILE_SELECTED_DELETE,
            CALLBACK_PROFILE_SELECTED_EDIT -> {
                val familyAdapter = caller as FenriRixAdapter
                val profile = familyAdapter.profiles[(param as FenriRixViewHolder).bindingAdapterPosition]

                (lambda as FenriRixAction).invoke(profile)
                familyAdapter.updateProfiles()
            }
            CALLBACK_ARTIST_CLICK -> {
                // The item index is the position minus one. For example, a holder at position 3
                // reads items[2].
                val item = (caller as ArtistAdapter).items[(param as ArtistViewHolder).bindingAdapterPosition - 1]

                (lambda as (ArtistProfile) -> Unit).invoke(item)
            }
            // With a null handler, the safe call skips evaluating its argument, so the products
            // list is not read at all.
            CALLBACK_PRODUCT_PRODUCTS_CLICK -> {
                (lambda as PlayerProductHandler?)?.invoke(
                    (caller as ProductAdapter).products[(param as ProductViewHolder).bindingAdapterPosition]
                )
            }
            // Delete casts the action as non-null, while edit below accepts a null action and then
            // does nothing.
            CALLBACK_ALARM_DELETE -> {
                val alarm = (caller as AlarmAdapter).alarms[(param as AlarmViewHolder).bindingAdapterPosition]

                (lambda as AlarmClickAction)(alarm)
            }
            CALLBACK_ALARM_EDIT -> {
                (lambda as AlarmClickAction?)?.invoke(
                    (caller as AlarmAdapter).alarms[(param as AlarmViewHolder).bindingAdapterPosition]
                )
            }
            CALLBACK_ALARM_VIEW_PRODUCT_TRACKS -> {
                // After the cast, param is smart-cast to TrackViewHolder, so the callback gets the
                // track together with the same position used to find it.
                val track = (caller as TrackAdapter).tracks[(param as TrackViewHolder).bindingAdapterPosition]
                (lambda as DispatchLambda).invoke(track, param.bindingAdapterPosition)
            }
            // Here lambda is the download holder, caller runs for download or re-download, and
            // param runs when the item is complete. The checks run in order and the first visible
            // view wins. For example, if both syncDownload and syncCompleted are visible, caller
            // runs. If none is visible, nothing happens.
            CALLBACK_DOWNLOAD_PRODUCT_HOLDER_DOWNLOAD -> {
                val fiveImages = (lambda as app.download.ProductViewHolder).binding.layoutSync

                if (ViewUtils.isVisible(fiveImages.syncDownload)) {
                    (caller as () -> Unit).invoke()
                } else if (ViewUtils.isVisible(fiveImages.syncReDownload)) {
                    (caller as () -> Unit).invoke()
                } else if (ViewUtils.isVisible(fiveImages.syncCompleted)) {
                    (param as () -> Unit).invoke()
                }
            }
            // An album click uses a non-null ContentClickHandler, while the else branch below
            // reads albums the same way through a nullable generic callback.
            CALLBACK_ALBUM_CLICK -> {
                val album = (caller as AlbumAdapter).albums[(param as AlbumViewHolder).bindingAdapterPosition]
                (lambda as ContentClickHandler).invoke(album)
            }
            else -> {
                (lambda as ((Any?) -> Unit)?)?.invoke(
                    (caller as AlbumAdapter).albums[(param as AlbumViewHolder).bindingAdapterPosition]
                )
            }
        }
    }

    companion object {
        /**
         * The codes run from 2 to 14, not in listing order. Codes 0, 1 and any undefined value
         * reach the album else branch.
         */
        const val CALLBACK_DISCOVER_PAGE_AUDIO = 4
        const val CALLBACK_DISCOVER_PAGE = 2
        const val CALLBACK_DISCOVER_PAGE_VIDEO = 3
        const val CALLBACK_PROFILE_SELECTED_DELETE = 6
        const val CALLBACK_ARTIST_CLICK = 8
        const val CALLBACK_ALBUM_CLICK = 14
        const val CALLBACK_PROFILE_SELECTED = 5
        const val CALLBACK_PROFILE_SELECTED_EDIT = 7
        const val CALLBACK_ALARM_EDIT = 11
        const val CALLBACK_DOWNLOAD_PRODUCT_HOLDER_DOWNLOAD = 13
        const val CALLBACK_ALARM_DELETE = 10
        const val CALLBACK_PRODUCT_PRODUCTS_CLICK = 9
        const val CALLBACK_ALARM_VIEW_PRODUCT_TRACKS = 12
    }
}
