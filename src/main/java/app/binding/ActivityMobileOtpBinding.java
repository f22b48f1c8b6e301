/*
 * Holds the mobile OTP screen's views. bind finds nine views by id in activity_mobile_otp, and the
 * constructor stores them. It also adds btnVerify as a second reference to flVerify and looks up
 * tvDebugInfo itself. Because tvDebugInfo is found in the constructor, it is set however the
 * binding is built, and it is the one field without @NonNull.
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

/** Binding of activity_mobile_otp. */
public final class ActivityMobileOtpBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final EditText etPin;

    @NonNull
    public final FrameLayout flVerify;

    /** The verify button (flVerify), as the keyboard's done action presses it. */
    @NonNull
    public final FrameLayout btnVerify;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutPin;

    @NonNull
    public final AVLoadingIndicatorView pbVerify;

    @NonNull
    public final AVLoadingIndicatorView progressBarResend;

    @NonNull
    public final TextView tvResend;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvVerify;

    /** The debug builds' info line (MobileOtpPresenter shows it when the config is a debug one). */
    public final TextView tvDebugInfo;

    public ActivityMobileOtpBinding(@NonNull CoordinatorLayout root, @NonNull EditText etPin,
            @NonNull FrameLayout flVerify, @NonNull ImageView ivBack,
            @NonNull LinearLayout layoutPin, @NonNull AVLoadingIndicatorView pbVerify,
            @NonNull AVLoadingIndicatorView progressBarResend, @NonNull TextView tvResend,
            @NonNull TextView tvDescription, @NonNull TextView tvVerify) {
        this.rootView = root;
        this.etPin = etPin;
        this.flVerify = flVerify;
        // Same FrameLayout as flVerify, so a click listener set through either name replaces one
        // set through the other.
        this.btnVerify = flVerify;
        this.ivBack = ivBack;
        this.layoutPin = layoutPin;
        this.pbVerify = pbVerify;
        this.progressBarResend = progressBarResend;
        this.tvResend = tvResend;
        this.tvDescription = tvDescription;
        this.tvVerify = tvVerify;
        // findViewById returns null when the tree has no view with this id, so this field may hold
        // null.
        this.tvDebugInfo = root.findViewById(R.id.tvDebugInfo);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMobileOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMobileOtpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not parent, is returned and handed to bind.
        View root = inflater.inflate(R.layout.activity_mobile_otp, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMobileOtpBinding bind(@NonNull View root) {
        // root must be a CoordinatorLayout. third_text_6 is also the id the language-selection
        // binding uses for its description; ids are resolved only under this root, so the same id
        // in another layout does not interfere.
        return new ActivityMobileOtpBinding((CoordinatorLayout) root,
                root.findViewById(R.id.edit_text1_3), root.findViewById(R.id.frame1_9),
                root.findViewById(R.id.image1_4), root.findViewById(R.id.linear1_3),
                root.findViewById(R.id.loading1_6), root.findViewById(R.id.loading2_4),
                root.findViewById(R.id.text1_11), root.findViewById(R.id.third_text_6),
                root.findViewById(R.id.text3_4));
    }
}
