package app.productpicker;

import android.view.View;

import app.station.FeedScreen;
import app.station.shelf.StationShelfView;
import com.galraro.presentation.station.view.StationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 needs an AddProductSearchView and focuses its search input. Any other mode needs a
 * StationShelfView and calls select with null.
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
                int i2 = StationActivity.DEFAULT_VALUE;
                ((StationShelfView) (FeedScreen) view).select(null);
                return unit;
        }
    }
}
