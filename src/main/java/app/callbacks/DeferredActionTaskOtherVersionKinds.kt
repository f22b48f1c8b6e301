// DeferredActionTask's cases 13 and 14 (a playlist's or an album's tracks handed to the social
// radio), moved here verbatim: nothing in this version builds either case, and they call a radio
// submit and an artifact type of another version.
package app.callbacks

import app.lanranex.ActivityNavigator
import app.compat.ActionBarCompat
import app.productpicker.DialogDismissAction
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.radio.SocialRadio
import com.galraro.data.podcast.model.Episode

class DeferredActionTaskOtherVersionKinds(
    private val target: Any?,
    private val owner: Any?,
    private val item: Any?,
    private val caseId: Int
) {
    fun invoke() {
        when (caseId) {
            13 -> {
                LoadingDialogHelper.show(target as PlaylistActivity, false)
                // The instance is read once into a local, so the null check and the submit use the
                // same object. When it is null the submit is skipped.
                val instance = SocialRadio.instance
                if (instance != null) {
                    // the last argument is the default-argument mask
                    ActionBarCompat.submitToRadio(
                        instance,
                        target as PlaylistActivity,
                        owner as ArrayList<ArtifactReference>,
                        null,
                        item as Playlist,
                        ActivityNavigator(target as PlaylistActivity, 3),
                        DialogDismissAction(target as PlaylistActivity, 1),
                        52
                    )
                }
            }

            // Same flow as case 13 for an album, with 4 and 2 given to ActivityNavigator and
            // DialogDismissAction in place of 3 and 1.
            14 -> {
                LoadingDialogHelper.show(target as AlbumActivity, false)
                val instance = SocialRadio.instance
                if (instance != null) {
                    ActionBarCompat.submitToRadio(
                        instance,
                        target as AlbumActivity,
                        owner as MutableList<Episode>,
                        null,
                        item as Album,
                        ActivityNavigator(target as AlbumActivity, 4),
                        DialogDismissAction(target as AlbumActivity, 2),
                        52
                    )
                }
            }

        }
    }
}
