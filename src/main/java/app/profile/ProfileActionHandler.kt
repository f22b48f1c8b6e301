/*
 * Profile screen callback whose argument type depends on action. With 2 it takes the chosen
 * BottomSheetOption and returns whether it was handled. Any other action takes a Bitmap and sets
 * the toolbar color from its palette.
 */
package app.profile

import android.graphics.Bitmap
import bottomsheet.BottomSheetOption
import com.galraro.presentation.profile.view.ProfileActivity

class ProfileActionHandler(val activity: ProfileActivity, val action: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        val b = activity
        var result = false

        return when(action) {
            2 -> {
                val o = p1 as BottomSheetOption

                val initialPosition = ProfileActivity.initialPosition
                val g = b.presenter
                // SHARE opens the action sheet, and FOLLOW and UNFOLLOW both toggle follow. Any
                // other option leaves result false, so the caller sees it as not handled.
                when (o) {
                    BottomSheetOption.SHARE -> {
                        g.showActionSheet()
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
                result
            }
            else -> {
                // Every action other than 2 lands here. It only updates toolbarColor.
                val bitmap = p1 as Bitmap

                val initialPosition = ProfileActivity.initialPosition
                // The palette is generated synchronously on the calling thread.
                val bitmap1 = androidx.palette.graphics.Palette.Builder(bitmap).generate()
                // Keeps the current toolbarColor when the palette has no vibrant swatch. Because
                // this branch ends in an assignment, it returns Unit.
                b.toolbarColor = bitmap1.getColorForTarget(androidx.palette.graphics.Target.VIBRANT, b.toolbarColor)
            }
        }
    }
}
