/*
 * Groups the views of a tabbed sheet into one object whose root is a LinearLayout. There is no
 * inflate or bind factory: the caller finds each view and passes them all to the public
 * constructor, which only stores them. getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of layout_tabbed_sheet: the root LinearLayout and the views the sheet fills.
 */
public final class TabbedSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout dialogFrameLayout;

    @NonNull
    public final FrameLayout expandedFrameLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imgHeaderImage3;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView txtTitle2;

    @NonNull
    public final TextView txtVersion2;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are positional and several share a type (three FrameLayouts, two TextViews), so
     * swapping two of them still compiles but wires the wrong views.
     */
    public TabbedSheetBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout dialogFrameLayout, @NonNull FrameLayout expandedFrameLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imgHeaderImage3, @NonNull TabLayout tabLayout, @NonNull TextView txtTitle2, @NonNull TextView txtVersion2, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.dialogFrameLayout = dialogFrameLayout;
        this.expandedFrameLayout = expandedFrameLayout;
        this.frameLayout = frameLayout;
        this.imgHeaderImage3 = imgHeaderImage3;
        this.tabLayout = tabLayout;
        this.txtTitle2 = txtTitle2;
        this.txtVersion2 = txtVersion2;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root comes back typed as plain View; code that needs the LinearLayout reads
        // rootLayout directly.
        return rootLayout;
    }
}
