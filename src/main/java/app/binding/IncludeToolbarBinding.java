/*
 * Wraps an already inflated app bar and looks up its toolbar once, so callers reach both through
 * fields instead of repeated lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of include_toolbar: an app bar holding the screen's toolbar. */
public final class IncludeToolbarBinding implements ViewBinding {
    @NonNull private final AppBarLayout rootView;
    @NonNull public final Toolbar toolbar;

    private IncludeToolbarBinding(@NonNull AppBarLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeToolbarBinding bind(@NonNull View root) {
        // The cast requires the given view to be an AppBarLayout; any other view type throws
        // ClassCastException here.
        return new IncludeToolbarBinding((AppBarLayout) root);
    }
}
