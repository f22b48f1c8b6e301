/*
 * Bundles the views of the startup selection screen: a back arrow, a header image, and three
 * option frames named for Facebook, guest and mobile login, each paired with its own loading
 * indicator. It also holds labels for the guest and mobile options and an inner layout for the
 * Facebook one. Both inflate overloads end in bind, which looks the views up by generic ids and
 * hands them to the public constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_plern_startup_selection. */
public final class StartupSelectionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout flFacebookLogin;

    @NonNull
    public final FrameLayout flGuestLogin;

    @NonNull
    public final FrameLayout flMobileLogin;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHeaderImage;

    @NonNull
    public final LinearLayout llFacebookLogin;

    @NonNull
    public final AVLoadingIndicatorView pbFacebookLogin;

    @NonNull
    public final AVLoadingIndicatorView pbGuestLogin;

    @NonNull
    public final AVLoadingIndicatorView pbMobileLogin;

    @NonNull
    public final TextView tvGuestLogin;

    @NonNull
    public final TextView tvMobileLogin;

    /**
     * Public, so a caller already holding these views can build the binding directly. The
     * parameters are stored as given, without checks.
     */
    public StartupSelectionBinding(@NonNull CoordinatorLayout root,
            @NonNull FrameLayout flFacebookLogin, @NonNull FrameLayout flGuestLogin,
            @NonNull FrameLayout flMobileLogin, @NonNull ImageView ivBack,
            @NonNull ImageView ivHeaderImage, @NonNull LinearLayout llFacebookLogin,
            @NonNull AVLoadingIndicatorView pbFacebookLogin,
            @NonNull AVLoadingIndicatorView pbGuestLogin,
            @NonNull AVLoadingIndicatorView pbMobileLogin, @NonNull TextView tvGuestLogin,
            @NonNull TextView tvMobileLogin) {
        this.rootView = root;
        this.flFacebookLogin = flFacebookLogin;
        this.flGuestLogin = flGuestLogin;
        this.flMobileLogin = flMobileLogin;
        this.ivBack = ivBack;
        this.ivHeaderImage = ivHeaderImage;
        this.llFacebookLogin = llFacebookLogin;
        this.pbFacebookLogin = pbFacebookLogin;
        this.pbGuestLogin = pbGuestLogin;
        this.pbMobileLogin = pbMobileLogin;
        this.tvGuestLogin = tvGuestLogin;
        this.tvMobileLogin = tvMobileLogin;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartupSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout parameters of the
        // parent's type and returns the root itself. Attaching follows by hand.
        View root = inflater.inflate(R.layout.activity_plern_startup_selection, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartupSelectionBinding bind(@NonNull View root) {
        // The ids carry no field names, so the pairing rests on position: frame1_4 becomes
        // flFacebookLogin, frame2_2 flGuestLogin, frame2_3 flMobileLogin, image1_4 ivBack, and so
        // on down to text3_2 for tvMobileLogin. Swapping two ids of the same widget type still
        // compiles but binds the wrong views.
        return new StartupSelectionBinding((CoordinatorLayout) root,
                root.findViewById(R.id.frame1_4), root.findViewById(R.id.frame2_2),
                root.findViewById(R.id.frame2_3), root.findViewById(R.id.image1_4),
                root.findViewById(R.id.image2_3), root.findViewById(R.id.linear1_5),
                root.findViewById(R.id.loading1_4), root.findViewById(R.id.loading2),
                root.findViewById(R.id.loading2_2), root.findViewById(R.id.text1_8),
                root.findViewById(R.id.text3_2));
    }
}
