/*
 * Binds the plain login selection screen: a close icon, a header image, Facebook and mobile login
 * entries with their labels and loading indicators, an "or" text and two headline texts. bind maps
 * each generically named id to a field by argument position, and two getters expose text1 and
 * text2 under second names. inflate creates the layout and passes it to bind.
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

/** Binding of activity_plern_login_selection. */
public final class LoginSelectionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * This is an ImageView, not a Button, and is filled from id image1.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final FrameLayout flFacebookLogin;

    @NonNull
    public final FrameLayout flMobileLogin;

    @NonNull
    public final ImageView ivHeaderImage;

    @NonNull
    public final LinearLayout llFacebookLogin;

    @NonNull
    public final AVLoadingIndicatorView pbFacebookLogin;

    @NonNull
    public final AVLoadingIndicatorView pbMobileLogin;

    /**
     * Filled from text1_9 and returned by getTvLoginSelectionDescription.
     */
    @NonNull
    public final TextView text1;

    /**
     * Filled from text2_6 and returned by getTvLoginSelectionTitle.
     */
    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvMobileLogin;

    @NonNull
    public final TextView tvOr;

    /**
     * Stores the eleven views by position, without checks. text1 and text2 share a type, so
     * swapping them compiles and silently swaps the description and the title.
     */
    public LoginSelectionBinding(@NonNull CoordinatorLayout root, @NonNull ImageView btnClose,
            @NonNull FrameLayout flFacebookLogin, @NonNull FrameLayout flMobileLogin,
            @NonNull ImageView ivHeaderImage, @NonNull LinearLayout llFacebookLogin,
            @NonNull AVLoadingIndicatorView pbFacebookLogin,
            @NonNull AVLoadingIndicatorView pbMobileLogin, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView tvMobileLogin, @NonNull TextView tvOr) {
        this.rootView = root;
        this.btnClose = btnClose;
        this.flFacebookLogin = flFacebookLogin;
        this.flMobileLogin = flMobileLogin;
        this.ivHeaderImage = ivHeaderImage;
        this.llFacebookLogin = llFacebookLogin;
        this.pbFacebookLogin = pbFacebookLogin;
        this.pbMobileLogin = pbMobileLogin;
        this.text1 = text1;
        this.text2 = text2;
        this.tvMobileLogin = tvMobileLogin;
        this.tvOr = tvOr;
    }

    // The presenter reads the two texts under their layout names (the binding lists its views in
    // the order of their names: the description before the title).
    @NonNull
    public TextView getTvLoginSelectionDescription() {
        return text1;
    }

    @NonNull
    public TextView getTvLoginSelectionTitle() {
        return text2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a given parent supplies layout params. The root is added by hand
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_plern_login_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginSelectionBinding bind(@NonNull View root) {
        // Pairing is by position: image1 becomes btnClose, frame1_4 becomes flFacebookLogin,
        // frame2_3 becomes flMobileLogin, image2_3 becomes ivHeaderImage, text3_2 becomes
        // tvMobileLogin and text4_2 becomes tvOr. A root that is not a CoordinatorLayout throws
        // ClassCastException.
        return new LoginSelectionBinding((CoordinatorLayout) root, root.findViewById(R.id.image1),
                root.findViewById(R.id.frame1_4), root.findViewById(R.id.frame2_3),
                root.findViewById(R.id.image2_3), root.findViewById(R.id.linear1_5),
                root.findViewById(R.id.loading1_4), root.findViewById(R.id.loading2_2),
                root.findViewById(R.id.text1_9), root.findViewById(R.id.text2_6),
                root.findViewById(R.id.text3_2), root.findViewById(R.id.text4_2));
    }
}
