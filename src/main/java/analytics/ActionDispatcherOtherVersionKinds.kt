// Selectors 5, 9, 10, 15, 19, 20 and 25 of ActionDispatcher, moved here verbatim: they act on
// other versions' screens and helpers (a page-list fragment, a browse view, a round image binding,
// an insets dispatcher, a passcode screen's confirm step, a station list presenter, a Realm result
// copy) that this version lacks, and no code here constructs these selectors.
package analytics

import android.app.Activity.RESULT_CANCELED
import android.graphics.Bitmap
import android.net.Uri
import com.google.android.material.imageview.ShapeableImageView
import com.galraro.data.page.model.Page
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.roPlaybackState
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import com.galraro.presentation.contents.view.ContentActivity
import app.notification2.launchActivity
import app.notification2.makeVisible
import extensions.openUrl
import app.executors2.BitmapLoader as ImageUtils
import io.realm.Realm
import browse.BrowseView
import databinding.RoundImageBinding
import extensions.animateOut
import insets.InsetsDispatcher
import insets.WindowInsetsData
import media.MediaItemActivity
import pages.PageListFragment
import passcode.PasscodeAnimationCallback
import presenters.StationListPresenter
import routing.ContentKeyAction

/**
 * Runs one of several one-argument callbacks, chosen by the fixed [selector]. Each selector casts
 * the stored [target] and the argument p1 to the types it needs, and a wrong type throws
 * ClassCastException. Most selectors act on a screen or its presenter: routing a tapped tile,
 * showing a loaded bitmap, applying window insets, stepping back on the passcode screen, or
 * marking a station's tier lock. Selector 15 instead runs a Realm query and returns its result.
 * Every other path, including an unknown selector, returns Unit.
 */
class ActionDispatcherOtherVersionKinds(
    @JvmField val target: Any?,
    @JvmField val selector: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            5 -> {
                val item = p1 as Page
                val fragment = target as PageListFragment
                val presenter = fragment.presenter
                // The tile's title is the first non-null value in its title list, or "" when there
                // is none. It is tracked before any routing, so even a tile that opens nothing is
                // recorded.
                val title = item.title.firstOrNull { it.value != null }?.value ?: ""
                presenter.analytics.trackTile(title)
                // Song and video tiles carry their id after the prefix, content tiles a content key
                val itemId = when {
                    item.tileUrl == null -> item.itemId
                    // "/songs/" is 7 characters long, so "/songs/42" gives 42. A non-numeric
                    // suffix gives null, and because that URL does not start with "/contents/"
                    // either, nothing opens.
                    item.tileUrl.startsWith("/songs/", false) -> item.tileUrl.substring(7).toIntOrNull()
                    item.tileUrl.startsWith("/videos/", false) -> item.tileUrl.substring(8).toIntOrNull()
                    else -> null
                }
                // "/contents/" is 10 characters long, so "/contents/abc" gives the content key
                // "abc".
                val contentKey = if (item.tileUrl == null || !item.tileUrl.startsWith("/contents/", false)) {
                    null
                } else {
                    item.tileUrl.substring(10)
                }
                // A resolved item id wins over a content key.
                if (itemId != null) {
                    val context = presenter.view.requireContext()
                    context.launchActivity(MediaItemActivity::class, ItemIdAction(itemId, 3))
                } else if (contentKey != null) {
                    val context = presenter.router.requireContext()
                    context.launchActivity(ContentActivity::class, ContentKeyAction(contentKey, 10))
                }
                return Unit
            }
            9 -> {
                val resource = p1 as Bitmap
                val binding = target as RoundImageBinding
                binding.apply {
                    val imageView = roundImageView as ShapeableImageView
                    imageView.makeVisible()
                    ImageUtils.setBitmap(
                        roundImageView as ShapeableImageView,
                        resource
                    )
                }
                return Unit
            }
            10 -> {
                val insets = p1 as WindowInsetsData
                val activity = target as MusicLanguagesActivity
                InsetsDispatcher.dispatch(activity.binding.contentLayout, insets)
                return Unit
            }
            15 -> {
                val realm = p1 as Realm
                // The target is a pair of numbers bounding the timestamp. Reading them through
                // Number accepts both Int and Long values; for example, (1000, 5000) selects
                // playback states whose timestamp is between 1000 and 5000.
                val milliSeconds = target as Pair<*, *>
                val from = (milliSeconds.first as Number).toLong()
                val to = (milliSeconds.second as Number).toLong()

                return realm.where(roPlaybackState::class.java)
                    .between("timestamp", from, to)
                    .findAll().b()
            }
            19 -> {
                val item = p1 as Page
                val fragment = target as BrowseView
                val presenter = fragment.presenter
                val title = item.title.firstOrNull { it.value != null }?.value ?: ""
                presenter.analytics.trackTile(title)
                // When the tile has no URL, the tap is only tracked.
                item.tileUrl?.let { url ->
                    val context = presenter.router.context
                    context.openUrl(Uri.parse(url))
                }
                return Unit
            }
            20 -> {
                val activity = target as SetPasscodeActivity
                // Back during the confirm step returns to entry. It drops the pending passcode,
                // clears the flag, and animates the app bar and the container out over 300 ms with
                // callbacks 1 and 2. Back at the entry step instead closes the screen as
                // RESULT_CANCELED.
                if (activity.isConfirmStep) {
                    activity.presenter.pendingPasscode = null
                    activity.isConfirmStep = false
                    activity.binding.appBar.animateOut(300L, PasscodeAnimationCallback(activity, 1))
                    activity.binding.clViewContainer.animateOut(300L, PasscodeAnimationCallback(activity, 2))
                } else {
                    activity.setResult(RESULT_CANCELED)
                    activity.finishAfterTransition()
                }
                return Unit
            }
            25 -> {
                val stakkar = p1 as Station
                val presenter = target as StationListPresenter
                // The lock is derived from the current user's content tier. With no current user,
                // null is passed.
                stakkar.initIsTierLocked((presenter.userRepository as UserRepository).currentUser?.contentTier)
                return Unit
            }
        }
        return Unit
    }
}
