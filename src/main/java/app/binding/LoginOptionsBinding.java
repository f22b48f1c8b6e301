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
    public final Button button1;

    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final FrameLayout flFacebookLogin;

    @NonNull
    public final FrameLayout frame3;

    @NonNull
    public final FrameLayout frame4;

    @NonNull
    public final FrameLayout flMobileLogin;

    @NonNull
    public final FrameLayout frame6;

    @NonNull
    public final FrameLayout frame7;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHeaderImage;

    @NonNull
    public final LinearLayout llFacebookLogin;

    @NonNull
    public final LinearLayout linear2;

    @NonNull
    public final LinearLayout linear3;

    @NonNull
    public final AVLoadingIndicatorView pbFacebookLogin;

    @NonNull
    public final AVLoadingIndicatorView pbMobileLogin;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView tvMobileLogin;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView text8;

    public LoginOptionsBinding(@NonNull CoordinatorLayout root, @NonNull Button button1,
            @NonNull FrameLayout frame1, @NonNull FrameLayout flFacebookLogin,
            @NonNull FrameLayout frame3, @NonNull FrameLayout frame4,
            @NonNull FrameLayout flMobileLogin, @NonNull FrameLayout frame6,
            @NonNull FrameLayout frame7, @NonNull ImageView ivBack,
            @NonNull ImageView ivHeaderImage, @NonNull LinearLayout llFacebookLogin,
            @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
            @NonNull AVLoadingIndicatorView pbFacebookLogin,
            @NonNull AVLoadingIndicatorView pbMobileLogin, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView tvDescription, @NonNull TextView text4,
            @NonNull TextView text5, @NonNull TextView tvMobileLogin, @NonNull TextView tvTitle,
            @NonNull TextView text8) {
        this.rootView = root;
        this.button1 = button1;
        this.frame1 = frame1;
        this.flFacebookLogin = flFacebookLogin;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.flMobileLogin = flMobileLogin;
        this.frame6 = frame6;
        this.frame7 = frame7;
        this.ivBack = ivBack;
        this.ivHeaderImage = ivHeaderImage;
        this.llFacebookLogin = llFacebookLogin;
        this.linear2 = linear2;
        this.linear3 = linear3;
        this.pbFacebookLogin = pbFacebookLogin;
        this.pbMobileLogin = pbMobileLogin;
        this.text1 = text1;
        this.text2 = text2;
        this.tvDescription = tvDescription;
        this.text4 = text4;
        this.text5 = text5;
        this.tvMobileLogin = tvMobileLogin;
        this.tvTitle = tvTitle;
        this.text8 = text8;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginOptionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rich_login_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginOptionsBinding bind(@NonNull View root) {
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
