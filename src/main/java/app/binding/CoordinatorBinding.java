/*
 * Holds the list screen's coordinator root, its RecyclerView and its Toolbar. inflate builds
 * activity_list_coordinator without a parent and finds the two children by id. getRoot returns the
 * coordinator so the caller can install it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galraro.R;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public CoordinatorBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates the list screen: a toolbar over the list, in a coordinator layout. */
    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build LayoutParams for, so the
        // root's own layout_ attributes are not applied until the view is placed. The root must be
        // a CoordinatorLayout or the cast below throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_list_coordinator, null, false);
        return new CoordinatorBinding((CoordinatorLayout) root, root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.toolbar));
    }
}
