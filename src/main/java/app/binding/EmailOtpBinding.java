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

/**
 * Binding of email_otp_confirmation_dialog_binding (EmailOtpActivity), in the order EmailOtpActionHandler kind 1
 * builds it: the code input and its five boxes, close, verify, the two progress bars and the texts.
 */
public final class EmailOtpBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final EditText etPin;

    @NonNull
    public final FrameLayout codeBox1;

    @NonNull
    public final FrameLayout codeBox2;

    @NonNull
    public final FrameLayout codeBox3;

    @NonNull
    public final FrameLayout codeBox4;

    @NonNull
    public final FrameLayout codeBox5;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout flVerify;

    @NonNull
    public final AVLoadingIndicatorView progressBarVerify;

    @NonNull
    public final AVLoadingIndicatorView progressBarResend;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvEmailAddress;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvCodeHint;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvResend;

    @NonNull
    public final TextView tvSocialInfo;

    /** The row of code boxes, marked selected while the code input has focus: found in the root, as the constructor does not take it. */
    @NonNull
    public final LinearLayout layoutPin;

    /** The verify button's label, swapped with its spinner while the code is checked. */
    @NonNull
    public final TextView tvVerify;

    public EmailOtpBinding(@NonNull CoordinatorLayout root,
            @NonNull EditText etPin,
            @NonNull FrameLayout codeBox1,
            @NonNull FrameLayout codeBox2,
            @NonNull FrameLayout codeBox3,
            @NonNull FrameLayout codeBox4,
            @NonNull FrameLayout codeBox5,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout flVerify,
            @NonNull AVLoadingIndicatorView progressBarVerify,
            @NonNull AVLoadingIndicatorView progressBarResend,
            @NonNull TextView tvText,
            @NonNull TextView tvEmailAddress,
            @NonNull TextView tvCode,
            @NonNull TextView tvCodeHint,
            @NonNull TextView tvError,
            @NonNull TextView tvResend,
            @NonNull TextView tvSocialInfo) {
        this.rootView = root;
        this.etPin = etPin;
        this.codeBox1 = codeBox1;
        this.codeBox2 = codeBox2;
        this.codeBox3 = codeBox3;
        this.codeBox4 = codeBox4;
        this.codeBox5 = codeBox5;
        this.ivBack = ivBack;
        this.flVerify = flVerify;
        this.progressBarVerify = progressBarVerify;
        this.progressBarResend = progressBarResend;
        this.tvText = tvText;
        this.tvEmailAddress = tvEmailAddress;
        this.tvCode = tvCode;
        this.tvCodeHint = tvCodeHint;
        this.tvError = tvError;
        this.tvResend = tvResend;
        this.tvSocialInfo = tvSocialInfo;
        this.layoutPin = root.findViewById(R.id.email_otp_code_boxes);
        this.tvVerify = root.findViewById(R.id.continue_button_text);
    }

    /** The code input, under the name the result handlers read it by. */
    @NonNull
    public EditText getOtpInput() {
        return etPin;
    }

    /** Code box 1, under the name the code input's handler reads it by. */
    @NonNull
    public FrameLayout getFlPin1() {
        return codeBox1;
    }

    /** The digit shown in code box 1. */
    @NonNull
    public TextView getTvPin1() {
        return codeBox1.findViewById(R.id.code_box_1_text);
    }

    /** Code box 2, under the name the code input's handler reads it by. */
    @NonNull
    public FrameLayout getFlPin2() {
        return codeBox2;
    }

    /** The digit shown in code box 2. */
    @NonNull
    public TextView getTvPin2() {
        return codeBox2.findViewById(R.id.code_box_2_text);
    }

    /** Code box 3, under the name the code input's handler reads it by. */
    @NonNull
    public FrameLayout getFlPin3() {
        return codeBox3;
    }

    /** The digit shown in code box 3. */
    @NonNull
    public TextView getTvPin3() {
        return codeBox3.findViewById(R.id.code_box_3_text);
    }

    /** Code box 4, under the name the code input's handler reads it by. */
    @NonNull
    public FrameLayout getFlPin4() {
        return codeBox4;
    }

    /** The digit shown in code box 4. */
    @NonNull
    public TextView getTvPin4() {
        return codeBox4.findViewById(R.id.code_box_4_text);
    }

    /** The verify spinner, under the name the result handlers read it by. */
    @NonNull
    public AVLoadingIndicatorView getPbVerify() {
        return progressBarVerify;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailOtpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.email_otp_confirmation_dialog_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailOtpBinding bind(@NonNull View root) {
        return new EmailOtpBinding((CoordinatorLayout) root,
                root.findViewById(R.id.email_input_edit_text),
                root.findViewById(R.id.code_box_1),
                root.findViewById(R.id.code_box_2),
                root.findViewById(R.id.code_box_3),
                root.findViewById(R.id.code_box_4),
                root.findViewById(R.id.code_box_5),
                root.findViewById(R.id.close_button),
                root.findViewById(R.id.continue_button),
                root.findViewById(R.id.continue_button_progress_bar_indicator),
                root.findViewById(R.id.resend_code_progress_bar),
                root.findViewById(R.id.confirmation_message),
                root.findViewById(R.id.email_address),
                root.findViewById(R.id.code_box_editText),
                root.findViewById(R.id.code_box_editText_hint),
                root.findViewById(R.id.error_view),
                root.findViewById(R.id.resend_code_text),
                root.findViewById(R.id.social_info_text_view));
    }
}
