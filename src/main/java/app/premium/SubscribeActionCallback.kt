/*
 * Function object for the SMS subscription screen whose kind selects one of three behaviors:
 * building the dialog's view binding, closing the screen through the presenter's router, or
 * sending an SMS after a SEND_SMS permission check. Only kind 0 returns a useful value, the
 * binding; the others return Unit.
 */
package app.premium

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.SmsProcessBinding
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.wang.avi.AVLoadingIndicatorView

class SubscribeActionCallback(
    val activity: SubscribeProcessActivity,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Inflated with no parent and not attached, so the caller decides where the root
                // goes.
                val view = activity.layoutInflater.inflate(2131558493, null, false)

                // Reports the first view missing from the inflated layout
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

                // Seven child views are looked up in order, and the first missing one throws a
                // NullPointerException naming its resource.
                val button = ViewBindings.findChildViewById<Button>(view, 2131362056) ?: missingView(2131362056)
                val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131362461) ?: missingView(2131362461)
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362654) ?: missingView(2131362654)
                val loadingIndicator = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, 2131363370)
                    ?: missingView(2131363370)
                val secondLoadingIndicator = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, 2131363521)
                    ?: missingView(2131363521)
                val messageText = ViewBindings.findChildViewById<TextView>(view, 2131363900) ?: missingView(2131363900)
                val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363928) ?: missingView(2131363928)

                // The root is cast to FrameLayout, so the layout's root must be one.
                val dialogBinding = SmsProcessBinding(
                    view as FrameLayout,
                    button,
                    container,
                    image,
                    loadingIndicator,
                    secondLoadingIndicator,
                    messageText,
                    titleText
                )
                return dialogBinding
            }
            // Kinds 1 and 2 both close the current navigation in the same way.
            1 -> {
                activity.presenter.router.navigation().close()
                return Unit
            }
            2 -> {
                activity.presenter.router.navigation().close()
                return Unit
            }
            else -> {
                // Any kind above 2, or a negative kind, comes here. Without the permission, only
                // the launcher is started and no SMS is sent in this call. With the permission,
                // sendSms runs right away.
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.SEND_SMS
                    ) != PackageManager.PERMISSION_GRANTED) {
                    activity.permissionLauncher.launch(Manifest.permission.SEND_SMS, null)
                } else {
                    activity.sendSms()
                }
                return Unit
            }
        }
    }
}
