/*
 * Binds include_terms_of_services, a LinearLayout whose children are not exposed, so the binding
 * carries only the root for the caller to place or show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of include_terms_of_services. */
public final class IncludeTermsOfServicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Stores the root alone; there are no child views to pass.
     */
    public IncludeTermsOfServicesBinding(@NonNull LinearLayout root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTermsOfServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTermsOfServicesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only shapes the root's layout params; addView
        // below attaches it when asked.
        View root = inflater.inflate(R.layout.include_terms_of_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTermsOfServicesBinding bind(@NonNull View root) {
        // Does no lookups; root must be a LinearLayout or the cast throws ClassCastException.
        return new IncludeTermsOfServicesBinding((LinearLayout) root);
    }
}
