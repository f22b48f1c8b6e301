/*
 * Binds the email login screen: an email input and a password input with its text input layout, a
 * login frame with its progress indicator and label, a back icon, two other text views, a button
 * and a toolbar row. inflate creates activity_email_login and passes the root to bind, which hands
 * ten child views to the constructor. The constructor finds the toolbar row itself. Four getters
 * return fields already held under other names, so they give back the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_email_login. */
public final class EmailLoginBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnCreateAccount;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final FrameLayout flLogin;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout linear1;

    @NonNull
    public final AVLoadingIndicatorView loading1;

    @NonNull
    public final TextInputLayout inputLayout1;

    @NonNull
    public final TextView tvForgotPassword;

    @NonNull
    public final TextView text2;

    @NonNull
    public final LinearLayout llToolbar;

    /**
     * Expects the root to already contain ll_toolbar, because the last field is resolved from it
     * rather than passed in. The other ten views are stored as given.
     */
    public EmailLoginBinding(@NonNull CoordinatorLayout root, @NonNull Button btnCreateAccount,
            @NonNull TextInputEditText etEmail, @NonNull EditText etPassword,
            @NonNull FrameLayout flLogin, @NonNull ImageView ivBack, @NonNull LinearLayout linear1,
            @NonNull AVLoadingIndicatorView loading1, @NonNull TextInputLayout inputLayout1,
            @NonNull TextView tvForgotPassword, @NonNull TextView text2) {
        this.rootView = root;
        this.btnCreateAccount = btnCreateAccount;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.flLogin = flLogin;
        this.ivBack = ivBack;
        this.linear1 = linear1;
        this.loading1 = loading1;
        this.inputLayout1 = inputLayout1;
        this.tvForgotPassword = tvForgotPassword;
        this.text2 = text2;
        // Resolved inside the constructor, so code that builds this binding directly gets the
        // toolbar row from whatever root it passes.
        this.llToolbar = root.findViewById(R.id.ll_toolbar);
    }

    // The login callbacks read these views under their layout names.
    @NonNull
    public TextInputEditText getEtUsername() {
        // Returns the email input itself, so text read or set through this getter is the email
        // field's text.
        return etEmail;
    }

    @NonNull
    public TextInputLayout getTilPassword() {
        // Returns the TextInputLayout bound from input_layout1; no separate password layout is
        // held.
        return inputLayout1;
    }

    @NonNull
    public AVLoadingIndicatorView getPbLogin() {
        // Same object as loading1, bound from loading1_5.
        return loading1;
    }

    @NonNull
    public TextView getTvLogin() {
        // Same object as text2, the second TextView bound from text2_5.
        return text2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params. Attaching is done explicitly below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_email_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailLoginBinding bind(@NonNull View root) {
        // Argument order maps ids to fields: text1_7 becomes tvForgotPassword, and text2_5 becomes
        // text2, which getTvLogin returns.
        return new EmailLoginBinding((CoordinatorLayout) root, root.findViewById(R.id.button1_3),
                root.findViewById(R.id.input_edit_text1), root.findViewById(R.id.edit_text1_4),
                root.findViewById(R.id.frame1_5), root.findViewById(R.id.image1_4),
                root.findViewById(R.id.linear1_6), root.findViewById(R.id.loading1_5),
                root.findViewById(R.id.input_layout1), root.findViewById(R.id.text1_7),
                root.findViewById(R.id.text2_5));
    }
}
