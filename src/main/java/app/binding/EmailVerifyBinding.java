/*
 * Binds the email entry screen: an address input, a continue frame with its label and progress
 * bar, description, fine print and terms texts, a back icon and a toolbar row. inflate builds
 * activity_email_verify and defers to bind, which passes seven views found by id. The progress bar
 * and the toolbar row are found by the constructor from the root instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_email_verify. */
public final class EmailVerifyBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etEmailAddress;

    @NonNull
    public final FrameLayout flContinue;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvFineprint;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final ProgressBar pbContinue;

    @NonNull
    public final LinearLayout llToolbar;

    /**
     * The root passed in must hold pb_continue and ll_toolbar, because those two fields are
     * resolved from it here rather than taken as arguments.
     */
    public EmailVerifyBinding(@NonNull LinearLayout root, @NonNull EditText etEmailAddress,
            @NonNull FrameLayout flContinue, @NonNull ImageView ivBack,
            @NonNull TextView tvContinue, @NonNull TextView tvDescription,
            @NonNull TextView tvFineprint, @NonNull TextView tvTerms) {
        this.rootView = root;
        this.etEmailAddress = etEmailAddress;
        this.flContinue = flContinue;
        this.ivBack = ivBack;
        this.tvContinue = tvContinue;
        this.tvDescription = tvDescription;
        this.tvFineprint = tvFineprint;
        this.tvTerms = tvTerms;
        this.pbContinue = root.findViewById(R.id.pb_continue);
        this.llToolbar = root.findViewById(R.id.ll_toolbar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailVerifyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent. The view is inflated unattached and
        // added afterwards, so the parent only lends layout params.
        View root = inflater.inflate(R.layout.activity_email_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailVerifyBinding bind(@NonNull View root) {
        // Here each id matches its field's name, and the root must be a LinearLayout or the cast
        // throws ClassCastException.
        return new EmailVerifyBinding((LinearLayout) root,
                root.findViewById(R.id.et_email_address), root.findViewById(R.id.fl_continue),
                root.findViewById(R.id.iv_back), root.findViewById(R.id.tv_continue),
                root.findViewById(R.id.tv_description), root.findViewById(R.id.tv_fineprint),
                root.findViewById(R.id.tv_terms));
    }
}
