package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_sms_process. */
public final class SmsProcessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btAction;

    @NonNull
    public final FrameLayout flAction;

    @NonNull
    public final AVLoadingIndicatorView pbAction;

    public SmsProcessBinding(@NonNull LinearLayout root, @NonNull TextView btAction,
            @NonNull FrameLayout flAction, @NonNull AVLoadingIndicatorView pbAction) {
        this.rootView = root;
        this.btAction = btAction;
        this.flAction = flAction;
        this.pbAction = pbAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsProcessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sms_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsProcessBinding bind(@NonNull View root) {
        return new SmsProcessBinding((LinearLayout) root, root.findViewById(R.id.bt_action),
                root.findViewById(R.id.fl_action), root.findViewById(R.id.pb_action));
    }
}
