/*
 * Wraps product_select as typed fields for its loading bar, error layout, empty-state group and
 * product RecyclerView. The only entry is inflate, which attaches the new root to the given parent
 * before the private constructor looks up each child by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The product select view (product_select): the products with their loading, error and empty states. */
public final class ProductSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final LinearLayout llLoadingError;
    @NonNull
    public final LinearLayout llItemsEmptyContainer;
    @NonNull
    public final ImageView ivStarredItemsEmpty;
    @NonNull
    public final TextView tvItemsEmptyTitle;
    @NonNull
    public final TextView tvItemsEmptyDescription;
    @NonNull
    public final RecyclerView rvProducts;

    /**
     * Each field is found once by findViewById on the LinearLayout root, and the generic result is
     * cast to the field's type. A different view class at an id throws ClassCastException.
     */
    private ProductSelectBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.pbLoading = rootView.findViewById(R.id.pbLoading);
        this.llLoadingError = rootView.findViewById(R.id.llLoadingError);
        this.llItemsEmptyContainer = rootView.findViewById(R.id.llItemsEmptyContainer);
        this.ivStarredItemsEmpty = rootView.findViewById(R.id.ivStarredItemsEmpty);
        this.tvItemsEmptyTitle = rootView.findViewById(R.id.tvItemsEmptyTitle);
        this.tvItemsEmptyDescription = rootView.findViewById(R.id.tvItemsEmptyDescription);
        this.rvProducts = rootView.findViewById(R.id.rvProducts);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to {@code parent}. */
    @NonNull
    public static ProductSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attach false lets the inflater give the root parent's layout params
        // without adding it, so the addView below attaches it exactly once. The cast requires a
        // LinearLayout root, and parent must not be null.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.product_select, parent, false);
        parent.addView(root);
        return new ProductSelectBinding(root);
    }
}
