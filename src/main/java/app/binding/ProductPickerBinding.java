/*
 * Binds product_picker: a close icon, title, tab row and pager, and the start button with its
 * gradient frame. inflate inflates without a parent and passes the root to bind. bind looks up the
 * eight children and hands them, with the root, to the constructor in its parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galraro.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of product_picker, the add-products sheet: close cross, title, tabs with their pages, and
 * the start button over its gradient.
 */
public final class ProductPickerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout flContent;
    public final ImageView ivCross;
    public final TextView tvAddTrackTitle;
    public final TabLayout tabs;
    public final ViewPager2 viewPager;
    public final FrameLayout flDraneraRadioStartGradient;
    public final FrameLayout flDraneraRadioStart;
    public final TextView tvDraneraRadioStart;

    /**
     * Public and storing its arguments as given, so a caller can build the binding from views it
     * found itself.
     */
    public ProductPickerBinding(FrameLayout rootView, LinearLayout flContent, ImageView ivCross, TextView tvAddTrackTitle,
            TabLayout tabs, ViewPager2 viewPager, FrameLayout flDraneraRadioStartGradient, FrameLayout flDraneraRadioStart,
            TextView tvDraneraRadioStart) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivCross = ivCross;
        this.tvAddTrackTitle = tvAddTrackTitle;
        this.tabs = tabs;
        this.viewPager = viewPager;
        this.flDraneraRadioStartGradient = flDraneraRadioStartGradient;
        this.flDraneraRadioStart = flDraneraRadioStart;
        this.tvDraneraRadioStart = tvDraneraRadioStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached.
        // The caller adds it wherever it is shown.
        return bind(inflater.inflate(R.layout.product_picker, null, false));
    }

    @NonNull
    public static ProductPickerBinding bind(@NonNull View root) {
        // Arguments are positional, and each lookup's generic type is inferred from the matching
        // parameter. Moving one line either throws ClassCastException or, between views that fit
        // the same type such as the two start frames, silently swaps them.
        return new ProductPickerBinding((FrameLayout) root, root.findViewById(R.id.fl_content),
                root.findViewById(R.id.iv_cross), root.findViewById(R.id.tv_add_track_title),
                root.findViewById(R.id.tabs), root.findViewById(R.id.view_pager),
                root.findViewById(R.id.fl_dranera_radio_start_gradient), root.findViewById(R.id.fl_dranera_radio_start),
                root.findViewById(R.id.tv_dranera_radio_start));
    }
}
