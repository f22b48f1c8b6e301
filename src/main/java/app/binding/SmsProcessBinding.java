/*
 * Holds typed references to the views of one inflated action-callback layout, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, and bind can also take an
 * existing root; it looks up each child by id and passes them to the constructor in parameter
 * order, while the root stays private behind getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding of layout_subscribe_action_callback (SubscribeProcessActivity), in the order
 * SubscribeActionCallback kind 0 builds it: the action button in its frame, the status image,
 * the action's and the status's progress, the message and the title.
 */
public final class SmsProcessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btAction;

    @NonNull
    public final FrameLayout flAction;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final AVLoadingIndicatorView pbAction;

    @NonNull
    public final AVLoadingIndicatorView pbStatus;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    public SmsProcessBinding(@NonNull FrameLayout root, @NonNull Button btAction,
            @NonNull FrameLayout flAction, @NonNull ImageView ivStatus,
            @NonNull AVLoadingIndicatorView pbAction, @NonNull AVLoadingIndicatorView pbStatus,
            @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = root;
        this.btAction = btAction;
        this.flAction = flAction;
        this.ivStatus = ivStatus;
        this.pbAction = pbAction;
        this.pbStatus = pbStatus;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsProcessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters of the parent's type.
        // Attaching is done by hand below, so inflate returns the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.layout_subscribe_action_callback, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsProcessBinding bind(@NonNull View root) {
        // The root must be a FrameLayout or the cast throws ClassCastException. Each id feeds the
        // constructor parameter in the same position, and tvTitle is looked up by
        // view_premium_dialog_callback_6 rather than the view_subscribe_action_callback series.
        return new SmsProcessBinding((FrameLayout) root, root.findViewById(R.id.view_subscribe_action_callback),
                root.findViewById(R.id.view_subscribe_action_callback_2),
                root.findViewById(R.id.view_subscribe_action_callback_3),
                root.findViewById(R.id.view_subscribe_action_callback_4),
                root.findViewById(R.id.view_subscribe_action_callback_5),
                root.findViewById(R.id.view_subscribe_action_callback_6),
                root.findViewById(R.id.view_premium_dialog_callback_6));
    }
}
