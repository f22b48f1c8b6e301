/*
 * Handles a dialog button press for LandingActivity. One variant sends the user to the system
 * details screen for this app; the other asks the activity's presenter to refresh.
 */
package app.home2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galraro.presentation.main.view.LandingActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    // 0 opens the app's settings page, any other value refreshes the presenter
    public final int variant;
    public final LandingActivity activity;

    public PermissionDialogListener(LandingActivity landingActivity, int i) {
        this.variant = i;
        this.activity = landingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package-scheme URI is built from the app's own package name, so it picks
                // which app's settings screen opens.
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                intent.setFlags(268435456);
                this.activity.startActivity(intent);
                // Only this path sets settingsOpened; the refresh path leaves it as it was.
                this.activity.settingsOpened = true;
                return;
            default:
                this.activity.getPresenter().refresh();
                return;
        }
    }
}
