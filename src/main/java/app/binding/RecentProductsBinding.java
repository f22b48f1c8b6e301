/*
 * Inflates the recents page and keeps its product list, its empty block and that block's title and
 * subtitle. The private constructor looks each view up once on the FrameLayout root. The list is
 * exposed under two field names that point at one RecyclerView, so an adapter or layout manager
 * set through either field is seen through both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * View references of a recents page (recent_products, RecentProductView): the list of recently
 * played items, and the empty state with its title and subtitle.
 */
public final class RecentProductsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recentProductList;

    /** The products list (recentProductList), as the grid/list toggle reaches it. */
    @NonNull
    public final RecyclerView productsRecycler;

    @NonNull
    public final LinearLayout recentProductEmpty;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private RecentProductsBinding(@NonNull FrameLayout root) {
        rootView = root;
        recentProductList = root.findViewById(R.id.recent_product_list);
        // This copies the reference found on the line above, so it must stay after the
        // recent_product_list lookup; moved above it, productsRecycler would hold null.
        productsRecycler = recentProductList;
        recentProductEmpty = root.findViewById(R.id.recent_product_empty);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
    }

    @NonNull
    public static RecentProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, which may be null, only supplies layout params; attachToParent true needs it
        // to be non-null for addView.
        View root = inflater.inflate(R.layout.recent_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RecentProductsBinding((FrameLayout) root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
