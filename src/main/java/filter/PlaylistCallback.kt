/*
 * Runs one of several actions for PublicPlaylistActivity, chosen by the index fixed at
 * construction. Each index casts the argument to its own type: a tag list, a playlist, window
 * insets or a bundle. A wrong type throws ClassCastException.
 */
package filter

import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import app.callbacks.PlaylistIntentAction
import app.tuned.handlers.InsetsHelper
import app.notification2.ViewUtils
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.uniqueproductlist.view.PublicPlaylistActivity

/**
 * Callbacks of PublicPlaylistActivity, the one to run chosen by index
 */
class PlaylistCallback(
    private val activity: PublicPlaylistActivity,
    private val index: Int
): (Any?) -> Unit {
    override fun invoke(p: Any?) {
        activity.run {
            when (index) {
                0 -> presenter.apply {
                    // Index 0 replaces the selected tags with the given list. It clears the tag
                    // history, restarts at page 1 and shows loading, then runs a fresh tag query.
                    val tagList = p as List<Tag>
                    selectedTags.run {
                        clear()
                        tagHistory.clear()
                        page = 1
                        addAll(tagList)
                        view.showLoading()
                        // The old subscription is disposed before the new one is stored, so
                        // results from the previous query do not arrive after the reset.
                        subscription?.dispose()
                        tagsRequest = buildTagsRequest()
                        subscription = subscribeTags()
                    }
                }
                1 -> presenter.apply {
                    val playlist = p as Playlist
                    // Opens PlaylistActivity for the chosen playlist.
                    ViewUtils.startActivity(router, PlaylistActivity::class, PlaylistIntentAction(playlist, 0))
                }
                2 -> presenter.apply {
                    val playlist = p as Playlist
                    // Indexes 2 and 3 both open the same playlist dialog.
                    showPlaylistDialog(playlist)
                }
                3 -> presenter.apply {
                    val playlist = p as Playlist
                    showPlaylistDialog(playlist)
                }
                4 -> apply {
                    val insets = p as WindowInsetsCompat
                    InsetsHelper.apply(binding.root, insets)
                }
                else -> apply {
                    // Every index other than 0 to 4 ends here and stores the bundle as the
                    // activity's saved state.
                    val bundle = p as Bundle
                    savedInstanceState = bundle
                }
            }
        }
    }
}
