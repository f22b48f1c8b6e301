/*
 * Typed references to the subscription screen's views. inflate creates the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up twelve child views by id and hands
 * them, with the root, to the public constructor. The root must be a CoordinatorLayout, while
 * rootLayout is a separate LinearLayout found by id inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_subscribe. */
public final class SubscribeBinding implements ViewBinding {
    /**
     * The CoordinatorLayout at the top of the inflated tree, returned by getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button buttonPackageRetry;

    @NonNull
    public final Button buttonUnsubscribe;

    @NonNull
    public final LinearLayout layoutPackageError;

    @NonNull
    public final LinearLayout llContent;

    /**
     * This field and progressBarPackages are AVLoadingIndicatorView instances from the
     * com.wang.avi library, not platform ProgressBars.
     */
    @NonNull
    public final AVLoadingIndicatorView pbPackageDescription;

    @NonNull
    public final AVLoadingIndicatorView progressBarPackages;

    /**
     * Not the binding's root: a LinearLayout found by the root_layout id below the
     * CoordinatorLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView rvPackages;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewError;

    @NonNull
    public final TextView textViewTermsAndCondition;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Public, so a binding can be assembled from views already held; the constructor only stores
     * references and does no lookups, so each view must come from the same tree as root.
     */
    public SubscribeBinding(@NonNull CoordinatorLayout root, @NonNull Button buttonPackageRetry,
            @NonNull Button buttonUnsubscribe, @NonNull LinearLayout layoutPackageError,
            @NonNull LinearLayout llContent, @NonNull AVLoadingIndicatorView pbPackageDescription,
            @NonNull AVLoadingIndicatorView progressBarPackages, @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView rvPackages, @NonNull TextView textViewDescription,
            @NonNull TextView textViewError, @NonNull TextView textViewTermsAndCondition,
            @NonNull TextView textViewTitle) {
        this.rootView = root;
        this.buttonPackageRetry = buttonPackageRetry;
        this.buttonUnsubscribe = buttonUnsubscribe;
        this.layoutPackageError = layoutPackageError;
        this.llContent = llContent;
        this.pbPackageDescription = pbPackageDescription;
        this.progressBarPackages = progressBarPackages;
        this.rootLayout = rootLayout;
        this.rvPackages = rvPackages;
        this.textViewDescription = textViewDescription;
        this.textViewError = textViewError;
        this.textViewTermsAndCondition = textViewTermsAndCondition;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; with attachToParent
        // true, parent must be non-null and addView attaches the root.
        View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeBinding bind(@NonNull View root) {
        // Argument order must match the constructor's parameters. Each findViewById result is cast
        // to its parameter type at this call, so a view whose class differs from the layout fails
        // here with a ClassCastException.
        return new SubscribeBinding((CoordinatorLayout) root,
                root.findViewById(R.id.button_package_retry),
                root.findViewById(R.id.button_unsubscribe),
                root.findViewById(R.id.layout_package_error), root.findViewById(R.id.ll_content),
                root.findViewById(R.id.pb_package_description),
                root.findViewById(R.id.progress_bar_packages), root.findViewById(R.id.root_layout),
                root.findViewById(R.id.rv_packages), root.findViewById(R.id.text_view_description),
                root.findViewById(R.id.text_view_error),
                root.findViewById(R.id.text_view_terms_and_condition),
                root.findViewById(R.id.text_view_title));
    }
}
