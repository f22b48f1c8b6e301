/*
 * Gives typed access to the tv_splash layout's root frame, its loading spinner and its logo image.
 * The inflate overloads turn the layout into views and hand the root to bind, which looks up both
 * children by id and wraps them. getRoot returns the frame for the screen to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of tv_splash. */
public final class TvSplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar loadingIndicatorView;

    @NonNull
    public final ImageView logoImage;

    public TvSplashBinding(@NonNull FrameLayout root, @NonNull ProgressBar loadingIndicatorView,
            @NonNull ImageView logoImage) {
        this.rootView = root;
        this.loadingIndicatorView = loadingIndicatorView;
        this.logoImage = logoImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvSplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the returned view is the layout's own root
        // rather than the parent. When a parent is given, its layout params are still applied.
        // Attaching is done by hand below.
        View root = inflater.inflate(R.layout.tv_splash, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvSplashBinding bind(@NonNull View root) {
        // A root that is not a FrameLayout throws ClassCastException. findViewById yields null for
        // an id the layout lacks.
        return new TvSplashBinding((FrameLayout) root,
                root.findViewById(R.id.loading_indicator_view), root.findViewById(R.id.logo_image));
    }
}
