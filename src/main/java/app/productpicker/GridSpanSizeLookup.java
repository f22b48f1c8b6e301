/*
 * Decides how many columns an item takes in the add-to-playlist list. l(i) gives the full
 * spanCount to positions the PlaylistAdapter reports as type 2, and 1 to all others.
 */
package app.productpicker;

import D0.d_2;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class GridSpanSizeLookup extends d_2 {
    public final AddToPlaylistSheet sheet;
    public final int spanCount;

    public GridSpanSizeLookup(AddToPlaylistSheet addToPlaylistSheet, int i) {
        this.sheet = addToPlaylistSheet;
        this.spanCount = i;
    }

    @Override
    public final int l(int i) {
        // The adapter is fetched on each call, so swapping it takes effect at once, and a null
        // adapter or one of any other type always yields 1.
        Adapter adapter = this.sheet.getBinding().addToPlaylistSheetList.getAdapter();
        // items of view type 2 take spanCount spans, all others a single one
        return ((adapter instanceof PlaylistAdapter) && ((PlaylistAdapter) adapter).e(i) == 2) ? this.spanCount : 1;
    }
}
