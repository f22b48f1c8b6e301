// Actions 0, 1, 3 and 4 of ProfileActionHandler, from another version of the profile screen: toolbar
// insets, the unknown-user alert, the header background and the round profile art. No constructor
// call in this version builds them (the profile sheet builds action 2).
package app.profile

import com.galraro.presentation.profile.view.ProfileActivity
import android.graphics.drawable.BitmapDrawable
import app.callbacks.DialogClickHandler
import app.executors2.BitmapLoader
import app.notification2.hide
import com.galraro.R

class ProfileActionHandlerOtherVersionKinds(val activity: ProfileActivity, val action: Int) {

    fun invoke(p1: Any?): Any? {
        val b = activity
        return when(action) {
            0 -> {
                // Action 0 passes the screen's window insets on to the toolbar, so that the
                // toolbar applies them itself; the step answers Unit.
                val y = p1 as androidx.core.view.WindowInsetsCompat

                val initialPosition = ProfileActivity.initialPosition
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(b.binding.toolbar, y)
                Unit
            }
            1 -> {
                // Action 1 fills the unknown-user alert. It is not cancellable, so only the
                // positive button, handled by DialogClickHandler kind 19, closes it. The step
                // answers the builder that setCancelable returns.
                val c = p1 as androidx.appcompat.app.AlertDialog.Builder

                val initialPosition = ProfileActivity.initialPosition
                c.setTitle(R.string.alert_unknown_user)
                c.setPositiveButton(R.string.alert_positive, DialogClickHandler(b, 19))
                c.setCancelable(false)
            }
            3 -> {
                val bitmap = p1 as Bitmap

                val initialPosition = ProfileActivity.initialPosition
                // Action 3 takes the bitmap's vibrant colour as the toolbar colour. When the
                // palette finds no vibrant colour, the current toolbar colour stays, since it is
                // passed as the default.
                val bitmap1 = androidx.palette.graphics.Palette.Builder(bitmap).generate()
                b.toolbarColor = bitmap1.getColorForTarget(androidx.palette.graphics.Target.VIBRANT, b.toolbarColor)

                b.binding.headerBackground.setBackground(BitmapDrawable(b.getResources(), bitmap))
            }
            4 -> {
                val bitmap = p1 as Bitmap

                val initialPosition = ProfileActivity.initialPosition
                // Action 4 hides the round art before the bitmap is loaded into it.
                hide(b.binding.roundProfileArt)
                BitmapLoader.loadInto(b.binding.roundProfileArt, bitmap)
                Unit
            }
            else -> Unit
        }
    }
}
