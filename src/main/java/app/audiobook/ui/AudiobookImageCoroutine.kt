/*
 * Click handler run as a suspend function that ignores its scope and clicked view; the selector
 * chooses between opening the author through the presenter and previewing the audiobook's image.
 */
package app.audiobook.ui

import android.view.View
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.audiobook.view.AudiobookActivity
import kotlinx.coroutines.CoroutineScope

class AudiobookImageCoroutine(
    val activity: AudiobookActivity,
    val selector: Int
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, clicked: View?) {
        when (selector) {
            0 -> activity.presenter.openAuthor()
            else -> activity.presenter.run {
                // The preview opens only when both the presenter's audiobook and its image are
                // non-null; otherwise the click does nothing.
                audiobook?.image?.let {
                    ImagePreviewDialog(view, it).show()
                }
            }

        }
    }
}
