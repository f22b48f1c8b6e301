/*
 * Wraps the tv_welcome layout: a LinearLayout root and its login button, reached through btnLogin.
 * inflate turns the layout into views and adds them to a parent if asked. bind then finds the
 * button by id and builds the binding around the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of tv_welcome. */
public final class TvWelcomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogin;

    public TvWelcomeBinding(@NonNull LinearLayout root, @NonNull Button btnLogin) {
        this.rootView = root;
        this.btnLogin = btnLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvWelcomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout's root; addView below
        // attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tv_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvWelcomeBinding bind(@NonNull View root) {
        // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
        // another type.
        return new TvWelcomeBinding((LinearLayout) root, root.findViewById(R.id.btn_login));
    }
}
