// Mode 1 of FocusOrSelectAction, from another version of the station screen: it called select on a
// station shelf view (StationShelfView), which exists nowhere in this version. Nothing here builds
// this mode: the add-products list (TrackListCallbacks) builds mode 0 only.
package app.productpicker;

import android.view.View;

import app.station.FeedScreen;
import app.station.shelf.StationShelfView;
import com.galraro.presentation.station.view.StationActivity;

import kotlin.Unit;

public final class FocusOrSelectActionOtherVersionKinds {
    public final int mode;
    public final View view;

    public FocusOrSelectActionOtherVersionKinds(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        View view = this.view;
        switch (i) {
            default:
                int i2 = StationActivity.DEFAULT_VALUE;
                ((StationShelfView) (FeedScreen) view).select(null);
                return unit;
        }
    }
}
