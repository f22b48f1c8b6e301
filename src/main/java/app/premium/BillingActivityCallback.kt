/*
 * One function object whose kind picks which activity action runs with its single argument:
 * setting up a dialog builder, choosing a plan package, handling back navigation or applying a
 * loaded bitmap as the background. Each branch casts the argument to the type it expects, so a
 * mismatched kind and argument throws ClassCastException.
 */
package app.premium

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.activity.OnBackPressedCallback
import app.callbacks.DialogClickHandler
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import com.revenuecat.purchases.Package
import com.galraro.presentation.subscription.view.InAppBillingActivity

class BillingActivityCallback(
    val activity: InAppBillingActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Fills in the builder's message and positive button; the button's handler gets
                // the activity and kind 10.
                val builder = p1 as AlertBuilder
                builder.setMessage(2131952095)
                builder.setPositiveButton(2131952094, DialogClickHandler(activity, 10))
            }
            1 -> {
                val selectedPackage = p1 as Package
                activity.selectPackage(selectedPackage)
            }
            2 -> {
                // The back callback itself is not used; only the navigation runs.
                val it = p1 as OnBackPressedCallback
                activity.navigateBackToLanding()
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here.
                val resource = p1 as Bitmap
                activity.binding.backgroundContainer.background =
                    BitmapDrawable(activity.resources, resource)
            }
        }
    }
}
