/*
 * Runs one set-up step of the edit-profile screen, chosen by type. Types 0 to 2 read the existing
 * activity.binding, attach an EditProfileCoroutine click handler to a row and return Unit. The
 * coroutine's type is one higher than this action's: 0 maps to 1, 1 to 2 and 2 to 3. Any other
 * type inflates the layout, checks that each required child view is present and returns a new
 * EditProfileBinding without storing it. The binding therefore has to be set on the activity
 * before types 0 to 2 run.
 */
package app.settings

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.binding.EditProfileBinding
import androidx.viewbinding.ViewBindings
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.wang.avi.AVLoadingIndicatorView
import app.extensions.ViewExtensions

/**
 * Set-up actions of [EditProfileActivity]. [type] selects the action:
 * 0 to 2 wire the gender, profile image and background image rows,
 * any other value inflates the screen's binding.
 */
class EditProfileAction(
    val activity: EditProfileActivity,
    val type: Int,
) : () -> Any {
    override operator fun invoke(): Any {
        return when (type) {
            0 -> {
                // Clearing the movement method and the key listener stops the gender field from
                // taking keyboard input, so its value changes only through the picker that the row
                // click below opens.
                activity.binding.editTextGender.movementMethod = null
                activity.binding.editTextGender.keyListener = null
                val layoutGender = activity.binding.layoutGender
                ViewExtensions.setOnClick(layoutGender, EditProfileCoroutine(activity, 1))
                Unit
            }
            1 -> {
                val layoutProfileImage = activity.binding.layoutProfileImage
                // This is the same wiring as the gender row, without the input lock: the profile
                // image row gets coroutine type 2 and the background row below gets type 3.
                ViewExtensions.setOnClick(layoutProfileImage, EditProfileCoroutine(activity, 2))
                Unit
            }
            2 -> {
                val layoutBackgroundImage = activity.binding.layoutBackgroundImage
                ViewExtensions.setOnClick(layoutBackgroundImage, EditProfileCoroutine(activity, 3))
                Unit
            }
            else -> {
                // The view is inflated with no parent and attachToRoot false, so it comes back
                // unattached and the caller decides where it goes.
                val view = activity.layoutInflater.inflate(2131558443, null, false)

                // Reports the first required view that the layout lacks
                fun missing(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

                // This view is looked up only to require its presence. The lookups run in order,
                // and the first id the layout lacks throws through missing(), naming that
                // resource, before any binding is built.
                ViewBindings.findChildViewById(view, 2131362149) as TextView? ?: missing(2131362149)
                val textView = ViewBindings.findChildViewById(view, 2131362157) as TextView? ?: missing(2131362157)
                ViewBindings.findChildViewById(view, 2131362180) as TextView? ?: missing(2131362180)
                val editTextAge = ViewBindings.findChildViewById(view, 2131362332) as EditText? ?: missing(2131362332)
                val editTextDisplayName =
                    ViewBindings.findChildViewById(view, 2131362333) as EditText? ?: missing(2131362333)
                val editTextEmail = ViewBindings.findChildViewById(view, 2131362334) as EditText? ?: missing(2131362334)
                val editTextFirstName =
                    ViewBindings.findChildViewById(view, 2131362335) as EditText? ?: missing(2131362335)
                val editTextGender = ViewBindings.findChildViewById(view, 2131362336) as EditText? ?: missing(2131362336)
                val editTextLastName =
                    ViewBindings.findChildViewById(view, 2131362337) as EditText? ?: missing(2131362337)
                val imageViewBackground =
                    ViewBindings.findChildViewById(view, 2131362666) as ImageView? ?: missing(2131362666)
                val imageViewProfile =
                    ViewBindings.findChildViewById(view, 2131362674) as ImageView? ?: missing(2131362674)
                val firstLayout = ViewBindings.findChildViewById(view, 2131362880) as LinearLayout? ?: missing(2131362880)
                val layoutBackgroundImage =
                    ViewBindings.findChildViewById(view, 2131362884) as LinearLayout? ?: missing(2131362884)
                ViewBindings.findChildViewById(view, 2131362891) as LinearLayout? ?: missing(2131362891)
                val secondLayout = ViewBindings.findChildViewById(view, 2131362893) as LinearLayout? ?: missing(2131362893)
                ViewBindings.findChildViewById(view, 2131362897) as LinearLayout? ?: missing(2131362897)
                val layoutGender = ViewBindings.findChildViewById(view, 2131362898) as LinearLayout? ?: missing(2131362898)
                val thirdLayout = ViewBindings.findChildViewById(view, 2131362906) as LinearLayout? ?: missing(2131362906)
                val layoutProfileImage =
                    ViewBindings.findChildViewById(view, 2131362920) as LinearLayout? ?: missing(2131362920)
                val scrollView =
                    ViewBindings.findChildViewById(view, 2131363294) as NestedScrollView? ?: missing(2131363294)
                val loadingIndicator =
                    ViewBindings.findChildViewById(view, 2131363497) as AVLoadingIndicatorView? ?: missing(2131363497)
                val toolbar = ViewBindings.findChildViewById(view, 2131363953) as Toolbar? ?: missing(2131363953)
                // The inflated root must be a CoordinatorLayout or the cast throws. The arguments
                // follow the binding constructor's order, so two views of the same type swapped
                // here would still compile but land in each other's fields.
                EditProfileBinding(
                    view as CoordinatorLayout,
                    textView, editTextAge, editTextDisplayName, editTextEmail, editTextFirstName, editTextGender,
                    editTextLastName, imageViewBackground, imageViewProfile, firstLayout, layoutBackgroundImage,
                    secondLayout, layoutGender, thirdLayout, layoutProfileImage,
                    scrollView, loadingIndicator, toolbar,
                )
            }
        }
    }
}
