/*
 * Runs one of eight click actions of the downloads screen as a suspend function of scope and view,
 * and no action reads either argument. Six values open a downloads category through the
 * presenter's router, and any value outside 0 to 6 falls to stations. Value 2 applies an offline
 * change only for users with the catalogue offline right. Value 3 logs out.
 */
package app.mydownloads2

import android.view.View
import kotlinx.coroutines.CoroutineScope
import app.premium.PremiumDialog
import com.galraro.data.productlist.model.ProductListType
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

/** Click handlers of the downloads screen; [extra] selects which one runs. */
class LoadDownloadsRoute(
    val activity: MyDownloadsActivity,
    val extra: Int,
) : suspend (CoroutineScope, View) -> Unit {
    /** The form the screen builds it in, with the coroutine's completion, which a click's run does not use. */
    constructor(activity: MyDownloadsActivity, completion: kotlin.coroutines.Continuation<*>?, extra: Int) : this(activity, extra)

    override suspend fun invoke(coroutineScope: CoroutineScope, view: View) {
        when (extra) {
            0 -> activity.presenter.router.openProductList(
                ProductListType.MY_DOWNLOADS_ALBUMS
            )

            1 -> activity.presenter.router.openProductList(ProductListType.MY_DOWNLOADS_AUDIOBOOKS)
            2 -> {
                val presenter = activity.presenter
                val facade = presenter.facade
                // A missing token counts as no right, so without a token the premium dialog is
                // shown instead of the offline change.
                val hasRight = facade.authenticationTokenRepository.currentToken()
                    ?.hasCatalogueOfflineRight ?: false
                if (hasRight) {
                    // The facade applies the maximum offline duration first, and only then does
                    // the presenter update its offline state.
                    facade.applyOfflineMaximumDuration()
                    presenter.updateOfflineState()
                } else {
                    PremiumDialog(
                        presenter.view,
                        false
                    ).show()
                }
            }

            3 -> {
                // The presenter is told whether this activity is the root of its task.
                activity.presenter.handleLogout(activity.isTaskRoot)
            }

            4 -> activity.presenter.router.openProductList(
                ProductListType.MY_DOWNLOADS_PLAYLISTS
            )

            5 -> activity.presenter.router.openProductList(
                ProductListType.MY_DOWNLOADS_PODCASTS
            )

            6 -> activity.presenter.router.openProductList(
                ProductListType.MY_DOWNLOADS_SONGS
            )

            else -> activity.presenter.router.openProductList(
                ProductListType.MY_DOWNLOADS_STATIONS
            )
        }
    }
}
