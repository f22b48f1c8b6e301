/*
 * Typed references to the subscription terms screen: the terms text and link, the tvMsisdn text,
 * and a confirm button with its bottom container. bind looks up these five child views by id under
 * a LinearLayout root and passes them to the public constructor. Both inflate overloads end in
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_subscribe_terms. */
public final class SubscribeTermsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvMsisdn;

    @NonNull
    public final TextView tvTermsLink;

    @NonNull
    public final TextView tvTermsText;

    /**
     * Only stores the references; a caller building it directly must pass views from the same
     * inflated tree as root.
     */
    public SubscribeTermsBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottomContainer,
            @NonNull Button btnConfirm, @NonNull TextView tvMsisdn, @NonNull TextView tvTermsLink,
            @NonNull TextView tvTermsText) {
        this.rootView = root;
        this.bottomContainer = bottomContainer;
        this.btnConfirm = btnConfirm;
        this.tvMsisdn = tvMsisdn;
        this.tvTermsLink = tvTermsLink;
        this.tvTermsText = tvTermsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeTermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeTermsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; with attachToParent true, a non-null parent is required, and
        // addView attaches the root.
        View root = inflater.inflate(R.layout.activity_subscribe_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeTermsBinding bind(@NonNull View root) {
        // The cast needs a LinearLayout root; each lookup is cast to its parameter's type at this
        // call, so a view of another class fails here.
        return new SubscribeTermsBinding((LinearLayout) root,
                root.findViewById(R.id.bottom_container), root.findViewById(R.id.btn_confirm),
                root.findViewById(R.id.tv_msisdn), root.findViewById(R.id.tv_terms_link),
                root.findViewById(R.id.tv_terms_text));
    }
}
