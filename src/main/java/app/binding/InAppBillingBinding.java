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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_in_app_billing (InAppBillingActivity). */
public final class InAppBillingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout backgroundContainer;

    @NonNull
    public final ImageView plansBackground;

    @NonNull
    public final LinearLayout iabAppBar;

    @NonNull
    public final LinearLayout headerContent;

    @NonNull
    public final TextView planTitleTV;

    @NonNull
    public final TextView planSubtitleTV;

    @NonNull
    public final TextView planDetailsTV;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final Toolbar appBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvPlanTitle;

    @NonNull
    public final RecyclerView rvPlans;

    @NonNull
    public final AVLoadingIndicatorView progressBarPlans;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final LinearLayout layoutPlansError;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final TextView tvFinePrint;

    @NonNull
    public final ImageView ivContentFade;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final FrameLayout flSubscribe;

    @NonNull
    public final TextView btnTextSubscribe;

    @NonNull
    public final AVLoadingIndicatorView pbSubscribe;

    @NonNull
    public final FrameLayout flHPSubButton;

    @NonNull
    public final LinearLayout llHPSubButtonTextContainer;

    @NonNull
    public final TextView hpSubscribeButton;

    @NonNull
    public final AVLoadingIndicatorView pbHPSubButton;

    public InAppBillingBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBarLayout,
            @NonNull FrameLayout backgroundContainer,
            @NonNull ImageView plansBackground,
            @NonNull LinearLayout iabAppBar,
            @NonNull LinearLayout headerContent,
            @NonNull TextView planTitleTV,
            @NonNull TextView planSubtitleTV,
            @NonNull TextView planDetailsTV,
            @NonNull FrameLayout toolbar,
            @NonNull Toolbar appBar,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView tvPlanTitle,
            @NonNull RecyclerView rvPlans,
            @NonNull AVLoadingIndicatorView progressBarPlans,
            @NonNull TextView tvEmpty,
            @NonNull LinearLayout layoutPlansError,
            @NonNull Button btnRetry,
            @NonNull TextView tvFinePrint,
            @NonNull ImageView ivContentFade,
            @NonNull LinearLayout llFooter,
            @NonNull FrameLayout flSubscribe,
            @NonNull TextView btnTextSubscribe,
            @NonNull AVLoadingIndicatorView pbSubscribe,
            @NonNull FrameLayout flHPSubButton,
            @NonNull LinearLayout llHPSubButtonTextContainer,
            @NonNull TextView hpSubscribeButton,
            @NonNull AVLoadingIndicatorView pbHPSubButton) {
        this.rootView = root;
        this.appBarLayout = appBarLayout;
        this.backgroundContainer = backgroundContainer;
        this.plansBackground = plansBackground;
        this.iabAppBar = iabAppBar;
        this.headerContent = headerContent;
        this.planTitleTV = planTitleTV;
        this.planSubtitleTV = planSubtitleTV;
        this.planDetailsTV = planDetailsTV;
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.tvPlanTitle = tvPlanTitle;
        this.rvPlans = rvPlans;
        this.progressBarPlans = progressBarPlans;
        this.tvEmpty = tvEmpty;
        this.layoutPlansError = layoutPlansError;
        this.btnRetry = btnRetry;
        this.tvFinePrint = tvFinePrint;
        this.ivContentFade = ivContentFade;
        this.llFooter = llFooter;
        this.flSubscribe = flSubscribe;
        this.btnTextSubscribe = btnTextSubscribe;
        this.pbSubscribe = pbSubscribe;
        this.flHPSubButton = flHPSubButton;
        this.llHPSubButtonTextContainer = llHPSubButtonTextContainer;
        this.hpSubscribeButton = hpSubscribeButton;
        this.pbHPSubButton = pbHPSubButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InAppBillingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InAppBillingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_in_app_billing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InAppBillingBinding bind(@NonNull View root) {
        return new InAppBillingBinding((CoordinatorLayout) root,
                root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.backgroundContainer),
                root.findViewById(R.id.plansBackground),
                root.findViewById(R.id.iabAppBar),
                root.findViewById(R.id.headerContent),
                root.findViewById(R.id.planTitleTV),
                root.findViewById(R.id.planSubtitleTV),
                root.findViewById(R.id.planDetailsTV),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.appBar),
                root.findViewById(R.id.scrollView),
                root.findViewById(R.id.tvPlanTitle),
                root.findViewById(R.id.rvPlans),
                root.findViewById(R.id.progressBarPlans),
                root.findViewById(R.id.tvEmpty),
                root.findViewById(R.id.layoutPlansError),
                root.findViewById(R.id.btnRetry),
                root.findViewById(R.id.tvFinePrint),
                root.findViewById(R.id.ivContentFade),
                root.findViewById(R.id.llFooter),
                root.findViewById(R.id.flSubscribe),
                root.findViewById(R.id.btnTextSubscribe),
                root.findViewById(R.id.pbSubscribe),
                root.findViewById(R.id.flHPSubButton),
                root.findViewById(R.id.llHPSubButtonTextContainer),
                root.findViewById(R.id.hpSubscribeButton),
                root.findViewById(R.id.pbHPSubButton));
    }
}
