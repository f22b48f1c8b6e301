package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galraro.R;

/** Views of R.layout.layout_passcode_sheet, looked up by id. */
public final class PasscodeLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout clContentContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final FrameLayout flPasscodeTouch;

    @NonNull
    public final EditText etPasscode;

    @NonNull
    public final FrameLayout flDigit1;

    @NonNull
    public final FrameLayout flDigit2;

    @NonNull
    public final FrameLayout flDigit3;

    @NonNull
    public final FrameLayout flDigit4;

    @NonNull
    public final TextView tvDigit1;

    @NonNull
    public final TextView tvDigit2;

    @NonNull
    public final TextView tvDigit3;

    @NonNull
    public final TextView tvDigit4;

    @NonNull
    public final ImageView ivDigit1;

    @NonNull
    public final ImageView ivDigit2;

    @NonNull
    public final ImageView ivDigit3;

    @NonNull
    public final ImageView ivDigit4;

    private PasscodeLayoutBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout clContentContainer, @NonNull ImageView ivClose, @NonNull FrameLayout flPasscodeTouch, @NonNull EditText etPasscode, @NonNull FrameLayout flDigit1, @NonNull FrameLayout flDigit2, @NonNull FrameLayout flDigit3, @NonNull FrameLayout flDigit4, @NonNull TextView tvDigit1, @NonNull TextView tvDigit2, @NonNull TextView tvDigit3, @NonNull TextView tvDigit4, @NonNull ImageView ivDigit1, @NonNull ImageView ivDigit2, @NonNull ImageView ivDigit3, @NonNull ImageView ivDigit4) {
        this.root = root;
        this.clContentContainer = clContentContainer;
        this.ivClose = ivClose;
        this.flPasscodeTouch = flPasscodeTouch;
        this.etPasscode = etPasscode;
        this.flDigit1 = flDigit1;
        this.flDigit2 = flDigit2;
        this.flDigit3 = flDigit3;
        this.flDigit4 = flDigit4;
        this.tvDigit1 = tvDigit1;
        this.tvDigit2 = tvDigit2;
        this.tvDigit3 = tvDigit3;
        this.tvDigit4 = tvDigit4;
        this.ivDigit1 = ivDigit1;
        this.ivDigit2 = ivDigit2;
        this.ivDigit3 = ivDigit3;
        this.ivDigit4 = ivDigit4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_passcode_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeLayoutBinding bind(@NonNull View rootView) {
        ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, R.id.clContentContainer);
        if (clContentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clContentContainer));
        }
        ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
        }
        FrameLayout flPasscodeTouch = ViewBindings.findChildViewById(rootView, R.id.flPasscodeTouch);
        if (flPasscodeTouch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flPasscodeTouch));
        }
        EditText etPasscode = ViewBindings.findChildViewById(rootView, R.id.etPasscode);
        if (etPasscode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etPasscode));
        }
        FrameLayout flDigit1 = ViewBindings.findChildViewById(rootView, R.id.flDigit1);
        if (flDigit1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flDigit1));
        }
        FrameLayout flDigit2 = ViewBindings.findChildViewById(rootView, R.id.flDigit2);
        if (flDigit2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flDigit2));
        }
        FrameLayout flDigit3 = ViewBindings.findChildViewById(rootView, R.id.flDigit3);
        if (flDigit3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flDigit3));
        }
        FrameLayout flDigit4 = ViewBindings.findChildViewById(rootView, R.id.flDigit4);
        if (flDigit4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flDigit4));
        }
        TextView tvDigit1 = ViewBindings.findChildViewById(rootView, R.id.tvDigit1);
        if (tvDigit1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDigit1));
        }
        TextView tvDigit2 = ViewBindings.findChildViewById(rootView, R.id.tvDigit2);
        if (tvDigit2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDigit2));
        }
        TextView tvDigit3 = ViewBindings.findChildViewById(rootView, R.id.tvDigit3);
        if (tvDigit3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDigit3));
        }
        TextView tvDigit4 = ViewBindings.findChildViewById(rootView, R.id.tvDigit4);
        if (tvDigit4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDigit4));
        }
        ImageView ivDigit1 = ViewBindings.findChildViewById(rootView, R.id.ivDigit1);
        if (ivDigit1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDigit1));
        }
        ImageView ivDigit2 = ViewBindings.findChildViewById(rootView, R.id.ivDigit2);
        if (ivDigit2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDigit2));
        }
        ImageView ivDigit3 = ViewBindings.findChildViewById(rootView, R.id.ivDigit3);
        if (ivDigit3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDigit3));
        }
        ImageView ivDigit4 = ViewBindings.findChildViewById(rootView, R.id.ivDigit4);
        if (ivDigit4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDigit4));
        }
        return new PasscodeLayoutBinding((FrameLayout) rootView, clContentContainer, ivClose, flPasscodeTouch, etPasscode, flDigit1, flDigit2, flDigit3, flDigit4, tvDigit1, tvDigit2, tvDigit3, tvDigit4, ivDigit1, ivDigit2, ivDigit3, ivDigit4);
    }
}
