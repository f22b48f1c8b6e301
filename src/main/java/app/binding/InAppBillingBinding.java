/*
 * Binds the subscription plans screen: inflate ends in bind, which looks up twenty-four children
 * by id and passes them with the root to the public constructor. The constructor stores each
 * argument and then searches the root itself for three more views, the header background, the
 * plans image and the header texts. Every field is therefore set once an instance exists, whether
 * it came from bind or from a caller that found the first twenty-four views on its own.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_in_app_billing (InAppBillingActivity), in the order ViewBindingLambda kind 23 builds it. */
public final class InAppBillingBinding implements ViewBinding {
    /**
     * Held privately and reached through getRoot, unlike the public child fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final TextView btnTextSubscribe;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FrameLayout flHPSubButton;

    @NonNull
    public final FrameLayout flSubscribe;

    @NonNull
    public final FrameLayout headerContent;

    @NonNull
    public final ImageView ivContentFade;

    @NonNull
    public final LinearLayout layoutPlansError;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final LinearLayout llHPSubButtonTextContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AVLoadingIndicatorView pbHPSubButton;

    @NonNull
    public final AVLoadingIndicatorView pbSubscribe;

    @NonNull
    public final AVLoadingIndicatorView progressBarPlans;

    @NonNull
    public final RecyclerView rvPlans;

    @NonNull
    public final Toolbar appBar;

    @NonNull
    public final TextView planDetailsTV;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvFinePrint;

    @NonNull
    public final TextView hpSubscribeButton;

    @NonNull
    public final TextView tvPlanTitle;

    @NonNull
    public final TextView planSubtitleTV;

    @NonNull
    public final TextView planTitleTV;

    /** The header's background, which shows the plans image: found in the root, as the binding's constructor does not take it. */
    @NonNull
    public final FrameLayout backgroundContainer;

    /** The plans image, sized to the header: found in the root, as the binding's constructor does not take it. */
    @NonNull
    public final ImageView plansBackground;

    /** The header texts, set below the toolbar: found in the root, as the binding's constructor does not take it. */
    @NonNull
    public final LinearLayout iabAppBar;

    /**
     * Arguments are stored in the order given, and many share a type (btnTextSubscribe plus the
     * seven TextViews at the end), so swapping two of them in a call still compiles and binds the
     * wrong view.
     */
    public InAppBillingBinding(@NonNull ConstraintLayout root,
            @NonNull AppBarLayout appBarLayout,
            @NonNull Button btnRetry,
            @NonNull TextView btnTextSubscribe,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull FrameLayout flHPSubButton,
            @NonNull FrameLayout flSubscribe,
            @NonNull FrameLayout headerContent,
            @NonNull ImageView ivContentFade,
            @NonNull LinearLayout layoutPlansError,
            @NonNull LinearLayout llFooter,
            @NonNull LinearLayout llHPSubButtonTextContainer,
            @NonNull NestedScrollView scrollView,
            @NonNull AVLoadingIndicatorView pbHPSubButton,
            @NonNull AVLoadingIndicatorView pbSubscribe,
            @NonNull AVLoadingIndicatorView progressBarPlans,
            @NonNull RecyclerView rvPlans,
            @NonNull Toolbar appBar,
            @NonNull TextView planDetailsTV,
            @NonNull TextView tvEmpty,
            @NonNull TextView tvFinePrint,
            @NonNull TextView hpSubscribeButton,
            @NonNull TextView tvPlanTitle,
            @NonNull TextView planSubtitleTV,
            @NonNull TextView planTitleTV) {
        this.rootView = root;
        this.appBarLayout = appBarLayout;
        this.btnRetry = btnRetry;
        this.btnTextSubscribe = btnTextSubscribe;
        this.collapsingToolbar = collapsingToolbar;
        this.flHPSubButton = flHPSubButton;
        this.flSubscribe = flSubscribe;
        this.headerContent = headerContent;
        this.ivContentFade = ivContentFade;
        this.layoutPlansError = layoutPlansError;
        this.llFooter = llFooter;
        this.llHPSubButtonTextContainer = llHPSubButtonTextContainer;
        this.scrollView = scrollView;
        this.pbHPSubButton = pbHPSubButton;
        this.pbSubscribe = pbSubscribe;
        this.progressBarPlans = progressBarPlans;
        this.rvPlans = rvPlans;
        this.appBar = appBar;
        this.planDetailsTV = planDetailsTV;
        this.tvEmpty = tvEmpty;
        this.tvFinePrint = tvFinePrint;
        this.hpSubscribeButton = hpSubscribeButton;
        this.tvPlanTitle = tvPlanTitle;
        this.planSubtitleTV = planSubtitleTV;
        this.planTitleTV = planTitleTV;
        // These three lookups run after the arguments are stored and search the root given, so
        // they behave the same for bind and for direct construction; an id absent from the tree
        // leaves its field null.
        this.backgroundContainer = root.findViewById(R.id.backgroundContainer);
        this.plansBackground = root.findViewById(R.id.view_view_binding_lambda);
        this.iabAppBar = root.findViewById(R.id.iabAppBar);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed in as root, the same view bind cast.
        return rootView;
    }

    @NonNull
    public static InAppBillingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from one until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InAppBillingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView by hand keeps the binding on the screen's root rather
        // than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_in_app_billing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InAppBillingBinding bind(@NonNull View root) {
        // The ids follow the constructor's parameter order one for one: app_bar becomes
        // appBarLayout, toolbar_2 becomes appBar, list becomes rvPlans, and so on up to
        // third_text_6 as planTitleTV. Each lookup is cast to its parameter's type, so a view of
        // another type under an id throws ClassCastException here.
        return new InAppBillingBinding((ConstraintLayout) root,
                root.findViewById(R.id.app_bar),
                root.findViewById(R.id.button_4),
                root.findViewById(R.id.first_text_2),
                root.findViewById(R.id.collapsing_toolbar),
                root.findViewById(R.id.first_frame_2),
                root.findViewById(R.id.second_frame_4),
                root.findViewById(R.id.third_frame),
                root.findViewById(R.id.image_view_4),
                root.findViewById(R.id.first_layout_2),
                root.findViewById(R.id.second_layout_2),
                root.findViewById(R.id.third_layout_2),
                root.findViewById(R.id.scroll_view_3),
                root.findViewById(R.id.first_loading_2),
                root.findViewById(R.id.second_loading_2),
                root.findViewById(R.id.third_loading),
                root.findViewById(R.id.list),
                root.findViewById(R.id.toolbar_2),
                root.findViewById(R.id.first_text_6),
                root.findViewById(R.id.third_text_2),
                root.findViewById(R.id.fourth_text),
                root.findViewById(R.id.fifth_text),
                root.findViewById(R.id.sixth_text),
                root.findViewById(R.id.seventh_text),
                root.findViewById(R.id.third_text_6));
    }
}
