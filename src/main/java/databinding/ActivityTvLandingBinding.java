/*
 * Gives the TV landing screen typed access to the views of activity_tv_landing: its profile icon
 * frame, its tab strip and its pager. Both inflate overloads end in bind, which looks each view up
 * by id under the root and hands them to the constructor in field order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galraro.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of activity_tv_landing. */
public final class ActivityTvLandingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flProfileIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public ActivityTvLandingBinding(@NonNull LinearLayout root, @NonNull FrameLayout flProfileIcon,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = root;
        this.flProfileIcon = flProfileIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTvLandingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller places it, for example as the activity's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTvLandingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tv_landing, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTvLandingBinding bind(@NonNull View root) {
        // A root that is not a LinearLayout makes the cast throw, and an id missing from the
        // layout leaves its field null.
        return new ActivityTvLandingBinding((LinearLayout) root,
                root.findViewById(R.id.fl_profile_icon), root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.view_pager));
    }
}
