package app.productpicker;

import android.view.View;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 needs an AddProductSearchView and focuses its search input. No other mode is built in
 * this version.
 */
public final class FocusOrSelectAction implements Function0 {
    public final int mode;
    public final View view;

    public FocusOrSelectAction(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        View view = this.view;
        switch (i) {
            case 0:
                ((AddProductSearchView) view).getBinding().etSearch.requestFocus();
                return unit;
            default:
                throw new IllegalStateException("FocusOrSelectAction mode " + i);
        }
    }
}
