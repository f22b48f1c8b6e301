/*
 * Reports a failure on one of three screens, chosen by mode. Mode 0 asks a
 * BottomSheetProductPicker to show its error toast, and mode 1 asks a PlaylistActivity to show its
 * error message. Any other mode closes the shared loading dialog and shows a short toast on an
 * AlbumActivity. The target must be of the type its mode expects, or the cast throws
 * ClassCastException.
 */
package app.productpicker;

import android.app.Dialog;

import com.galraro.presentation.album.view.AlbumActivity;
import com.galraro.presentation.playlist.view.PlaylistActivity;

import app.notification2.ViewUtils;
import app.ui.dialog.LoadingDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    public final int mode;
    public final Object target;

    public DialogDismissAction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((BottomSheetProductPicker) this.target).showErrorToast();
                return unit;
            case 1:
                ((PlaylistActivity) this.target).showErrorMessage();
                return unit;
            default:
                Dialog dialog = LoadingDialogHelper.loadingDialog;
                if (dialog != null) {
                    // Any exception from dismiss is swallowed, so the shared reference is still
                    // cleared and the toast still appears.
                    try {
                        dialog.dismiss();
                    } catch (Exception unused) {
                    }
                }
                // The field is cleared on every path, whether the dialog was null, dismissed
                // normally, or dismiss threw.
                LoadingDialogHelper.loadingDialog = null;
                ViewUtils.showToast(2131952205, (AlbumActivity) this.target, 0);
                return unit;
        }
    }
}
