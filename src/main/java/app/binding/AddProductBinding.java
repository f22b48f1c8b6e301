/*
 * Holds the add-product sheet's views: a loading bar, an error block with a retry button, an empty
 * state and the product list. inflate is the only way to build it. It inflates into the given
 * parent, adds the root, and lets the private constructor find each view under that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The add-product sheet (add_product): the product list with its loading, error and empty states. */
public final class AddProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final LinearLayout llLoadingError;
    @NonNull
    public final Button btnRetry;
    @NonNull
    public final LinearLayout llItemsEmptyContainer;
    @NonNull
    public final RecyclerView rvProducts;
    /** The empty state's image and texts, inside llItemsEmptyContainer. */
    @NonNull
    public final ImageView ivStarredItemsEmpty;
    @NonNull
    public final TextView tvItemsEmptyTitle;
    @NonNull
    public final TextView tvItemsEmptyDescription;

    /**
     * This runs after the root has been added to parent, but each lookup searches only under
     * rootView.
     */
    private AddProductBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.pbLoading = rootView.findViewById(R.id.pbLoading);
        this.llLoadingError = rootView.findViewById(R.id.llLoadingError);
        this.btnRetry = rootView.findViewById(R.id.btnRetry);
        this.llItemsEmptyContainer = rootView.findViewById(R.id.llItemsEmptyContainer);
        this.rvProducts = rootView.findViewById(R.id.rvProducts);
        this.ivStarredItemsEmpty = rootView.findViewById(R.id.ivStarredItemsEmpty);
        this.tvItemsEmptyTitle = rootView.findViewById(R.id.tvItemsEmptyTitle);
        this.tvItemsEmptyDescription = rootView.findViewById(R.id.tvItemsEmptyDescription);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to {@code parent}. */
    @NonNull
    public static AddProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with attach false returns the layout's own LinearLayout. With attach true the
        // inflater would return the parent, and the cast would apply to that parent instead; the
        // parent still provides layout params either way.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.add_product, parent, false);
        // The sheet is added as the parent's last child. The root must not already have a parent.
        parent.addView(root);
        return new AddProductBinding(root);
    }
}
