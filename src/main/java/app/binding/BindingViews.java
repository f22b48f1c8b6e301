package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** Looks up a layout's required views for the bindings that are built from numeric view ids. */
public final class BindingViews {
    private BindingViews() {
    }

    /** The views with [ids] under [root], in order; a missing one throws naming its resource. */
    @NonNull
    public static View[] findAll(@NonNull View root, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return views;
    }
}
