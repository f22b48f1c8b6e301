/*
 * Holds typed references to the add-product search screen's views so callers reach them as fields
 * rather than by repeated lookups. The only entry point, bind, wraps a view that was already
 * inflated and whose root must be a LinearLayout. The private constructor then resolves every
 * child once by id, and getRoot hands back that same root. There is no inflate method here, so the
 * layout has to be inflated before bind is called.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The add-product search view (add_product_search): the search field, its states and the results. */
public final class AddProductSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivSearchCross;
    @NonNull
    public final ProgressBar avLoading;
    @NonNull
    public final LinearLayout searchErrorContainer;
    @NonNull
    public final TextView tvSearchError;
    @NonNull
    public final LinearLayout productsEmptyContainer;
    @NonNull
    public final ImageView ivProductsEmptyIcon;
    @NonNull
    public final TextView productsEmptyDescription;
    @NonNull
    public final RecyclerView rvProducts;

    private AddProductSearchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.searchContainer = rootView.findViewById(R.id.searchContainer);
        this.etSearch = rootView.findViewById(R.id.etSearch);
        this.ivSearchCross = rootView.findViewById(R.id.ivSearchCross);
        this.avLoading = rootView.findViewById(R.id.avLoading);
        this.searchErrorContainer = rootView.findViewById(R.id.searchErrorContainer);
        this.tvSearchError = rootView.findViewById(R.id.tvSearchError);
        this.productsEmptyContainer = rootView.findViewById(R.id.productsEmptyContainer);
        this.ivProductsEmptyIcon = rootView.findViewById(R.id.ivProductsEmptyIcon);
        this.productsEmptyDescription = rootView.findViewById(R.id.productsEmptyDescription);
        this.rvProducts = rootView.findViewById(R.id.rvProducts);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddProductSearchBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view is not a LinearLayout, for example when a
        // child is passed instead of the layout's root.
        return new AddProductSearchBinding((LinearLayout) view);
    }
}
