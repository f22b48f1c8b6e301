/*
 * Inflates or wraps the registration choice screen and keeps its email register and login buttons,
 * the cross image and the header image. Both inflate forms lead into bind, which finds the four
 * views by id and passes them by position to the public constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_hpregistration_selection. */
public final class RegistrationSelectionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnEmailRegister;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final ImageView ivCross;

    @NonNull
    public final ImageView ivHeaderImage;

    public RegistrationSelectionBinding(@NonNull CoordinatorLayout root,
            @NonNull Button btnEmailRegister, @NonNull Button btnLogin, @NonNull ImageView ivCross,
            @NonNull ImageView ivHeaderImage) {
        this.rootView = root;
        this.btnEmailRegister = btnEmailRegister;
        this.btnLogin = btnLogin;
        this.ivCross = ivCross;
        this.ivHeaderImage = ivHeaderImage;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent lends only layout params here; the no-parent overload passes null with false,
        // while attachToParent true needs a real parent for addView.
        View root = inflater.inflate(R.layout.activity_hpregistration_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationSelectionBinding bind(@NonNull View root) {
        // The mapping is by position: button1_5 becomes btnEmailRegister, button2 becomes
        // btnLogin, image1_5 becomes ivCross and image2_3 becomes ivHeaderImage. Swapping two ids
        // of the same view type would still compile but bind the wrong views.
        return new RegistrationSelectionBinding((CoordinatorLayout) root,
                root.findViewById(R.id.button1_5), root.findViewById(R.id.button2),
                root.findViewById(R.id.image1_5), root.findViewById(R.id.image2_3));
    }
}
