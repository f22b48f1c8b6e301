/*
 * Binds the rich login selection screen: a back icon, a header image, title and description texts,
 * several login entry frames with their labels and loading indicators, and a contact-support
 * button and text. The layout's ids do not follow the field names. bind therefore maps each
 * generically named id to a descriptive field purely by argument position, and the constructor
 * stores whatever arrives in each slot. inflate creates the layout and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_rich_login_selection. */
public final class LoginOptionsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnContactSupport;

    @NonNull
    public final FrameLayout flEmailLogin;

    @NonNull
    public final FrameLayout flFacebookLogin;

    @NonNull
    public final FrameLayout flFirebaseMobileLogin;

    /**
     * frame4 and frame6 keep layout-style names, while the other frames are named after a login
     * option; bind fills them from the ids frame4 and frame6.
     */
    @NonNull
    public final FrameLayout frame4;

    @NonNull
    public final FrameLayout flMobileLogin;

    @NonNull
    public final FrameLayout frame6;

    @NonNull
    public final FrameLayout flTunedMobileLogin;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHeaderImage;

    /**
     * This LinearLayout comes from linear1_5. It is a separate view from flFacebookLogin, which
     * comes from frame1_4.
     */
    @NonNull
    public final LinearLayout llFacebookLogin;

    @NonNull
    public final LinearLayout llMobileLoginSelectionButtonContainer;

    @NonNull
    public final LinearLayout llRichLoginButtonContainer;

    /**
     * The two loading indicators come from loading1_4 and loading2_2 and fill the Facebook and
     * mobile fields by position.
     */
    @NonNull
    public final AVLoadingIndicatorView pbFacebookLogin;

    @NonNull
    public final AVLoadingIndicatorView pbMobileLogin;

    @NonNull
    public final TextView tvAltText;

    @NonNull
    public final TextView tvContactSupport;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvEmailSignin;

    @NonNull
    public final TextView tvFirebaseMobileLogin;

    @NonNull
    public final TextView tvMobileLogin;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTunedMobileLogin;

    /**
     * Twenty-three views plus the root arrive by position, with no checks. A swapped pair of
     * same-typed arguments, such as two FrameLayouts, compiles and silently wires the wrong view.
     */
    public LoginOptionsBinding(@NonNull CoordinatorLayout root, @NonNull Button btnContactSupport,
            @NonNull FrameLayout flEmailLogin, @NonNull FrameLayout flFacebookLogin,
            @NonNull FrameLayout flFirebaseMobileLogin, @NonNull FrameLayout frame4,
            @NonNull FrameLayout flMobileLogin, @NonNull FrameLayout frame6,
            @NonNull FrameLayout flTunedMobileLogin, @NonNull ImageView ivBack,
            @NonNull ImageView ivHeaderImage, @NonNull LinearLayout llFacebookLogin,
            @NonNull LinearLayout llMobileLoginSelectionButtonContainer, @NonNull LinearLayout llRichLoginButtonContainer,
            @NonNull AVLoadingIndicatorView pbFacebookLogin,
            @NonNull AVLoadingIndicatorView pbMobileLogin, @NonNull TextView tvAltText,
            @NonNull TextView tvContactSupport, @NonNull TextView tvDescription, @NonNull TextView tvEmailSignin,
            @NonNull TextView tvFirebaseMobileLogin, @NonNull TextView tvMobileLogin, @NonNull TextView tvTitle,
            @NonNull TextView tvTunedMobileLogin) {
        this.rootView = root;
        this.btnContactSupport = btnContactSupport;
        this.flEmailLogin = flEmailLogin;
        this.flFacebookLogin = flFacebookLogin;
        this.flFirebaseMobileLogin = flFirebaseMobileLogin;
        this.frame4 = frame4;
        this.flMobileLogin = flMobileLogin;
        this.frame6 = frame6;
        this.flTunedMobileLogin = flTunedMobileLogin;
        this.ivBack = ivBack;
        this.ivHeaderImage = ivHeaderImage;
        this.llFacebookLogin = llFacebookLogin;
        this.llMobileLoginSelectionButtonContainer = llMobileLoginSelectionButtonContainer;
        this.llRichLoginButtonContainer = llRichLoginButtonContainer;
        this.pbFacebookLogin = pbFacebookLogin;
        this.pbMobileLogin = pbMobileLogin;
        this.tvAltText = tvAltText;
        this.tvContactSupport = tvContactSupport;
        this.tvDescription = tvDescription;
        this.tvEmailSignin = tvEmailSignin;
        this.tvFirebaseMobileLogin = tvFirebaseMobileLogin;
        this.tvMobileLogin = tvMobileLogin;
        this.tvTitle = tvTitle;
        this.tvTunedMobileLogin = tvTunedMobileLogin;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginOptionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a given parent supplies layout params. The root is attached by
        // hand only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_rich_login_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginOptionsBinding bind(@NonNull View root) {
        // Pairing follows argument position. For example, button1_2 becomes btnContactSupport,
        // frame1_3 becomes flEmailLogin, image1_4 becomes ivBack, text2_3 becomes
        // tvContactSupport, first_text_6 becomes tvDescription and third_text_6 becomes tvTitle.
        // Moving one id here shifts every later field, so a new view must be inserted at the same
        // position in this call and in the constructor. A root that is not a CoordinatorLayout
        // throws ClassCastException.
        return new LoginOptionsBinding((CoordinatorLayout) root, root.findViewById(R.id.button1_2),
                root.findViewById(R.id.frame1_3), root.findViewById(R.id.frame1_4),
                root.findViewById(R.id.frame3), root.findViewById(R.id.frame4),
                root.findViewById(R.id.frame2_3), root.findViewById(R.id.frame6),
                root.findViewById(R.id.frame7), root.findViewById(R.id.image1_4),
                root.findViewById(R.id.image2_3), root.findViewById(R.id.linear1_5),
                root.findViewById(R.id.linear2_2), root.findViewById(R.id.linear3_2),
                root.findViewById(R.id.loading1_4), root.findViewById(R.id.loading2_2),
                root.findViewById(R.id.text1_4), root.findViewById(R.id.text2_3),
                root.findViewById(R.id.first_text_6), root.findViewById(R.id.text4),
                root.findViewById(R.id.text5), root.findViewById(R.id.text3_2),
                root.findViewById(R.id.third_text_6), root.findViewById(R.id.text8));
    }
}
