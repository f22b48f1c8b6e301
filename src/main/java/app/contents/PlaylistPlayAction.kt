package app.contents

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.callbacks.DialogActionListener
import app.queue.PlayerSource
import com.galraro.presentation.contents.view.ContentView

/**
 * Fills the dialog that asks before a content page's playlist replaces the live stream: its
 * positive button plays the tracks (kind 0) or the videos (kind 1) from [index].
 */
class PlaylistPlayAction(
    private val context: Context,
    private val view: ContentView,
    private val playlist: PlayerSource?,
    private val tracks: List<*>,
    private val index: Int,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val builder = o as AlertDialog.Builder
        builder.setTitle(2131951782)
        builder.setPositiveButton(2131951980, ContentDialogClickListener(context, view, playlist, tracks, index, kind))
        builder.setNegativeButton(2131951978, DialogActionListener(if (kind == 0) 12 else 13))
        return builder
    }
}
