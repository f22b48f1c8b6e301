/*
 * Holds the recent screen's views: the toolbar with its title, the tabs with an underline, and the
 * pager of pages, which is also exposed a second time as contentView. inflate inflates the layout,
 * adds it to the parent only when asked, and then bind looks each view up under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galraro.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of activity_recent. */
public final class ActivityRecentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View tabUnderline;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvToolbarTitle;

    @NonNull
    public final ViewPager2 pager;

    /** The view under the toolbar that the pages sit in (the pager), which the insets are handed on to. */
    @NonNull
    public final View contentView;

    public ActivityRecentBinding(@NonNull CoordinatorLayout root, @NonNull View tabUnderline,
            @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle,
            @NonNull ViewPager2 pager) {
        this.rootView = root;
        this.tabUnderline = tabUnderline;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.tvToolbarTitle = tvToolbarTitle;
        this.pager = pager;
        this.contentView = pager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's own root for bind to cast. The
        // add on the next line needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_recent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecentBinding bind(@NonNull View root) {
        // In order, the ids child1, tabs_2, toolbar_2, text1_12 and pager supply the tab
        // underline, tabs, toolbar, title text and pager.
        return new ActivityRecentBinding((CoordinatorLayout) root, root.findViewById(R.id.child1),
                root.findViewById(R.id.tabs_2), root.findViewById(R.id.toolbar_2),
                root.findViewById(R.id.text1_12), root.findViewById(R.id.pager));
    }
}
