package app.profile

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import bottomsheet.BottomSheetOption
import app.callbacks.DialogClickHandler
import app.executors2.BitmapLoader
import app.notification2.hide
import com.galraro.R
import com.galraro.presentation.profile.view.ProfileActivity

/**
 * p1 is cast to a different type per action, so a mismatched argument throws ClassCastException.
 */
class ProfileActionHandler(val activity: ProfileActivity, val action: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        val b = activity
        var result = false

        return when(action) {
            0 -> {
                val y = p1 as androidx.core.view.WindowInsetsCompat

                val initialPosition = ProfileActivity.initialPosition
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(b.binding.toolbar, y)
                Unit
            }
            1 -> {
                val c = p1 as androidx.appcompat.app.AlertDialog.Builder

                val initialPosition = ProfileActivity.initialPosition
                c.setTitle(R.string.alert_unknown_user)
                c.setPositiveButton(R.string.alert_positive, DialogClickHandler(b, 19))
                c.setCancelable(false)
            }
            2 -> {
                val o = p1 as BottomSheetOption

                val initialPosition = ProfileActivity.initialPosition
                val g = b.presenter
                // Follow and unfollow both call toggleFollow, so the presenter's own state picks
                // the direction.
                when (o) {
                    BottomSheetOption.SHARE -> {
                        g.share()
                        result = true
                    }
                    BottomSheetOption.FOLLOW -> {
                        g.toggleFollow()
                        result = true
                    }
                    BottomSheetOption.UNFOLLOW -> {
                        g.toggleFollow()
                        result = true
                    }
                    else -> {}
                }
                // true only for SHARE, FOLLOW or UNFOLLOW. Any other option gives false.
                result
            }
            3 -> {
                val bitmap = p1 as Bitmap

                val initialPosition = ProfileActivity.initialPosition
                val bitmap1 = androidx.palette.graphics.Palette.Builder(bitmap).generate()
                // The current toolbarColor is passed in and the result is stored back into it.
                b.toolbarColor = bitmap1.getColorForTarget(androidx.palette.graphics.Target.VIBRANT, b.toolbarColor)

                b.binding.headerBackground.setBackground(BitmapDrawable(b.getResources(), bitmap))
            }
            4 -> {
                val bitmap = p1 as Bitmap

                val initialPosition = ProfileActivity.initialPosition
                // The round art is hidden before the bitmap is loaded into it.
                hide(b.binding.roundProfileArt)
                BitmapLoader.loadInto(b.binding.roundProfileArt, bitmap)
                Unit
            }
            else -> {
                // Every action above 4 lands here. It only updates toolbarColor and leaves the
                // header background untouched.
                val bitmap = p1 as Bitmap

                val initialPosition = ProfileActivity.initialPosition
                val bitmap1 = androidx.palette.graphics.Palette.Builder(bitmap).generate()
                b.toolbarColor = bitmap1.getColorForTarget(androidx.palette.graphics.Target.VIBRANT, b.toolbarColor)
            }
        }
    }
}
