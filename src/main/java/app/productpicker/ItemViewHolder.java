/*
 * Wraps the given item view in a plain ViewHolder that adds no fields or behaviour.
 */
package app.productpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
