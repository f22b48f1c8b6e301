/*
 * Wraps an already inflated selector row and holds its text and tick views. There is no inflate,
 * so bind is the only way to create a binding. The root stays a plain View, so any root layout
 * type works.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** A row of the onboarding selector list (layout_selector_adapter): its text and its tick. */
public final class SelectorItemBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView textView;
    @NonNull public final ImageView ivTick;

    private SelectorItemBinding(@NonNull View rootView, @NonNull TextView textView, @NonNull ImageView ivTick) {
        this.rootView = rootView;
        this.textView = textView;
        this.ivTick = ivTick;
    }

    @NonNull
    public static SelectorItemBinding bind(@NonNull View rootView) {
        // Both lookups run once on the given root, with their types taken from the constructor
        // parameters.
        return new SelectorItemBinding(rootView, rootView.findViewById(R.id.textView), rootView.findViewById(R.id.ivTick));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
