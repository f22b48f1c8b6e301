/*
 * Runs one of three profile actions, chosen by kind, when invoke is called. Kind 0 opens the
 * picture picker for the profile image, and kind 1 opens EditProfileActivity. Any other kind shows
 * either the logout confirmation alert or an expandable sheet dialog.
 */
package app.settings

import com.galraro.R
import app.extensions.isValid
import app.notification2.launchActivity
import app.notification2.showAlert
import app.productpicker.ExpandableSheetDialog
import com.galraro.data.user.model.UserImageType
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity

class MyProfileSuspendAction(private val activity: MyProfileActivity, private val kind: Int) {
    fun invoke() {
        when (kind) {
            0 -> activity.presenter.router.showPicturePicker(UserImageType.PROFILE)
            1 -> activity.presenter.router.launchActivity(EditProfileActivity::class)
            else -> {
                // With playable metadata an alert is shown, otherwise the sheet dialog
                val mediaSession = activity.mediaSession.b;
                // Both steps must succeed. A null b, a null result from n(), or invalid metadata
                // falls through to the sheet dialog, and the early return keeps both dialogs from
                // showing.
                if (mediaSession != null) {
                    val metadata = mediaSession.n()
                    if (metadata != null && metadata.isValid()) {
                        activity.showAlert(LogoutDialogConfigurator(activity, activity));
                        return;
                    }
                }
                // AdAsset kind 2 is passed here, while SocialRadioStarter uses kind 1 of the same
                // class.
                ExpandableSheetDialog(activity, R.layout.expandable_sheet_dialog, AdAsset(activity, 2), null).show();
            }
        }
    }
}
