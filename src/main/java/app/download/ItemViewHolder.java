/*
 * Wraps a row view for RecyclerView, with no state or binding logic of its own.
 */
package app.download;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class ItemViewHolder extends ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
