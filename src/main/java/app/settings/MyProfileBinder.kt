/*
 * Acts as a callback whose kind chooses how p1 is applied to the profile screen. Kind 0 puts a
 * bitmap on the profile image, hides its layout and then calls setImage(null) on the image. Kind 1
 * makes a bitmap the app bar background, and kind 2 forwards window insets to the view pager. Any
 * other kind hooks a logout callback onto a settings view.
 */
package app.settings

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.notification2.hide
import app.extensions.setImage
import com.galraro.presentation.myprofile.view.MyProfileActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class MyProfileBinder(private val activity: MyProfileActivity, private val kind: Int) :
        Function1<Any, Unit> {
    public override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                activity.binding.profileImage.setImageBitmap(p1 as Bitmap)
                val layoutProfileImageView = activity.binding.layoutProfileImage
                layoutProfileImageView.hide()
                activity.binding.profileImage.setImage(null)
            }
            1 -> {
                activity.binding.profileAppBar.background = BitmapDrawable(activity.resources, p1 as Bitmap)
            }
            2 -> {
                // Dispatching lets the view pager and its descendants consume these insets.
                ViewCompat.dispatchApplyWindowInsets(activity.binding.viewPager2, p1 as WindowInsetsCompat)
            }
            else -> {
                val view = p1 as View
                // Only a FenriRixSettingsView gets the logout callback, and only when the
                // config enables it.
                if (view is FenriRixSettingsView && activity.config.logoutCallbackEnabled) {
                    // MyProfileCallback kind 2 falls to its else branch, so choosing logout
                    // disposes the presenter's user subscription.
                    view.setOnLogoutSelectedCallback(MyProfileCallback(activity, 2))
                }
            }
        }
    }
}
