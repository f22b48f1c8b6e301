/*
 * Handles a dialog button click the same way in both modes. It fetches the SocialRadio singleton
 * and, when one exists, runs a BindServiceAction through ActionBarCompat.runAction, carrying the
 * context, picker and product list. The two modes differ only in the mode number passed on to
 * BindServiceAction, 0 or 1. The index of the clicked button is ignored.
 */
package app.productpicker;

import android.content.Context;
import android.content.DialogInterface;

import com.galraro.radio.SocialRadio;

import app.compat.ActionBarCompat;

import java.util.List;

public final class RadioDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final BottomSheetProductPicker picker;
    public final int mode;
    public final List products;

    public RadioDialogClickListener(Context context, BottomSheetProductPicker playerSheet, List products, int i) {
        this.mode = i;
        this.context = context;
        this.picker = playerSheet;
        this.products = products;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                SocialRadio socialRadio = SocialRadio.Companion.getInstance();
                // With no SocialRadio instance the click does nothing and reports no error.
                if (socialRadio != null) {
                    ActionBarCompat.runAction(socialRadio, new BindServiceAction(this.context, this.picker, this.products, 0));
                    return;
                }
                return;
            default:
                SocialRadio socialRadio2 = SocialRadio.Companion.getInstance();
                if (socialRadio2 != null) {
                    ActionBarCompat.runAction(socialRadio2, new BindServiceAction(this.context, this.picker, this.products, 1));
                    return;
                }
                return;
        }
    }
}
