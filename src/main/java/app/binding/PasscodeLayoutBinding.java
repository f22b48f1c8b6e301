/*
 * Holds typed references to the passcode sheet's views so that callers need no id lookups of their
 * own. Both inflate overloads inflate layout_passcode_sheet and pass its root to bind. bind
 * fetches the sixteen child views by id through BindingViews.findAll and casts them by position
 * into the private constructor. The root itself is kept as the FrameLayout that getRoot returns.
 */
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
import app.binding.BindingViews;
import com.galraro.R;

/** Views of R.layout.layout_passcode_sheet, looked up by id. */
public final class PasscodeLayoutBinding implements ViewBinding {
    /**
     * The layout's own root, the view that bind received, cast to FrameLayout.
     */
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

    /**
     * The four digit slots run from 1 to 4 across three groups: a frame, a text view and an image
     * view for each number, all bound separately.
     */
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

    /**
     * Private, so instances come only from bind, which supplies every argument from the id lookup.
     */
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
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params. Attaching
        // is done by hand below, so the call returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_passcode_sheet, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeLayoutBinding bind(@NonNull View rootView) {
        // The array is read by index, so views[i] must belong to the i-th id in this list. Adding
        // or reordering an id means shifting every index and cast on the next line to match.
        View[] views = BindingViews.findAll(rootView, R.id.clContentContainer, R.id.ivClose, R.id.flPasscodeTouch, R.id.etPasscode, R.id.flDigit1, R.id.flDigit2, R.id.flDigit3, R.id.flDigit4, R.id.tvDigit1, R.id.tvDigit2, R.id.tvDigit3, R.id.tvDigit4, R.id.ivDigit1, R.id.ivDigit2, R.id.ivDigit3, R.id.ivDigit4);
        // rootView is cast to FrameLayout, so binding a view of any other type throws
        // ClassCastException before any field is set.
        return new PasscodeLayoutBinding((FrameLayout) rootView, (ConstraintLayout) views[0], (ImageView) views[1], (FrameLayout) views[2], (EditText) views[3], (FrameLayout) views[4], (FrameLayout) views[5], (FrameLayout) views[6], (FrameLayout) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (ImageView) views[12], (ImageView) views[13], (ImageView) views[14], (ImageView) views[15]);
    }
}
