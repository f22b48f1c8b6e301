/*
 * Handles clicks for a GdprDialog. Each click first checks the dialog's dismissed flag, and only
 * while that flag is false does it pass the mode's boolean to the presenter's updateConsent.
 */
package app.productpicker;

import android.view.View;

/**
 * Mode 0 gives the consent through the presenter, and any other mode withdraws it.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final GdprDialog dialog;
    public final int mode;

    public ToggleClickListener(GdprDialog pushAlertDialog, int i) {
        this.mode = i;
        this.dialog = pushAlertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                GdprDialog pushAlertDialog = this.dialog;
                // The flag is read on every click, so a tap arriving after dismissal neither
                // reaches the presenter nor raises an error.
                if (!pushAlertDialog.getDismissed()) {
                    pushAlertDialog.getPresenter().updateConsent(true);
                    return;
                }
                return;
            default:
                GdprDialog pushAlertDialog2 = this.dialog;
                if (!pushAlertDialog2.getDismissed()) {
                    pushAlertDialog2.getPresenter().updateConsent(false);
                    return;
                }
                return;
        }
    }
}
