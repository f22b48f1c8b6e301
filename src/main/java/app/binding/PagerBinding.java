/*
 * Holds a FrameLayout root and the ViewPager2 found in layout_tabbed_view_pager. inflate builds
 * the layout against parent and finds the pager by view_pager_2, and getRoot returns the frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import com.galraro.R;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ViewPager2 viewPager;

    public PagerBinding(@NonNull FrameLayout rootFrame, @NonNull ViewPager2 viewPager) {
        this.rootFrame = rootFrame;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach set to false the root gets LayoutParams for parent without being added. If
        // attachToParent is true, it is then added, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_tabbed_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a FrameLayout, and view_pager_2 must be a ViewPager2, or the casts
        // throw ClassCastException.
        return new PagerBinding((FrameLayout) root, root.findViewById(R.id.view_pager_2));
    }
}
