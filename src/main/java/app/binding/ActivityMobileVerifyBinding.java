/*
 * Gives the mobile number entry screen typed access to its views. bind looks up eight views of
 * activity_mobile_verify by id, and the constructor stores them with the root. Two of them are
 * also stored under second names: msisdnInput for etMsisdn and btnContinue for flContinue. inflate
 * loads the layout and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_mobile_verify. */
public final class ActivityMobileVerifyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final EditText etMsisdn;

    /** The number input (etMsisdn), as the dismissed country picker focuses it again. */
    @NonNull
    public final EditText msisdnInput;

    @NonNull
    public final FrameLayout flContinue;

    /** The continue button (flContinue), as the keyboard's done action presses it. */
    @NonNull
    public final FrameLayout btnContinue;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llCountryCode;

    @NonNull
    public final AVLoadingIndicatorView pbContinue;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvDescription;

    public ActivityMobileVerifyBinding(@NonNull CoordinatorLayout root, @NonNull EditText etMsisdn,
            @NonNull FrameLayout flContinue, @NonNull ImageView ivBack,
            @NonNull LinearLayout llCountryCode, @NonNull AVLoadingIndicatorView pbContinue,
            @NonNull TextView tvContinue, @NonNull TextView tvCountryCode,
            @NonNull TextView tvDescription) {
        this.rootView = root;
        this.etMsisdn = etMsisdn;
        // Same EditText object as etMsisdn; text, focus and listeners are shared between the two
        // names.
        this.msisdnInput = etMsisdn;
        this.flContinue = flContinue;
        // Same FrameLayout as flContinue, so both names reach one view and one click listener.
        this.btnContinue = flContinue;
        this.ivBack = ivBack;
        this.llCountryCode = llCountryCode;
        this.pbContinue = pbContinue;
        this.tvContinue = tvContinue;
        this.tvCountryCode = tvCountryCode;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Unparented inflation, so the root keeps only its own XML layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMobileVerifyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's root is returned; parent only shapes its layout
        // params, and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mobile_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMobileVerifyBinding bind(@NonNull View root) {
        // Casts root to CoordinatorLayout, throwing for any other type. image1_4 and third_text_6
        // are the same ids the OTP binding uses for its back button and description, each resolved
        // only within its own tree.
        return new ActivityMobileVerifyBinding((CoordinatorLayout) root,
                root.findViewById(R.id.edit_text1), root.findViewById(R.id.frame1_2),
                root.findViewById(R.id.image1_4), root.findViewById(R.id.linear1_4),
                root.findViewById(R.id.loading1), root.findViewById(R.id.text1_5),
                root.findViewById(R.id.text2_4), root.findViewById(R.id.third_text_6));
    }
}
