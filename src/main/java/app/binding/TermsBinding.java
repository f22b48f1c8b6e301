/*
 * Holds the accept and decline buttons of dialog_terms_update, which the private constructor looks
 * up by id right after inflate creates the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The modal dialog's changed-terms variant (dialog_terms_update): accept and decline. */
public final class TermsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button accept;
    @NonNull
    public final Button decline;

    private TermsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.accept = rootView.findViewById(R.id.accept);
        this.decline = rootView.findViewById(R.id.decline);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root has no parent-derived layout params and stays
        // unattached until the caller adds getRoot() to a container.
        return new TermsBinding((LinearLayout) inflater.inflate(R.layout.dialog_terms_update, null, false));
    }
}
