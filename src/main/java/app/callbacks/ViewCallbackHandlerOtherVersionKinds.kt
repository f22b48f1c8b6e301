// ViewCallbackHandler's kinds 0, 1 and 15, moved here verbatim: they were written against other
// versions' artist screen presenter (paged track reload), bottom navigation and player view
// (insets members this version lacks), and no code here constructs these kinds.
package app.callbacks

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.notification2.InitialPadding
import app.notification2.bottomInset
import com.galraro.data.download.model.SortOption
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView
import com.galraro.presentation.player.view.PlayerView

/**
 * Three-argument callback keyed by kind, with target cast differently in each kind; only kind 15
 * returns its own value, and every other path returns Unit.
 */
class ViewCallbackHandlerOtherVersionKinds(val target: Any?, val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kind 0 reads only p2 as the new SortOption and does nothing when it equals the
            // current one.
            0 -> {
                val activity = target as HPArtistActivity
               val sort = p2 as SortOption
                val presenter = activity.presenter
                if (presenter.sortOption != sort) {
                    presenter.sortOption = sort
                    // Paginated data is reloaded, while non-paginated tracks are sorted locally
                    // and shown with false.
                    if (presenter.isPaginated) {
                        presenter.reloadTracks()
                    } else {
                        presenter.view.showTracks(presenter.sortTracks(sort), false)
                    }
                }
            }
            1 -> {
                val bot = target as TunedBottomNavigationView
                val windowInsets = p2 as WindowInsetsCompat
                // Kind 1 stores the bottom inset on the view and uses it as the bottom padding,
                // replacing the old bottom padding instead of adding to it; the other three sides
                // keep their padding.
                bot.systemWindowInsetBottom = windowInsets.bottomInset()
                val paddingL = bot.paddingLeft
                val paddingT = bot.paddingTop
                val paddingR = bot.paddingRight
                val paddingB = windowInsets.bottomInset()
                bot.setPadding(paddingL, paddingT, paddingR, paddingB)
            }
            15 -> {
                val playerView = target as PlayerView
                // Kind 15 forwards all three arguments to the player view and returns whatever it
                // returns.
                return playerView.onWindowInsetsApplied(p1 as View, p2 as WindowInsetsCompat, p3 as InitialPadding)
            }
        }
        return Unit
    }
}
