package app.productpicker;

import android.view.View;

import Z0.p0;

/**
 * Adds nothing to its base class. It only wraps the given item view.
 */
public final class ItemViewHolder extends p0 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
