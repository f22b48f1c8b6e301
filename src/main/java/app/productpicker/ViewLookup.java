/*
 * Looks up a view on a BaseBottomSheet only when invoked. It returns the findViewById result for
 * sheetLayout in mode 0 and for sheetContainer in every other mode.
 */
package app.productpicker;

import com.galraro.R;

import kotlin.jvm.functions.Function0;

public final class ViewLookup implements Function0 {
    public final BaseBottomSheet dialog;
    public final int mode;

    public ViewLookup(BaseBottomSheet baseBottomSheetDialog, int i2) {
        this.mode = i2;
        this.dialog = baseBottomSheetDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.dialog.findViewById(R.id.sheetLayout);
            default:
                return this.dialog.findViewById(R.id.sheetContainer);
        }
    }
}
