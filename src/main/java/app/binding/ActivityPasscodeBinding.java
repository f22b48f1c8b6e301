/*
 * Binds the passcode screen's views from activity_passcode. In constructor order, bind looks up
 * the confirm button, the passcode EditText, a touch frame, four digit slots and the toolbar. The
 * constructor then finds the app bar, view container and description in root itself. One Button
 * stands behind three fields: btnPasscodeConfirm, btnConfirm and btnContinue.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of activity_passcode. */
public final class ActivityPasscodeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnPasscodeConfirm;

    /** The confirm button (btnPasscodeConfirm), as the digit entry and the keyboard's done action reach it. */
    @NonNull
    public final Button btnConfirm;

    /**
     * Also btnPasscodeConfirm. All three button fields hold one view, so state set through one
     * name shows through the others, and a later setOnClickListener replaces an earlier one.
     */
    @NonNull
    public final Button btnContinue;

    @NonNull
    public final EditText etPasscode;

    @NonNull
    public final FrameLayout flPasscodeTouch;

    /**
     * Each of the four digit slots has a container, a number TextView and an asterisk ImageView,
     * named one to four in order.
     */
    @NonNull
    public final FrameLayout passcodeOneContainer;

    @NonNull
    public final TextView passcodeOneNumber;

    @NonNull
    public final ImageView passcodeOneAsterisk;

    @NonNull
    public final FrameLayout passcodeTwoContainer;

    @NonNull
    public final TextView passcodeTwoNumber;

    @NonNull
    public final ImageView passcodeTwoAsterisk;

    @NonNull
    public final FrameLayout passcodeThreeContainer;

    @NonNull
    public final TextView passcodeThreeNumber;

    @NonNull
    public final ImageView passcodeThreeAsterisk;

    @NonNull
    public final FrameLayout passcodeFourContainer;

    @NonNull
    public final TextView passcodeFourNumber;

    @NonNull
    public final ImageView passcodeFourAsterisk;

    @NonNull
    public final Toolbar toolbar;

    /**
     * This field and the two below are not constructor parameters; the constructor finds them in
     * root by id.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout clViewContainer;

    @NonNull
    public final TextView tvDescription;

    public ActivityPasscodeBinding(@NonNull CoordinatorLayout root,
            @NonNull Button btnPasscodeConfirm, @NonNull EditText etPasscode,
            @NonNull FrameLayout flPasscodeTouch, @NonNull FrameLayout passcodeOneContainer,
            @NonNull TextView passcodeOneNumber, @NonNull ImageView passcodeOneAsterisk,
            @NonNull FrameLayout passcodeTwoContainer, @NonNull TextView passcodeTwoNumber,
            @NonNull ImageView passcodeTwoAsterisk, @NonNull FrameLayout passcodeThreeContainer,
            @NonNull TextView passcodeThreeNumber, @NonNull ImageView passcodeThreeAsterisk,
            @NonNull FrameLayout passcodeFourContainer, @NonNull TextView passcodeFourNumber,
            @NonNull ImageView passcodeFourAsterisk, @NonNull Toolbar toolbar) {
        this.rootView = root;
        this.btnPasscodeConfirm = btnPasscodeConfirm;
        this.btnConfirm = btnPasscodeConfirm;
        this.btnContinue = btnPasscodeConfirm;
        this.etPasscode = etPasscode;
        this.flPasscodeTouch = flPasscodeTouch;
        this.passcodeOneContainer = passcodeOneContainer;
        this.passcodeOneNumber = passcodeOneNumber;
        this.passcodeOneAsterisk = passcodeOneAsterisk;
        this.passcodeTwoContainer = passcodeTwoContainer;
        this.passcodeTwoNumber = passcodeTwoNumber;
        this.passcodeTwoAsterisk = passcodeTwoAsterisk;
        this.passcodeThreeContainer = passcodeThreeContainer;
        this.passcodeThreeNumber = passcodeThreeNumber;
        this.passcodeThreeAsterisk = passcodeThreeAsterisk;
        this.passcodeFourContainer = passcodeFourContainer;
        this.passcodeFourNumber = passcodeFourNumber;
        this.passcodeFourAsterisk = passcodeFourAsterisk;
        this.toolbar = toolbar;
        // Found here rather than in bind, so these three are set even when the binding is built
        // through the public constructor, as long as root holds the full layout. A view of another
        // type under the id throws ClassCastException.
        this.appBar = root.findViewById(R.id.app_bar);
        this.clViewContainer = root.findViewById(R.id.cl_view_container);
        this.tvDescription = root.findViewById(R.id.tv_description);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is unattached and keeps only its XML layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root for bind; parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_passcode, parent, false);
        // parent must be non-null when attachToParent is true, since the root is added to it by
        // hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasscodeBinding bind(@NonNull View root) {
        // root must be a CoordinatorLayout or the cast throws. The sixteen lookups pair with
        // parameters by position, and the digit-slot triples repeat their types slot to slot, so
        // moving an id between slots compiles but binds the wrong slot.
        return new ActivityPasscodeBinding((CoordinatorLayout) root,
                root.findViewById(R.id.btn_passcode_confirm), root.findViewById(R.id.et_passcode),
                root.findViewById(R.id.fl_passcode_touch),
                root.findViewById(R.id.passcode_one_container),
                root.findViewById(R.id.passcode_one_number),
                root.findViewById(R.id.passcode_one_asterisk),
                root.findViewById(R.id.passcode_two_container),
                root.findViewById(R.id.passcode_two_number),
                root.findViewById(R.id.passcode_two_asterisk),
                root.findViewById(R.id.passcode_three_container),
                root.findViewById(R.id.passcode_three_number),
                root.findViewById(R.id.passcode_three_asterisk),
                root.findViewById(R.id.passcode_four_container),
                root.findViewById(R.id.passcode_four_number),
                root.findViewById(R.id.passcode_four_asterisk), root.findViewById(R.id.toolbar));
    }
}
