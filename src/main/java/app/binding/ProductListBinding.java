/*
 * Exposes activity_product_list as typed fields: the toolbar include, the product RecyclerView and
 * progress bar, the play button container, the empty and error groups, and the floating action
 * button. Only inflate creates instances, since the constructor is private and no bind exists. The
 * constructor resolves every field once against the CoordinatorLayout root.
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
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding of activity_product_list: the product list screen's app bar, list, play button, empty state and error state. */
public final class ProductListBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final IncludeToolbarBinding toolbarBinding;
    @NonNull public final RecyclerView recyclerViewProducts;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final LinearLayout llPlayButtonContainer;
    @NonNull public final Button btnPlay;
    @NonNull public final LinearLayout llItemsEmptyContainer;
    @NonNull public final ImageView ivStarredItemsEmpty;
    @NonNull public final ImageView ivSyncItemsEmpty;
    @NonNull public final TextView tvItemsEmptyTitle;
    @NonNull public final TextView tvItemsEmptyDescription;
    @NonNull public final LinearLayout layoutLoadingError;
    @NonNull public final Button retryButton;
    @NonNull public final FloatingActionButton fab;

    private ProductListBinding(@NonNull CoordinatorLayout root) {
        rootView = root;
        // The view with id app_bar is handed whole to IncludeToolbarBinding.bind, so the included
        // layout's root must carry that id. Without it, bind receives null.
        toolbarBinding = IncludeToolbarBinding.bind(root.findViewById(R.id.app_bar));
        recyclerViewProducts = root.findViewById(R.id.recycler_view_products);
        progressBar = root.findViewById(R.id.progress_bar);
        llPlayButtonContainer = root.findViewById(R.id.ll_play_button_container);
        btnPlay = root.findViewById(R.id.btn_play);
        llItemsEmptyContainer = root.findViewById(R.id.ll_items_empty_container);
        ivStarredItemsEmpty = root.findViewById(R.id.iv_starred_items_empty);
        ivSyncItemsEmpty = root.findViewById(R.id.iv_sync_items_empty);
        tvItemsEmptyTitle = root.findViewById(R.id.tv_items_empty_title);
        tvItemsEmptyDescription = root.findViewById(R.id.tv_items_empty_description);
        layoutLoadingError = root.findViewById(R.id.layout_loading_error);
        retryButton = root.findViewById(R.id.retry_button);
        fab = root.findViewById(R.id.fab);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout type rather than View, so callers need no cast for
        // coordinator-specific calls.
        return rootView;
    }

    @NonNull
    public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params at inflation. addView attaches afterwards, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root element is not a CoordinatorLayout.
        return new ProductListBinding((CoordinatorLayout) root);
    }
}
