/*
 * Runs one of four playlist sheet actions picked by index: 0 dismisses the sheet, 1 saves the
 * title, 2 calls updateSelection(true) and any other index calls updateSelection(false).
 */
package app.productpicker

import android.view.View
import app.notification2.trimmedText
import kotlinx.coroutines.CoroutineScope

class PlaylistDialogAction(
    val dialog: PlaylistEditSheet,
    val index: Int
) :
    suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when(index) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                with(dialog) {
                    // A blank or whitespace-only title does nothing, and this branch never
                    // dismisses the sheet.
                    if (binding.editTextTitle.trimmedText().isNotBlank()) {
                        val title = binding.editTextTitle.trimmedText()
                        // Reading config fails fast when the dialog has not been set up
                        config
                        // A null playlistId means a new playlist, which gets the inverse of
                        // audioSelected; otherwise the existing playlist is saved under the new
                        // title.
                        if (playlistId == null) {
                            presenter.createPlaylist(title, !audioSelected)
                        } else {
                            presenter.savePlaylist(title)
                        }
                    }
                }
            }
            2 -> {
                dialog.updateSelection(true)
            }
            else -> {
                dialog.updateSelection(false)
            }
        }
    }
}
