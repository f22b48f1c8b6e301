/*
 * A suspend handler for profile screen clicks, chosen by action. 0 previews the profile image, 1
 * shares the profile, and any other value toggles follow.
 */
package app.profile

import android.view.View
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.profile.view.ProfileActivity

class ProfileActionCoroutine(val activity: ProfileActivity, val action: Int) : suspend (kotlinx.coroutines.CoroutineScope, View) -> Unit
{
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope, p1_2: View)
    {
        val b = activity
        when(action) {
            0 -> {
                val presenter = b.presenter
                val image = presenter.profile?.image
                // When there is no profile, or the profile has no image, nothing opens.
                if (image != null) {
                    ImagePreviewDialog(presenter.view, image).show()
                }
            }
            1 -> {
                b.presenter.share()
            }
            2 -> {
                b.presenter.toggleFollow()
            }
            else -> {
                b.presenter.toggleFollow()
            }
        }
    }
}
