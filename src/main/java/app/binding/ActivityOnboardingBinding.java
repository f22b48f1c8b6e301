/*
 * Holds typed references to the onboarding screen's views, taken from activity_onboarding. bind
 * looks up eighteen views by id under a CoordinatorLayout root and passes them, in parameter
 * order, to the constructor, which only stores them in final fields. The views include the retry,
 * done and skip buttons, the gender images and options, the genre and language containers, two
 * loading indicators, an age list and the scroll view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_onboarding. */
public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btRetry;

    @NonNull
    public final Button buttonDone;

    @NonNull
    public final Button buttonSkip;

    @NonNull
    public final FrameLayout flDoneContainer;

    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final ImageView imageViewFemale;

    @NonNull
    public final ImageView imageViewMale;

    @NonNull
    public final LinearLayout layoutGenreContainer;

    @NonNull
    public final LinearLayout layoutLanguageContainer;

    @NonNull
    public final LinearLayout llGenderOptionsContainer;

    @NonNull
    public final LinearLayout linear4;

    @NonNull
    public final TextView text1;

    @NonNull
    public final AVLoadingIndicatorView loading1;

    @NonNull
    public final AVLoadingIndicatorView loading2;

    @NonNull
    public final RecyclerView ageRecycler;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textViewLanguage;

    @NonNull
    public final TextView tvGenderTitle;

    public ActivityOnboardingBinding(@NonNull CoordinatorLayout root, @NonNull Button btRetry,
            @NonNull Button buttonDone, @NonNull Button buttonSkip,
            @NonNull FrameLayout flDoneContainer, @NonNull FrameLayout frame2,
            @NonNull ImageView imageViewFemale, @NonNull ImageView imageViewMale,
            @NonNull LinearLayout layoutGenreContainer,
            @NonNull LinearLayout layoutLanguageContainer,
            @NonNull LinearLayout llGenderOptionsContainer, @NonNull LinearLayout linear4,
            @NonNull TextView text1, @NonNull AVLoadingIndicatorView loading1,
            @NonNull AVLoadingIndicatorView loading2, @NonNull RecyclerView ageRecycler,
            @NonNull NestedScrollView scrollView, @NonNull TextView textViewLanguage,
            @NonNull TextView tvGenderTitle) {
        // The constructor does no lookups or checks of its own, so a binding is only as complete
        // as the views passed in.
        this.rootView = root;
        this.btRetry = btRetry;
        this.buttonDone = buttonDone;
        this.buttonSkip = buttonSkip;
        this.flDoneContainer = flDoneContainer;
        this.frame2 = frame2;
        this.imageViewFemale = imageViewFemale;
        this.imageViewMale = imageViewMale;
        this.layoutGenreContainer = layoutGenreContainer;
        this.layoutLanguageContainer = layoutLanguageContainer;
        this.llGenderOptionsContainer = llGenderOptionsContainer;
        this.linear4 = linear4;
        this.text1 = text1;
        this.loading1 = loading1;
        this.loading2 = loading2;
        this.ageRecycler = ageRecycler;
        this.scrollView = scrollView;
        this.textViewLanguage = textViewLanguage;
        this.tvGenderTitle = tvGenderTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and the root's layout params come from its XML only.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root bind expects, with
        // layout params generated from parent if one is given.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        // Attached by hand, so parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View root) {
        // Ids and parameters pair up by position, and several neighbours share a type: three
        // Buttons, two FrameLayouts, four LinearLayouts, two loading indicators and three
        // TextViews. A reordered id therefore compiles but binds the wrong view. For example,
        // frame1 goes to flDoneContainer and frame2 to frame2, so swapping those two ids would
        // silently swap the FrameLayouts.
        return new ActivityOnboardingBinding((CoordinatorLayout) root,
                root.findViewById(R.id.button1), root.findViewById(R.id.button2_2),
                root.findViewById(R.id.button3), root.findViewById(R.id.frame1),
                root.findViewById(R.id.frame2), root.findViewById(R.id.image1_2),
                root.findViewById(R.id.image2), root.findViewById(R.id.linear1),
                root.findViewById(R.id.linear2), root.findViewById(R.id.linear3),
                root.findViewById(R.id.linear4), root.findViewById(R.id.text1_3),
                root.findViewById(R.id.loading1_3), root.findViewById(R.id.loading2_3),
                root.findViewById(R.id.recycler1), root.findViewById(R.id.scroll1_2),
                root.findViewById(R.id.text2_2), root.findViewById(R.id.text3));
    }
}
