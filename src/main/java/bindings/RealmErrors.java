/*
 * Holds the views of the reset-password layout so callers reach them as fields. inflate builds
 * R.layout.activity_reset_password and hands its root to bind. bind looks up the email field, the
 * reset button's frame and the back arrow by id and passes them to the constructor. The
 * constructor then finds the spinner, label and toolbar on the same root itself. The root must be
 * a LinearLayout, since bind casts it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_reset_password. */
public final class RealmErrors implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etEmailAddress;

    @NonNull
    public final FrameLayout flResetPassword;

    @NonNull
    public final ImageView ivBack;

    /** The spinner and label inside the reset button, swapped while a request runs. */
    @NonNull
    public final ProgressBar pbResetPassword;

    @NonNull
    public final TextView tvResetPassword;

    @NonNull
    public final LinearLayout llToolbar;

    public RealmErrors(@NonNull LinearLayout root, @NonNull EditText etEmailAddress,
            @NonNull FrameLayout flResetPassword, @NonNull ImageView ivBack) {
        this.rootView = root;
        this.etEmailAddress = etEmailAddress;
        this.flResetPassword = flResetPassword;
        this.ivBack = ivBack;
        // Unlike the four views passed in, these three are looked up by id on the given root, so
        // any caller of the public constructor gets them from whatever root it passes.
        this.pbResetPassword = root.findViewById(R.id.pb_reset_password);
        this.tvResetPassword = root.findViewById(R.id.tv_reset_password);
        this.llToolbar = root.findViewById(R.id.ll_toolbar);
    }

    /** The reset button: its frame takes the taps, so it is the view enabled and disabled. */
    @NonNull
    public FrameLayout getBtnResetPassword() {
        return flResetPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RealmErrors inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealmErrors inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflated root gets layout params that suit it; false
        // stops the inflater from adding it, and attachToParent decides that below.
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RealmErrors bind(@NonNull View root) {
        return new RealmErrors((LinearLayout) root, root.findViewById(R.id.et_email_address),
                root.findViewById(R.id.fl_reset_password), root.findViewById(R.id.iv_back));
    }
}
