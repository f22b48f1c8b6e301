package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root FrameLayout and a ViewPager2, both required and final.
 */
public final class PagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ViewPager2 viewPager;

    public PagerBinding(@NonNull FrameLayout rootFrame, @NonNull ViewPager2 viewPager) {
        this.rootFrame = rootFrame;
        this.viewPager = viewPager;
    }

    /**
     * Returns rootFrame, never viewPager.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

}
