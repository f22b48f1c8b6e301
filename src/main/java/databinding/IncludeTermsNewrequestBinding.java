/*
 * Binds include_terms_newrequest, a LinearLayout with no child view exposed, so the binding holds
 * just the root for the caller to show or place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of include_terms_newrequest. */
public final class IncludeTermsNewrequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Takes only the root, since this layout has no child fields.
     */
    public IncludeTermsNewrequestBinding(@NonNull LinearLayout root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTermsNewrequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTermsNewrequestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.include_terms_newrequest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTermsNewrequestBinding bind(@NonNull View root) {
        // Does no lookups; the only requirement is that root be a LinearLayout, or the cast
        // throws.
        return new IncludeTermsNewrequestBinding((LinearLayout) root);
    }
}
