package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding shared by three layouts, told apart by variant: 0 the empty item that lists show for a
 * type they don't render (item_fallback), 1 the loading item (item_loading), 2 a label and value
 * row (item_detail_row).
 */
public final class FallbackItemBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class is bound.
    public final int variant;

    @NonNull
    public final ViewGroup firstView;

    public final View secondView;

    public final View thirdView;

    public FallbackItemBinding(@NonNull ViewGroup root, View secondView, View thirdView, int variant) {
        this.variant = variant;
        this.firstView = root;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return firstView;
    }

    @NonNull
    public FrameLayout getFrame() {
        return (FrameLayout) firstView;
    }

    @NonNull
    public TextView getTvLabel() {
        return (TextView) secondView;
    }

    @NonNull
    public TextView getTvValue() {
        return (TextView) thirdView;
    }

    /** The empty item. */
    @NonNull
    public static FallbackItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.item_fallback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FallbackItemBinding(root, null, null, 0);
    }

    /** The loading item. */
    @NonNull
    public static FallbackItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.item_loading, parent, false);
        return new FallbackItemBinding(root, null, null, 1);
    }

    /** A label and value row. */
    @NonNull
    public static FallbackItemBinding inflate(@NonNull LayoutInflater inflater) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.item_detail_row, null, false);
        return new FallbackItemBinding(root, root.findViewById(R.id.tv_label),
                root.findViewById(R.id.tv_value), 2);
    }
}
