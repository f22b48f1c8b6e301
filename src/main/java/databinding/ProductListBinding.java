/*
 * Typed view references for the TV product list layout. There is no bind method, so inflate is the
 * only way to get a binding. It inflates the layout, optionally adds the root to a parent, and
 * then the private constructor looks up the four child views by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_tv_product_list, the TV product list: the list, its spinner and its error row with retry. */
public final class ProductListBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final RecyclerView rvProducts;
    @NonNull public final ProgressBar pbProducts;
    @NonNull public final LinearLayout llLoadingError;
    @NonNull public final Button btnRetry;

    /**
     * Private, so root always comes from inflate and has already passed the FrameLayout cast.
     */
    private ProductListBinding(@NonNull FrameLayout root) {
        rootView = root;
        rvProducts = root.findViewById(R.id.rv_products);
        pbProducts = root.findViewById(R.id.pb_products);
        llLoadingError = root.findViewById(R.id.ll_loading_error);
        btnRetry = root.findViewById(R.id.btn_retry);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout attributes have no
        // container to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true, parent must be non-null and
        // addView does the attaching.
        View root = inflater.inflate(R.layout.activity_tv_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires a FrameLayout root, since no bind step stands between inflation and
        // construction.
        return new ProductListBinding((FrameLayout) root);
    }
}
