/*
 * Typed references to the subscription OTP screen: a next button, a resend text with its loading
 * indicator, and a countdown text. inflate builds the layout and passes the root to bind. bind
 * looks up the four views by id and hands them to the public constructor; the root must be a
 * LinearLayout.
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
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_subscribe_otp. */
public final class SubscribeOtpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonNext;

    /**
     * An AVLoadingIndicatorView from the com.wang.avi library, not a platform ProgressBar.
     */
    @NonNull
    public final AVLoadingIndicatorView progressBarResend;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvResend;

    /**
     * Stores the given references only and does no lookups, so a caller building it directly must
     * pass views from the same tree as root.
     */
    public SubscribeOtpBinding(@NonNull LinearLayout root, @NonNull Button buttonNext,
            @NonNull AVLoadingIndicatorView progressBarResend, @NonNull TextView tvCountDown,
            @NonNull TextView tvResend) {
        this.rootView = root;
        this.buttonNext = buttonNext;
        this.progressBarResend = progressBarResend;
        this.tvCountDown = tvCountDown;
        this.tvResend = tvResend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeOtpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView attaches the root and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_subscribe_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeOtpBinding bind(@NonNull View root) {
        // The cast needs a LinearLayout root; each lookup is cast to its parameter's type at this
        // call.
        return new SubscribeOtpBinding((LinearLayout) root, root.findViewById(R.id.button_next),
                root.findViewById(R.id.progress_bar_resend), root.findViewById(R.id.tv_count_down),
                root.findViewById(R.id.tv_resend));
    }
}
