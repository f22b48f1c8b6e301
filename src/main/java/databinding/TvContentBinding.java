/*
 * Wraps the tv_content layout: a FrameLayout root with one FrameLayout child found by the
 * fragment_container id. inflate builds the layout, optionally attaches it, and leaves the single
 * lookup to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of tv_content. */
public final class TvContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A child found under root, not root itself, so anything placed in it sits inside the outer
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    public TvContentBinding(@NonNull FrameLayout root, @NonNull FrameLayout fragmentContainer) {
        this.rootView = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; addView attaches the root and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.tv_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvContentBinding bind(@NonNull View root) {
        // Both the root and the fragment_container view must be FrameLayouts or the casts fail.
        return new TvContentBinding((FrameLayout) root, root.findViewById(R.id.fragment_container));
    }
}
