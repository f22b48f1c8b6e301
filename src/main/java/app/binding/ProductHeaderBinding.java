/*
 * Gives typed access to the header row of item_product_header: description texts, the primary
 * button, download icon and progress, options icon, sort label and loading bar. Both inflate and
 * bind end in the private constructor, which looks up each field on the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_product_header: the header row of a podcast or audiobook page. */
public final class ProductHeaderBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvDescriptionTitle;
    @NonNull public final TextView tvDescription;
    @NonNull public final Button btnPrimary;
    @NonNull public final ImageView ivDownload;
    @NonNull public final ProgressBar pbDownload;
    @NonNull public final ImageView ivOptions;
    @NonNull public final TextView tvSortLabel;
    @NonNull public final ProgressBar pbLoading;

    /**
     * findViewById searches root and its whole subtree, and the generic result is cast to each
     * field's type. A view of another class at one of these ids throws ClassCastException here.
     */
    private ProductHeaderBinding(@NonNull LinearLayout root) {
        rootView = root;
        tvDescriptionTitle = root.findViewById(R.id.tv_description_title);
        tvDescription = root.findViewById(R.id.tv_description);
        btnPrimary = root.findViewById(R.id.btn_primary);
        ivDownload = root.findViewById(R.id.iv_download);
        pbDownload = root.findViewById(R.id.pb_download);
        ivOptions = root.findViewById(R.id.iv_options);
        tvSortLabel = root.findViewById(R.id.tv_sort_label);
        pbLoading = root.findViewById(R.id.pb_loading);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater does not add the root. It is added by hand
        // afterwards, so a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_product_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductHeaderBinding bind(@NonNull View root) {
        // Lets a view inflated elsewhere be wrapped without inflating again. The cast requires
        // that view to be a LinearLayout.
        return new ProductHeaderBinding((LinearLayout) root);
    }
}
